/*
 * Fetches two values from the wy-hlxxx service as Rx observables: the cash value for a product,
 * and the user's popular/invite page. Each public method builds a PopularClient through
 * ApiService.create and takes its address from UrlHelper.wyUrl. It sends the common header map and
 * a signed query map built by RequestParams. The BaseResponse envelope is then unwrapped with
 * BaseResponseMapper, and RxUtil.schedulerHelper is applied last.
 */
package app.api2

import app.net.CommonParams
import app.network.BaseResponseMapper
import app.network.RequestParams
import app.util.RxUtil
import com.android.base.net.BaseResponse
import com.wy.hlxxx.remote.model.VmAdCash
import com.wy.hlxxx.remote.model.VmPopularPage
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

object PopularApi : ApiService() {

    @JvmSuppressWildcards
    internal interface PopularClient {

        @GET("")
        fun requestCash(@Url url: String, @HeaderMap headerParams: Map<String, Any>, @QueryMap queryParams: Map<String, Any>): Observable<BaseResponse<VmAdCash>>

        @GET("")
        fun requestInviteTask(@Url url: String, @HeaderMap headerParams: Map<String, Any>, @QueryMap queryParams: Map<String, Any>): Observable<BaseResponse<VmPopularPage>>
    }

    fun fetchCash(productId: Int): Observable<VmAdCash> {
        // productId travels as a signed query parameter, and the reply is unwrapped from
        // BaseResponse.
        return create(PopularClient::class.java).requestCash(
                UrlHelper.wyUrl("/wy-hlxxx/popular/value/cash"),
                CommonParams.getCommonParams(),
                RequestParams.createCommon().put("productId", productId).buildSignedMap())
                .flatMap(BaseResponseMapper<VmAdCash>())
                .compose(RxUtil.schedulerHelper())
    }

    /**
     * No parameters beyond the common signed set are sent.
     */
    fun fetchInviteTask(): Observable<VmPopularPage> {
        return create(PopularClient::class.java).requestInviteTask(
                UrlHelper.wyUrl("/wy-hlxxx/user/popular/get"),
                CommonParams.getCommonParams(),
                RequestParams.createCommon().buildSignedMap())
                .flatMap(BaseResponseMapper<VmPopularPage>())
                .compose(RxUtil.schedulerHelper())
    }
}
