/*
 * Runs the login screen, where the user must tick the agreement checkbox before logging in with
 * WeChat or skipping. A WeChat tap marks the agreement, reads device facts and sends an auth
 * request. The SDK answers through onResp, and its code goes to onWxLogin, which waits up to three
 * seconds for a blackbox value before loginWithCode trades the code for an access key. After that,
 * fetchConfig leads to bindCachedCodeOrEnter and then the game activity. Two more steps start at
 * the same time: a location upload that ends in a user info refresh, and a check of a record file
 * on external storage.
 */
package com.wy.hlxxx.game.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.android.base.helper.Pref
import com.dreamlin.adapt.AutoSize
import com.dreamlin.base.ui.ViewBindActivity
import com.dreamlin.common.AlienScreeUtils
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.wy.hlxxx.R
import com.wy.hlxxx.application.App
import com.wy.hlxxx.application.User
import com.wy.hlxxx.databinding.FragmentLoginBinding
import com.wy.hlxxx.game.fragment.web.WebFragment
import com.wy.hlxxx.remote.model.ErrorLog
import com.wy.hlxxx.remote.model.VmAccessKey
import com.wy.hlxxx.remote.model.VmConf
import com.wy.hlxxx.remote.model.VmResultBoolean
import com.wy.hlxxx.remote.model.VmResultString
import com.wy.hlxxx.remote.model.VmUserInfo
import com.wy.hlxxx.wxapi.WXEntryActivity
import app.weldadex.InsertAdManager
import app.weldadex.SdkManager
import app.weldadex.UserAgreementHelper
import app.device.AppInfo
import app.device.DeviceFacts
import app.location.DeviceLocation
import blackbox.BlackBoxHelper
import rootcheck.RootChecker
import emulator.EmulatorChecker
import app.util.CachedWxCode
import app.util.ToastUtil
import util.WxInstallChecker
import app.share.AgreementPolicy
import app.share.RestrictionHandler
import app.share.ServerConfig
import app.share.ShareUrlResolver
import app.share.TimerHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.analytics.EventTracker
import app.error.ApiError
import app.net.BaseObserver
import app.api2.ConfigApi
import app.api2.TeamApi
import app.api2.UserApi2
import report.RegisterTracker
import org.cocos2dx.javascript.AppActivity
import common.FileUtils
import ad.AdManager
import util.AppUtil
import wxauth.AuthSession
import java.io.File

class LoginActivity : ViewBindActivity<FragmentLoginBinding>(), IWXAPIEventHandler {
    /**
     * Set when the WeChat button starts an auth request. It is cleared by onResp, by a missing
     * WeChat install, or by the 10-second timeout, and further taps are ignored while it is true.
     */
    private var isBindingWx = false
    /**
     * Set in onWxLogin and cleared only in loginWithCode's callbacks, so one code exchange runs at
     * a time.
     */
    private var isExchangingCode = false
    private var isLoadedConfig = false
    /**
     * Read from the launching intent in onInit. When true, an empty access key triggers
     * registration, and fetchUserInfo notifies RestrictionHandler.
     */
    private var reLogin: Boolean = false
    /**
     * Kept so onTick can cancel its own timer once the blackbox value appears.
     */
    private var countDownTimer: CountDownTimer? = null

    companion object{
        const val RE_LOGIN = "re_login"
    }

    private val ysdkChannels = VmConf.rememberedNN().ysdk

    override fun bindingLayout(inflater: LayoutInflater): FragmentLoginBinding {
        return FragmentLoginBinding.inflate(inflater)
    }

    override fun getContainerId() = R.id.main

    override fun onReq(baseReq: BaseReq?) {}

    override fun click(view: View?) {
        when (view?.id) {
            R.id.skip -> checkAgreementAndLogin()
            R.id.iv_wx_login -> onWxLoginClicked()
            R.id.tv_agreement -> {
                open(WebFragment().apply {
                    arguments = Bundle().apply {
                        putString(WebActivity.LINK_URL, ShareUrlResolver.resolveShortUrl("agreement.html"))
                        putString(WebActivity.TITLE, "用户协议")
                    }
                })
                EventTracker.trackClick("登录","用户协议")
            }

            R.id.tv_pricey -> {
                open(WebFragment().apply {
                    arguments = Bundle().apply {
                        putString(WebActivity.LINK_URL, ShareUrlResolver.resolveShortUrl("privacy.html"))
                        putString(WebActivity.TITLE, "隐私政策")
                    }
                })
                EventTracker.trackClick("登录","隐私协议")
            }

        }
    }

    override fun onInit() {
        // A missing bundle or key yields false.
        reLogin = intent.getBundleExtra(keyOfBundle)?.getBoolean(RE_LOGIN) ?: false
        binding?.apply {
            skip.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = AlienScreeUtils.getScreenHeightWithSafInset(this@LoginActivity)
            }
            ivWxLogin.setOnClickListener(this@LoginActivity)
            tvAgreement.setOnClickListener(this@LoginActivity)
            tvPricey.setOnClickListener(this@LoginActivity)
            skip.setOnClickListener(this@LoginActivity)

            if (!AgreementPolicy.isAccepted()) {
                skip.visibility = View.VISIBLE
                
                if (!AgreementPolicy.isAccepted()) {
                    agreementCheckbox.isChecked = false
                }
            } else {
                skip.visibility = View.INVISIBLE
            }
            
            skip.visibility = View.GONE

            //遍历协议配置 寻找对应渠道
            VmConf.rememberedNN().agreements?.firstOrNull {
                it.channel == AppInfo.channelCode && UserAgreementHelper.compareVersions("1.0.1", it.version) != -1
            }?.let {
                // Reached only when the first remembered agreement entry for this channel code
                // gets a result other than -1 from compareVersions against "1.0.1". The checkbox
                // is then forced unchecked, so the user has to tick it again.
                agreementCheckbox.isChecked = false
            }
        }
        // Registers this activity so WeChat responses reach onResp. onDestroy undoes this with
        // remove.
        WXEntryActivity.add(this)
        if (this.reLogin){
            // On a re-login with no stored access key, a new account is registered before any
            // WeChat step.
            if (FileUtils.isEmpty(App.currentUser()?.accessKey())){
                registerAccount()
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Reruns onInit so reLogin and the checkbox follow the new intent. This also adds the
        // activity to WXEntryActivity again.
        onInit()
    }

    //注册账号
    fun registerAccount() {
        // The current user is reused only when its userId matches the returned one. Otherwise a
        // new User with that id is built, and either way the access key is stored and saved.
        // Failures are uploaded under "register".
        UserApi2.register().subscribe(object : BaseObserver<VmAccessKey>(disposable) {
            override fun onSuccess(key: VmAccessKey?) {

                (App.currentUser()?.takeIf { it.userId() == key?.userId } ?: User(key?.userId, null)).apply {
                    setAccessKey(key?.accessKey)
                    save()
                }
            }

            override fun onFailure(error: ApiError?) {
                super.onFailure(error)
                ErrorLog.uploadTopicUser("register",error?.displayMessage)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AutoSize.instance.adapt(this, App.getContext())
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        WXEntryActivity.remove(this)
    }

    override fun onResp(baseResp: BaseResp?) {
        // Every response clears the in-flight flag and hides the spinner, including responses that
        // are not auth responses.
        isBindingWx = false
        binding?.loading?.loadingView?.hide()
        when (baseResp) {
            is SendAuth.Resp -> {
                when (baseResp.errCode) {
                    BaseResp.ErrCode.ERR_USER_CANCEL -> ToastUtil.show("取消登录")
                    BaseResp.ErrCode.ERR_OK -> {
                        // The code is used only when the returned state equals the one AuthSession
                        // sent. A mismatched state is dropped with no toast.
                        if (AuthSession.state == baseResp.state) {
                            onWxLogin(baseResp.code)
                        }
                    }
                    else -> {
                        ToastUtil.show("登录失败")
                        ErrorLog.uploadTopicUser("wxLogin",baseResp.code)
                    }
                }
            }
        }
    }

    
    /**
     * Both outcomes continue to bindCachedCodeOrEnter, so a failed config request never blocks
     * entry. On failure the last remembered config is kept, with marketReview forced to false.
     */
    fun fetchConfig() {
        ConfigApi.config.subscribe(object : BaseObserver<VmConf>() {
            override fun onSuccess(vm: VmConf) {
                vm.remember()
                isLoadedConfig = true
                
                bindCachedCodeOrEnter()
            }

            override fun onFailure(error: ApiError?) {
                super.onFailure(error)
                
                VmConf.rememberedNN().marketReview = false
                
                bindCachedCodeOrEnter()
            }
        })
    }
    
    
    /**
     * With a cached WeChat code, bindAccount runs and then enters the main screen whether binding
     * succeeds or fails. Without one, the main screen opens directly.
     */
    fun bindCachedCodeOrEnter() {
        val cachedCode = CachedWxCode.get()
        if (cachedCode != null) {
            bindAccount(cachedCode)
        } else {
            enterMainScreen()
        }
    }
    
    fun fetchUserInfo() {
        // Captured before the request so the callback can tell whether the refresh changed the
        // restriction state.
        val wasRestricted = App.isRestricted()
        UserApi2.fetchUserInfo().subscribe(object : BaseObserver<VmUserInfo>() {
            override fun onSuccess(vm: VmUserInfo) {
                // The stored access key is kept and only the profile fields and restriction flag
                // are overwritten.
                App.currentUser()?.update(App.currentUser()?.accessKey(),
                    vm.mobile,
                    vm.photoUrl,
                    vm.nickName,
                    vm.createTime,
                    vm.isRestricted)

                if (reLogin)   RestrictionHandler.onReLogin()

                // For example, if the user was not restricted before and the server now returns
                // true, onRestrictionChanged runs. If both values are equal, nothing is signalled.
                if (wasRestricted != vm.isRestricted){
                    RestrictionHandler.onRestrictionChanged()
                }
            }
        })
    }

    /**
     * Check if user has agreed to privacy policy and user agreement
     */
    fun checkAgreementAndLogin() {
        // A null binding counts as unchecked.
        val isChecked = binding?.agreementCheckbox?.isChecked ?: false
        if (isChecked) {
            UserAgreementHelper.markAgreed()
            readDevice()
            // This path makes no WeChat exchange, so no access key is created or saved here.
            bindCachedCodeOrEnter()
            EventTracker.trackClick("登录","跳过")
        } else {
            ToastUtil.show("请阅读并勾选同意《隐私协议》和《用户协议》")
        }
    }

    /** The agreement is accepted: the device's facts are filled and its location is asked for. */
    private fun readDevice() {
        DeviceFacts.fill(this)
        // The permission result returns through onRequestPermissionsResult, which reads the
        // location only for DeviceLocation.REQUEST_CODE.
        DeviceLocation.request(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == DeviceLocation.REQUEST_CODE) DeviceLocation.read(this)
    }

    /**
     * Handle WeChat login button click
     */
    fun onWxLoginClicked() {
        val isChecked = binding?.agreementCheckbox?.isChecked ?: false
        if (isChecked) {
            // While a request is in flight, taps do nothing, not even tracking.
            if (!isBindingWx) {
                UserAgreementHelper.markAgreed()
                readDevice()
                isBindingWx = true
                startWxLogin()
                EventTracker.trackClick("登录","微信登录")
            }
        } else {
            ToastUtil.show("请阅读并勾选同意《隐私协议》和《用户协议》")
        }
    }

    /**
     * Start WeChat login flow
     */
    fun startWxLogin() {
        // Without WeChat installed, the flag is cleared at once so the button works again.
        if (WxInstallChecker.isWxInstalled()) {
            binding?.loading?.loadingView?.show()
            AuthSession.getInstance().sendAuthRequest()
            // Timeout handling
            launchDelayed(10_000L) {
                if (isBindingWx) {
                    isBindingWx = false
                }
            }
        } else {
            ToastUtil.show("未安装微信")
            isBindingWx = false
        }
    }

    /**
     * Handle WeChat login with authorization code
     */
    fun onWxLogin(code: String?) {
        // A second code that arrives during an exchange is discarded.
        if (isExchangingCode) return
        isExchangingCode = true

        binding?.loading?.loadingView?.show()
        
        // The blackbox value is polled every 500 ms for up to 3000 ms. The first tick that sees a
        // value logs in and cancels the timer, so onFinish does not log in a second time. If the
        // value is still empty at the end, it is set to "default" and login goes ahead.
        if (FileUtils.isEmpty(BlackBoxHelper.blackBox)) {
            countDownTimer= object : CountDownTimer(3000, 500) {
                override fun onTick(millisUntilFinished: Long) {
                    if (FileUtils.isNotEmpty(BlackBoxHelper.blackBox)){
                        loginWithCode(code)
                        TimerHelper.cancelTimer(countDownTimer)
                    }
                }
                override fun onFinish() {
                    if (FileUtils.isEmpty(BlackBoxHelper.blackBox)){
                        BlackBoxHelper.blackBox= "default"
                    }
                    loginWithCode(code)
                }
            }.also { it.start() }
        }
        else
            loginWithCode(code)

    }

    /**
     * Login with WeChat code
     */
    fun loginWithCode(code: String?) {
        // A null code is sent as an empty string.
        UserApi2.bindWechatLogin(code.orEmpty()).subscribe( object : BaseObserver<VmAccessKey>(disposable) {
            override fun onSuccess(vm: VmAccessKey) {
                binding?.loading?.loadingView?.hide()
                // Cleared on both outcomes so a later code can be exchanged.
                isExchangingCode = false

                InsertAdManager.setNewUser(true)
                
                // 上报注册登录
                RegisterTracker.report("register",3)

                (App.currentUser()?.takeIf { it.userId() == vm.userId } ?: User(vm.userId, null)).apply {
                    setWxCode(code)
                    setAccessKey(vm.accessKey)
                    save()
                }
                AdManager.updateUserProperty()
                EventTracker.trackStartup()
                EventTracker.trackButtonClick("登录","微信登录")
                
                // These three steps start together without waiting on each other. Only the
                // fetchConfig chain leads to leaving this screen.
                fetchConfig()
                
                checkRestrictionStatus()
                
                // 检测本地登录记录
                checkLocalLoginRecord()
            }

            override fun onFailure(error: ApiError?) {
                isExchangingCode = false
                binding?.loading?.loadingView?.hide()
                super.onFailure(error)
                ErrorLog.uploadTopicUser("fragment_login",error?.displayMessage)
            }
        })
    }


    fun bindAccount(master: String?) {
        // A null master is sent as an empty string. Both outcomes enter the main screen, and a
        // failure is reported to Bugly as a caught exception.
        TeamApi.bindMaster(master.orEmpty()).subscribe(object : BaseObserver<VmResultString>(disposable) {
            override fun onSuccess(result: VmResultString?) {
                enterMainScreen()
            }

            override fun onFailure(error: ApiError?) {
                CrashReport.postCatchedException(RuntimeException("绑定师傅失败" + error?.message))
                enterMainScreen()
            }
        })
    }

    /**
     * Returns false every time, so enterMainScreen always opens AppActivity and never calls
     * guestLogin.
     */
    fun flowYSDK(): Boolean {
        return false
    }

    fun enterMainScreen() {
        if (flowYSDK()) {
            SdkManager.guestLogin()
        } else {
            openClearTask(AppActivity::class.java)
            // Finishes this activity 300 ms after the new task is opened.
            finishAfterDelay()
        }
    }
    
    fun checkRestrictionStatus() {
        // Until the agreement is accepted, the location upload and user info refresh are both skipped.
        if (!AgreementPolicy.isAccepted()) return
        // Either outcome of the upload continues to fetchUserInfo.
        UserApi2.uploadLocation(
            ServerConfig.location.lat(),
            ServerConfig.location.lon()
        ).subscribe(object : BaseObserver<VmResultBoolean>() {
            override fun onSuccess(result: VmResultBoolean?) {
                fetchUserInfo()
            }

            override fun onFailure(error: ApiError?) {
                fetchUserInfo()
            }
        })
    }

    /**
     * Runs on lifecycleScope, so the delayed block is cancelled if the activity is destroyed
     * first.
     */
    fun launchDelayed(delayMillis: Long, func: () -> Unit) {
        lifecycleScope.launch {
            delay(delayMillis)
            func()
        }
    }

    /**
     * Defaults to 300 ms and is cancelled with the lifecycle like launchDelayed.
     */
    fun finishAfterDelay(delayMillis: Long = 300) {
        lifecycleScope.launch {
            delay(delayMillis)
            finish()
        }
    }

    /**
     * Shows brand, model and manufacturer in one toast, then a further toast for each root or
     * emulator check that is positive.
     */
    fun toastDeviceChecks() {
        ToastUtil.show(android.os.Build.BRAND + "," + android.os.Build.MODEL + "," + android.os.Build.MANUFACTURER)
        if (RootChecker.isRooted()){
            ToastUtil.show("root")
        }
        if (EmulatorChecker.isEmulator(this)){
            ToastUtil.show("模拟器")
        }
    }

    /**
     * Uses a record file in external storage to keep the WeChat id of the first account that
     * logged in on the device. If the file is missing or empty, the current App.wxId() is written.
     * If it holds a different id, a toast asks the user to switch back and the "isGray" preference
     * is set to true. If the id matches, nothing happens.
     */
    fun checkLocalLoginRecord() {
        val recordPath = Environment.getExternalStorageDirectory().absolutePath +
                File.separator + "mDownload/times_hbxxl"
        
        val externalFilePath = Environment.getExternalStorageDirectory().absolutePath +
                File.separator + "mDownload/"
        // The directory is prepared before the record file is checked, read or written.
        AppUtil.prepareDir(File(externalFilePath))
        
        // 检查本地登录记录文件是否存在
        val recordFile = File(recordPath)
        if (recordFile.exists()) {
            // 读取已保存的记录内容
            val savedCode = AppUtil.readText(recordPath)
            
            
            if (FileUtils.isEmpty(savedCode)) {
                // 记录为空时写入当前值
                val currentCode = App.wxId()
                AppUtil.writeText(recordFile, StringBuffer(currentCode))
            }
            else if (savedCode != App.wxId()) {
                // 与记录不同，提示换回原微信登录
                ToastUtil.show("请换回原微信登录")

                // 标记 isGray
                Pref.edit().putBoolean("isGray",true).apply()
            }
        } else {
            // 记录文件不存在时写入当前值
            val savedCode = App.wxId()
            AppUtil.writeText(recordFile, StringBuffer(savedCode))
        }
    }
}
