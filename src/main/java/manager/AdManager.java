package manager;

import android.app.Activity;
import android.content.Context;

import com.wy.ad_sdk.config.BaseAdRequestConfig;
import com.wy.ad_sdk.hit.UserProperty;
import com.wy.ad_sdk.model.CAdData;
import com.wy.ad_sdk.model.splash.CAdDataKsSplash;
import com.wy.ad_sdk.model.splash.CAdDataMsSplash;
import com.wy.ad_sdk.model.splash.CAdDataSigMobSplash;
import com.wy.ad_sdk.model.splash.CAdDataTTJHSplash;
import com.wy.ad_sdk.model.splash.CAdDataTTSplash;
import com.wy.ad_sdk.model.splash.CAdSplashData;

import callback.AdLoadCallBack;

/**
 * The ad SDK singleton: context, debug flag, app info and the user property, and the loaders that
 * pick the network class by the ad type of a request config.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    private Context context;
    private boolean debug;
    private String userCode;
    private String appId;
    private String appKey;
    private String appName;
    private UserProperty userProperty;
    /** Base URL of the SDK's server; empty keeps the URLs written in the SDK. */
    private String baseUrl = "";

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String userCode, Object appId, String appKey) {
        this.context = context.getApplicationContext();
        this.userCode = userCode;
        this.appId = String.valueOf(appId);
        this.appKey = appKey;
    }

    public void setDebugMode(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setAppInfo(String appId, String appName) {
        this.appId = appId;
        this.appName = appName;
    }

    public void updateUserCode(String userCode) {
        this.userCode = userCode;
    }

    /** The user code is the access key the SDK's server knows the user by. */
    public String getAccessKey() {
        return userCode;
    }

    public String getAppName() {
        return appName;
    }

    public Context getContext() {
        return context;
    }

    public UserProperty getUserProperty() {
        return userProperty;
    }

    public void setUserProperty(UserProperty userProperty) {
        this.userProperty = userProperty;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** Image ads are the splash networks' ads, rendered over the activity's content. */
    public void loadAd(Activity activity, BaseAdRequestConfig config, AdLoadCallBack<CAdData> callBack) {
        loadSplashAd(activity, config, (AdLoadCallBack) callBack);
    }

    /**
     * A failure reaches the callback as "message@adid", so a loader can tell which id failed.
     */
    public void loadSplashAd(Activity activity, BaseAdRequestConfig config, final AdLoadCallBack<CAdSplashData> callBack) {
        final int adid = config.getAdid();
        AdLoadCallBack<CAdSplashData> call = new AdLoadCallBack<CAdSplashData>() {
            @Override
            public void onAdLoad(CAdSplashData data) {
                callBack.onAdLoad(data);
            }

            @Override
            public void onAdFail(String error) {
                callBack.onAdFail(error + "@" + adid);
            }
        };
        switch (config.getAdType()) {
            case 1073:
                new CAdDataKsSplash(activity, config, call);
                break;
            case 1085:
                new CAdDataMsSplash(activity, config, call);
                break;
            case 1070:
                new CAdDataSigMobSplash(activity, config, call);
                break;
            case 1063:
                new CAdDataTTJHSplash(activity, config, call);
                break;
            case 1001:
                new CAdDataTTSplash(activity, config, call);
                break;
            default:
                call.onAdFail("unknown ad type " + config.getAdType());
        }
    }
}
