/*
 * Handles rank rewards and virtual cash. It claims a reward for a level and sub-level, claims the
 * total reward, and reads the virtual cash detail list and page. Each method issues a GET through
 * RankService, using getUrl for claimVirtualReward and getSecureUrl for the other three, with the
 * common params as headers and a signed query map. BaseResponseMapper strips the wrapper, so
 * callers see an Int, Any, List<WithdrawModel> or StageListModel.
 */
package app.api

import app.api2.ApiService
import app.net.CommonParams
import app.network.BaseResponseMapper
import app.network.RequestParams
import app.util.RxUtil
import com.android.base.net.BaseResponse
import com.wy.hlxxx.game.model.StageListModel
import com.wy.hlxxx.game.model.WithdrawModel
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

// ══════════════════════ 排名功能 API ═══════════════════════════
object RankApi : ApiService() {

    /**
     * 领取虚拟奖励
     * @param lad 等级
     * @param subLad 子等级
     */
    @JvmStatic
    fun claimVirtualReward(lad: Int, subLad: Int): Observable<Int> {
        // The claim yields an Int unwrapped straight from BaseResponse<Int>, and the server
        // decides what that number means.
        return create(RankService::class.java)
            .fetchVirtualReward(
                urlHelper.getUrl("wy-hlxxx/receive/virtual/reward"),
                CommonParams.getCommonParams(),
                RequestParams.createCommon().run {
                    // Both keys are added before buildSignedMap. For example, lad 3 and subLad 2
                    // go out as the query entries lad=3 and subLad=2, next to the common entries.
                    put("lad", lad)
                    put("subLad", subLad)
                    buildSignedMap()
                }
            ).flatMap(BaseResponseMapper<Int>()).compose(RxUtil.schedulerHelper())
    }

    /**
     * 领取总奖励
     */
    @JvmStatic
    fun claimTotalReward(): Observable<Any> {
        // Takes no arguments, so its query carries only the common signed entries.
        return create(RankService::class.java)
            .fetchTotalReward(
                urlHelper.getSecureUrl("wy-hlxxx/receive/total/reward"),
                CommonParams.getCommonParams(),
                RequestParams.createCommon().buildSignedMap()
            ).flatMap(BaseResponseMapper<Any>()).compose(RxUtil.schedulerHelper())
    }

    /**
     * 获取虚拟现金详情
     */
    @JvmStatic
    fun getVirtualCashDetail(): Observable<List<WithdrawModel>> {
        // The type argument given to BaseResponseMapper matches the service's List<WithdrawModel>,
        // so the unwrapped list keeps its element type.
        return create(RankService::class.java)
            .fetchVirtualCashDetail(
                urlHelper.getSecureUrl("wy-hlxxx/virtual/cash/detail"),
                CommonParams.getCommonParams(),
                RequestParams.createCommon().buildSignedMap()
            ).flatMap(BaseResponseMapper<List<WithdrawModel>>())
            .compose(RxUtil.schedulerHelper())
    }

    /**
     * Returns the virtual cash page as a StageListModel. Like the detail call, it sends no extra
     * parameters.
     */
    @JvmStatic
    fun getVirtualCashPage(): Observable<StageListModel> {
        return create(RankService::class.java)
            .fetchVirtualCashPage(
                urlHelper.getSecureUrl("wy-hlxxx/virtual/cash/page"),
                CommonParams.getCommonParams(),
                RequestParams.createCommon().buildSignedMap()
            ).flatMap(BaseResponseMapper<StageListModel>())
            .compose(RxUtil.schedulerHelper())
    }

    /**
     * Prevents wildcard generics in the Map parameters, since Retrofit rejects them.
     */
    @JvmSuppressWildcards
    interface RankService {

        @GET("")
        fun fetchVirtualReward(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @QueryMap params: Map<String, Any>
        ): Observable<BaseResponse<Int>>

        @GET("")
        fun fetchVirtualCashDetail(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @QueryMap params: Map<String, Any>
        ): Observable<BaseResponse<List<WithdrawModel>>>

        @GET("")
        fun fetchTotalReward(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @QueryMap params: Map<String, Any>
        ): Observable<BaseResponse<Any>>

        @GET("")
        fun fetchVirtualCashPage(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @QueryMap params: Map<String, Any>
        ): Observable<BaseResponse<StageListModel>>
    }
}
