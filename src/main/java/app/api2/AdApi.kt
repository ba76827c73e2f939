/*
 * Requests the rewarded-video ad reward from the server as an Observable. fetchAdReward adds a
 * sign from SignHelper.sign(task) to the encrypted common header map. It builds signed query
 * parameters carrying the position tag and the platForm and verifyStr values from KeyValueStore.
 * It then unwraps the BaseResponse with BaseResponseMapper and applies RxUtil's schedulers.
 */
package app.api2

import app.net.CommonParams
import app.network.BaseResponseMapper
import app.network.RequestParams
import app.sign.SignHelper
import app.util.KeyValueStore
import app.util.RxUtil
import com.android.base.net.BaseResponse
import com.wy.hlxxx.game.model.AdReward
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * <p>
 * 奖励相关Api
 * <p>
 * AdApi
 * </p>
 */
object AdApi : ApiService() {
    @JvmSuppressWildcards
    interface AdService {
        /**
         * 激励视频广告
         */
        @GET
        fun getAdReward(@Url url: String?, @HeaderMap params: Map<String, Any>?, @QueryMap commonParams: Map<String, Any>?): Observable<BaseResponse<AdReward?>?>
    }


    /**
     * With the default tag, position is sent as an empty string.
     */
    fun fetchAdReward(task: Int, tag: String = ""): Observable<AdReward> {
        val params = CommonParams.getCommonParams()
        val sign = SignHelper.sign(task)
        // getCommonParams returns a map whose only entry is the encrypted data value, so sign
        // travels beside it in plain form, not inside the encrypted payload.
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
            .flatMap(BaseResponseMapper())
            .compose(RxUtil.schedulerHelper())
    }
}
