package com.wy.ad_sdk.config;

import com.wy.ad_sdk.loader.ResponseObserver;
import com.wy.ad_sdk.loader.SdkLoaderAd;
import com.wy.ad_sdk.loader.convert.BaseResponse;
import com.wy.ad_sdk.model.task.AdConfig;

/** The remote ad config: limits, eCPM thresholds and the install-task settings. */
public class AdConfigData {
    private static final AdConfigData INSTANCE = new AdConfigData();
    public AdConfig config;

    public static AdConfigData getInstance() {
        return INSTANCE;
    }

    public AdConfig getConfig() {
        return config;
    }

    /** Fetches the config; a failure keeps the one held. */
    public void initConfig() {
        SdkLoaderAd.getInstance().config().subscribe(new ResponseObserver<BaseResponse<AdConfig>>(null) {
            @Override
            public void onSuccess(BaseResponse<AdConfig> response) {
                if (response.result != null) {
                    config = response.result;
                }
            }
        });
    }
}
