/*
 * Base for image ads; SplashAdCacheManager sets isCache to true when it hands an ad out.
 */
package com.wy.ad_sdk.model;

import android.app.Activity;

/** A loaded image ad. */
public abstract class CAdData<T> {
    public boolean isCache;

    public boolean isCache() {
        return isCache;
    }

    public abstract void renderScreen(Activity activity);
}
