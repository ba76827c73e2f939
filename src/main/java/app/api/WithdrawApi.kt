/*
 * Reads withdrawal records and the withdrawal page, and submits a withdrawal for a product id, all
 * by GET to getSecureUrl paths. The two reads send only the common params as headers and a plain
 * signed query. withdrawCash adds a sign from SignHelper and a blackBox value from BlackBoxHelper
 * to the header map, and puts the product id in the query. Every reply is unwrapped by
 * BaseResponseMapper, giving a List<WithdrawRecord>, WithdrawData or Any.
 */
package app.api

import app.api2.ApiService
import app.net.CommonParams
import app.network.BaseResponseMapper
import app.network.RequestParams
import blackbox.BlackBoxHelper
import app.sign.SignHelper
import app.util.RxUtil
import com.android.base.net.BaseResponse
import com.wy.hlxxx.application.App
import com.wy.hlxxx.game.model.WithdrawData
import com.wy.hlxxx.game.model.WithdrawRecord
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * 提现相关 API
 * - 使用 CommonParams.getCommonParams() 获取公共头部
 */
object WithdrawApi : ApiService() {

    /**
     * 获取提现记录
     */
    @JvmStatic
    fun getWithdrawRecords(): Observable<List<WithdrawRecord>> {
        return create(WithdrawService::class.java)
            .fetchWithdrawRecords(
                urlHelper.getSecureUrl("wy-hlxxx/cooperation/cash/record"),
                CommonParams.getCommonParams(),
                RequestParams.createCommon().buildSignedMap()
            )
            .flatMap(BaseResponseMapper<List<WithdrawRecord>>())
            .compose(RxUtil.schedulerHelper())
    }

    /**
     * 获取提现页面数据
     */
    @JvmStatic
    fun getWithdrawPage(): Observable<WithdrawData> {
        return create(WithdrawService::class.java)
            .fetchWithdrawPage(
                urlHelper.getSecureUrl("wy-hlxxx/cooperation/cash/page"),
                CommonParams.getCommonParams(),
                RequestParams.createCommon().buildSignedMap()
            )
            .flatMap(BaseResponseMapper<WithdrawData>())
            .compose(RxUtil.schedulerHelper())
    }

    /**
     * 根据ID提现
     * @param id 商品ID
     */
    @JvmStatic
    fun withdrawCash(id: Int?): Observable<Any> {
        // Before the call is built, the header map from this call gains two entries: sign and
        // blackBox. They are fetched fresh on each withdrawal.
        val params = CommonParams.getCommonParams()
        params["sign"] = SignHelper.getSign()
        // BlackBoxHelper is given the application Context from App.getContext().
        params["blackBox"] = BlackBoxHelper.getBlackBox(App.getContext())

        return create(WithdrawService::class.java)
            .fetchWithdrawCash(
                urlHelper.getSecureUrl("wy-hlxxx/cooperation/cash"),
                params,
                RequestParams.createCommon().run {
                    // As in SignApi, the id is sent under productId. Its value is nullable.
                    put("productId", id)
                    buildSignedMap()
                }
            )
            .flatMap(BaseResponseMapper<Any>())
            .compose(RxUtil.schedulerHelper())
    }

    /**
     * Suppresses wildcard generics so that Retrofit can read the Map parameter types.
     */
    @JvmSuppressWildcards
    interface WithdrawService {
        @GET("")
        fun fetchWithdrawCash(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @QueryMap params: Map<String, Any>
        ): Observable<BaseResponse<Any>>


        @GET("")
        fun fetchWithdrawRecords(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @QueryMap params: Map<String, Any>
        ): Observable<BaseResponse<List<WithdrawRecord>>>


        @GET("")
        fun fetchWithdrawPage(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @QueryMap params: Map<String, Any>
        ): Observable<BaseResponse<WithdrawData>>
    }
}
