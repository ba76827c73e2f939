/*
 * Wraps four activity endpoints as Rx streams. Each public method creates the ActiveService proxy
 * and calls one of its GET methods with three arguments: a full URL from urlHelper.getSecureUrl,
 * the common params as HTTP headers, and a signed query map. The reply is then unwrapped from
 * BaseResponse by BaseResponseMapper, and RxUtil.schedulerHelper() is applied. No method depends
 * on another having run first, and nothing is sent until the returned Observable is subscribed.
 */
package app.api

import app.api2.ApiService
import app.net.CommonParams
import app.network.BaseResponseMapper
import app.network.RequestParams
import app.util.RxUtil
import com.android.base.net.BaseResponse
import com.wy.hlxxx.game.model.ActivePageData
import com.wy.hlxxx.game.model.YesterdayData
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

// ══════════════════════ 活动相关 API ═════════════════════════
object ActiveApi : ApiService() {

    /**
     * 获取活动页详情
     */
    @JvmStatic
    fun getActivePage(): Observable<ActivePageData> {
        // Callers get only the payload, because flatMap runs each BaseResponse through
        // BaseResponseMapper before the scheduler transformer is applied.
        return create(ActiveService::class.java)
            .fetchActivePage(
                urlHelper.getSecureUrl("wy-hlxxx/active/weal/page"),
                CommonParams.getCommonParams(),
                RequestParams.createCommon().buildSignedMap()
            )
            .flatMap(BaseResponseMapper<ActivePageData>())
            .compose(RxUtil.schedulerHelper())
    }

    /**
     * 获取昨日现金明细
     */
    @JvmStatic
    fun getLastCashDetail(): Observable<YesterdayData> {
        return create(ActiveService::class.java)
            .fetchLastCashDetail(
                urlHelper.getSecureUrl("wy-hlxxx/last/cash/detail"),
                CommonParams.getCommonParams(),
                RequestParams.createCommon().buildSignedMap()
            )
            .flatMap(BaseResponseMapper<YesterdayData>())
            .compose(RxUtil.schedulerHelper())
    }

    /**
     * 添加活动进度
     */
    @JvmStatic
    fun getAddActiveSchedule(): Observable<Any> {
        return create(ActiveService::class.java)
            .fetchAddActiveSchedule(
                urlHelper.getSecureUrl("wy-hlxxx/add/active/schel"),
                CommonParams.getCommonParams(),
                RequestParams.createCommon().buildSignedMap()
            )
            .flatMap(BaseResponseMapper<Any>())
            .compose(RxUtil.schedulerHelper())
    }

    /**
     * 提取活动现金
     */
    @JvmStatic
    fun claimActiveCash(activeId: Int?): Observable<Any> {
        // This reuses fetchAddActiveSchedule. That method takes its path only from @Url and
        // returns BaseResponse<Any>, so the same method serves the cash endpoint.
        return create(ActiveService::class.java)
            .fetchAddActiveSchedule(
                urlHelper.getSecureUrl("wy-hlxxx/active/weal/cash"),
                CommonParams.getCommonParams(),
                RequestParams.createCommon().run {
                    // The activity id is added before buildSignedMap. The map that call returns is
                    // the value of the run block and becomes the query map.
                    put("id", activeId)
                    buildSignedMap()
                }
            )
            .flatMap(BaseResponseMapper<Any>())
            .compose(RxUtil.schedulerHelper())
    }

    /**
     * Without this annotation, Kotlin would declare the Map<String, Any> parameters with wildcards
     * in bytecode, and Retrofit rejects parameter types that contain wildcards.
     */
    @JvmSuppressWildcards
    interface ActiveService {
        @GET("")
        fun fetchActivePage(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @QueryMap params: Map<String, Any>
        ): Observable<BaseResponse<ActivePageData>>

        @GET("")
        fun fetchLastCashDetail(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @QueryMap params: Map<String, Any>
        ): Observable<BaseResponse<YesterdayData>>

        @GET("")
        fun fetchAddActiveSchedule(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @QueryMap params: Map<String, Any>
        ): Observable<BaseResponse<Any>>
    }
}
