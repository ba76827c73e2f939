/*
 * Static helpers that turn app and ad events into HitProperty events, each finished with the
 * asynchronous send, plus constant tables for event names, pages, element names, property keys and
 * ad actions. Click, page-view and crash events carry element_page and often element_name. Ad
 * events all use the event name "AdData" with an ad_action key, and some overloads shrink
 * oversized ad_type codes before sending. hitEcpm is the exception: it uploads an eCPM value to
 * the server through SdkLoaderAd instead of tracking an analytics event.
 */
package com.wy.ad_sdk.hit;

import com.wy.ad_sdk.loader.ResponseObserver;
import com.wy.ad_sdk.loader.SdkLoaderAd;
import com.wy.ad_sdk.loader.convert.BaseResponse;

import manager.AdManager;

/**
 * 所有事件参数上报
 */
public class SdkHit {
    public static final int REPORT_COUNT = 2500;

    /**
     * Sends an AppClick event with only element_page; send adds the user defaults.
     */
    public static void appClick(String elementPage) {
        HitProperty.hit(Event.AppClick).put(Key.elementPage, elementPage)
                .send();

    }

    /**
     * adType and source are stored as integers here, while appClickWithSource writes source as a
     * string under the same key.
     */
    public static void appClickDownLoadTask(String elementPage, String elementName, int adType, int source) {
        HitProperty.hit(Event.AppClick).put(Key.elementPage, elementPage)
                .put(Key.elementName, elementName)
                .put(Key.adType, adType)
                .put(Key.source, source)
                .send();

    }

    public static void appClick(String elementPage, String elementName) {
        HitProperty.hit(Event.AppClick)
                .put(Key.elementPage, elementPage)
                .put(Key.elementName, elementName)
                .send();

    }

    //elementPage
    public static class Page {
        /**
         * Values written under Key.elementPage.
         */
        public static final String WORK_DETAIL = "打工页";
        public static final String TASK_DETAIL = "高额下载页";
        public static final String TASK_DL_DIALOG = "后续行为提升悬浮窗";
    }

    /**
     * Values written under Key.elementName for the download task page, its dialogs, reward payouts
     * and the follow-up floating window.
     */
    public static class TaskElement {
        //高额下载页
        public static final String TASK_DL_TASK = "高额下载任务";
        public static final String TASK_DL_TASK_DIALOG_PER = "权限开启弹窗";
        public static final String TASK_DL_TASK_DIALOG_PLAY = "试玩任务提示弹窗";
        public static final String TASK_DL_TASK_DIALOG_SIGN = "签到任务提示弹窗";
        public static final String TASK_DL_TASK_DIALOG_REPLAY = "重新试玩弹窗";
        public static final String TASK_DL_TASK_DIALOG_DOWNLOAD = "下载提示弹窗";
        public static final String TASK_DL_TASK_DIALOG_MARKET = "应用市场拦截弹窗";
        public static final String TASK_DL_TASK_DIALOG_TIMEOVER = "倒计时结束弹窗";
        public static final String TASK_DL_TASK_MARKET = "应用市场拦截";
        public static final String TASK_DL_TASK_SIGN = "签到任务";


        //奖励发放
        public static final String REWARD_PLAY = "试玩奖励发放";
        public static final String REWARD_SIGN = "签到奖励发放";
        public static final String REWARD_OPEN = "唤起奖励发放";
        public static final String REWARD_INSTALL = "安装奖励发放";
        public static final String REWARD_TIMEOVER = "过期奖励发放";
        //后续行为提升悬浮窗
        public static final String INSTALL = "install";
        public static final String OPEN = "open";
        public static final String INSTALL_FINISH = "install_finish";
    }

    //elementName
    public static class Name {
        public final static String CLOSE = "关闭";
    }


    /**
     * Page-view event that also names the element viewed.
     */
    public static void appPageView(String elementPage, String elementName) {
        HitProperty.hit(Event.AppPageView).put(Key.elementPage, elementPage)
                .put(Key.elementName, elementName)
                .send();
    }

    public static void appPageView(String elementPage) {
        HitProperty.hit(Event.AppPageView).put(Key.elementPage, elementPage)
                .send();
    }

    /**
     * Same as the two-argument appClick, plus a free-form source string.
     */
    public static void appClickWithSource(String elementPage, String elementName, String source) {
        HitProperty.hit(Event.AppClick)
                .put(Key.elementPage, elementPage)
                .put(Key.elementName, elementName)
                .put(Key.source, source)
                .send();

    }

    /**
     * Crashes are reported as AppStatus events with element_page fixed to "crash" and the error
     * text under reason.
     */
    public static void appCrash(String error, int adtype) {
        HitProperty.hit(Event.AppStatus)
                .put(Key.reason, error)
                .put(Key.elementPage, "crash")
                .put(Key.adType, adtype)
                .send();

    }

    /**
     * Event names passed to HitProperty.hit; the ad helpers use the literal "AdData" instead.
     */
    public static class Event {
        public static final String AppPageView = "AppPageView";
        public static final String AppClick = "AppClick";
        public static final String AppStatus = "AppStatus";
    }

    public @interface Key {
        public static final String source = "source";
        public final static String adAction = "ad_action";
        public final static String appId = "appId";
        public final static String adPos = "adpos";
        public final static String adType = "ad_type";
        public final static String adPage = "ad_page";
        public final static String minus = "minus";
        public final static String product = "product";
        public final static String adPosition = "ad_position";
        public final static String userId = "app_userId";
        public final static String anonymous = "anonymous";
        public final static String filterRegion = "filterRegion";
        public final static String downloadAd = "is_download";
        public final static String defaultAd = "default_ad";
        public final static String network_type = "network_type";
        public final static String os_version = "app_os_version";
        public final static String model = "model";
        public final static String screen_width = "screen_width";
        public final static String screen_height = "screen_height";
        public static final String VestPackage = "vest_package";
        public static final String device_id = "device_id";
        public final static String os = "os";
        public final static String timestampClient = "timestampClient";
        public final static String appVersion = "app_app_version";
        public final static String imei = "imei";
        public final static String channel = "app_channel";
        public static final String reason = "reason";
        public static final String page_url = "page_url";
        public static final String articleTime = "article_time";
        public static final String total_length = "total_length";
        public static final String percent = "percent";
        public final static String elementPage = "element_page";
        public final static String oaid = "oaid";
        public final static String elementName = "element_name";
        public final static String ad_type = "ad_type";
        public final static String ad_id = "ad_id";
    }

    /**
     * Values for Key.adAction that mark which step of an ad's lifecycle an AdData event records.
     */
    public @interface Action {
        public final static String request = "request";          //请求
        public final static String replay = "replay";          //重新请求
        public final static String request_error = "request_error";  //请求失败
        public final static String click_request = "click_request";  //点击请求
        public final static String click_request_success = "click_request_success";  //点击请求成功
        public final static String reqSuccess = "reqSuccess";    //请求成功
        public final static String close = "close";              //关闭广告
        public final static String reqSuccess_cache = "reqSuccess_cache";
        public final static String reward = "reward";          //激励回调
        public final static String install_finished = "install_finished";          //安装完成
        public final static String install = "install";//					安装
        public final static String open = "open";//						唤起
        public final static String download = "download";
        public final static String error = "error";
        public final static String download_finish = "download_finish";
        public final static String download_failed = "download_failed";
        public final static String video_start = "video_start";
        public final static String video_end = "video_end";
        public final static String click = "click";
        public final static String exposure = "exposure";
        public final static String skip = "skip";
        public final static String ed_exposure = "ed_exposure";
        public final static String timeover = "timeover";
        public final static String cacheFinish = "cache_finish";
        public final static String planFinish = "plan_finish";
        public final static String videoLoadFinish = "video_load_finish";
    }

    /**
     * Ad event keyed by a string ad_id and source, with ecpm under the literal key "ecpm".
     */
    public static void hit(String adAction, int adPos, String adPage, int ecpm, int ad_type, String source, String ad_id) {
        // Shrinks long ad_type codes with integer division: above 100000 divide by 100, then, if
        // still above 10000, divide by 10. For example, 1234567 becomes 12345 and then 1234.
        // 150000 becomes 1500 and stops there. 20000 becomes 2000.
        if (ad_type > 100000) {
            ad_type = ad_type / 100;
        }
        if (ad_type > 10000) {
            ad_type = ad_type / 10;
        }

        HitProperty.hit("AdData")
                .put(Key.adAction, adAction)
                .put(Key.adPos, adPos)
                .put(Key.product, AdManager.getInstance().getUserProperty().getProduct())
                .put(Key.adPage, adPage)
                .put(Key.adType, ad_type)
                .put(Key.ad_id, ad_id)
                .put(Key.source, source)
                .put("ecpm", ecpm)
                .send();
    }

    /**
     * Parses the eCPM text as a float and rounds it. Text that cannot be parsed, and any value at
     * or below zero, returns without uploading.
     */
    public static void hitEcpm(int platform, int adPos, String ecpm, int adPosId) {
        int ecpmValue = 0;
        try {
            ecpmValue = Math.round(Float.parseFloat(ecpm));
        } catch (Exception e) {
            // 解析失败按 0 处理
        }
        if (ecpmValue <= 0) {
            return;
        }
        // 按广告平台编号取渠道名，其余按腾讯处理
        String source;
        // Only platforms 1, 6, 7, 8 and 461 get their own source name. Every other number,
        // including 0 and negatives, is reported as "tencent".
        switch (platform) {
            case 1:
                source = "chuanshanjia";
                break;
            case 6:
                source = "baidu";
                break;
            case 7:
                source = "kuaishou";
                break;
            case 8:
                source = "sigmob";
                break;
            case 461:
                source = "bxm";
                break;
            default:
                source = "tencent";
                break;
        }
        // Uploads ecpmValue / 100 in integer division, so "1234.6" rounds to 1235 and uploads 12,
        // while any value under 100 uploads 0. Failures go to the base observer and success is
        // ignored.
        SdkLoaderAd.getInstance().upLoadEcpm(ecpmValue / 100, source, adPosId)
                .subscribe(new ResponseObserver<BaseResponse>(null) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                    }
                });
    }

    /**
     * Stores ad_type as passed, without the reduction the other AdData overloads apply. ad_id is a
     * long here, and downloadAd and defaultAd are sent as 1 or 0.
     */
    public static void hit(String adAction, int adPos, long adId, String adPage, int adPosition, boolean downloadAd, boolean defaultAd, boolean hasCredit, int ad_type) {
        HitProperty.hit("AdData")
                .put(Key.adAction, adAction)
                .put(Key.adPos, adPos)
                .put(Key.ad_id, adId)
                .put(Key.product, AdManager.getInstance().getUserProperty().getProduct())
                .put(Key.adPage, adPage)
                .put(Key.adPosition, adPosition)
                .put(Key.downloadAd, downloadAd ? 1 : 0)
                .put(Key.adType, ad_type)
                .put(Key.defaultAd, defaultAd ? 1 : 0)
                .send();
    }


    /**
     * Like the boolean overload above, but it adds a reason string and shrinks ad_type the same
     * way as the source-based hit.
     */
    public static void hit(String adAction, int adPos, long adId, String adPage, int adPosition, boolean downloadAd, boolean defaultAd, String reason, int ad_type) {
        if (ad_type > 100000) {
            ad_type = ad_type / 100;
        }
        if (ad_type > 10000) {
            ad_type = ad_type / 10;
        }

        HitProperty.hit("AdData")
                .put(Key.adAction, adAction)
                .put(Key.adPos, adPos)
                .put(Key.ad_id, adId)
                .put(Key.product, AdManager.getInstance().getUserProperty().getProduct())
                .put(Key.adPage, adPage)
                .put(Key.adPosition, adPosition)
                .put(Key.downloadAd, downloadAd ? 1 : 0)
                .put(Key.adType, ad_type)
                .put(Key.reason, reason)
                .put(Key.defaultAd, defaultAd ? 1 : 0)
                .send();
    }

    public static void postHit(final HitData data) {
    }


    /**
     * Sends 0 for both total_length and percent.
     */
    public static void readTaskHit(String action, String ad_id, String pageUrl, long articleTime) {
        readTaskHit(action, ad_id, pageUrl, articleTime, 0, 0);
    }

    /**
     * Sends an empty page_url and 0 for article time, total length and percent.
     */
    public static void readTaskHit(String action, String ad_id) {
        readTaskHit(action, ad_id, "", 0, 0, 0);
    }

    /**
     * ad_page and ad_position are filled with their own key names as literal values, and ad_type
     * is fixed at 40, so every read-task event shares those three values.
     */
    public static void readTaskHit(String adAction, String ad_id, String page_url, long article_time, int total_length, int percent) {
        HitProperty.hit("AdData")
                .put(Key.adAction, adAction)
                .put(Key.ad_id, ad_id)
                .put(Key.product, AdManager.getInstance().getUserProperty().getProduct())
                .put(Key.adPage, "ad_page")
                .put(Key.adPosition, "ad_position")
                .put(Key.page_url, page_url)
                .put(Key.articleTime, article_time)
                .put(Key.total_length, total_length)
                .put(Key.percent, percent)
                .put(Key.adType, 40)
                .send();
    }


}
