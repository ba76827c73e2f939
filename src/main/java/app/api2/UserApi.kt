/*
 * Wraps three user endpoints: version check, account details and the invite share link. Each
 * function creates the service and sends the encrypted common params as headers and the signed
 * common params as the query. It then unwraps the BaseResponse with BaseResponseMapper and applies
 * RxUtil's schedulers. The paths are fixed in the annotations with a leading slash, so Retrofit
 * resolves them from the host root of the client's base URL. The other API objects build full URLs
 * through UrlHelper and EnvConfig.
 */
package app.api2

import app.net.CommonParams
import app.network.BaseResponseMapper
import app.network.RequestParams
import app.util.RxUtil
import com.android.base.net.BaseResponse
import com.wy.hlxxx.game.model.VmAccountInfo
import com.wy.hlxxx.remote.model.VmCheckVersion
import com.wy.hlxxx.remote.model.VmShareUrl
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap

/**
 * <p>
 * 用户相关Api
 * <p>
 * UserApi
 * </p>
 */
object UserApi : ApiService() {
    @JvmSuppressWildcards
    interface UserService {
        /**
         * 版本更新
         */
        @GET("/wy-hlxxx/version/check")
        fun checkVersion(
            @HeaderMap params: Map<String, Any>?,
            @QueryMap commonParams: Map<String, Any>?
        ): Observable<BaseResponse<VmCheckVersion?>>

        /**
         * 账户详情
         */
        @GET("/wy-hlxxx/user/message")
        fun getAccountInfo(
            @HeaderMap params: Map<String, Any>?,
            @QueryMap commonParams: Map<String, Any>?
        ): Observable<BaseResponse<VmAccountInfo?>>

        /**
         * 邀请分享
         */
        @GET("/wy-hlxxx/invite/shareUrl")
        fun getShareUrl(
            @HeaderMap params: Map<String, Any>?,
            @QueryMap commonParams: Map<String, Any>?
        ): Observable<BaseResponse<VmShareUrl?>>
    }


    /**
     * Params are built when this function is called, not when the Observable is subscribed. A late
     * subscription therefore sends user and location values from call time.
     */
    fun checkVersion(): Observable<VmCheckVersion?> {
        return create(UserService::class.java)
            .checkVersion(CommonParams.getCommonParams(), RequestParams.createCommon().buildSignedMap())
            .flatMap(BaseResponseMapper())
            .compose(RxUtil.schedulerHelper())
    }


    fun getAccountInfo(): Observable<VmAccountInfo> {
        return create(UserService::class.java)
            .getAccountInfo(CommonParams.getCommonParams(), RequestParams.createCommon().buildSignedMap())
            .flatMap(BaseResponseMapper())
            .compose(RxUtil.schedulerHelper())
    }

    fun getShareUrl(): Observable<VmShareUrl> {
        return create(UserService::class.java)
            .getShareUrl(CommonParams.getCommonParams(), RequestParams.createCommon().buildSignedMap())
            .flatMap(BaseResponseMapper())
            .compose(RxUtil.schedulerHelper())
    }
}
