/*
 * Fetches three server configurations, each exposed as a getter that builds a fresh request every
 * time it is read. Each getter creates the service and resolves its path with withBaseUrl. It
 * sends the encrypted common params as headers and the signed common params as the query. It then
 * unwraps the BaseResponse through BaseResponseMapper and applies RxUtil's schedulers. The config
 * stream also copies androidAdConf into the static VmConf.adConf for each item it emits, so other
 * code that reads VmConf.adConf sees the last config received.
 */
package app.api2

import app.net.CommonParams
import app.network.BaseResponseMapper
import app.network.RequestParams
import app.util.RxUtil
import com.android.base.net.BaseResponse
import com.wy.hlxxx.remote.model.VmAdCash
import com.wy.hlxxx.remote.model.VmAdStateInfo
import com.wy.hlxxx.remote.model.VmConf
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * <p>
 * 配置相关Api
 * <p>
 * ConfigApi
 * </p>
 */
object ConfigApi : ApiService() {
    @JvmSuppressWildcards
    interface ConfigService {
        @GET
        fun getConfig(
            @Url url: String,
            @HeaderMap params: Map<String, Any>?,
            @QueryMap commonParams: Map<String, Any>?
        ): Observable<BaseResponse<VmConf?>>

        @GET
        fun getAdStateInfo(
            @Url url: String,
            @HeaderMap params: Map<String, Any>?,
            @QueryMap commonParams: Map<String, Any>?
        ): Observable<BaseResponse<VmAdStateInfo>>

        @GET
        fun getAdCash(
            @Url url: String,
            @HeaderMap params: Map<String, Any>?,
            @QueryMap commonParams: Map<String, Any>?
        ): Observable<BaseResponse<VmAdCash>>
    }


    private object AdStateConsumer : io.reactivex.functions.Consumer<VmAdStateInfo?> {
        override fun accept(config: VmAdStateInfo?) {
        }
    }


    /**
     * This is a property getter, not a cached value. Each read builds a new request, and nothing
     * is sent until the returned Observable is subscribed.
     */
    val adCash: Observable<VmAdCash?>
        get() {
            val service = create(ConfigService::class.java)
            val baseUrl = urlHelper.withBaseUrl("wy-hlxxx/top/speed/contribute/cash")
            val map = CommonParams.getCommonParams()
            val signedMap = RequestParams.createCommon().buildSignedMap()
            return service.getAdCash(baseUrl, map, signedMap).flatMap(BaseResponseMapper()).compose(RxUtil.schedulerHelper())
        }

    /**
     * doOnNext passes each item through AdStateConsumer before the schedulers are applied. The
     * items reach subscribers unchanged.
     */
    val adStateInfo: Observable<VmAdStateInfo?>
        get() {
            val service = create(ConfigService::class.java)
            val baseUrl = urlHelper.withBaseUrl("wy-hlxxx/user/switch/info")
            val map = CommonParams.getCommonParams()
            val signedMap = RequestParams.createCommon().buildSignedMap()
            return service.getAdStateInfo(baseUrl, map, signedMap).flatMap(BaseResponseMapper()).doOnNext(AdStateConsumer).compose(RxUtil.schedulerHelper())
        }

    val config: Observable<VmConf?>
        get() {
            val service = create(ConfigService::class.java)
            val baseUrl = urlHelper.withBaseUrl("wy-hlxxx/app/common")
            val params = CommonParams.getCommonParams()
            val commonParams = RequestParams.createCommon()
            // doOnNext sits before compose, so VmConf.adConf is updated for each emitted config
            // before subscribers receive it.
            return service.getConfig(baseUrl, params, commonParams.buildSignedMap()).flatMap(BaseResponseMapper()).doOnNext(
                    ConfigConsumer
                ).compose(RxUtil.schedulerHelper())
        }

    /**
     * Overwrites VmConf.adConf on every config it sees, so only the latest value remains.
     */
    private object ConfigConsumer : io.reactivex.functions.Consumer<VmConf?> {
        override fun accept(config: VmConf?) {
            VmConf.adConf = config!!.androidAdConf
        }
    }
}
