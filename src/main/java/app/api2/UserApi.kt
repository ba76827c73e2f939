package app.api2

import app.net.CommonParams
import app.network.BaseResponseMapper
import app.network.RequestParams
import app.util.RxUtil
import com.android.base.net.BaseResponse
import com.wy.hlxxx.game.model.VmAccountInfo
import com.wy.hlxxx.remote.model.VmCheckVersion
import com.wy.hlxxx.remote.model.VmShareUrl
import a4.h_2
import k6.f_2
import k6.j_2
import k6.t_2

/**
 * <p>
 * 用户相关Api
 * <p>
 * UserApi
 * </p>
 */
object UserApi : ApiService() {
    /**
     * Paths here are fixed on the annotations, unlike AdApi and ConfigApi, which pass a full URL
     * built by urlHelper.
     */
    interface UserService {
        /**
         * 版本更新
         */
        @f_2("/wy-hlxxx/version/check")
        fun checkVersion(
            @j_2 params: Map<String, Any>?,
            @t_2 commonParams: Map<String, Any>?
        ): h_2<BaseResponse<VmCheckVersion?>>

        /**
         * 账户详情
         */
        @f_2("/wy-hlxxx/user/message")
        fun getAccountInfo(
            @j_2 params: Map<String, Any>?,
            @t_2 commonParams: Map<String, Any>?
        ): h_2<BaseResponse<VmAccountInfo?>>

        /**
         * 邀请分享
         */
        @f_2("/wy-hlxxx/invite/shareUrl")
        fun getShareUrl(
            @j_2 params: Map<String, Any>?,
            @t_2 commonParams: Map<String, Any>?
        ): h_2<BaseResponse<VmShareUrl?>>
    }


    /**
     * Each call builds fresh encrypted common params for the query and a signed createCommon map.
     * BaseResponseMapper turns the BaseResponse wrapper into the model type.
     */
    fun checkVersion(): h_2<VmCheckVersion?> {
        return create(UserService::class.java)
            .checkVersion(CommonParams.getCommonParams(), RequestParams.createCommon().buildSignedMap())
            .s(BaseResponseMapper())
            .j(RxUtil.schedulerHelper())
    }


    fun getAccountInfo(): h_2<VmAccountInfo> {
        return create(UserService::class.java)
            .getAccountInfo(CommonParams.getCommonParams(), RequestParams.createCommon().buildSignedMap())
            .s(BaseResponseMapper())
            .j(RxUtil.schedulerHelper())
    }

    fun getShareUrl(): h_2<VmShareUrl> {
        return create(UserService::class.java)
            .getShareUrl(CommonParams.getCommonParams(), RequestParams.createCommon().buildSignedMap())
            .s(BaseResponseMapper())
            .j(RxUtil.schedulerHelper())
    }
}
