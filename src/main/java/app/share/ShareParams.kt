/*
 * Collects key-value parameters for sharing in a HashMap through chainable calls, each returning
 * the same instance. The add methods read device, app, user and config values at the moment they
 * are called, and addCommonParams fills the whole set in one pass. A later put with the same key
 * replaces the earlier value, so call order decides the result. getParams returns the live map, so
 * puts made afterwards still show up in it.
 */
package app.share

import android.os.Build
import app.ad.AdSizeConfig
import app.config.AppConfig
import app.device.AppInfo
import app.network.EnvConfig
import com.android.base.helper.Pref
import com.dreamlin.common.AlienScreeUtils
import com.dreamlin.extension.view.screenHeight
import com.wy.hlxxx.application.App
import com.wy.hlxxx.remote.model.VmConf
import org.cocos2dx.javascript.AppActivityObserver

class ShareParams {


  /**
   * Values may be null; HashMap keeps a null value under its key.
   */
  private val params: MutableMap<String, Any?> = HashMap()

  fun getParams(): MutableMap<String, Any?> {
    return params
  }

  /**
   * Replaces any earlier value stored for key.
   */
  fun put(key: String, value: Any?): ShareParams {
    params[key] = value
    return this
  }

  fun addOs(): ShareParams {
    return put("os", "android")
  }

  fun addBrand(): ShareParams {
    return put("brand", Build.MANUFACTURER)
  }

  fun addAppVersion(): ShareParams {
    return put("appVersion", AppInfo.appVersion)
  }

  fun addChannel(): ShareParams {
    return put("channel", AppInfo.channel)
  }

  fun addEnv(): ShareParams {
    return put("env", EnvConfig.getEnvLabel())
  }

  fun addDeviceId(): ShareParams {
    return put("deviceId", AppInfo.deviceId)
  }

  fun addRomVersion(): ShareParams {
    return put("romVersion", "default")
  }

  fun addOsVersion(): ShareParams {
    return put("osVersion", Build.VERSION.RELEASE)
  }

  fun addPkg(): ShareParams {
    return put("pkg", "com.wy.hlxxx")
  }

  fun addMac(): ShareParams {
    return put("mac", AppInfo.mac)
  }

  fun addUserId(): ShareParams {
    return put("userId", App.userId())
  }

  fun addOaid(): ShareParams {
    return put("oaid", AppInfo.oaid)
  }

  fun addTargetApi(): ShareParams {
    return put("targetApi", Build.VERSION.SDK_INT)
  }

  fun addPkgId(): ShareParams {
    return put("pkgId", AppConfig.instance().pkgId())
  }

  fun addModel(): ShareParams {
    // Spaces are removed, so "A B" becomes "AB".
    return put("model", Build.MODEL.replace(" ", ""))
  }

  fun addAndroidId(): ShareParams {
    return put("androidId", AppInfo.androidId)
  }

  fun addAccessKey(): ShareParams {
    val user = App.currentUser()
    // With no current user, the key is still added, with a null value.
    return put("accessKey", user?.accessKey())
  }

  fun addAvatarUrl(): ShareParams {
    val user = App.currentUser()
    return put("avatarUrl", user?.avatarUrl())
  }

  /**
   * 传递安全距离
   */
  fun addStatusHeight(): ShareParams {
    // Without the cocos activity, the raw status bar height is sent unscaled.
    val act = AppActivityObserver.cocosActivity
    // Otherwise the top inset is scaled to a reference height of 1334: an inset of 80 on a 2668 px
    // screen gives 80 × 0.5 = 40.
    return if (null == act) {
      put("statusHeight", AlienScreeUtils.getStatusBarHeight(App.getContext()))
    } else {
      //按 1334 的高度换算状态栏高度
      put("statusHeight", (AlienScreeUtils.getTopInset(act) * (1334F / screenHeight())).toInt())
    }
  }

  fun addCommonParams(): ShareParams {
    addMac()
    addOaid()
    addAndroidId()
    addTargetApi()
    addDeviceId()
    addBrand()
    addModel()
    addAppVersion()
    addOs()
    addChannel()
    addRomVersion()
    addOsVersion()
    addAccessKey()
    addUserId()
    addEnv()
    addPkg()
    addPkgId()
    addStatusHeight()
    addAvatarUrl()
    put("isAnonymous", App.isAnonymous())
    put("gameVoice", Pref.getBoolean("gameVoice", true))
    put("immersion", 1)
    put("appId", AppConfig.instance().appId())
    // Sets pkgId again, from the same call addPkgId uses.
    put("pkgId", AppConfig.instance().pkgId())
    put("isPass", 1)
    put("staticBottomMargin", AdSizeConfig.instance.staticBottomMargin())
    // showStatic is true whenever staticSkipTimes is zero or more; both keys read the same config
    // value.
    put("showStatic", VmConf.rememberedNN().staticSkipTimes >= 0)
    put("staticSkip", VmConf.rememberedNN().staticSkipTimes)
    return this
  }
}
