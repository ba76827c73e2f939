/*
 * Wraps one rewarded video ad from the mediation SDK and translates its callbacks into the base
 * class's listener calls, reporting hits and tracking local counters along the way. Construction
 * calls loadAdWithCallback, which runs loadAd now or once the SDK config arrives. A successful
 * load reads cpm values by reflection, stores a check value and hands this object to
 * AdLoadCallBack.onAdLoad. The caller then calls showAd, which attaches a listener that resolves
 * the platform, gates reward, close and complete so each reaches the caller once, and updates
 * click and skip statistics in AdPrefs. Those statistics can set adProLimit, which makes later
 * constructions fail at once.
 */
package com.wy.ad_sdk.model.video;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.google.gson.reflect.TypeToken;
import com.wy.ad_sdk.bidding.BiddingManager;
import com.wy.ad_sdk.config.AdConfigData;
import com.wy.ad_sdk.config.BaseAdRequestConfig;
import com.wy.ad_sdk.hit.HitProperty;
import com.wy.ad_sdk.hit.SdkHit;
import com.wy.ad_sdk.loader.ResponseObserver;
import com.wy.ad_sdk.loader.SdkLoaderAd;
import com.wy.ad_sdk.loader.convert.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import manager.AdManager;

import n2.AdClickHandler;

import callback.AdLoadCallBack;

import app.common.LogUtils;
import helper.AdPrefs;
import helper.SharedStore;

import util.GsonUtil;
import util.MessageUtil;
import v2.ReflectUtil;
import util.StringUtil;
import util.TimeFormatter;

/**
 * Fields are public and are shared between the load callback, the show listener and the delayed
 * runnables, so their flags carry state from one callback to the next.
 */
public class CAdVideoTTJHReward extends CAdVideoBase<GMRewardAd> {
    public Activity activity;
    public AdLoadCallBack adCallBack;
    /**
     * Set true on each show callback and cleared by the first reward verification, so the reward
     * path runs at most once after a show.
     */
    public boolean isShow;
    /**
     * Stays false until onRewardedAdShow fires; the 10 second gdt fallback only acts while it is
     * still false.
     */
    public boolean isGdtShow;
    /**
     * Guards the one-time show work: the show time, the counters and the ecpm hit.
     */
    public boolean isUpLoadEcpm;
    /**
     * Shared by video complete, skip and the sigmob timer, so only the first of them reaches the
     * listener.
     */
    public boolean isComplete;
    /**
     * Built in loadAd and sent with the ad request as custom data, then saved to SharedStore when
     * the ad shows.
     */
    public String verifyStr;
    public Handler handler;
    public boolean isClick;
    public long showTime;
    /**
     * Display ecpm in units of one hundredth of the parsed pre-ecpm, set in showAd and returned by
     * getEcpm.
     */
    public int ecpmNum;
    public String reqId;
    public String platformCode = "";
    public String platform = "";
    /**
     * Truncated load-time cpm minus 123, compared at show time with the pre-ecpm after the same
     * offset.
     */
    public int bidEcpmCheck;
    /**
     * Keeps the verification result until close, where the ks reward depends on it.
     */
    public boolean rewardVerify = false;
    public CAdVideoTTJHReward(Activity activity, BaseAdRequestConfig config, AdLoadCallBack adCallBack) {
        super(null, config);
        this.adCallBack = adCallBack;
        this.activity = activity;
        // A set adProLimit ends construction with a failure callback and no request. When
        // adCallBack is null the early return is not reached and the ad still loads.
        boolean adProLimit = AdPrefs.getBoolean("adProLimit",false);
        if(adProLimit){
            if(adCallBack != null){
                adCallBack.onAdFail("无广告");
                return;
            }
        }
        loadAdWithCallback();
    }

    private void loadAdWithCallback() {

        // When the config is ready the ad loads at once; otherwise mSettingConfigCallback runs
        // loadAd later.
        if (GMMediationAdSdk.configLoadSuccess()) {//配置拉去完成回调
            //加载广告功能
            loadAd();
        } else {
            //通过回调获配置成功回调
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    /**
     * Registered only while the config is pending, and unregistered in destroy.
     */
    public GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadAd();
        }
    };

    @Override
    public double getEcpm() {
        return ecpmNum;
    }

    @Override
    public String getPlatform() {
        return platform;
    }

    @Override
    public String getVerifyStr() {
        return verifyStr;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Unregistering stops a config arriving after destroy from starting a new load.
        TTMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        if(null != adEntity){
            adEntity.destroy();
        }
    }

    @Override
    public int getAdType() {
        // Large type codes are cut by one digit, so 10031 gives 1003, while 1003 is returned
        // unchanged.
        if(config.getAdType() > 10000){
            return config.getAdType() / 10;
        } else {
            return config.getAdType();
        }
    }

    public String getReqId() {
        return reqId;
    }

    @Override
    public int getRenderType() {
        return 1;
    }

    @Override
    public void showAd(final Fragment activity) {
        // A fragment that has no activity yet, or any longer, shows nothing.
        if (activity != null && activity.getActivity() != null) {
            showAd(activity.getActivity());
        }
    }

    @Override
    public void showAd(final Activity activity) {
        // Without a loaded ad entity the call does nothing; loadAd sets it before the load
        // callback can fire.
        if (adEntity != null) {

            GMRewardedAdListener rewardedAdListener = new GMRewardedAdListener() {
                @Override
                public void onRewardedAdShow() {
                    // The source and platform names are resolved once per ad. For -1, any name
                    // other than "461" is treated as gdt. Later callbacks branch on platformCode, so
                    // it must be set before the reward and close callbacks.
                    if (source == null) {
                        int platformId = adEntity.getAdNetworkPlatformId();
                        if (platformId == 1) {
                            source = "聚合穿山甲激励";
                            platformCode = "csj";
                            platform = "chuanshanjia";
                        } else if (platformId == 3) {
                            source = "聚合优量汇激励";
                            platformCode = "gdt";
                            platform = "tencent";
                        } else if (platformId == 6) {
                            source = "聚合百度激励";
                            platformCode = "bd";
                            platform = "baidu";
                        } else if (platformId == 7) {
                            source = "聚合快手激励";
                            platformCode = "ks";
                            platform = "kuaishou";
                        } else if (platformId == 8) {
                            source = "聚合sigmob激励";
                            platformCode = "sigmob";
                            platform = "sigmob";
                        } else if (platformId == -1) {
                            //聚合返回-1时按平台名称区分
                            String platformName = adEntity.getShowEcpm().getAdNetworkPlatformName();
                            if (platformName != null && platformName.equals("461")) {
                                source = "变现猫激励";
                                platformCode = "bxm";
                                platform = "bxm";
                            } else {
                                source = "优量汇激励bidding";
                                platformCode = "gdt";
                                platform = "tencent";
                            }
                        }
                    }
                    // Written on every show callback, including repeats, so the stored values
                    // follow the latest show.
                    SharedStore.getInstance().putString("adPlatFrom", platformCode);
                    SharedStore.getInstance().putString("adStr", verifyStr);
                    if (!isUpLoadEcpm) {
                        showTime = System.currentTimeMillis();
                        isShow = true;
                        isGdtShow = true;
                        if (rewardVideoAdListener != null) {
                            rewardVideoAdListener.onAdShow();
                        }
                        // Once shows reach 200, the click count is rescaled to a base of 100 to
                        // keep the ratio. For example, 200 shows and 30 clicks give 15 clicks and
                        // 100 shows, stored as 101 after this show is counted.
                        int adCashShow = AdPrefs.getInt("adCashShow", 0);
                        if (adCashShow >= 200) {
                            int adCashClick = AdPrefs.getInt("adCashClick", 0);
                            int scaledClick = adCashClick >= 0 ? adCashClick * 100 / adCashShow : adCashClick;
                            AdPrefs.edit().putInt("adCashClick", scaledClick).apply();
                            adCashShow = 100;
                        }
                        AdPrefs.edit().putInt("adCashShow", adCashShow + 1).apply();
                        isUpLoadEcpm = true;
                        // For -1 the reported id is taken from the platform name: "461" gives 461,
                        // "292" gives 3 and "293" gives 6; any other name keeps -1.
                        int platformId = adEntity.getAdNetworkPlatformId();
                        if (platformId == -1 && adEntity.getShowEcpm() != null
                                && adEntity.getShowEcpm().getAdNetworkPlatformName() != null) {
                            String platformName = adEntity.getShowEcpm().getAdNetworkPlatformName();
                            if (platformName.equals("461")) {
                                platformId = 461;
                            } else if (platformName.equals("292")) {
                                platformId = 3;
                            } else if (platformName.equals("293")) {
                                platformId = 6;
                            }
                        }
                        SdkHit.hitEcpm(platformId, getAdType(), adEntity.getPreEcpm(), 2);
                    }
                    // Computed once per ad, when ecpm is still 0. A pre-ecpm of "1500" gives 1377
                    // on both sides of the check when the load cpm was 1500.0; the rounded 1500
                    // then becomes 15 after the division. A parse failure gives 100, which becomes
                    // 1.
                    if (ecpm == 0) {
                        try {
                            float preEcpm = Float.parseFloat(adEntity.getPreEcpm());
                            //展示时ecpm与加载时不一致则不再回调
                            if (bidEcpmCheck != (int) (preEcpm - 123)) {
                                // After a mismatch the caller's listener is dropped, so reward,
                                // close and complete never reach it for this ad.
                                rewardVideoAdListener = null;
                                source = "ecpm不一致";
                            }
                            ecpm = Math.round(preEcpm);
                        } catch (Exception e) {
                            ecpm = 100;
                        }
                        ecpm /= 100;
                    }
                    // isExposure makes the exposure hit go out once even if the show callback
                    // repeats.
                    if (!isExposure) {
                        isExposure = true;
                        hit("exposure", false);
                    }
                }

                @Override
                public void onRewardedAdShowFail(AdError adError) {
                }

                @Override
                public void onRewardClick() {
                    // Only the first click is reported and counted; the counter feeds the
                    // rescaling in the show callback.
                    if (!isClick) {
                        hit("click", false);
                        if (rewardVideoAdListener != null) {
                            rewardVideoAdListener.onAdClick(null);
                        }
                        isClick = true;
                        int adCashClick = AdPrefs.getInt("adCashClick", 0);
                        AdPrefs.edit().putInt("adCashClick", adCashClick + 1).apply();
                        AdClickHandler.onAdClicked();
                    }
                }

                @Override
                public void onRewardVerify(@NonNull RewardItem rewardItem) {
                    Log.e("----","-------onRewardVerify");
                        // isShow makes the reward path run at most once per show. ks is rewarded
                        // later at close, and only when verified. sigmob gets the reward and the
                        // close here; the close callback below then finds the listener gone.
                        if (isShow && rewardVideoAdListener != null) {
                            isShow = false;
                            rewardVerify = rewardItem.rewardVerify();
                            if (rewardItem.rewardVerify()) {
                                if(!platformCode.equals("ks")){
                                    rewardVideoAdListener.onReward();
                                }
                                if(platformCode.equals("sigmob")){
                                    rewardVideoAdListener.onAdClose();
                                    rewardVideoAdListener = null;
                                }
                            } else {
                                // A failed verification only sends a status hit that carries the
                                // pre-ecpm divided by 100; the caller receives no reward.
                                HitProperty.hit("AppStatus").put("product", AdManager.getInstance().getUserProperty().getProduct()).put("ad_page", "验证失败").put("ecpm", (int) (Float.parseFloat(adEntity.getPreEcpm()) / 100)).send();
                            }
                        }
                }

                @Override
                public void onRewardedAdClosed() {
                    Log.e("----","-------onRewardedAdClosed");
                        // ks gets its reward only on close, and only if verification already passed.
                        // The flag is cleared so the reward is given once.
                        if(platformCode.equals("ks") && rewardVerify && rewardVideoAdListener != null)
                        {
                            rewardVerify = false;
                        rewardVideoAdListener.onReward();
                    }
                    // Close is forwarded once, and the listener is cleared so timers and repeated
                    // callbacks skip it.
                    if (rewardVideoAdListener != null) {
                        rewardVideoAdListener.onAdClose();
                        rewardVideoAdListener = null;
                    }
                    hit("close", false);

                    // Each clicked ad appends the current videoCount to a JSON list in AdPrefs.
                    // The rate checks below read the spread of the most recent entries.
                    if(isClick){
                        int videoCount = AdPrefs.getInt("videoCount",0);
                    String clickListSt = AdPrefs.getString("clickList","");
                    List<Integer> list;
                    if(StringUtil.isEmpty(clickListSt)){
                        list = new ArrayList<>();
                    }else{
                        list = GsonUtil.getGson().fromJson(clickListSt, new TypeToken<List<Integer>>(){}.getType());
                    }
                    list.add(videoCount);
                    AdPrefs.edit().putString("clickList",GsonUtil.getGson().toJson(list)).apply();

                    // With more than 20 entries, the last 20 are checked. For example, last 50 and
                    // twentieth-from-last 31 give an interval of 20 and a rate of 2000/20 = 100. A
                    // rate at or above adCashPro2 sets adProLimit, clears videoCount and the list,
                    // and returns before the skip check.
                    if(list.size() > 20){
                        int interval = list.get(list.size() -1) - list.get(list.size() - 20) + 1;
                        if(interval > 0) {
                            int clickRate = 2000 / interval;
                            if(AdConfigData.getInstance().getConfig() != null && clickRate >= AdConfigData.getInstance().getConfig().adCashPro2) {
                                MessageUtil.show("点击率过高，今日限制游戏");
                                AdPrefs.edit().putBoolean("adProLimit",true).apply();
                                AdPrefs.edit().putInt("videoCount",0).apply();
                                AdPrefs.edit().putString("clickList","").apply();
                                AdPrefs.edit().putString("limitReason","激励视频点击率异常").apply();
                                return;
                            }
                    }
                    }
                    // With more than 10 entries, the rate is 1000 divided by the span of the last
                    // 10 and is compared with adCashPro1. Reaching it only shows a message.
                    if(list.size() > 10){
                        int interval = list.get(list.size() -1) - list.get(list.size() - 10) + 1;
                        if(interval > 0) {
                            int clickRate = 1000 / interval;
                            if(AdConfigData.getInstance().getConfig() != null && clickRate >= AdConfigData.getInstance().getConfig().adCashPro1) {
                                MessageUtil.show("点击率过高，请减少点击");
                            }
                        }
                    }
                        }

                    // A close within 4 seconds of the first show counts as a skip when
                    // platformCode is set and is neither sigmob nor gdt. An empty platformCode,
                    // left by an unmatched platform id, is never counted. The third skip sets
                    // adProLimit.
                    if(System.currentTimeMillis() - showTime <= 4000 && StringUtil.isNotEmpty(platformCode) && !platformCode.equals("sigmob") && !platformCode.equals("gdt")){ //sigmob present close 不执行
                        int count = AdPrefs.getInt("videoSkipCount", 0);
                        count++;
                        AdPrefs.edit().putInt("videoSkipCount", count).apply();
                        if (count >= 3) {
                            AdPrefs.edit().putString("limitReason","跳广告").apply();
                            AdPrefs.edit().putBoolean("adProLimit", true).apply();
                        }
                    }

                }

                @Override
                public void onVideoComplete() {
                    Log.e("----","-------onVideoComplete");
                    // The first of complete, skip or the sigmob timer sets isComplete, so the
                    // caller gets only one of them.
                    if (rewardVideoAdListener != null && !isComplete) {
                        rewardVideoAdListener.onVideoComplete();
                        isComplete = true;
                    }
                    hit("video_end", false);
                }

                @Override
                public void onVideoError() {
                    hit("error", false);
                }

                @Override
                public void onSkippedVideo() {
                    if (rewardVideoAdListener != null && !isComplete) {
                        rewardVideoAdListener.onSkipped();
                        isComplete = true;
                    }
                    hit("skip", false);
                }
            };
            adEntity.setRewardAdListener(rewardedAdListener);
            // The listener must be attached before showRewardAd so the first show callback reaches
            // it.
            adEntity.showRewardAd(activity);
            //sigmob无回调，自己25秒回调
            if (adEntity.getAdNetworkPlatformId() == 8) {
                try {
                    if (handler == null) {
                        handler = new Handler();
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // After 25 seconds a sigmob ad reports completion unless complete,
                            // skip or close has already happened.
                            if (rewardVideoAdListener != null && !isComplete) {
                                Log.e("----","-------sigmob set onVideoComplete");
                                rewardVideoAdListener.onVideoComplete();
                                isComplete = true;
                            }
                        }
                    }, 25000);
                } catch (Exception e) {
                }
            }
            //gdt无回调，自己10秒回调
            if (adEntity.getAdNetworkPlatformId() == 3) {
                try {
                    if (handler == null) {
                        handler = new Handler();
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Fires only if the show callback never came within 10 seconds; it
                            // then completes, closes and drops the listener.
                            if (rewardVideoAdListener != null && !isGdtShow) {
                                rewardVideoAdListener.onVideoComplete();
                                rewardVideoAdListener.onAdClose();
                                rewardVideoAdListener = null;
                            }
                        }
                    }, 10000);
                } catch (Exception e) {
                }
            }

            // This local is separate from the ecpm field that the show listener reads. It parses
            // the same pre-ecpm, and a failed parse or a value of 0 or less ends showAd here.
            int ecpm = 0;
            try {
                ecpm = Math.round(Float.parseFloat(adEntity.getPreEcpm()));
            } catch (Exception e) {
            }

            if(ecpm <= 0) return;

            // Each platform keeps its highest ecpmNum in AdPrefs. Only a new maximum sets
            // platformParam, and that triggers the server update below.
            ecpmNum = ecpm / 100;
            String platformParam = "";
            if (adEntity.getAdNetworkPlatformId() == 1 && (ecpmNum > AdPrefs.getInt("TT_ECPM"))) {
                AdPrefs.edit().putInt("TT_ECPM", ecpmNum).apply();
                platformParam = "chuanshanjia";
            } else if (adEntity.getAdNetworkPlatformId() == 3 && (ecpmNum > AdPrefs.getInt("GDT_ECPM"))) {
                AdPrefs.edit().putInt("GDT_ECPM", ecpmNum).apply();
                platformParam = "tencent";
            } else if (adEntity.getAdNetworkPlatformId() == 7 && (ecpmNum > AdPrefs.getInt("KS_ECPM"))) {
                AdPrefs.edit().putInt("KS_ECPM", ecpmNum).apply();
                platformParam = "kuaishou";
            } else if (adEntity.getAdNetworkPlatformId() == 8 && (ecpmNum > AdPrefs.getInt("SIGMOB_ECPM"))) {
                AdPrefs.edit().putInt("SIGMOB_ECPM", ecpmNum).apply();
                platformParam = "sigmob";
            }
            // For -1 the name picks the key: "293" updates BAIDU_ECPM and "292" updates GDT_ECPM.
            // A null ShowEcpm or name throws and is swallowed, so nothing is recorded.
            if (adEntity.getAdNetworkPlatformId() == -1) {
                try {
                    if (adEntity.getShowEcpm().getAdNetworkPlatformName().equals("293") && (ecpmNum > AdPrefs.getInt("BAIDU_ECPM"))) {
                        platformParam = "baidu";
                        AdPrefs.edit().putInt("BAIDU_ECPM", ecpmNum).apply();
                    }
                    if (adEntity.getShowEcpm().getAdNetworkPlatformName().equals("292") && (ecpmNum > AdPrefs.getInt("GDT_ECPM"))) {
                        AdPrefs.edit().putInt("GDT_ECPM", ecpmNum).apply();
                        platformParam = "tencent";
                    }
                } catch (Exception e) {
                }
            }
            if (StringUtil.isNotEmpty(platformParam)) {
                // The update result is ignored; onSuccess has an empty body.
                SdkLoaderAd.getInstance().updateEcpm(platformParam, ecpmNum).subscribe(new ResponseObserver<BaseResponse>(null) {
                    @Override
                    public void onSuccess(@NonNull BaseResponse baseResponse) {
                    }
                });
            }

            //后台显示广告
            String backAdNotShowDate = AdPrefs.getString("BACK_AD_NOT_SHOW_DATE","");
            // A stored date other than today is cleared first, so only a mark written today
            // remains. An ecpmNum above backAdEcpm then writes today's date.
            if(!backAdNotShowDate.equals(TimeFormatter.today())){
                AdPrefs.edit().putString("BACK_AD_NOT_SHOW_DATE","").apply();
            }
            if(AdConfigData.getInstance().getConfig() != null && ecpmNum > AdConfigData.getInstance().getConfig().backAdEcpm){
                AdPrefs.edit().putString("BACK_AD_NOT_SHOW_DATE",TimeFormatter.today()).apply();
            }
        }
    }

    @Override
    public void loadAd() {

        // A new entity replaces any previous one; it is created on each call, including the one
        // from the config callback.
        adEntity = new GMRewardAd(activity, config.getPosId());

        Map<String,String> customMap = new HashMap<>();
        // A random UUID, the current time and the user id joined by underscores. The same string
        // goes under the four custom data keys and the extra object.
        verifyStr = UUID.randomUUID().toString() + "_" + System.currentTimeMillis() + "_" + AdManager.getInstance().getUserProperty().getUserid();
        customMap.put("pangle", verifyStr);
        customMap.put("ks", verifyStr);
        customMap.put("sigmob", verifyStr);
        customMap.put("gdt", verifyStr);

        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setUserID("" + AdManager.getInstance().getUserProperty().getUserid())
                .setOrientation(1)
                .setDownloadType(0)
                .setMuted(true)
                .setBidNotify(true)
                .setCustomData(customMap)
                .setExtraObject("extrainfo",verifyStr)
                .setUserID(AdManager.getInstance().getUserProperty() != null ? ("" + AdManager.getInstance().getUserProperty().getUserid()) : "")
                .build();

        adEntity.loadAd(adSlot, new GMRewardedAdLoadCallback() {
                    @Override
                    public void onRewardVideoAdLoad() {
                        // Stays 0 if any reflective read or cast throws, for example when unboxing
                        // a null Double. That gives a check value of -123 and an ecpm of 0 in the
                        // hit.
                        double welfareEcpm = 0;
                        try {
                            //通过反射读取SDK内部加载器的cpm
                            Object loadManager = ReflectUtil.getFieldValue(adEntity,"b");
                            // Reads two loader lists held inside the SDK's ad object through the
                            // field names given here. The first entry of each supplies a cpm.
                            CopyOnWriteArrayList loaders = (CopyOnWriteArrayList) ReflectUtil.getFieldValue(loadManager,"o");
                            CopyOnWriteArrayList bidLoaders = (CopyOnWriteArrayList) ReflectUtil.getFieldValue(loadManager,"p");

                            double loaderCpm = 0;
                            double bidLoaderCpm = 0;
                            if (loaders != null && loaders.size() != 0) {
                                CopyOnWriteArrayList loaderList = (CopyOnWriteArrayList) ReflectUtil.getFieldValue(loadManager, "o");
                                // A zero from the first field falls back to the other cpm field;
                                // the bidding list tries them in the reverse order.
                                loaderCpm = (Double) ReflectUtil.getFieldValue(loaderList.get(0), "mCpm");
                                if (loaderCpm == 0) {
                                        loaderCpm = (Double) ReflectUtil.getFieldValue(loaderList.get(0), "mServerBiddingShowCpm");
                                }
                                try {
                                    Object loaderInfo = ReflectUtil.getFieldValue(loaderList.get(0), "a");
                                    Object slotInfo = ReflectUtil.getFieldValue(loaderInfo, "b");
                                    HashMap extraMap = (HashMap) ReflectUtil.getFieldValue(slotInfo, "F");
                                    reqId = (String) extraMap.get("request_id");
                                } catch (Exception e) {
                                }
                                // reqId is filled only when the first list has entries. If the
                                // nested map lookup fails, the current time in milliseconds is
                                // used.
                                if(reqId == null){
                                    reqId = System.currentTimeMillis() + "";
                                }
                            }
                            if (bidLoaders != null && bidLoaders.size() != 0) {
                                bidLoaderCpm = (Double) ReflectUtil.getFieldValue(bidLoaders.get(0), "mServerBiddingShowCpm");
                                if (bidLoaderCpm == 0) {
                                    bidLoaderCpm = (Double) ReflectUtil.getFieldValue(bidLoaders.get(0), "mCpm");
                                }
                            }
                            // The larger of the two cpms is kept; it is sent in the load hit after
                            // division by 100 and passed to BiddingManager.
                            welfareEcpm = loaderCpm > bidLoaderCpm ? loaderCpm : bidLoaderCpm;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                                    HitProperty.hit("AdData").put("ad_action", "reqSuccess").put("adpos",config.getRequestPosid())
                                            .put("product", AdManager.getInstance().getUserProperty().getProduct())
                                            .put("ad_page",config.getAdPage()).put("ad_type", config.getAdType())
                                            .put("ad_id", adId).put("contents",reqId)
                                            .put("ecpm", (int)(welfareEcpm / 100))
                                            .send();
                                }catch (Exception e){}

                        // Stored before onAdLoad so it is ready before the caller can show the ad.
                        bidEcpmCheck = (int) (welfareEcpm - 123);
                        BiddingManager.getInstance().sendVideoResult(welfareEcpm);
                        if(adCallBack != null){
                            adCallBack.onAdLoad(CAdVideoTTJHReward.this);
                        }
                    }

                    @Override
                    public void onRewardVideoCached() {
                    }

                    @Override
                    public void onRewardVideoLoadFail(AdError adError) {
                        //视频加载失败回调
                        LogUtils.log("adSdk **** TTJHVideo onRewardVideoLoadFail: " + adError.message + "," + "code:" + adError.code + "," + config.getPosId());
                        // A failure only reaches the caller when a callback was given; the error
                        // code and message are passed in the text.
                        if(adCallBack != null){
                            adCallBack.onAdFail("tt jh fail :"+ adError.code +",msg:"+ adError.message);
                        }
                    }
                }
        );
        // The play-again listener has empty handlers, so no replay callback changes state or
        // reaches the caller.
        adEntity.setRewardPlayAgainListener(new GMRewardedAdListener() {
            @Override
            public void onRewardClick() {

            }

            @Override
            public void onRewardedAdShow() {

            }

            @Override
            public void onRewardedAdShowFail(@NonNull AdError adError) {

            }

            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {

            }

            @Override
            public void onRewardedAdClosed() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoError() {

            }

            @Override
            public void onSkippedVideo() {

            }
        });
    }
}
