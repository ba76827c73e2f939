/*
 * Claims one bubble reward. The bubble id is added to a signed query map and sent by GET to a
 * getSecureUrl path, with the common params as headers. The BaseResponse is then unwrapped to a
 * BubbleReward.
 */
package app.api

import app.api2.ApiService
import app.net.CommonParams
import app.network.BaseResponseMapper
import app.network.RequestParams
import app.util.RxUtil
import com.android.base.net.BaseResponse
import com.wy.hlxxx.game.model.BubbleReward
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

// ══════════════════════ 气泡相关 API ═════════════════════════
// 包含气泡奖励领取
// 路由: /reward/**
object BubbleApi : ApiService() {

    @JvmStatic
    fun claimBubbleReward(paoId: Int): Observable<BubbleReward> {
        return create(BubbleService::class.java)
            .fetchBubbleReward(
                urlHelper.getSecureUrl("wy-hlxxx/reward/paopao"),
                CommonParams.getCommonParams(),
                RequestParams.createCommon().run {
                    // paoId is a non-null Int, so a caller cannot send this claim without an id.
                    put("paoId", paoId)
                    buildSignedMap()
                }
            )
            .flatMap(BaseResponseMapper<BubbleReward>())
            .compose(RxUtil.schedulerHelper())
    }


    /**
     * Keeps the Map parameters free of wildcard types, which Retrofit would not accept.
     */
    @JvmSuppressWildcards
    interface BubbleService {
        @GET("")
        fun fetchBubbleReward(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @QueryMap params: Map<String, Any>
        ): Observable<BaseResponse<BubbleReward>>
    }
}
