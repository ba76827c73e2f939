package com.wy.hlxxx.game.activity

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import util.AppUtil
import com.dreamlin.base.ui.ViewBindActivity
import com.dreamlin.common.AlienScreeUtils
import com.wy.hlxxx.R
import com.wy.hlxxx.databinding.WebLayoutBinding
import com.wy.hlxxx.remote.model.VmConf
import app.weldadex.UserAgreementHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WebActivity : ViewBindActivity<WebLayoutBinding>() {

    private lateinit var webClient: WebClient

    companion object {
        const val TITLE = "title"
        const val LINK_URL = "linkUrl"

        /**
         * Two distinct codes let onActivityResult tell the single-Uri and Uri-array callbacks
         * apart.
         */
        const val FILECHOOSER_RESULTCODE = 5173
        const val FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 5174

    }

    override fun click(view: View?) {
        when (view?.id) {
            R.id.ivBack -> close()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        binding?.run {
            webView.settings.apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                }
                mediaPlaybackRequiresUserGesture =
                    true //Require a user gesture before media playback
                loadWithOverviewMode = true //Fit the page to the screen
                useWideViewPort = true //Set to use wide view
                javaScriptEnabled = true //Allow JS scripts to run
                domStorageEnabled = true //Enable DOM storage
                displayZoomControls = false //Hide zoom controls
                builtInZoomControls = false //Disable built-in zoom controls
                textZoom = 100 //Does not scale according to the system's largest font setting
                setAppCacheEnabled(true)
                setAppCachePath(getDir("appcache", Context.MODE_PRIVATE)?.path)   //Set Application Caches Cache Directory
                allowFileAccess = true
                savePassword = false
                // Adds a version tag to the default user agent with no separator, for example
                // "...gank/1.2.0".
                userAgentString += "gank/${AppUtil.getVersionName(this@WebActivity)}"
                loadsImagesAutomatically = true // Setting to automatically load images
            }
            webClient = WebClient()
            webView.webViewClient = webClient

            webView.webChromeClient = object : WebChromeClient() {
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>,
                    fileChooserParams: WebChromeClient.FileChooserParams?
                ): Boolean {
                    // Answer any earlier pending request with null first so the page's previous
                    // file input is settled before this callback replaces it.
                    if (uploadMessageArray != null) {
                        uploadMessageArray?.onReceiveValue(null)
                        uploadMessageArray = null
                    }
                    uploadMessageArray = filePathCallback
                    val intent: Intent? = fileChooserParams?.createIntent()
                    try {
                        // Uses the Android 5 request code so onActivityResult sends the picked
                        // files to uploadMessageArray, not to mUploadMessage.
                        startActivityForResult(intent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5)
                    } catch (e: ActivityNotFoundException) {
                        // Returning false means no chooser was shown, so the callback is dropped
                        // and a later result cannot reach it.
                        uploadMessageArray = null
                        return false
                    }
                    return true
                }
            }
        }
    }

    private var mUploadMessage: ValueCallback<Uri>? = null
    private var uploadMessageArray: ValueCallback<Array<Uri>>? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage) return
            // Only RESULT_OK yields a Uri, so a cancelled pick reports null.
            val result = data?.takeIf {
                resultCode == RESULT_OK
            }?.data
            mUploadMessage?.onReceiveValue(result)
            mUploadMessage = null

        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            // No callback is waiting, so there is nothing to answer.
            if (null == uploadMessageArray) return
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // parseResult gives null when the pick was cancelled or returned no data, and the
                // page treats null as "no file chosen".
                val results = WebChromeClient.FileChooserParams.parseResult(resultCode, data)
                uploadMessageArray?.onReceiveValue(results)
            }
            // Cleared after each delivery so each callback is answered once.
            uploadMessageArray = null
        }
    }

    override fun onInit() {
        binding?.run {
            // Keep the back button clear of the status bar
            toolbar.ivBack.run {
                val params = layoutParams as? ConstraintLayout.LayoutParams
                params?.topMargin = AlienScreeUtils.getStatusBarHeight(this@WebActivity)
                layoutParams = params
            }
            toolbar.ivBack.setOnClickListener(this@WebActivity)

            initWebView()
            // Title and URL are each optional. Without LINK_URL the WebView stays blank.
            intent?.getBundleExtra(keyOfBundle)?.let {
                it.getString(TITLE)?.let { title ->
                    toolbar.tvTitle.text = title
                    // The delayed priority bump applies only when the passed title exactly matches
                    // this text.
                    if (title == "在线客服") {
                        VmConf.rememberedNN().onlineService?.run {
                            if (enable) {
                                lifecycleScope.launch {
                                    // duration is in seconds, so 30 waits 30000 ms. The coroutine
                                    // is tied to this activity, so closing the page before the
                                    // wait ends skips the increment.
                                    delay(1000L * duration)
                                    UserAgreementHelper.instance.incrementServicePriority()
                                }

                            }
                        }
                    }
                }
                it.getString(LINK_URL)?.let { url ->
                    webView.loadUrl(url)
                }
            }
        }
    }

    override fun bindingLayout(inflater: LayoutInflater) = WebLayoutBinding.inflate(inflater)

    override fun getContainerId(): Int = R.id.root

    /**
     * Each override only calls the default behaviour. Requests load normally inside this WebView.
     */
    inner class WebClient : WebViewClient() {
        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            return super.shouldInterceptRequest(view, request)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

        }

        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)

        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }
    }

}
