/*
 * Reports ad-video and business task progress to the wy-hlxxx service by taskId and type. Both
 * methods sign these two values into the query map and send the common headers. They return the
 * raw VmResultString without BaseResponse unwrapping or a success check, so a failure code reaches
 * subscribers as an ordinary onNext value.
 */
package app.api2

import app.net.CommonParams
import app.network.RequestParams
import app.util.RxUtil
import com.wy.hlxxx.remote.model.VmResultString
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

object TaskApi : ApiService() {

    @JvmSuppressWildcards
    internal interface TaskClient {

        @POST("")
        fun requestAdVideoTask(@Url url: String, @HeaderMap headerParams: Map<String, Any>, @QueryMap queryParams: Map<String, Any>): Observable<VmResultString>

        /**
         * Unlike requestAdVideoTask, the path is fixed in the annotation and resolved against the
         * client's base URL, so no UrlHelper address is passed.
         */
        @GET("/wy-hlxxx/task/business/finish")
        fun requestFinishTask(@HeaderMap headerParams: Map<String, Any>, @QueryMap queryParams: Map<String, Any>): Observable<VmResultString>
    }

    fun reportAdVideoTask(taskId: Int, type: String): Observable<VmResultString> {
        return create(TaskClient::class.java).requestAdVideoTask(
                UrlHelper.wyUrl("wy-hlxxx/task/common/adVideo"),
                CommonParams.getCommonParams(),
                RequestParams.createCommon().put("taskId", taskId).put("type", type).buildSignedMap()).compose(RxUtil.schedulerHelper())
    }

    fun finishTask(taskId: Int, type: String): Observable<VmResultString> {
        return create(TaskClient::class.java).requestFinishTask(
                CommonParams.getCommonParams(),
                RequestParams.createCommon().put("taskId", taskId).put("type", type).buildSignedMap()).compose(RxUtil.schedulerHelper())
    }
}
