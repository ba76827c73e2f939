// Stand-in for the Meishu SDK's splash listener.
package com.meishu.sdk.core.ad.splash;

import com.meishu.sdk.core.loader.AdPlatformError;

public interface SplashAdListener {
    void onAdLoaded(ISplashAd ad);

    void onAdReady(ISplashAd ad);

    void onAdTick(long millisUntilFinished);

    void onAdError();

    void onAdExposure();

    void onAdClosed();

    void onAdSkip(ISplashAd ad);

    void onAdTimeOver(ISplashAd ad);

    void onAdRenderFail(String message, int code);

    void onAdPresent(ISplashAd ad);

    void onAdPlatformError(AdPlatformError error);
}
