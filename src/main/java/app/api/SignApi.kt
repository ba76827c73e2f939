/*
 * Loads the sign-in page and claims sign-in cash, both by GET to paths from urlHelper.getUrl. The
 * claim differs from the page call in two ways: it adds a sign header from SignHelper to the
 * common params, and it adds a productId entry to the signed query. Both replies are unwrapped by
 * BaseResponseMapper and passed through RxUtil.schedulerHelper().
 */
package app.api

import app.api2.ApiService
import app.net.CommonParams
import app.network.BaseResponseMapper
import app.network.RequestParams
import app.sign.SignHelper
import app.util.RxUtil
import com.android.base.net.BaseResponse
import com.wy.hlxxx.game.model.SignData
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

// ══════════════════════ 签到功能 API ═══════════════════════════
// 包含每日签到相关功能
object SignApi : ApiService() {

    /**
     * 获取签到页面数据
     */
    @JvmStatic
    fun getSignPage(): Observable<SignData> {
        return create(SignService::class.java)
            .fetchSignPage(
                urlHelper.getUrl("wy-hlxxx/active/page"),
                CommonParams.getCommonParams(),
                RequestParams.createCommon().buildSignedMap()
            )
            .flatMap(BaseResponseMapper<SignData>())
            .compose(RxUtil.schedulerHelper())
    }

    /**
     * 领取签到现金
     */
    @JvmStatic
    fun claimSignCash(id: Int?): Observable<Any> {
        val params = CommonParams.getCommonParams()
        // A sign value is taken from SignHelper on each claim. It is put into the map returned by
        // this getCommonParams() call, and that map is sent as the headers.
        params.put("sign", SignHelper.getSign())
        return create(SignService::class.java)
            .fetchSignCash(
                urlHelper.getUrl("wy-hlxxx/active/cash"),
                params,
                RequestParams.createCommon().run {
                    // The id argument goes out under the key productId, not id.
                    put("productId", id)
                    buildSignedMap()
                }
            )
            .flatMap(BaseResponseMapper<Any>())
            .compose(RxUtil.schedulerHelper())
    }

    /**
     * Keeps the Map parameter types free of wildcards so that Retrofit accepts them.
     */
    @JvmSuppressWildcards
    interface SignService {
        @GET("")
        fun fetchSignPage(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @QueryMap params: Map<String, Any>
        ): Observable<BaseResponse<SignData>>

        @GET("")
        fun fetchSignCash(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @QueryMap params: Map<String, Any>
        ): Observable<BaseResponse<Any>>
    }
}
