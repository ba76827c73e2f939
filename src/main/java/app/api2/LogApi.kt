/*
 * Sends two kinds of reports: exception logs posted with a JSON body, and channel click reports.
 * sendLog subscribes by itself on RxUtil.scheduler() with an EmptyObserver, so its results and
 * errors are discarded and the caller gets nothing back. reportChannelClick instead returns an
 * Observable that the caller must subscribe to. It sends device identifiers and a millisecond
 * timestamp along with the three source fields. The raw response is passed through without
 * BaseResponseMapper.
 */
package app.api2

import app.net.CommonParams
import app.device.AppInfo
import app.net.EmptyObserver
import app.network.RequestParams
import app.util.RxUtil
import com.android.base.net.BaseResponse
import com.google.gson.JsonObject
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * <p>
 * 日志相关Api
 * <p>
 * LogApi
 * </p>
 */
object LogApi : ApiService() {
    @JvmSuppressWildcards
    interface LogService {
        /**
         * The fixed relative path resolves against the client's base URL. getChannelClick instead
         * takes a full URL built by UrlHelper.
         */
        @POST("bp/sls/forward/exception")
        fun postException(
            @HeaderMap params: Map<String, Any>?, @QueryMap commonParams: Map<String, Any>?,
            @Body body: JsonObject?
        ): Observable<BaseResponse<Any?>>

        /**
         * 投放统计点击接口
         */
        @GET
        fun getChannelClick(
            @Url url: String?,
            @HeaderMap params: Map<String, Any>?, @QueryMap commonParams: Map<String, Any>?
        ): Observable<Any>
    }


    fun sendLog(topic: String, event: String, data: JsonObject?) {
        val logService = create(LogService::class.java)
        val params = CommonParams.getCommonParams()
        // logStore is fixed, while topic and event come from the caller. All three go into the
        // signed query map.
        val commonParams = RequestParams.create()
            .put("logStore", "dragon")
            .put("topic", topic)
            .put("event", event)
            .buildSignedMap()
        logService.postException(params, commonParams, data)
            .subscribeOn(RxUtil.scheduler())
            .subscribe(EmptyObserver<BaseResponse<Any?>>())
    }


    fun reportChannelClick(dsp: String, sourceProduct: String, product: String): Observable<Any?> {
        val commonParams = CommonParams.getCommonParams()
        val deviceId = AppInfo.imei
        val service: LogService = create(LogService::class.java)
        val baseUrl: String = urlHelper.withBaseUrl("wy-hlxxx/inner/channel/click")
        val signedParams: Map<String, Any> = RequestParams.createCommon()
            .put("dsp", dsp)
            .put("sourceProduct", sourceProduct)
            .put("product", product)
            .put("device_id", deviceId)
            .put("os", "android")
            .put("mac", AppInfo.mac)
            .put("oaid", AppInfo.oaid)
            .put("ts", System.currentTimeMillis().toString() + "")
            .buildSignedMap()
        // No BaseResponseMapper here, so subscribers get the response body as parsed, with no
        // unwrapping or code check.
        return service.getChannelClick(baseUrl, commonParams, signedParams)
            .compose(RxUtil.schedulerHelper())
    }
}
