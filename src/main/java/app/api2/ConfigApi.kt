package app.api2

import app.net.CommonParams
import app.network.BaseResponseMapper
import app.network.RequestParams
import app.util.RxUtil
import com.android.base.net.BaseResponse
import com.wy.hlxxx.remote.model.VmAdCash
import com.wy.hlxxx.remote.model.VmAdStateInfo
import com.wy.hlxxx.remote.model.VmConf
import a4.h_2
import k6.j_2
import k6.t_2
import k6.w_2

/**
 * <p>
 * 配置相关Api
 * <p>
 * ConfigApi
 * </p>
 */
object ConfigApi : ApiService() {
    /**
     * Each method takes its full URL as the first argument, built by urlHelper.withBaseUrl.
     */
    interface ConfigService {
        @k6.f_2
        fun getConfig(
            @w_2 url: String,
            @j_2 params: Map<String, Any>?,
            @t_2 commonParams: Map<String, Any>?
        ): h_2<BaseResponse<VmConf?>>

        @k6.f_2
        fun getAdStateInfo(
            @w_2 url: String,
            @j_2 params: Map<String, Any>?,
            @t_2 commonParams: Map<String, Any>?
        ): h_2<BaseResponse<VmAdStateInfo>>

        @k6.f_2
        fun getAdCash(
            @w_2 url: String,
            @j_2 params: Map<String, Any>?,
            @t_2 commonParams: Map<String, Any>?
        ): h_2<BaseResponse<VmAdCash>>
    }


    private object AdStateConsumer : f4.f_2<VmAdStateInfo?> {
        override fun accept(config: VmAdStateInfo?) {
        }
    }


    /**
     * These are getters, so every read builds a new request chain. Nothing is cached, and reading
     * twice gives two separate requests.
     */
    val adCash: h_2<VmAdCash?>
        get() {
            val service = create(ConfigService::class.java)
            val baseUrl = urlHelper.withBaseUrl("wy-hlxxx/top/speed/contribute/cash")
            val map = CommonParams.getCommonParams()
            val signedMap = RequestParams.createCommon().buildSignedMap()
            return service.getAdCash(baseUrl, map, signedMap).s(BaseResponseMapper()).j(RxUtil.schedulerHelper())
        }

    val adStateInfo: h_2<VmAdStateInfo?>
        get() {
            val service = create(ConfigService::class.java)
            val baseUrl = urlHelper.withBaseUrl("wy-hlxxx/user/switch/info")
            val map = CommonParams.getCommonParams()
            val signedMap = RequestParams.createCommon().buildSignedMap()
            return service.getAdStateInfo(baseUrl, map, signedMap).s(BaseResponseMapper()).q(AdStateConsumer).j(RxUtil.schedulerHelper())
        }

    val config: h_2<VmConf?>
        get() {
            val service = create(ConfigService::class.java)
            val baseUrl = urlHelper.withBaseUrl("wy-hlxxx/app/common")
            val params = CommonParams.getCommonParams()
            // Only the common fields are signed. No endpoint-specific values are added.
            val commonParams = RequestParams.createCommon()
            return service.getConfig(baseUrl, params, commonParams.buildSignedMap()).s(BaseResponseMapper()).q(
                    ConfigConsumer
                ).j(RxUtil.schedulerHelper())
        }

    /**
     * Copies androidAdConf into the static VmConf.adConf for each config it receives.
     */
    private object ConfigConsumer : f4.f_2<VmConf?> {
        override fun accept(config: VmConf?) {
            // config must not be null. A null value throws at the !! operator.
            VmConf.adConf = config!!.androidAdConf
        }
    }
}
