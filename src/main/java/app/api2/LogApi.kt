package app.api2

import app.net.CommonParams
import app.net.EmptyObserver
import app.network.RequestParams
import app.util.RxUtil
import com.android.base.net.BaseResponse
import com.google.gson.JsonObject
import a4.h_2
import k6.a_2
import k6.f_2
import k6.j_2
import k6.n_2
import k6.t_2
import k6.w_2

/**
 * <p>
 * 日志相关Api
 * <p>
 * LogApi
 * </p>
 */
object LogApi : ApiService() {
    interface LogService {
        @n_2("bp/sls/forward/exception")
        fun postException(
            @j_2 params: Map<String, Any>?, @t_2 commonParams: Map<String, Any>?,
            @a_2 body: JsonObject?
        ): h_2<BaseResponse<Any?>>

        /**
         * 投放统计点击接口
         */
        @f_2
        fun getChannelClick(
            @w_2 url: String?,
            @j_2 params: Map<String, Any>?, @t_2 commonParams: Map<String, Any>?
        ): h_2<Any>
    }


    /**
     * Fire-and-forget. EmptyObserver ignores both the response and any error, so callers never
     * learn of a failure.
     */
    fun sendLog(topic: String, event: String, data: JsonObject?) {
        val logService = create(LogService::class.java)
        val params = CommonParams.getCommonParams()
        // Built with RequestParams.create rather than createCommon, so only logStore, topic and
        // event are signed.
        val commonParams = RequestParams.create()
            .put("logStore", "dragon")
            .put("topic", topic)
            .put("event", event)
            .buildSignedMap()
        // Scheduled with RxUtil.scheduler() and subscribed right away inside this call.
        logService.postException(params, commonParams, data)
            .O(RxUtil.scheduler())
            .a(EmptyObserver<BaseResponse<Any?>>())
    }


    /**
     * Returns the raw response without BaseResponseMapper. The caller must subscribe to send it.
     */
    fun reportChannelClick(dsp: String, sourceProduct: String, product: String): h_2<Any?> {
        val commonParams = CommonParams.getCommonParams()
        val deviceId = commonParams["deviceId"].toString()
        val create: LogService = create(LogService::class.java)
        val baseUrl: String = urlHelper.withBaseUrl("wy-hlxxx/inner/channel/click")
        val buildSignedMap: Map<String, Any> = RequestParams.createCommon()
            .put("dsp", dsp)
            .put("sourceProduct", sourceProduct)
            .put("product", product)
            .put("device_id", deviceId)
            .put("os", commonParams["os"])
            .put("mac", commonParams["mac"])
            .put("oaid", commonParams["oaid"])
            .put("ts", System.currentTimeMillis().toString() + "")
            .buildSignedMap()
        return create.getChannelClick(baseUrl, commonParams, buildSignedMap)
            .j(RxUtil.schedulerHelper())
    }
}
