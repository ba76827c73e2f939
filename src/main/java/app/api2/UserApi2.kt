/*
 * Makes account and device calls to the user and wy-hlxxx services: WeChat bind-or-login,
 * registration, profile fetch, gray status and GPS upload. Each method builds a UserClient through
 * ApiService.create and sends the common headers with a signed parameter map. The access-key and
 * user-info calls unwrap BaseResponse with BaseResponseMapper. The gray calls return the bare Int,
 * and the location upload returns VmResultBoolean, neither unwrapped. Every chain ends with
 * RxUtil.schedulerHelper.
 */
package app.api2

import app.net.CommonParams
import app.network.BaseResponseMapper
import app.network.RequestParams
import blackbox.BlackBoxHelper
import app.share.ServerConfig
import app.util.RxUtil
import com.android.base.net.BaseResponse
import com.wy.hlxxx.application.App
import com.wy.hlxxx.remote.model.VmAccessKey
import com.wy.hlxxx.remote.model.VmResultBoolean
import com.wy.hlxxx.remote.model.VmUserInfo
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

object UserApi2 : ApiService() {

    @JvmSuppressWildcards
    internal interface UserClient {

        @GET
        fun requestUserInfo(@Url url: String, @HeaderMap headerParams: Map<String, Any>, @QueryMap queryParams: Map<String, Any>): Observable<BaseResponse<VmUserInfo>>

        /**
         * FormUrlEncoded with FieldMap sends the signed map in the POST body as form fields
         * instead of the query string.
         */
        @FormUrlEncoded
        @POST
        fun requestLocationUpload(@Url url: String, @HeaderMap headerParams: Map<String, Any>, @FieldMap fieldParams: Map<String, Any>): Observable<VmResultBoolean>

        @GET
        fun requestAccessKey(@Url url: String, @HeaderMap headerParams: Map<String, Any>, @QueryMap queryParams: Map<String, Any>): Observable<BaseResponse<VmAccessKey>>

        /**
         * Both gray endpoints reply with a bare integer, so fetchGrayStatus and submitGrayReason
         * share this one method with different paths.
         */
        @GET
        fun requestGray(@Url url: String, @HeaderMap headerParams: Map<String, Any>, @QueryMap queryParams: Map<String, Any>): Observable<Int>
    }

    fun bindWechatLogin(authCode: String): Observable<VmAccessKey> {
        // blackBox is computed on every call from App.getContext(). It is signed together with the auth
        // code.
        return create(UserClient::class.java).requestAccessKey(
                UrlHelper.userUrl("user/user/bindOrLoginByWechat"),
                CommonParams.getCommonParams(),
                RequestParams.createCommon()
                        .put("authCode", authCode)
                        .put("blackBox", BlackBoxHelper.getBlackBox(App.getContext()))
                        .buildSignedMap())
                .flatMap(BaseResponseMapper<VmAccessKey>())
                .compose(RxUtil.schedulerHelper())
    }

    fun fetchUserInfo(): Observable<VmUserInfo> {
        return create(UserClient::class.java).requestUserInfo(
                UrlHelper.userUrl("user/user/info"),
                CommonParams.getCommonParams(),
                RequestParams.createCommon().buildSignedMap())
                .flatMap(BaseResponseMapper<VmUserInfo>())
                .compose(RxUtil.schedulerHelper())
    }

    fun fetchGrayStatus(): Observable<Int> {
        return create(UserClient::class.java).requestGray(
                UrlHelper.wyUrl("wy-hlxxx/user/add/gray"),
                CommonParams.getCommonParams(),
                RequestParams.createCommon().buildSignedMap())
                .compose(RxUtil.schedulerHelper())
    }

    fun submitGrayReason(grayReason: String): Observable<Int> {
        return create(UserClient::class.java).requestGray(
                UrlHelper.wyUrl("wy-hlxxx/user/days/gray"),
                CommonParams.getCommonParams(),
                RequestParams.createCommon().put("grayReason", grayReason).buildSignedMap())
                .compose(RxUtil.schedulerHelper())
    }

    /**
     * register shares requestAccessKey with bindWechatLogin but sends nothing beyond the common
     * signed set.
     */
    fun register(): Observable<VmAccessKey> {
        return create(UserClient::class.java).requestAccessKey(
                UrlHelper.userUrl("user/user/register"),
                CommonParams.getCommonParams(),
                RequestParams.createCommon().buildSignedMap())
                .flatMap(BaseResponseMapper<VmAccessKey>())
                .compose(RxUtil.schedulerHelper())
    }

    fun uploadLocation(latitude: Double, longitude: Double): Observable<VmResultBoolean> {

        // A location without a known address (no province yet) leads to the
        // coordinates-only branch.
        val location = ServerConfig.location.takeIf { it.province != null }

        // Address fields are only sent when a location is known
        val params = if (location != null) {
            // With a known province, eight values go on top of createCommon: userId, both
            // coordinates and five address fields. Otherwise only userId, latitude and longitude
            // are sent, three in all.
            RequestParams.createCommon()
                    .put("userId", App.userId()?.toLong())
                    .put("latitude", latitude)
                    .put("longitude", longitude)
                    .put("province", location.province)
                    .put("city", location.city)
                    .put("cityCode", location.cityCode)
                    .put("district", location.district)
                    .put("adcode", location.adcode)

        } else {

            RequestParams.createCommon()
                    .put("userId", App.userId()?.toLong())
                    .put("latitude", latitude)
                    .put("longitude", longitude)
        }

        // Signing happens only here, after the branch, so both parameter sets are signed the same
        // way.
        return create(UserClient::class.java).requestLocationUpload(
                UrlHelper.userUrl("/wy-hlxxx/user/gps/upload"),
                CommonParams.getCommonParams(),
                params.buildSignedMap()).compose(RxUtil.schedulerHelper())
    }
}
