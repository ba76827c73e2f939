/*
 * Fetches the image and video lists and unlocks them, building every URL with urlHelper.getUrl
 * rather than getSecureUrl. Two service methods cover four calls, since the path arrives through
 * @Url: fetchList returns BaseResponse<ImagesData> for both lists, and fetchUnlock returns
 * BaseResponse<UnlockData> for both unlocks. Each call sends the common params as headers and an
 * unchanged signed common map as the query. It then unwraps the payload and applies
 * RxUtil.schedulerHelper().
 */
package app.api

import app.api2.ApiService
import app.net.CommonParams
import app.network.BaseResponseMapper
import app.network.RequestParams
import app.util.RxUtil
import com.android.base.net.BaseResponse
import com.wy.hlxxx.game.model.ImagesData
import com.wy.hlxxx.game.model.UnlockData
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

// ══════════════════════ 图片相关 API ═════════════════════════
//
// 包含图片列表、视频列表、解锁等功能

object ImageApi : ApiService() {

    /**
     * 获取图片列表
     */
    @JvmStatic
    fun getImageList(): Observable<ImagesData> {
        return create(ImageService::class.java)
            .fetchList(
                urlHelper.getUrl("wy-hlxxx/girls/image/list"),
                CommonParams.getCommonParams(),
                RequestParams.createCommon().buildSignedMap()
            )
            .flatMap(BaseResponseMapper<ImagesData>())
            .compose(RxUtil.schedulerHelper())
    }

    /**
     * 获取视频列表
     */
    @JvmStatic
    fun getVideoList(): Observable<ImagesData> {
        // This is the same call as getImageList except for the path, and both lists decode into
        // ImagesData.
        return create(ImageService::class.java)
            .fetchList(
                urlHelper.getUrl("wy-hlxxx/girls/video/list"),
                CommonParams.getCommonParams(),
                RequestParams.createCommon().buildSignedMap()
            )
            .flatMap(BaseResponseMapper<ImagesData>())
            .compose(RxUtil.schedulerHelper())
    }

    /**
     * 解锁图片
     */
    @JvmStatic
    fun getUnlockImage(): Observable<UnlockData> {
        // Neither unlock call passes an item id, so the query holds only what
        // RequestParams.createCommon() puts in.
        return create(ImageService::class.java)
            .fetchUnlock(
                urlHelper.getUrl("wy-hlxxx/video/unlock/image"),
                CommonParams.getCommonParams(),
                RequestParams.createCommon().buildSignedMap()
            )
            .flatMap(BaseResponseMapper<UnlockData>())
            .compose(RxUtil.schedulerHelper())
    }

    /**
     * 解锁视频
     */
    @JvmStatic
    fun getUnlockVideo(): Observable<UnlockData> {
        // Shares fetchUnlock with getUnlockImage and differs from it only in the URL.
        return create(ImageService::class.java)
            .fetchUnlock(
                urlHelper.getUrl("wy-hlxxx/unlock/video"),
                CommonParams.getCommonParams(),
                RequestParams.createCommon().buildSignedMap()
            )
            .flatMap(BaseResponseMapper<UnlockData>())
            .compose(RxUtil.schedulerHelper())
    }

    /**
     * Suppresses wildcards so that Retrofit accepts the Map<String, Any> header and query
     * parameters.
     */
    @JvmSuppressWildcards
    interface ImageService {
        @GET("")
        fun fetchUnlock(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @QueryMap params: Map<String, Any>
        ): Observable<BaseResponse<UnlockData>>

        @GET("")
        fun fetchList(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @QueryMap params: Map<String, Any>
        ): Observable<BaseResponse<ImagesData>>
    }
}
