/*
 * Offers the user a bonus reward for downloading and trying an app advertised in a rewarded video,
 * and reports one of three results through call: 1 for the bonus, 0 for the ordinary reward and -1
 * when the dialog is closed. tryShow decides whether to show it, using config, user stats, saved
 * cities, per-network counters and a random draw. show lays it out and wires the start button,
 * which plays the video and builds an install task. An ad click registers a package receiver that
 * reports installs to that task, which starts a timer. When the dialog regains focus, the flags
 * set along the way pick the result.
 */
package com.wy.ad_sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import helper.AdPrefs;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.umeng.analytics.MobclickAgent;
import com.wy.ad_sdk.R;
import com.wy.ad_sdk.broadcast.ReceiverApps;
import com.wy.ad_sdk.config.AdConfigData;
import com.wy.ad_sdk.model.task.AdConfig;
import com.wy.ad_sdk.model.video.CAdVideoData;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import manager.AdManager;

import adlistener.RewardAdListener;

import helper.InstallChecker;
import app.common.LogUtils;

import download.DownloadTask;

import util.ActionCallback;
import utils.BackCallback;
import util.MessageUtil;
import util.StringUtil;

public class EncourageVideoDialog extends Dialog {

    public ImageView ivClose;
    public ImageView ivStart;
    public TextView tvTitle;
    public TextView tvDes;
    public boolean isAddReward;
    /**
     * Created in refreshView, so it stays null until the first show; it carries the bonus timer
     * and the delayed dismiss.
     */
    public Handler handler;
    public DownloadTask installTask;
    public BackCallback<Integer> call;
    /**
     * isStart is set on the first ad click and cleared when focus first returns; isInstall is set
     * when the task reports an install; isShow is set when the ad is shown; isClick is set on the
     * first ad click.
     */
    public boolean isStart, isInstall, isShow, isClick;
    public Activity activity;
    public ReceiverApps receiverApps;
    public String pkgName;
    /**
     * Stays null when no config was loaded, and tryShow then refuses to show.
     */
    public AdConfig.AdEncourage adEncourage;
    public CAdVideoData cAdVideoData;
    public InstallChecker checkInstallToMarket;


    public EncourageVideoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public EncourageVideoDialog(Context context, CAdVideoData cAdVideoData) {
        super(context, R.style.dialog_transparent);
        if (AdConfigData.getInstance().getConfig() != null)
            adEncourage = AdConfigData.getInstance().getConfig().adEncourage;

        // The context must be an Activity; it shows the ad and registers the receiver.
        this.activity = (Activity) context;
        this.cAdVideoData = cAdVideoData;
    }

    /**
     * Waits 200 ms before closing; dismiss also unregisters the package receiver.
     */
    private void delayDismiss() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 200);
    }

    /**
     * Runs after super.show(), once onCreate has set the layout, so the lookups below find the
     * views; it also logs an EncourageShow event tagged with the ad type.
     */
    private void refreshView() {

        Map<String, Object> value = new HashMap<>();
        value.put("AdType", cAdVideoData.getAdType());
        MobclickAgent.onEventObject(AdManager.getInstance().getContext(), "EncourageShow", value);

        handler = new Handler();
        ViewGroup viewGroup = findViewById(R.id.root);
        viewGroup.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        viewGroup.requestLayout();

        ivClose = findViewById(R.id.ivClose);
        tvTitle = findViewById(R.id.tvReward);
        tvDes = findViewById(R.id.tv_des);
        ivStart = findViewById(R.id.ivStart);

        // Closing reports -1 and skips every reward check.
        ivClose.setOnClickListener(v -> {
            if (call != null)
                call.back(-1);

            dismiss();
        });
        LogUtils.log("adSdk ****  installTask setText ");
        tvTitle.setText("红包券" + adEncourage.goldNum);
        // The description puts playTime in as seconds and goldNum as the amount.
        tvDes.setText("恭喜获得大量红包券，下载并试玩视频中的应用" + adEncourage.playTime + "秒，即可获得" + adEncourage.goldNum + "红包券!(下载过程中请勿关闭视频)");

        // Starting plays the video and builds the install task; the receiver is registered only
        // later, on the ad click.
        ivStart.setOnClickListener(v -> {
            cAdVideoData.showAd(activity);

            startTask();
        });
    }

    /**
     * Builds the install task, then hooks the ad listener; of the listener callbacks, only
     * onAdClick and onAdShow do anything.
     */
    private void startTask() {
        installTask = new DownloadTask() {
            @Override
            public int interval() {
                // playTime counts seconds here, matching the playTime * 1000 ms timer in
                // onInstalled.
                return adEncourage.playTime;
            }

            @Override
            public void onInstalled() {
                isInstall = true;
                int adType = cAdVideoData.getAdType();
                // Folds longer type codes down to four digits: 101503 / 100 = 1015, and 10152 / 10
                // = 1015. Codes of 10000 or less pass unchanged; tryShow folds the same way.
                if (adType > 100000) {
                    adType /= 100;
                }
                if (adType > 10000) {
                    adType /= 10;
                }
                // Adds one install to the ad network's counter, which tryShow checks against
                // videoCount; other types count nothing.
                switch (adType) {

                    case 1008:
                        AdPrefs.edit().putInt("VIDEO_ENC_GDT_COUNT", AdPrefs.getInt("VIDEO_ENC_GDT_COUNT") + 1).apply();
                        break;

                    case 1049:
                        AdPrefs.edit().putInt("VIDEO_ENC_YLB_COUNT", AdPrefs.getInt("VIDEO_ENC_YLB_COUNT") + 1).apply();
                        break;
                    case 1018:
                        AdPrefs.edit().putInt("VIDEO_ENC_KS_COUNT", AdPrefs.getInt("VIDEO_ENC_KS_COUNT") + 1).apply();
                        break;
                    case 1015:
                        AdPrefs.edit().putInt("VIDEO_ENC_TT_COUNT", AdPrefs.getInt("VIDEO_ENC_TT_COUNT") + 1).apply();
                        break;
                    case 1069:
                        AdPrefs.edit().putInt("VIDEO_ENC_SIGMOB_COUNT", AdPrefs.getInt("VIDEO_ENC_SIGMOB_COUNT") + 1).apply();
                        break;
                }

                // The bonus needs a prior ad click, and the user must stay away for playTime
                // seconds after the install, because regaining focus clears this pending timer.
                if (isClick && handler != null) {
                    handler.postDelayed(() -> {
                        LogUtils.log("adSdk **** installTask ：addReward");
                        isAddReward = true;
                    }, adEncourage.playTime * 1000);
                }
            }

            @Override
            public String packageName() {
                // Returns whatever setPackageName stored, null until then.
                return pkgName;
            }

            @Override
            public void setPackageName(String packageName) {
                pkgName = packageName;
            }

            @Override
            public ActionCallback downloadedCall() {
                return null;
            }

            @Override
            public boolean hasAward() {
                return false;
            }

            @Override
            public boolean isDownloaded() {
                return false;
            }

            @Override
            public int source() {
                return 0;
            }
        };

        cAdVideoData.setRewardAdListener(new RewardAdListener() {
            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onAdClick(View view) {
                // Only the first click registers anything; later clicks return at once.
                if (isClick) return;
                Map<String, Object> value = new HashMap<>();
                value.put("AdType", cAdVideoData.getAdType());
                MobclickAgent.onEventObject(AdManager.getInstance().getContext(), "EncourageClick", value);
                isClick = true;
                // isStart makes the next focus gain decide the result.
                isStart = true;
                registerReceivers(activity);
                // installTask is already set, because startTask builds it before hooking this
                // listener.
                ReceiverApps.addCallback(installTask);

            }

            @Override
            public void onAdShow() {
                // If the ad was shown but never clicked, the next focus gain gives the ordinary
                // reward.
                isShow = true;
            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onDownloadStart() {


            }

            @Override
            public void onDownloadFinished() {
            }

            @Override
            public void onDownLoading(long total, long current) {

            }

            @Override
            public void onInstalled() {
            }

            @Override
            public void onReward() {
            }

            @Override
            public void onSkipped() {
            }

        });

    }


    @Override
    public void dismiss() {
        // Unregisters first so the receiver does not outlive the dialog.
        unregisterReceiver();
        super.dismiss();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adk_ad_encourage);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus returns when the user comes back from the ad or the advertised app. Clicked with
        // the bonus timer fired gives 1; clicked and installed but back too soon gives 0; clicked
        // with no install gives 0; every case ends with a delayed dismiss.
        if (hasFocus && isStart) {
            isStart = false;
            // Cancels a bonus timer that is still pending, so coming back early forfeits the
            // bonus.
            handler.removeCallbacksAndMessages(null);

            if (isAddReward) {
                // With no call set, the bonus is neither reported nor logged, though the dialog
                // still closes.
                if (call != null) {
                    Map<String, Object> value = new HashMap<>();
                    value.put("AdType", cAdVideoData.getAdType());
                    MobclickAgent.onEventObject(AdManager.getInstance().getContext(), "EncourageFinish", value);
                    call.back(1);
                }
                delayDismiss();
            } else {
                if (isInstall) {
                    Map<String, Object> value = new HashMap<>();
                    value.put("AdType", cAdVideoData.getAdType());
                    MobclickAgent.onEventObject(AdManager.getInstance().getContext(), "EncourageFinish_noTime", value);
                    MessageUtil.show("试玩时长不足，发放普通奖励");
                    if (call != null) {
                        call.back(0);
                    }
                    delayDismiss();
                } else {
                    Map<String, Object> value = new HashMap<>();
                    value.put("AdType", cAdVideoData.getAdType());
                    MobclickAgent.onEventObject(AdManager.getInstance().getContext(), "EncourageFinish_noInstall", value);
                    MessageUtil.show("未安装应用，发放普通奖励");
                    if (call != null) {
                        call.back(0);
                    }
                    delayDismiss();
                }

            }

        } else {
            // Runs on a focus gain after the ad was shown but not clicked; before the ad shows,
            // isShow is false and nothing happens.
            if (hasFocus && isShow) {
                Map<String, Object> value = new HashMap<>();
                value.put("AdType", cAdVideoData.getAdType());
                MobclickAgent.onEventObject(AdManager.getInstance().getContext(), "EncourageFinish_noClick", value);
                MessageUtil.show("未下载安装，发放普通奖励");
                if (call != null) {
                    call.back(0);
                }
                delayDismiss();
            }
        }
    }

    /**
     * Registers at most once, for package added and package replaced broadcasts with the package
     * scheme; calls made while receiverApps is set do nothing.
     */
    public void registerReceivers(Activity activity) {

        if (receiverApps == null) {
            // Replaces the stored activity, which unregisterReceiver later uses.
            this.activity = activity;
            receiverApps = new ReceiverApps();
            IntentFilter packageFilter = new IntentFilter();
            packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            packageFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            packageFilter.addDataScheme("package");
            activity.registerReceiver(receiverApps, packageFilter);
        }
    }

    public void setCall(BackCallback<Integer> call) {
        this.call = call;
    }

    @Override
    public void show() {
        super.show();
        // Sets the window to centered, full width and content height with no decor padding, after
        // super.show() has attached it.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);


        refreshView();

    }

    /**
     * Returns true only when it actually shows the dialog. It needs config, an ad video time of at
     * least 20 from the user property, a saved location city, and neither saved city may contain
     * any of the three listed names.
     */
    public boolean tryShow() {
        if (adEncourage == null) return false;
        if (AdManager.getInstance().getUserProperty() != null && AdManager.getInstance().getUserProperty().getAdVideoTime() >= 20) {
            String cityNet = AdPrefs.getString("netCity", "");
            String cityLoc = AdPrefs.getString("locCity", "");
            // An empty location city blocks showing even when the network city is set.
            if (StringUtil.isEmpty(cityLoc)) return false;
            if (!(cityNet.contains("北京") || cityNet.contains("上海") || cityNet.contains("广州") || cityLoc.contains("北京") || cityLoc.contains("上海") || cityLoc.contains("广州"))) {
                int probability = 0;

                int adType = cAdVideoData.getAdType();
                if (adType > 100000) {
                    adType /= 100;
                }
                if (adType > 10000) {
                    adType /= 10;
                }
                // Each known network reads its own probability and is blocked once its install
                // counter exceeds videoCount; with videoCount 3, the dialog can still show at
                // count 3 and stops at 4.
                switch (adType) {

                    case 1008:
                        probability = adEncourage.videoProbability_GDT;
                        if (AdPrefs.getInt("VIDEO_ENC_GDT_COUNT") > adEncourage.videoCount)
                            return false;
                        break;

                    case 1049:
                        probability = adEncourage.videoProbability_YLB;
                        if (AdPrefs.getInt("VIDEO_ENC_YLB_COUNT") > adEncourage.videoCount)
                            return false;
                        break;

                    case 1018:
                        // Types 1018 and 1015 also cast the ad entity to that SDK's reward-video
                        // class, and they qualify only with the interaction type checked here.
                        KsRewardVideoAd ksRewardVideoAd = (KsRewardVideoAd) cAdVideoData.getAdEntity();
                        if (ksRewardVideoAd.getInteractionType() != 1) return false;
                        probability = adEncourage.videoProbability_KS;
                        if (AdPrefs.getInt("VIDEO_ENC_KS_COUNT") > adEncourage.videoCount)
                            return false;
                        break;

                    case 1015:
                        TTRewardVideoAd ttRewardVideoAd = (TTRewardVideoAd) cAdVideoData.getAdEntity();
                        if (ttRewardVideoAd.getInteractionType() != 4)
                            return false;
                        LogUtils.log("adSdk ****  installTask getInteractionType" + ttRewardVideoAd.getInteractionType());
                        probability = adEncourage.videoProbability_TT;
                        if (AdPrefs.getInt("VIDEO_ENC_TT_COUNT") > adEncourage.videoCount)
                            return false;
                        break;

                    case 1069:
                        probability = adEncourage.videoProbability_SIGMOB;
                        if (AdPrefs.getInt("VIDEO_ENC_SIGMOB_COUNT") > adEncourage.videoCount)
                            return false;
                        break;

                }
                LogUtils.log("adSdk ****  probability " + probability);
                // nextInt(100) gives 0..99. A probability of 0 never shows, and 100 or more always
                // shows. Unknown networks keep probability 0.
                if (probability > new Random().nextInt(100)) {
                    show();

                    return true;
                }
            }
        }
        return false;
    }

    public void unregisterReceiver() {

        // The receiver exists only after a click, so without one there is nothing to remove. Any
        // exception from unregisterReceiver is ignored, and the field is cleared either way.
        if (isClick && activity != null) {
            if (receiverApps != null) {
                try {
                    activity.unregisterReceiver(receiverApps);
                } catch (Exception e) {
                }
                receiverApps = null;
            }
        }
    }
}
