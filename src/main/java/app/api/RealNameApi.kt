/*
 * Reads the real-name page and submits a name and ID card number for matching. getRealName is a
 * GET whose signed query holds app and device fields, and its reply is unwrapped from
 * BaseResponse. verifyRealName is a POST with a JSON body to a bp-extra-service path, and its Resp
 * reply is passed on whole, with no BaseResponseMapper step. Both calls send the common params as
 * headers.
 */
package app.api

import app.api2.ApiService
import app.config.AppConfig
import app.device.AppInfo
import app.net.CommonParams
import app.network.BaseResponseMapper
import app.network.RequestParams
import app.util.JsonUtil
import app.util.RxUtil
import com.android.base.net.BaseResponse
import com.wy.hlxxx.application.App
import com.wy.hlxxx.game.model.Resp
import com.wy.hlxxx.game.model.ShowRealName
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

// ══════════════════════ 实名认证 API ═══════════════════════════
// 包含实名认证相关功能
object RealNameApi : ApiService() {

    /**
     * 获取实名认证页面
     */
    @JvmStatic
    fun getRealName(): Observable<ShowRealName> {
        // Despite its name, this map is passed as the header map, not as query data.
        val params = CommonParams.getCommonParams()
        val service = create(RealNameService::class.java)
        return service
            .fetchRealName(
                urlHelper.getUrl("wy-hlxxx/real/name"),
                params,
                RequestParams.createCommon().run {
                // The device fields are read from AppInfo at call time. The version entry is the
                // fixed string 1.0.1, not a value read from the package.
                put("product", AppConfig.instance().product())
                put("os", "android")
                put("oaid", AppInfo.oaid)
                put("ocpcDeviceId", AppInfo.ocpcDeviceId)
                put("mac", AppInfo.mac)
                put("channel", AppInfo.channel)
                put("version", "1.0.1")
                put("androidId", AppInfo.androidId)
                buildSignedMap()
            }).flatMap(BaseResponseMapper<ShowRealName>()).compose(RxUtil.schedulerHelper())
    }

    /**
     * 验证实名信息
     * @param userName 真实姓名
     * @param cardNumber 身份证号码
     */
    @JvmStatic
    fun verifyRealName(userName: String, cardNumber: String): Observable<Resp> {
        // The values are typed Any?, so any of them may be null. This map becomes the JSON body
        // rather than part of the signed query.
        val paramsMap = HashMap<String, Any?>().apply {
            put("userName", userName)
            put("cardNumber", cardNumber)
            put("userId", App.userId())
            put("appId", AppConfig.instance().appId())
        }

        // 构建请求体
        val requestBody = RequestBody.create(
            MediaType.parse("application/json"),
            JsonUtil.toJson(paramsMap)
        )

        // No BaseResponseMapper step runs here, so the subscriber receives the whole Resp and must
        // read the result from it.
        return create(RealNameService::class.java)
            .matchCertificate(
                urlHelper.getSecureUrl("bp-extra-service/cert/match"),
                CommonParams.getCommonParams(),
                requestBody
            )
            .compose(RxUtil.schedulerHelper<Resp>())
    }

    @JvmSuppressWildcards
    interface RealNameService {
        @GET("")
        fun fetchRealName(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @QueryMap params: Map<String, Any>
        ): Observable<BaseResponse<ShowRealName>>

        /**
         * The body is an already built RequestBody, so Retrofit sends it as given, with no
         * converter.
         */
        @POST("")
        fun matchCertificate(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @Body requestBody: RequestBody
        ): Observable<Resp>
    }
}
