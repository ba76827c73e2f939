package app.api2

import app.net.CommonParams
import app.network.BaseResponseMapper
import app.network.RequestParams
import app.sign.SignHelper
import app.util.KeyValueStore
import app.util.RxUtil
import com.android.base.net.BaseResponse
import com.wy.hlxxx.game.model.AdReward
import a4.h_2
import k6.f_2
import k6.j_2
import k6.t_2
import k6.w_2

/**
 * <p>
 * 奖励相关Api
 * <p>
 * AdApi
 * </p>
 */
object AdApi : ApiService() {
    interface AdService {
        /**
         * 激励视频广告
         */
        @f_2
        fun getAdReward(@w_2 url: String?, @j_2 params: Map<String, Any>?, @t_2 commonParams: Map<String, Any>?): h_2<BaseResponse<AdReward?>?>
    }


    /**
     * The query is the encrypted common params plus a plaintext sign for task. The second map
     * carries position, platform and uuid from KeyValueStore. tag defaults to empty.
     */
    fun fetchAdReward(task: Int, tag: String = ""): h_2<AdReward> {
        val params = CommonParams.getCommonParams()
        val sign = SignHelper.sign(task)
        // Added after encryption, so sign sits outside the "data" payload.
        params["sign"] = sign
        return create<AdService>(AdService::class.java)
            .getAdReward(
                urlHelper.withBaseUrl("wy-hlxxx/look/ad/video"),
                params,
                RequestParams.createCommon()
                    .put("position", tag)
                    .put("platForm", KeyValueStore.instance().get("platFrom"))
                    .put("uuid", KeyValueStore.instance().get("verifyStr"))
                    .buildSignedMap()
            )
            .s(BaseResponseMapper())
            .j(RxUtil.schedulerHelper())
    }
}
