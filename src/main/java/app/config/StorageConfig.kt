package app.config

object StorageConfig {
    /** The app's own folder on external storage. */
    const val APP_DIR = "hlxxx"
}
