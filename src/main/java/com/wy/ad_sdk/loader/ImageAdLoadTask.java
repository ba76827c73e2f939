/*
 * Gets one fallback image ad by running several ImageAdLoader chains in parallel and reporting the
 * first success. The constructor groups the given ids by a normalized ad type. start then splits
 * each type's ids into two halves and starts one loader per half, and all loaders share
 * adCallBack. The first onAdLoad passes the ad to callBack, nulls callBack so later results are
 * dropped, and releases all loaders. Failure is reported once loadFailCount reaches twice the
 * number of types, which is one failure per loader.
 */
package com.wy.ad_sdk.loader;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.wy.ad_sdk.config.BaseAdRequestConfig;
import com.wy.ad_sdk.model.AdEntity;
import com.wy.ad_sdk.model.CAdData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.AdLoadCallBack;

import app.common.LogUtils;
import core.AdStrategyManager;

import util.FileListUtils;

public class ImageAdLoadTask {
    public AdLoadCallBack<CAdData> callBack;
    public Activity activity;
    public BaseAdRequestConfig baseAdRequestConfig;
    public AdEntity entity;
    public Map<Integer, List<Integer>> typeMaps;
    public int allCount;
    public List<Integer> defaultIds;
    public Handler handler;
    public CAdData loadedAd;
    public AdLoadCallBack adCallBack;
    public List<ImageAdLoader> loaders;
    public int lastIndex = 99;
    public int loadFailCount;

    public ImageAdLoadTask(Activity activity, BaseAdRequestConfig baseAdRequestConfig, AdEntity entity, AdLoadCallBack<CAdData> callBack, List<Integer> defaultIds) {
        this.activity = activity;
        this.baseAdRequestConfig = baseAdRequestConfig;
        this.callBack = callBack;
        this.entity = entity;
        this.typeMaps = new HashMap<>();
        for (int i : defaultIds) {
            // Normalizes type codes: above 100000 the code is divided by 100, then above 10000 by
            // 10. For example 1234567 becomes 12345 and then 1234, 123456 becomes 1234, and 12345
            // becomes 1234, so all three fall into the same group.
            int adType = AdStrategyManager.getInstance().getAdInfo(entity, i).type;
            if (adType > 100000) {
                adType /= 100;
            }
            if (adType > 10000) {
                adType /= 10;
            }
            if (this.typeMaps.containsKey(adType)) {
                typeMaps.get(adType).add(i);
            } else {
                List<Integer> list = new ArrayList<>();
                list.add(i);
                typeMaps.put(adType, list);
            }
        }
        // Counts distinct types, not ids. start creates two loaders per type.
        allCount = typeMaps.keySet().size();
        this.defaultIds = new ArrayList<>();
        this.defaultIds.addAll(defaultIds);

        initHandler();
    }

    private void initHandler() {
        // A message on this handler reports loadedAd once through callBack and releases the
        // loaders, the same way adCallBack.onAdLoad does.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (callBack != null) {
                    callBack.onAdLoad(loadedAd);
                    callBack = null;
                    if (FileListUtils.isNotEmpty(loaders)) {
                        for (ImageAdLoader loader : loaders) {
                            loader.release();
                        }
                    }
                }
                return false;
            }
        });
    }

    public void start() {
        LogUtils.log("adSdk **** 从第三方请求静态图广告");
        // Shared by every loader. The callBack null check ensures the caller hears exactly one
        // outcome.
        adCallBack = new AdLoadCallBack<CAdData>() {
            @Override
            public void onAdFail(String taskName) {
                loadFailCount++;
                LogUtils.log("adSdk **** 打底广告失败：task" + taskName);
                // For example, 3 types give 6 loaders, so the sixth failure reports overall
                // failure. Any success before that nulls callBack and blocks this report.
                if (loadFailCount >= allCount * 2) {
                    if (callBack != null) {
                        LogUtils.log("adSdk **** 打底广告全部失败");
                        callBack.onAdFail("打底广告全部失败");
                        callBack = null;
                    }
                }

            }

            @Override
            public void onAdLoad(CAdData cAdData) {
                LogUtils.log("adSdk **** 打底广告请求成功");
                if (callBack != null) {
                    callBack.onAdLoad(cAdData);
                    callBack = null;
                    if (FileListUtils.isNotEmpty(loaders)) {
                        for (ImageAdLoader loader : loaders) {
                            loader.release();
                        }
                    }
                }
            }
        };
        loaders = new ArrayList<>();
        // Empty defaultIds leave typeMaps empty, so the caller gets an immediate failure.
        if (this.typeMaps == null || (this.typeMaps != null && this.typeMaps.keySet().size() == 0)) {
            if (callBack != null) {
                LogUtils.log("adSdk **** 打底广告为空");
                callBack.onAdFail("打底广告为空");
                callBack = null;
            }
            return;
        }
        for (int i : typeMaps.keySet()) {
            List<Integer> list = typeMaps.get(i);
            if (FileListUtils.isEmpty(list)) continue;
            // split each type's ids into two halves loaded in parallel
            int mid = list.size() / 2;
            List<Integer> firstHalf = new ArrayList<>();
            // The halves are copied into new lists because ImageAdLoader.release clears its ids.
            // Passing subList views instead would clear typeMaps' own lists. Passing false for the
            // last argument sends requests through AdManager.loadAd instead of the cache.
            firstHalf.addAll(list.subList(0, mid));
            ImageAdLoader firstLoader = new ImageAdLoader(activity, adCallBack, entity, firstHalf, baseAdRequestConfig, false);
            List<Integer> secondHalf = new ArrayList<>();
            secondHalf.addAll(list.subList(mid, list.size()));
            ImageAdLoader secondLoader = new ImageAdLoader(activity, adCallBack, entity, secondHalf, baseAdRequestConfig, false);
            loaders.add(firstLoader);
            loaders.add(secondLoader);
            firstLoader.start();
            secondLoader.start();
        }
    }
}
