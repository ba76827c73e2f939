/*
 * Calls the team endpoints of the wy-hlxxx service. These cover apprentice and disciple lists,
 * cooperation records and statistics, a one-time cooperation reward, and binding to a master. Each
 * method creates a TeamClient through ApiService.create and sends the common headers and a signed
 * query map, then applies RxUtil.schedulerHelper. Except in bindMaster, the reply is unwrapped
 * from BaseResponse with BaseResponseMapper first. Paging values go to the server as given, with
 * no range checks in this code, so zero or negative indexes are left to the server.
 */
package app.api2

import app.net.CommonParams
import app.network.BaseResponseMapper
import app.network.RequestParams
import app.error.ApiError
import app.sign.SignHelper
import app.util.RxUtil
import com.android.base.net.BaseResponse
import com.wy.hlxxx.game.model.AdReward
import com.wy.hlxxx.remote.model.VmApprentice
import com.wy.hlxxx.remote.model.VmCooperRecord
import com.wy.hlxxx.remote.model.VmDiscipleBean
import com.wy.hlxxx.remote.model.VmProfitModel
import com.wy.hlxxx.remote.model.VmResultString
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url
import java.util.ArrayList

object TeamApi : ApiService() {

    @JvmSuppressWildcards
    internal interface TeamClient {

        @GET
        fun requestProfitData(@Url url: String, @HeaderMap headerParams: Map<String, Any>, @QueryMap queryParams: Map<String, Any>): Observable<BaseResponse<VmProfitModel>>

        @GET
        fun requestApprentices(@Url url: String, @HeaderMap headerParams: Map<String, Any>, @QueryMap queryParams: Map<String, Any>): Observable<BaseResponse<VmApprentice>>

        @GET
        fun requestReward(@Url url: String, @HeaderMap headerParams: Map<String, Any>, @QueryMap queryParams: Map<String, Any>): Observable<BaseResponse<AdReward>>

        @GET
        fun requestBindMaster(@Url url: String, @HeaderMap headerParams: Map<String, Any>, @QueryMap queryParams: Map<String, Any>): Observable<VmResultString>

        @GET
        fun requestDisciples(@Url url: String, @HeaderMap headerParams: Map<String, Any>, @QueryMap queryParams: Map<String, Any>): Observable<BaseResponse<ArrayList<VmDiscipleBean>>>

        @GET
        fun requestCooperationRecords(@Url url: String, @HeaderMap headerParams: Map<String, Any>, @QueryMap queryParams: Map<String, Any>): Observable<BaseResponse<ArrayList<VmCooperRecord>>>
    }

    /**
     * pageIndex, pageSize and status are all put before buildSignedMap, so each one is part of
     * what that builder signs.
     */
    fun fetchApprentices(pageIndex: Int, pageSize: Int, status: Int): Observable<VmApprentice> {
        return create(TeamClient::class.java).requestApprentices(UrlHelper.wyUrl("wy-hlxxx/friend/myPrenticeList"),
                CommonParams.getCommonParams(),
                RequestParams.createCommon()
                        .put("pageIndex", pageIndex)
                        .put("pageSize", pageSize)
                        .put("status", status)
                        .buildSignedMap())
                .flatMap(BaseResponseMapper<VmApprentice>())
                .compose(RxUtil.schedulerHelper())
    }

    /**
     * Only here does the header map also carry a "sign" entry from SignHelper. The reply skips
     * BaseResponseMapper, so callers receive the raw VmResultString rather than an unwrapped
     * value; a refused bind (code not 0) comes as an ApiError, as both callers expect.
     */
    fun bindMaster(masterId: String): Observable<VmResultString> {
        // The sign entry goes into the map that getCommonParams returns, so this request carries
        // it in its headers as well as in the signed query map.
        val params = CommonParams.getCommonParams()
        params["sign"] = SignHelper.getSign()
        return create(TeamClient::class.java).requestBindMaster(UrlHelper.wyUrl("wy-hlxxx/friend/bound"),
                params,
                RequestParams.createCommon()
                        .put("masterId", masterId)
                        .buildSignedMap())
                .doOnNext { if (!it.isSuccess) throw ApiError(it.code, it.message) }
                .compose(RxUtil.schedulerHelper())
    }

    fun fetchDisciples(pageIndex: Int, pageSize: Int): Observable<ArrayList<VmDiscipleBean>> {
        return create(TeamClient::class.java).requestDisciples(
                UrlHelper.wyUrl("wy-hlxxx/friend/myDiscipleList"),
                CommonParams.getCommonParams(),
                RequestParams.createCommon().put("pageIndex", pageIndex).put("pageSize", pageSize).buildSignedMap())
                .flatMap(BaseResponseMapper<ArrayList<VmDiscipleBean>>())
                .compose(RxUtil.schedulerHelper())
    }

    /**
     * This endpoint receives the page position as index, not pageIndex as in fetchApprentices and
     * fetchDisciples.
     */
    fun fetchCooperationRecords(index: Int, pageSize: Int): Observable<ArrayList<VmCooperRecord>> {
        return create(TeamClient::class.java).requestCooperationRecords(
                UrlHelper.wyUrl("wy-hlxxx/cooperation/record"),
                CommonParams.getCommonParams(),
                RequestParams.createCommon().put("index", index).put("pageSize", pageSize).buildSignedMap())
                .flatMap(BaseResponseMapper<ArrayList<VmCooperRecord>>())
                .compose(RxUtil.schedulerHelper())
    }

    /**
     * Only the common signed parameters go out, and the unwrapped reply is an AdReward.
     */
    fun receiveOnceReward(): Observable<AdReward> {
        return create(TeamClient::class.java).requestReward(
                UrlHelper.wyUrl("wy-hlxxx/cooperation/receiveOnceReward"),
                CommonParams.getCommonParams(),
                RequestParams.createCommon().buildSignedMap())
                .flatMap(BaseResponseMapper<AdReward>())
                .compose(RxUtil.schedulerHelper())
    }

    fun fetchCooperationData(): Observable<VmProfitModel> {

        return create(TeamClient::class.java).requestProfitData(
                UrlHelper.wyUrl("wy-hlxxx/cooperation/data"),
                CommonParams.getCommonParams(),
                RequestParams.createCommon().buildSignedMap())
                .flatMap(BaseResponseMapper<VmProfitModel>())
                .compose(RxUtil.schedulerHelper())
    }
}
