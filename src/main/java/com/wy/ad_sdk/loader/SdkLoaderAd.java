/*
 * Wraps the Retrofit service with the SDK's common parameters and threading. Each call starts from
 * params(), which adds the signed-in user's ids, then puts its own fields and goes through io().
 * The returned Observables are Retrofit's, so the request is made only once something subscribes.
 */
package com.wy.ad_sdk.loader;

import com.wy.ad_sdk.hit.UserProperty;
import com.wy.ad_sdk.loader.convert.BaseResponse;
import com.wy.ad_sdk.model.AdEntity;
import com.wy.ad_sdk.model.task.AdConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import manager.AdManager;

/** The SDK's calls to its server; replies arrive on the main thread. */
public class SdkLoaderAd {
    private static final SdkLoaderAd INSTANCE = new SdkLoaderAd();

    public static SdkLoaderAd getInstance() {
        return INSTANCE;
    }

    private SdkAdApiService api() {
        // The service is looked up again on every call, not held in a field.
        return ADApiServiceManager.instance().getApiService(SdkAdApiService.class);
    }

    private Params params() {
        UserProperty property = AdManager.getInstance().getUserProperty();
        // With no UserProperty, both keys are still put, with null values.
        return Params.instance().put("userId", property == null ? null : property.getUserid())
                .put("appId", property == null ? null : property.getAppid());
    }

    private <T> Observable<T> io(Observable<T> observable) {
        // Network work runs on the io scheduler and results come back on the main thread, so
        // onSuccess handlers can touch views.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResponse> upLoadEcpm(int ecpm, String source, int adPosId) {
        return io(api().upLoadEcpm(params().put("ecpm", ecpm).put("source", source).put("adPosId", adPosId).params()));
    }

    /** The highest eCPM seen from one network. */
    public Observable<BaseResponse> updateEcpm(String platform, int ecpm) {
        return io(api().updateEcpm(params().put("platform", platform).put("ecpm", ecpm).params()));
    }

    public Observable<BaseResponse<AdConfig>> config() {
        // Of these calls, only config also passes the access key, as a second argument.
        return io(api().config(params().params(), AdManager.getInstance().getAccessKey()));
    }

    /** The ads of one app position. */
    public Observable<BaseResponse<AdEntity>> getAd(int pos) {
        return io(api().getAd(params().put("pos", pos).params()));
    }
}
