/*
 * Shows a real-name verification form that screens the entered name against a sensitive-word list
 * and checks the ID number with IdCardValidator before sending both to RealNameApi. onInit reads
 * the word lists from assets on a background thread, so the name check finds nothing until that
 * load has set sensitiveWords. Submitting runs a minor-restriction check and disables the close
 * image while the request runs. The close image is enabled again if the request is rejected or
 * fails. A successful response is tracked and checked for the restriction again, then after two
 * seconds reports 0 through resultCallback and closes the overlay.
 */
package com.wy.hlxxx.game.overlay

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.dreamlin.base.ui.BaseActivity
import com.dreamlin.base.ui.BaseFragment
import com.wy.hlxxx.R
import com.wy.hlxxx.databinding.OverlayRealnameVerifiedBinding
import com.wy.hlxxx.game.model.Resp
import app.analytics.EventTracker
import app.api.RealNameApi
import app.weldadex.RealNameVerifier
import app.net.BaseObserver
import app.util.ToastUtil
import java.io.IOException
import java.io.InputStream
import kotlin.concurrent.thread
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.callback.Action
import callback.Callback
import util.IdCardValidator

/**
 * 实名认证弹窗
 */
class OverlayRealnameVerified(
    private val resultCallback: Callback<Int>? = null
) : BaseFragment<OverlayRealnameVerifiedBinding>() {
    /**
     * Filled from xing.txt by the loader thread with one entry per line and carriage returns
     * stripped.
     */
    private var surnames: List<String>? = null
    /**
     * Comma-separated entries from words.txt, shortest first. It is null until the loader thread
     * assigns it and null again once the view is destroyed, and while it is null the name check
     * reports no match.
     */
    private var sensitiveWords: List<String>? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): OverlayRealnameVerifiedBinding {
        return OverlayRealnameVerifiedBinding.inflate(inflater, container, false)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }

    override fun onDestroyView() {
        sensitiveWords = null
        super.onDestroyView()
    }

    override fun onInit() {
        context?.also {
            // Asset reading runs on a new thread so onInit can go on to wire the views without
            // waiting; each field is assigned once its file has been read.
            thread {
                try {
                    val startTime = System.currentTimeMillis()
                    var inputStream: InputStream = it.assets.open("words.txt")
                    val wordBytes = inputStream.readBytes()
                    inputStream.close()
                    inputStream = it.assets.open("xing.txt")
                    // Removing carriage returns before splitting lets CRLF files split cleanly,
                    // e.g. "a\r\nb" becomes ["a", "b"].
                    surnames = inputStream.readBytes().decodeToString().replace("\r", "").split("\n")
                    inputStream.close()
                    sensitiveWords =
                        wordBytes.decodeToString().split(',').sortedBy { s: String -> s.length }
                    System.out.println("userTime:${System.currentTimeMillis() - startTime}")

                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        binding?.run {
            submitButton.setOnClickListener(this@OverlayRealnameVerified)
            closeImage.setOnClickListener(this@OverlayRealnameVerified)
            etName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // A match shows a toast and empties the field; setText fires this watcher
                    // again with empty text, which the isNullOrEmpty test stops at once.
                    if (!s.isNullOrEmpty() && s.containsSensitiveWord()) {
                        ToastUtil.show("包含敏感词汇")
                        etName.setText("")
                    }
                }

            })
        }
    }

    /**
     * Walks the words in list order and returns true at the first one contained in the text, e.g.
     * "xcx" matches "c" before "ab" is tried.
     */
    private fun CharSequence.containsSensitiveWord(): Boolean {
        sensitiveWords?.forEach {
            // An empty entry, such as one left by a trailing comma, would match any text because
            // every string contains the empty string, so it is skipped.
            if (it != "") {
                if (this.contains(it)) return true
            }
        }
        return false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }


    override fun onViewClick(v: View?) {
        when (v?.id) {
            // The close image does not close this overlay itself; it opens OverlayMinorTips with
            // an action that does nothing.
            R.id.closeImage -> showOverlay(OverlayMinorTips(object : Action {
                override fun perform() {}
            }))
            R.id.submitButton -> binding?.run {
                val name = etName.text.toString().trim()
                val idNumber = etId.text.toString().trim()
                when {
                    // Name and ID are trimmed first, and an empty name is reported before the ID
                    // is validated.
                    name.isEmpty() -> ToastUtil.show("请输入真实姓名")
                    !IdCardValidator.isValid(idNumber) -> ToastUtil.show("请输入正确的身份证号码")
                    else -> {
                        // A host that is not a BaseActivity ends the click without sending any
                        // request.
                        val baseActivity = requireActivity() as? BaseActivity ?: return
                        // When verifyMinorRestriction returns true the submit stops here and no
                        // request is sent.
                        if (RealNameVerifier.verifyMinorRestriction(idNumber, baseActivity)) {
                            return
                        }
                        RealNameApi.verifyRealName(
                            cardNumber = idNumber,
                            userName = name
                        ).subscribe(object : BaseObserver<Resp>(requestHolder()) {
                            override fun onSuccess(result: Resp?) {
                                result?.message?.let { ToastUtil.show(it) }
                                // Any result whose success is not true, including a null result,
                                // re-enables the close image so the user can leave.
                                if (result?.success != true) {
                                    binding?.closeImage?.isClickable = true
                                    return
                                }
                                EventTracker.trackClick("实名认证", "成功")

                                // The restriction is checked again after a successful
                                // verification, and true stops before the callback.
                                if (RealNameVerifier.verifyMinorRestriction(idNumber, baseActivity)) {
                                    return
                                }
                                // The coroutine follows the fragment's lifecycle, so the callback
                                // and close are skipped if the fragment is destroyed during the
                                // 2000 ms delay.
                                lifecycleScope.launch {
                                    delay(2000)
                                    resultCallback?.back(0)
                                    close()
                                }
                            }

                            override fun onError(throwable: Throwable) {
                                super.onError(throwable)
                                binding?.closeImage?.isClickable = true
                            }
                        })
                        // Runs right after the request is issued and blocks the close image until
                        // a rejected result or an error turns it back on; a successful result
                        // leaves it disabled.
                        binding?.closeImage?.isClickable = false
                    }
                }

            }
        }
    }

    override fun onBackPressed(): Boolean = true
}
