/*
 * Builds a URL by appending encoded query parameters to a mutable string; each add method returns
 * the builder so calls chain, and getUrl reads the result. Every add method goes through addParam,
 * which chooses "?" or "&" and skips repeats. addCommonParams appends the full set of device, app
 * and user values.
 */
package app.share

import android.net.Uri
import android.os.Build
import app.config.AppConfig
import app.device.AppInfo
import com.android.base.helper.Pref
import com.wy.hlxxx.application.App

/**
 * create is the only way to get an instance; url holds the text built so far.
 */
class ShareUrlBuilder private constructor(private var url: String) {

  fun addAccessKey(): ShareUrlBuilder {
    // With no current user the value is null, so no accessKey is added.
    App.currentUser().let {
      addParam("accessKey", it?.accessKey())
    }
    return this
  }

  fun addIntParam(key: String, value: Int): ShareUrlBuilder {
    addParam(key, value.toString())
    return this
  }

  fun addParam(key: String, value: String?): ShareUrlBuilder {
    // Null values are skipped; any other value is URL-encoded and appended.
    if (value == null) return this
    val encoded = Uri.encode(value)
    // Skips only an identical key=value already in the URL; the same key with a different value is
    // appended again. Example: "page" with os and then env gives "page?os=android&env=production".
    if (!url.contains("$key=$encoded")) {
      url = if (url.contains("?")) {
        "$url&$key=$encoded"
      } else {
        "$url?$key=$encoded"
      }
    }
    return this
  }

  fun addOs(): ShareUrlBuilder {
    return addParam("os", "android")
  }

  fun addBrand(): ShareUrlBuilder {
    return addParam("brand", Build.MANUFACTURER)
  }

  fun addAppVersion(): ShareUrlBuilder {
    return addParam("appVersion", AppInfo.appVersion)
  }

  fun addChannel(): ShareUrlBuilder {
    return addParam("channel", AppInfo.channel)
  }

  fun addEnv(): ShareUrlBuilder {
    // Always "production", unlike ShareParams.addEnv, which asks EnvConfig.
    return addParam("env", "production")
  }

  fun addDeviceId(): ShareUrlBuilder {
    return addParam("deviceId", AppInfo.deviceId)
  }

  fun addRom(): ShareUrlBuilder {
    return addParam("rom", "default")
  }

  fun addOsVersion(): ShareUrlBuilder {
    return addParam("osVersion", Build.VERSION.RELEASE)
  }

  fun addPkg(): ShareUrlBuilder {
    return addParam("pkg", "com.wy.hlxxx")
  }

  fun addMac(): ShareUrlBuilder {
    return addParam("mac", AppInfo.mac)
  }

  fun addCurrentUserId(): ShareUrlBuilder {
    return addParam("userId", App.userId())
  }

  fun addUserIdParam(userId: String?): ShareUrlBuilder {
    return addParam("userId", userId)
  }

  fun addOaid(): ShareUrlBuilder {
    return addParam("oaid", Pref.getString("oaid", ""))
  }

  fun addTargetApi(): ShareUrlBuilder {
    return addIntParam("targetApi", Build.VERSION.SDK_INT)
  }

  fun addPkgId(): ShareUrlBuilder {
    return addIntParam("pkgId", AppConfig.instance().pkgId())
  }

  fun addCommonParams(): ShareUrlBuilder {
    addMac()
    addTargetApi()
    addOaid()
    addDeviceId()
    addBrand()
    addAppVersion()
    addOs()
    addChannel()
    addRom()
    addOsVersion()
    addAccessKey()
    addCurrentUserId()
    addEnv()
    addPkg()
    addParam("androidId", AppInfo.androidId)
    addParam("productName", AppConfig.instance().product())
    addIntParam("immersion", 1)
    addParam("appId", AppConfig.instance().appId())
    addIntParam("pkgId", AppConfig.instance().pkgId())
    // isPass is 1 when InstallChecker.isPass() is false, and 0 otherwise.
    addIntParam("isPass", if (InstallChecker.isPass().not()) 1 else 0)
    return this
  }

  fun getUrl(): String {
    return this.url
  }


  companion object {

    fun create(url: String): ShareUrlBuilder {
      return ShareUrlBuilder(url)
    }
  }
}
