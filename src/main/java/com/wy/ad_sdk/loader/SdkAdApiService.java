/*
 * Declares the Retrofit HTTP endpoints the ad SDK calls, each returning an RxJava Observable, so
 * nothing is sent until a caller subscribes. Ad position, config, reward, eCPM, task wall and
 * download wake-up calls are form-encoded POSTs whose body comes from a caller-built field map,
 * and most of them carry an accessKey header. Endpoints whose address varies take it as an @Url
 * argument; the rest use a fixed path resolved against the Retrofit base URL, or a fixed absolute
 * URL. Responses are wrapped in BaseResponse except for ip, adTrack, gdtApi, ad3rd and
 * getDownLoadWakeUp, which are parsed straight into their own types.
 */
package com.wy.ad_sdk.loader;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

import com.wy.ad_sdk.api.VmAd3rd;
import com.wy.ad_sdk.api.VmApiGdt;
import com.wy.ad_sdk.loader.convert.BaseResponse;
import com.wy.ad_sdk.model.AdEntity;
import com.wy.ad_sdk.model.task.AdConfig;
import com.wy.ad_sdk.model.task.AdDownLoadTaskConfig;
import com.wy.ad_sdk.model.task.DownLoadWakeUpTask;
import com.wy.ad_sdk.model.task.RewardMessage;
import com.wy.ad_sdk.model.task.TaskWall;
import com.wy.ad_sdk.model.task.TaskWallConfig;
import com.wy.ad_sdk.model.task.TaskWallMsg;
import com.wy.ad_sdk.model.task.VideoRewardConfig;

import java.util.Map;

public interface SdkAdApiService {

    @POST("/user/ad/getPos")
    @FormUrlEncoded
    Observable<BaseResponse<AdEntity>> getAd(@FieldMap Map<String, Object> map);

    @GET
    Observable<VmIp> ip(@Url String url);

    /**
     * Fires a tracking URL as a GET with the given User-Agent. The body is parsed as a plain
     * Object, so callers learn only success or failure. Retrofit omits the header when userAgent
     * is null.
     */
    @GET
    Observable<Object> adTrack(@Url String url, @Header("User-Agent") String userAgent);

    @POST("/user/ad/config")
    @FormUrlEncoded
    Observable<BaseResponse<AdConfig>> config(@FieldMap Map<String, Object> map, @Header("data") String key);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<AdDownLoadTaskConfig>> gateway(@Url String url, @FieldMap Map<String, Object> map, @Header("accessKey") String key);

    @GET
    Observable<VmApiGdt> gdtApi(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<VmAd3rd> ad3rd(@Url String url, @Header("accessKey") String key, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<VideoRewardConfig>> videoRewardConfig(@Url String url, @FieldMap Map<String, Object> map, @Header("accessKey") String key);

    @FormUrlEncoded
    @POST("/ap-gateway/ap/getConfigByName")
    Observable<BaseResponse<TaskWallMsg>> getConfigByName(@FieldMap Map<String, Object> map, @Header("accessKey") String key);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<RewardMessage>> reward(@Url String url, @FieldMap Map<String, Object> map, @Header("accessKey") String key);

    @FormUrlEncoded
    @POST("https://api.adserver.example/wy-ttccy/user/income/update")
    Observable<BaseResponse> upLoadEcpm(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/user/ecpm/update")
    Observable<BaseResponse> updateEcpm2(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("https://api.adserver.example/wy-hlxxx/inform/add/bag")
    Observable<BaseResponse> addReward(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("https://api.adserver.example/wy-hlxxx/user/ecpm/update")
    Observable<BaseResponse> updateEcpm(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse> adHit(@Url String url, @Field("appId") int appId, @Header("accessKey") String key, @Field("data") String data);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<TaskWall>> getTaskWallData(@Url String url, @FieldMap Map<String, Object> map, @Header("accessKey") String key);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse> addReadTaskReward(@Url String url, @Header("accessKey") String key, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Observable<DownLoadWakeUpTask> getDownLoadWakeUp(@Url String url, @FieldMap Map<String, Object> map, @Header("accessKey") String key);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse> removeDownLoadWakeUp(@Url String url, @FieldMap Map<String, Object> map, @Header("accessKey") String key);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<TaskWallConfig>> getTaskWallRedState(@Url String url, @FieldMap Map<String, Object> map, @Header("accessKey") String key);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse> addTaskWallRedEnvelope(@Url String url, @FieldMap Map<String, Object> map, @Header("accessKey") String key);
}
