/*
 * A plain holder of the app's identity, version and A/B values. Each public, mutable field is
 * paired with a getter that returns it as is. Nothing here fills or checks them, so an unset int
 * reads 0, abFlag reads 0L and any string reads null.
 */
package app.common;

/**
 * The app's own facts that UrlParamBuilder puts into the AppLog query.
 */
public class AppInfo {
    public int aid;
    public String channel;
    public String tweakedChannel;
    public String appName;
    public int versionCode;
    public String versionName;
    public int manifestVersionCode;
    public int updateVersionCode;
    public String abVersion;
    public String abClient;
    public String abGroup;
    public String abFeature;
    public long abFlag;

    /**
     * The getters add no logic or locking, and the fields are public, so code may read or write
     * them directly with the same result.
     */
    public int getAid() {
        return aid;
    }

    public String getChannel() {
        return channel;
    }

    public String getTweakedChannel() {
        return tweakedChannel;
    }

    public String getAppName() {
        return appName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getManifestVersionCode() {
        return manifestVersionCode;
    }

    public int getUpdateVersionCode() {
        return updateVersionCode;
    }

    public String getAbVersion() {
        return abVersion;
    }

    public String getAbClient() {
        return abClient;
    }

    public String getAbGroup() {
        return abGroup;
    }

    public String getAbFeature() {
        return abFeature;
    }

    public long getAbFlag() {
        return abFlag;
    }
}
