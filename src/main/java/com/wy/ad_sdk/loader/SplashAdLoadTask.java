/*
 * Races one splash-ad loader per candidate id and hands at most one outcome to the caller's
 * callback. The id list order is the priority: the first id still pending that loads is shown at
 * once. A lower id is held while the higher pending ids get 3 more seconds. A 6-second timer
 * posted by the constructor delivers the held ad or a timeout failure. Loader callbacks are moved
 * onto the UI thread, where they share taskIds, waitList, lastIndex and cAdSplashData, while
 * handler messages run on the constructing thread's looper. Setting callBack to null after any
 * delivery turns every later callback and timer message into a no-op. The constructor must run
 * before start, which builds and launches the loaders.
 */
package com.wy.ad_sdk.loader;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.wy.ad_sdk.config.BaseAdRequestConfig;
import com.wy.ad_sdk.model.AdEntity;
import com.wy.ad_sdk.model.splash.CAdSplashData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.AdLoadCallBack;

import app.common.LogUtils;
import core.AdStrategyManager;

import utils.BackCallback;
import util.FileListUtils;
import util.GsonUtil;

public class SplashAdLoadTask {
    public AdEntity entity;
    public BaseAdRequestConfig baseAdRequestConfig;
    public AdLoadCallBack adCallBack;
    public List<SplashAdLoader> loaders;
    public Handler handler;
    public Activity activity;
    public long waitTime;
    public boolean isWait;
    public Map<Integer, List<Integer>> typeMaps;// 分组后的类型
    public int allCount;
    public List<Integer> defaultIds;//默认id
    public List<Integer> taskIds;//需要任务的id
    public CAdSplashData cAdSplashData;
    public int loadFailCount;//加载失败的数量
    public AdLoadCallBack<CAdSplashData> callBack;
    /**
     * Index in defaultIds of the held ad; 99 means none is held, so only ids at positions below 99
     * can become the held candidate.
     */
    public int lastIndex = 99;
    public List<Integer> waitList;

    public long startTime = System.currentTimeMillis();

    public SplashAdLoadTask(Activity activity, BaseAdRequestConfig baseAdRequestConfig, AdEntity entity,
                            AdLoadCallBack<CAdSplashData> callBack, List<Integer> ids) {
        this.activity = activity;
        this.baseAdRequestConfig = baseAdRequestConfig;
        this.callBack = callBack;
        this.entity = entity;
        //分组
        typeMaps = new HashMap<>();
        // getAdInfo must return non-null for every id, because its type is read directly.
        for (int id : ids) {
            int type = AdStrategyManager.getInstance().getAdInfo(entity, id).type;
            // Grouping key: types above 100000 are divided by 100, then by 10 if still above
            // 10000. For example 1234567 becomes 12345 and then 1234, while 25000 becomes 2500.
            if (type > 100000) {
                type /= 100;
            }
            if (type > 10000) {
                type = type / 10;
            }
            if (typeMaps.containsKey(type)) {
                typeMaps.get(type).add(id);
            } else {
                List<Integer> list = new ArrayList<>();
                list.add(id);
                typeMaps.put(type, list);
            }
        }
        // This counts groups, not ids.
        allCount = typeMaps.keySet().size();

        // defaultIds keeps the original priority order for ranking. taskIds starts as the same
        // list and loses ids as their loaders report failure, so its head is the best id not yet
        // known to have failed.
        defaultIds = new ArrayList<>();
        defaultIds.addAll(ids);
        taskIds = new ArrayList<>();
        taskIds.addAll(ids);

        initHandler();
        if (handler != null) {
            // Overall deadline, counted from construction rather than from start: message 1
            // delivers whatever is held, or fails with "timeout".
            handler.sendEmptyMessageDelayed(1, 6000);
        }
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Message 0 ends the 3-second wait for higher-priority ads. cAdSplashData is set
                // before this message is posted, so the held ad is what gets delivered.
                if (msg.what == 0) {
                    if (callBack != null) {
                        hitFinishSuccess();
                        callBack.onAdLoad(cAdSplashData);
                        callBack = null;
                        if (!FileListUtils.isNotEmpty(loaders)) {
                            return false;
                        }
                        for (SplashAdLoader loader : loaders) {
                            loader.release();
                        }
                    }

                } else if (msg.what == 1) {
                    // This message is still queued after a success or an all-fail result, but by
                    // then callBack is null, so it does nothing.
                    if (callBack != null) {
                        if (cAdSplashData != null) {
                            LogUtils.log("adSdk **** 开屏请求超时 使用已请求成功广告");
                            hitFinishSuccess();
                            callBack.onAdLoad(cAdSplashData);
                        } else {
                            LogUtils.log("adSdk **** 开屏请求超时");
                            hitFinishFail("timeout");
                            callBack.onAdFail("timeout");
                        }
                        callBack = null;
                        if (FileListUtils.isNotEmpty(loaders)) {
                            for (SplashAdLoader loader : loaders) {
                                loader.release();
                            }
                        }
                    }
                }
                return false;
            }
        });
    }

    public void start() {
        LogUtils.log("adSdk **** 从第三方请求开屏广告");
        // One callback is shared by all loaders. Both methods post to the UI thread, so the shared
        // lists and counters change only there.
        adCallBack = new AdLoadCallBack<CAdSplashData>() {
            @Override
            public void onAdLoad(CAdSplashData data) {
                if (activity == null) {
                    return;
                }
                LogUtils.log("adSdk **** 开屏广告请求成功: " + data.getConfig().getAdid());
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Worked case: with ids [A, B, C], once A's loader has failed taskIds is
                        // [B, C]. If B loads now it finds index 0 and is shown at once, without
                        // waiting.
                        if (taskIds.indexOf(data.getConfig().getAdid()) == 0) {
                            //首位 直接展示
                            if (callBack != null) {
                                hitFinishSuccess();
                                callBack.onAdLoad(data);
                                callBack = null;
                                if (FileListUtils.isNotEmpty(loaders)) {
                                    for (SplashAdLoader loader : loaders) {
                                        loader.release();
                                    }
                                }
                            }
                        } else if (defaultIds.indexOf(data.getConfig().getAdid()) < lastIndex) {
                            //比之前的高
                            lastIndex = defaultIds.indexOf(data.getConfig().getAdid());
                            // Reached when the ad ranks above anything held (its defaultIds index
                            // is below lastIndex); for example, C loading first sets lastIndex to
                            // 2 and becomes the held ad.
                            cAdSplashData = data;
                            if (waitList != null) {
                                waitList.remove((Integer) data.getConfig().getAdid());
                            }
                            // The wait starts only once. A later, better ad replaces the held one
                            // and leaves waitList, but it does not restart the 3-second timer.
                            if (handler != null && !isWait && callBack != null) {
                                LogUtils.log("adSdk **** 等待高价值开屏");
                                isWait = true;
                                if (waitList == null) {
                                    waitList = new ArrayList<>();
                                }
                                // With C held at index 2 and A already failed, subList gives [A,
                                // B], and only B is still in taskIds, so waitList becomes [B].
                                for (Integer id : defaultIds.subList(0, lastIndex)) {
                                    // Only ids still pending are waited for.
                                    if (taskIds.contains(id)) waitList.add(id);
                                }
                                waitTime = System.currentTimeMillis();
                                handler.sendEmptyMessageDelayed(0, 3000);
                            }
                        }
                    }
                });
            }

            @Override
            public void onAdFail(String error) {
                LogUtils.log("adSdk **** 开屏广告请求失败: " + error);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadFailCount++;
                        // Each id has its own loader, so all ids failing means every loader gave up.
                        if (loadFailCount >= defaultIds.size()) {
                            // After every loader has failed, the 6-second timer still fires but
                            // finds callBack null.
                            if (callBack != null) {
                                LogUtils.log("adSdk **** 开屏广告全部失败");
                                hitFinishFail("开屏广告全部失败");
                                callBack.onAdFail("开屏广告全部失败");
                                callBack = null;
                            }
                        }
                    }
                });

            }
        };

        // Receives the id parsed from a loader's "message@id" error. It is posted ahead of that
        // loader's call to the shared onAdFail.
        BackCallback<Integer> failCallBack = new BackCallback<Integer>() {
            @Override
            public void back(Integer integer) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Removing the id lets the next pending id reach the head of taskIds, so
                        // that id can be shown as soon as it loads.
                        taskIds.remove((Integer) integer);
                        if (waitList != null && isWait) {
                            waitList.remove((Integer) integer);
                            LogUtils.log("adSdk **** waitList：" + GsonUtil.getGson().toJson(waitList));
                            // When every awaited higher-priority id has failed, the held ad is
                            // delivered now instead of at the end of the 3-second wait.
                            if (waitList.size() == 0) {
                                LogUtils.log("adSdk **** 等待高价开屏失败");
                                if (cAdSplashData != null) {
                                    if (callBack != null) {
                                        hitFinishSuccess();
                                        callBack.onAdLoad(cAdSplashData);
                                        callBack = null;
                                        if (FileListUtils.isNotEmpty(loaders)) {
                                            for (SplashAdLoader loader : loaders) {
                                                loader.release();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                });

            }
        };

        loaders = new ArrayList<>();
        // An empty typeMaps means the id list was empty. The failure is reported synchronously on
        // the calling thread, and the queued timeout message later finds callBack null.
        if (typeMaps == null || typeMaps.keySet().size() == 0) {
            if (callBack != null) {
                LogUtils.log("adSdk **** 打底广告为空");
                hitFinishFail("打底广告为空");
                callBack.onAdFail("打底广告为空");
                callBack = null;
            }
            return;
        }

        // Each id gets its own loader holding that single id and loading live, not from cache, so
        // no candidate waits for an earlier id to fail before it is requested.
        for (int idx = 0; idx < taskIds.size(); idx++) {
            List<Integer> loaderIds = new ArrayList<>();
            loaderIds.add(taskIds.get(idx));
            SplashAdLoader loader = new SplashAdLoader(activity, adCallBack, entity, loaderIds, baseAdRequestConfig, false);
            loader.setFailCall(failCallBack);
            startLoader(loader);
        }

    }


    /**
     * The loader joins loaders before load runs, so a result delivered during load still finds it
     * in the list to release.
     */
    private synchronized void startLoader(SplashAdLoader loader) {
        loaders.add(loader);
        loader.load();
    }

    private void hitFinishFail(String error){
    }

    private void hitFinishSuccess(){
    }

}
