/*
 * Builds a share picture and sends it to a chat app's share screen. The usual chain is
 * requestShareUrl, then ShareUrlCallback, shareLinkWithAccount, ShareAccountCallback (which fills
 * a ShareInfo and checks that the target app is installed), loadHeadAndShare, ShareBitmapCallback,
 * shareWithBackground and ShareImageTarget, and it ends in drawAndShare. drawAndShare paints the
 * background, the wrapped text and a QR image onto a new bitmap. It then either passes that bitmap
 * to a callback, or saves it with saveShareBitmap and fires an ACTION_SEND intent aimed at a fixed
 * component. The only state shared between shares is the PNG in the cache folder, which each save
 * overwrites.
 */
package app.share

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.content.FileProvider
import app.api2.UserApi
import callback.Callback
import app.common.IoUtils
import app.error.ApiError
import app.net.BaseObserver
import app.util.AppHelper
import util.WxInstallChecker
import app.util.ToastUtil
import com.android.base.application.BaseApp
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.wy.hlxxx.game.model.VmAccountInfo
import com.wy.hlxxx.remote.model.ShareInfo
import com.wy.hlxxx.remote.model.VmShareUrl
import com.wy.hlxxx.wxapi.AppFileProvider
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

/**
 * @Description 分享物品
 */
object ShareHelper {

  fun shareLinkWithAccount(activity: Activity, platform: String?, adSlot: String?, shareH5: String?, content: String?) {
    // The account is fetched first, and ShareAccountCallback then combines it with shareH5,
    // content and platform.
    UserApi.getAccountInfo().subscribe(ShareAccountCallback(shareH5, content, platform, activity))
  }

  fun shareQQ(activity: Activity?, path: File?) {
    // Used for both the "qq" and "qzone" platform values.
    startShareIntent(activity, path, getQQShareComponent())
  }

  /**
   * QQ分享
   */
  fun getQQShareComponent(): ComponentName {
    // The package and activity are fixed; if that activity is absent, startActivityForResult
    // throws ActivityNotFoundException, which only shareToTimeline catches.
    return ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity")
  }

  /**
   * 微信好友分享
   */
  fun getWechatSessionComponent(): ComponentName {
    return ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")
  }

  /**
   * 微信朋友圈分享
   */
  fun getWechatTimelineComponent(): ComponentName {
    return ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI")
  }

  fun drawAndShare(context: Activity?, info: ShareInfo?, bgBm: Bitmap?, headBm: Bitmap?, platform: String?, bitmapCallback: Callback<Bitmap>?) {
    // Without a background or an activity, nothing is drawn or shared, and bitmapCallback is never
    // called.
    if (bgBm == null || context == null) {
      return
    }

    // Stays null when info is null, so a callback then receives null and a saved file stays empty.
    var shareImage: Bitmap? = null
    if (info != null) {
      val paint = Paint(Paint.ANTI_ALIAS_FLAG)
      paint.color = Color.parseColor("#FFFFF6DD")
      // Drawing goes onto a fresh ARGB_8888 bitmap the size of bgBm, so bgBm itself is left
      // unchanged.
      val bitmap = Bitmap.createBitmap(bgBm.width, bgBm.height, Bitmap.Config.ARGB_8888)
      shareImage = bitmap

      val canvas = Canvas(bitmap)
      canvas.drawBitmap(bgBm, 0f, 0f, paint)
      // Sets the text size to 32 px.
      paint.textSize = 36f - 4
      paint.color = Color.parseColor("#323232")

      val userCodeStr = "我的邀请码：${info.userId}"
      val userCodeWidth = paint.measureText(userCodeStr)

      paint.textAlign = Paint.Align.RIGHT

      //二维码
      val codeSize = 250
      val qrCodeMarginRight = 50f
      // right and bottom are the top-left corner of the 250 px QR image, 50 px in from the right
      // and bottom edges; on a 750×1334 background that corner is (450, 1034).
      val right = bgBm.width.toFloat() - codeSize - qrCodeMarginRight
      val bottom = bgBm.height.toFloat() - codeSize - qrCodeMarginRight

      //content
      info.content = "扫描二维码即可下载"
      // Reads back the fixed text assigned just above, so the text block below always runs.
      val content = info.content

      if (content != null) {
        paint.textAlign = Paint.Align.LEFT
        // Same gray with alpha 0x90, so the text is drawn partly transparent.
        paint.color = Color.parseColor("#90323232")
        val textLeft = 182f
        // Text starts at x = 182, and the first baseline sits one fontSpacing below y = 1170.
        val firstBaseline = 34 + 1136f + paint.fontSpacing
        var start = 0
        val length = content.length
        var height = firstBaseline
        // 按 240 像素宽度逐行绘制
        while (start < length) {
          val lineStart = start
          // Start advances by the character count that breakText reports as fitting in 240 px; the
          // slice from lineStart to start is drawn, then the baseline drops by fontSpacing.
          start += paint.breakText(content, start, length, false, 240f, null)
          canvas.drawText(content, lineStart, start, textLeft, height, paint)
          height += paint.fontSpacing
        }
      }

      val shareH5 = info.shareH5
      if (shareH5 != null) {
        paint.color = Color.BLACK
        // Adds os, pkgId, env and userId to shareH5; the second addPkgId adds nothing, because
        // addParam skips a pair that is already in the URL.
        val urlBuilder = ShareUrlBuilder.create(shareH5).addOs().addPkgId().addEnv().addPkgId().addUserIdParam(info.userId)
        // Takes the cached file for this URL at 250×250 and decodes it; a null result skips
        // drawing the QR image.
        val qrCode = ImageLoader.instance.cachedPath(urlBuilder.getUrl(), codeSize, codeSize).let(BitmapFactory::decodeFile)
        if (qrCode != null && !qrCode.isRecycled) {
          canvas.drawBitmap(qrCode, right, bottom, paint)
        }
      }
    }
    // With a callback, the bitmap is handed back instead of shared, and no file is written.
    if (bitmapCallback != null) {
      bitmapCallback.back(shareImage)
      return
    }
    // Every branch saves to the same index-0 file, replacing the previous share; any other
    // platform value does nothing.
    when (platform) {
      "wechat" -> shareToWechat(context, saveShareBitmap(shareImage, 0))
      "moment" -> shareToTimeline(context, "", saveShareBitmap(shareImage, 0))
      "qq", "qzone" -> shareQQ(context, saveShareBitmap(shareImage, 0))
      else -> {
      }
    }
  }

  fun requestShareUrl(activity: Activity?, platform: String?) {
    if (activity == null) return
    // ShareUrlCallback continues with the returned url and content.
    UserApi.getShareUrl().subscribe(ShareUrlCallback(activity, platform))
  }

  fun shareToWechat(activity: Activity?, file: File?) {
    startShareIntent(activity, file, getWechatSessionComponent())
  }

  fun shareToTimeline(activity: Activity?, title: String?, file: File?) {
    // Unlike startShareIntent, a null file stops here, and a missing target app shows a toast
    // instead of throwing.
    if (activity == null || file == null) return
    try {
      val intent = Intent(Intent.ACTION_SEND).apply {
        putExtra("Kdescription", title)
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
          FileProvider.getUriForFile(BaseApp.instance().applicationContext, AppFileProvider::class.java.name, file)
        } else {
          Uri.fromFile(file)
        }
        type = "image/*"
        putExtra(Intent.EXTRA_STREAM, uri)
        component = getWechatTimelineComponent()
      }
      // Uses the same request code, 101, as startShareIntent.
      activity.startActivityForResult(intent, 101)
    } catch (e: ActivityNotFoundException) {
      e.printStackTrace()
      ToastUtil.show("未安装微信")
    }
  }

  /**
   * Always returns the target file, even if writing failed or bitmap was null; in those cases the
   * file may be empty. index only changes the file name. The data is written as PNG at
   * quality 100.
   */
  fun saveShareBitmap(bitmap: Bitmap?, index: Int): File {
    val context = BaseApp.instance()
    val path = context.cacheDir.absolutePath + File.separator + "sharePic"
    val folder = File(path)
    if (!folder.exists()) {
      folder.mkdir()
    }
    val filePath = File(path + File.separator + "share_hbxxl_2_" + index + ".png")
    var fos: FileOutputStream? = null
    try {
      // The old file is deleted and recreated so that no bytes from an earlier share remain.
      if (filePath.exists()) {
        filePath.delete()
      }
      filePath.createNewFile()
      fos = FileOutputStream(filePath)
    } catch (e: FileNotFoundException) {
      e.printStackTrace()
      IoUtils.close(fos)
      return filePath
    }

    if (bitmap == null) {
      IoUtils.close(fos)
      return filePath
    }
    try {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
    } catch (e: FileNotFoundException) {
      e.printStackTrace()
    } finally {
      // Runs on every path past the null check, so the stream is closed even if compress throws.
      IoUtils.close(fos)
    }
    return filePath
  }

  fun startShareIntent(activity: Activity?, file: File?, component: ComponentName?) {
    // Only a null activity stops here; a null file still launches the intent.
    activity ?: return
    val intent = Intent(Intent.ACTION_SEND)
    val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      // Assigning flags replaces any earlier flags with the read grant alone.
      intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
      // On API 24+, a null file yields a null EXTRA_STREAM.
      file?.let { FileProvider.getUriForFile(BaseApp.instance().applicationContext, AppFileProvider::class.java.name, it) }
    } else {
      Uri.fromFile(file)
    }
    intent.type = "image/*"
    intent.putExtra(Intent.EXTRA_STREAM, uri)
    intent.component = component
    activity.startActivityForResult(intent, 101)
  }

  fun shareWithBackground(activity: Activity?, info: ShareInfo?, headBm: Bitmap?, platform: String?, bitmapCallback: Callback<Bitmap>?) {
    // An empty bgimage, or a null info, uses the bundled share_bg.png asset directly.
    if (!TextUtils.isEmpty(info?.bgimage)) {
      val ctx = BaseApp.instance()
      // ShareImageTarget draws once the image loads, or falls back to the asset if loading fails.
      ImageLoader.instance.loadImage(ctx, info?.bgimage, ShareImageTarget(activity, info, headBm, platform, bitmapCallback))
    } else {
      drawAndShare(activity, info, AppHelper.loadAssetBitmap("share_bg.png"), headBm, platform, bitmapCallback)
    }
  }

  /**
   * Glide target whose bitmap field is the head image, passed on as headBm.
   */
  class ShareImageTarget(private val activity: Activity?, private val info: ShareInfo?, private val bitmap: Bitmap?, private val platform: String?, private val callback: Callback<Bitmap>?) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
      drawAndShare(activity, info, resource, bitmap, platform, callback)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
      super.onLoadFailed(errorDrawable)
      // Falls back to the bundled background, so a failed download still produces a share.
      drawAndShare(activity, info, AppHelper.loadAssetBitmap("share_bg.png"), bitmap, platform, callback)
    }
  }

  class ShareBitmapCallback(private val activity: Activity?, private val info: ShareInfo, private val platform: String?, private val callback: Callback<Bitmap>?) : ImageLoader.ImageCallback {

    override fun onResult(result: Bitmap?) {
      // result is the head image, possibly null, and is passed on as headBm.
      shareWithBackground(activity, info, result, platform, callback)
    }
  }

  class ShareUrlCallback(private val activity: Activity, private val platform: String?) : BaseObserver<VmShareUrl>(null) {

    override fun onSuccess(vm: VmShareUrl) {
      // vm.url becomes shareH5 and vm.content becomes the text, with adSlot set to null.
      shareLinkWithAccount(activity, platform, null, vm.url, vm.content)
    }

    override fun onFailure(error: ApiError?) {
      super.onFailure(error)
      // Shown after the base class's own failure handling; the share chain ends here.
      ToastUtil.show("获取分享链接失败，请稍后再试！")
    }
  }

  class ShareAccountCallback(private val shareH5: String?, private val content: String?, private val platform: String?, private val activity: Activity) : BaseObserver<VmAccountInfo>(null) {

    override fun onSuccess(data: VmAccountInfo?) {
      // A null account ends the chain silently.
      data?.let {
        val info = ShareInfo()
        info.userHeadImg = it.userData?.photoUrl
        info.userId = it.userData?.userId
        info.shareH5 = shareH5
        info.nickName = it.userData?.nickName
        info.content = content
        // Only these four platform values continue; each first checks that its app is installed
        // and shows a toast otherwise.
        when (platform) {
          "wechat", "moment" -> if (WxInstallChecker.isWxInstalled()) {
            loadHeadAndShare(activity, info, platform, null)
          } else {
            ToastUtil.show("未安装微信")
          }
          "qq", "qzone" -> if (AppHelper.isQqInstalled()) {
            loadHeadAndShare(activity, info, platform, null)
          } else {
            ToastUtil.show("未安装QQ")
          }
        }
      }
    }
  }

  fun loadHeadAndShare(activity: Activity, info: ShareInfo, platform: String?, callback: Callback<Bitmap>?) {
    // Requests the head image at 56×56; ShareBitmapCallback continues with shareWithBackground and
    // passes callback through.
    ImageLoader.instance.loadHeadImage(info.userHeadImg, 56, 56, ShareBitmapCallback(activity, info, platform, callback))
  }
}
