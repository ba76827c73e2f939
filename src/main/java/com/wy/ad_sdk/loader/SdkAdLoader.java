/*
 * Turns an app position into a loaded ad. entity first asks the server for the position's
 * AdEntity. For image ads, loadAd then hands all of the position's ad ids to ImageAdLoadTask; for
 * video, loadVideo walks the list one ad at a time. Each attempt gets its own config copy carrying
 * that ad's posId, type and id. A video failure moves on to the next ad, so the caller hears a
 * failure only when the list runs out or the position request itself fails.
 */
package com.wy.ad_sdk.loader;

import android.app.Activity;

import com.wy.ad_sdk.config.BaseAdRequestConfig;
import com.wy.ad_sdk.loader.convert.BaseResponse;
import com.wy.ad_sdk.model.AdEntity;
import com.wy.ad_sdk.model.CAdData;
import com.wy.ad_sdk.model.video.CAdVideoData;
import com.wy.ad_sdk.model.video.CAdVideoKsFull;
import com.wy.ad_sdk.model.video.CAdVideoKsReward;
import com.wy.ad_sdk.model.video.CAdVideoSigMobFull;
import com.wy.ad_sdk.model.video.CAdVideoSigMobReward;
import com.wy.ad_sdk.model.video.CAdVideoTTJHReward;

import java.util.ArrayList;
import java.util.List;

import callback.AdLoadCallBack;

/**
 * Loads the ads of an app position: the server names the position's ads in ranking order, and
 * each ad's type picks the network class.
 */
public class SdkAdLoader {

    /**
     * baseConfig is left untouched, and the copy differs from it only in the three network fields,
     * so the attempts in a loop don't leak into each other.
     */
    public static BaseAdRequestConfig buildConfig(AdEntity.AdInfo inf, BaseAdRequestConfig baseConfig) {
        BaseAdRequestConfig config = baseConfig.copy();
        config.posId = inf.posId;
        config.adType = inf.type;
        config.adid = inf.id;
        return config;
    }

    public static BaseAdRequestConfig imageBuildConfig(AdEntity.AdInfo inf, BaseAdRequestConfig baseConfig) {
        return buildConfig(inf, baseConfig);
    }

    /** Image ads of the position go through ImageAdLoadTask; the first to load is delivered. */
    public static void loadAd(final Activity activity, final BaseAdRequestConfig config, final AdLoadCallBack<CAdData<?>> callBack) {
        entity(config, callBack, new AdLoadCallBack<AdEntity>() {
            @Override
            public void onAdLoad(AdEntity entity) {
                // Ids keep the server's ranking order; entity only reaches this point with a
                // non-empty list.
                List<Integer> ids = new ArrayList<>();
                for (AdEntity.AdInfo info : entity.ads) {
                    ids.add(info.id);
                }
                new ImageAdLoadTask(activity, config, entity, (AdLoadCallBack) callBack, ids).start();
            }

            @Override
            public void onAdFail(String error) {
                callBack.onAdFail(error);
            }
        });
    }

    /** Tries the position's video ads in ranking order until one loads. */
    public static void loadVideo(final Activity activity, final BaseAdRequestConfig config, final AdLoadCallBack<CAdVideoData<?>> callBack) {
        entity(config, callBack, new AdLoadCallBack<AdEntity>() {
            @Override
            public void onAdLoad(AdEntity entity) {
                loadVideo(activity, config, entity, 0, callBack);
            }

            @Override
            public void onAdFail(String error) {
                callBack.onAdFail(error);
            }
        });
    }

    private static void loadVideo(final Activity activity, final BaseAdRequestConfig baseConfig, final AdEntity entity, final int index,
                                  final AdLoadCallBack<CAdVideoData<?>> callBack) {
        // Ends the recursion: with three ads that fail at indexes 0, 1 and 2, index 3 lands here
        // and the caller gets a single failure.
        if (index >= entity.ads.size()) {
            callBack.onAdFail("video ads all failed");
            return;
        }
        BaseAdRequestConfig config = buildConfig(entity.ads.get(index), baseConfig);
        // next continues the walk: a load stops it and passes the ad up, and a failure recurses
        // with index + 1. If a network class reports neither, the caller hears nothing.
        AdLoadCallBack<CAdVideoData> next = new AdLoadCallBack<CAdVideoData>() {
            @Override
            public void onAdLoad(CAdVideoData data) {
                callBack.onAdLoad(data);
            }

            @Override
            public void onAdFail(String error) {
                loadVideo(activity, baseConfig, entity, index + 1, callBack);
            }
        };
        // Type codes fold to the network code like the hits do: 10691 and 106912 give 1069.
        int type = config.adType;
        // Four-digit codes pass through unchanged. 100000 is not above 100000, so only the second
        // step applies and gives 10000; 10000 is not above 10000, so it stays 10000 and reaches
        // default.
        if (type > 100000) type /= 100;
        if (type > 10000) type /= 10;
        switch (type) {
            case 1018:
                // The new object is not kept here; it reports only through next.
                new CAdVideoKsReward(config, next);
                break;
            case 1019:
                new CAdVideoKsFull(config, next);
                break;
            case 1069:
                new CAdVideoSigMobReward(activity, config, next);
                break;
            case 1070:
                new CAdVideoSigMobFull(activity, config, next);
                break;
            case 1063:
                new CAdVideoTTJHReward(activity, config, next);
                break;
            default:
                // An unknown type counts as a failed load, so the walk skips that ad instead of
                // stopping.
                next.onAdFail("unknown video type " + config.adType);
        }
    }

    private static void entity(BaseAdRequestConfig config, final AdLoadCallBack<?> callBack, final AdLoadCallBack<AdEntity> then) {
        SdkLoaderAd.getInstance().getAd(config.getRequestPosid()).subscribe(new ResponseObserver<BaseResponse<AdEntity>>(null) {
            @Override
            public void onSuccess(BaseResponse<AdEntity> response) {
                // A null result, a null list and an empty list all count as no ad, so
                // then.onAdLoad can index entity.ads without checks.
                if (response.result == null || response.result.ads == null || response.result.ads.isEmpty()) {
                    then.onAdFail("no ad for position");
                } else {
                    then.onAdLoad(response.result);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // When the throwable has no cause, the message ends with the text null.
                then.onAdFail("ad position request failed: " + e.getCause());
            }
        });
    }
}
