package app.share

/**
 * Where the device is: the coordinates, and the address once it is known.
 */
object ServerConfig {
    @JvmField
    val location = Location()

    class Location {
        var latitude = 0.0
        var longitude = 0.0
        var province: String? = null
        var city: String? = null
        var cityCode: String? = null
        var district: String? = null
        var adcode: String? = null

        fun lat(): Double = latitude

        fun lon(): Double = longitude
    }
}
