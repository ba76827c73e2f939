/*
 * Builds the common query parameters attached to outgoing request URLs. fillCommonParams collects
 * device, locale, display and network facts, then fields from a JSON config (or from AppConfigs
 * when the config is null), then AppInfo values, extra provider params and registration params
 * into one map. Later steps overwrite earlier keys, except the extras. appendCommonParams parses a
 * URL and appends the entries its query lacks. buildUrls picks base URLs from a UrlProvider,
 * appends the params to each, and filters each result through NetUtils.
 */
package app.common;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import core.AppConfigs;
import core.ExtraParamsProvider;
import core.ParamMode;
import core.UrlProvider;
import util.DisplayUtils;
import util.NetworkUtils;

import org.json.JSONObject;

public class UrlParamBuilder {
    /**
     * Maps one config JSON key to the query parameter name it is sent as, and to the type its
     * value must have to be copied.
     */
    public static class ParamSpec {
        public final String jsonKey;
        public final String paramKey;
        public final Class valueType;

        public ParamSpec(String jsonKey, String paramKey, Class valueType) {
            this.jsonKey = jsonKey;
            this.paramKey = paramKey;
            this.valueType = valueType;
        }
    }

    /**
     * Walked in order by fillCommonParams; for example, a string under install_id is sent as iid,
     * and one under app_version is sent as version_name. An Integer entry is skipped when the
     * stored value is another class, such as a Long or a string, because the cast then fails.
     */
    public static final ParamSpec[] paramSpecs = {
            new ParamSpec("aid", "aid", String.class),
            new ParamSpec("google_aid", "google_aid", String.class),
            new ParamSpec("carrier", "carrier", String.class),
            new ParamSpec("mcc_mnc", "mcc_mnc", String.class),
            new ParamSpec("sim_region", "sim_region", String.class),
            new ParamSpec("device_id", "device_id", String.class),
            new ParamSpec("bd_did", "bd_did", String.class),
            new ParamSpec("install_id", "iid", String.class),
            new ParamSpec("clientudid", "clientudid", String.class),
            new ParamSpec("app_name", "app_name", String.class),
            new ParamSpec("app_version", "version_name", String.class),
            new ParamSpec("version_code", "version_code", Integer.class),
            new ParamSpec("manifest_version_code", "manifest_version_code", Integer.class),
            new ParamSpec("update_version_code", "update_version_code", Integer.class),
            new ParamSpec("sdk_version_code", "sdk_version_code", Integer.class),
    };


    /**
     * Reads key from o, or delegates to AppConfigs.optValue when o is null. A missing value, a
     * null valueType or a value of another class yields defaultValue, and the cast failure is
     * caught and logged rather than thrown. For example, {"version_code":"5"} read with
     * Integer.class gives defaultValue, not 5.
     */
    @Nullable
    public static <T> T optValue(JSONObject o, String key, T defaultValue, Class<T> valueType) {
        if (o == null) {
            return AppConfigs.optValue(key, defaultValue, valueType);
        } else {
            Object value = o.opt(key);
            T result = null;
            if (value != null && valueType != null) {
                try {
                    result = valueType.cast(value);
                } catch (Throwable e) {
                    LogUtils.log("U SHALL NOT PASS!", e);
                }
            }
            return result != null ? result : defaultValue;
        }
    }

    /**
     * Optional hook that supplies extra parameters per mode; it is volatile so that a provider set
     * on one thread is visible to requests built on another.
     */
    public static volatile ExtraParamsProvider extraParamsProvider;

    /**
     * Fills result in place, and returns without changes if context, result or mode is null. The
     * order of steps decides which value wins for a key: AppInfo overwrites config-derived values,
     * extras only fill gaps, and registration params are applied last.
     */
    public static void fillCommonParams(Context context, JSONObject appConfig, boolean is_appLog, Map<String, String> result, ParamMode mode) {
        if (context == null || result == null || mode == null) {
            return;
        }
        // Holds the current time in milliseconds, so each call produces a different value.
        result.put("_rticket", String.valueOf(System.currentTimeMillis()));
        result.put("device_platform", "android");
        if (is_appLog) {
            result.put("ssmix", "a");
        }
        // Resolution is added only when non-empty, and dpi only when positive.
        String resolution = DisplayUtils.getResolution(context);
        if (!TextUtils.isEmpty(resolution)) {
            result.put("resolution", resolution);
        }
        int density = DisplayUtils.getDpi(context);
        if (density > 0) {
            result.put("dpi", String.valueOf(density));
        }
        result.put("device_type", Build.MODEL);
        result.put("device_brand", Build.BRAND);
        result.put("language", context.getResources().getConfiguration().locale.getLanguage());
        result.put("os_api", String.valueOf(Build.VERSION.SDK_INT));
        // Caps os_version at 10 characters, so a 12-character release keeps its first 10. A null
        // release is stored as null, which appendCommonParams later skips as empty.
        String os_version = Build.VERSION.RELEASE;
        if (os_version != null && os_version.length() > 10) {
            os_version = os_version.substring(0, 10);
        }
        result.put("os_version", os_version);
        String ac = NetworkUtils.getAccessType(context);
        if (!TextUtils.isEmpty(ac)) {
            result.put("ac", ac);
        }
        // Copies each paramSpecs entry whose config value exists with the expected type, converted
        // with toString.
        for (ParamSpec spec : paramSpecs) {
            Object value = optValue(appConfig, spec.jsonKey, null, spec.valueType);
            if (value != null) {
                result.put(spec.paramKey, value.toString());
            }
        }

        // tweaked_channel takes precedence over channel; when both are empty, no channel key is
        // added here.
        String channel = optValue(appConfig, "tweaked_channel", "", String.class);
        if (TextUtils.isEmpty(channel)) {
            channel = optValue(appConfig, "channel", "", String.class);
        }
        if (!TextUtils.isEmpty(channel)) {
            result.put("channel", channel);

        }
        String cdid = optValue(appConfig, "cdid", null, String.class);
        if (!TextUtils.isEmpty(cdid)) {
            result.put("cdid", cdid);
        }
        // In mode L0, mac_address and uuid are sent only with phone-state permission, and uuid
        // must also pass HeaderBuilder.isValidId. aliyun_uuid and openudid are sent in L0
        // regardless of permission, and other modes omit all four.
        boolean got_READ_PHONE_STATE_PERMISSION = DeviceUtils.hasPhoneStatePermission(context);
        if (mode == ParamMode.L0) {
            if (got_READ_PHONE_STATE_PERMISSION) {
                String mac_address = optValue(appConfig, "mc", null, String.class);
                String uuid = optValue(appConfig, "udid", null, String.class);
                if (!TextUtils.isEmpty(mac_address)) {
                    result.put("mac_address", mac_address);
                }
                if (HeaderBuilder.isValidId(uuid)) {
                    result.put("uuid", uuid);
                }
            }
            String aliyun_uuid = optValue(appConfig, "aliyun_uuid", null, String.class);
            if (!TextUtils.isEmpty(aliyun_uuid)) {
                result.put("aliyun_uuid", aliyun_uuid);
            }
        }
        // Sent in every mode when present.
        String build_serial = optValue(appConfig, "build_serial", null, String.class);
        if (!TextUtils.isEmpty(build_serial))
            result.put("build_serial", build_serial);
        if (mode == ParamMode.L0) {
            String openudid = optValue(appConfig, "openudid", null, String.class);
            if (!TextUtils.isEmpty(openudid))
                result.put("openudid", openudid);
        }

        // Values from AppInfo override any same-named keys set above from the config. aid and the
        // three version codes are put unconditionally; the string fields are put only when
        // non-empty.
        AppInfo appInfo = AppConfigs.getAppInfo();
        if (appInfo != null) {
            result.put("aid", String.valueOf(appInfo.getAid()));

            // As with the config, a tweaked channel takes precedence over the plain one.
            String appChannel = appInfo.getTweakedChannel();
            if (TextUtils.isEmpty(appChannel)) {
                appChannel = appInfo.getChannel();
            }
            if (!TextUtils.isEmpty(appChannel)) {
                result.put("channel", appChannel);
            }

            String name = appInfo.getAppName();
            if (!TextUtils.isEmpty(name)) {
                result.put("app_name", name);
            }

            result.put("version_code", String.valueOf(appInfo.getVersionCode()));
            String version_name = appInfo.getVersionName();
            if (!TextUtils.isEmpty(version_name)) {
                result.put("version_name", version_name);
            }

            result.put("manifest_version_code", String.valueOf(appInfo.getManifestVersionCode()));

            result.put("update_version_code", String.valueOf(appInfo.getUpdateVersionCode()));

            String ab_version = appInfo.getAbVersion();
            if (!TextUtils.isEmpty(ab_version)) {
                result.put("ab_version", ab_version);
            }

            String ab_client = appInfo.getAbClient();
            if (!TextUtils.isEmpty(ab_client)) {
                result.put("ab_client", ab_client);
            }

            String ab_group = appInfo.getAbGroup();
            if (!TextUtils.isEmpty(ab_group)) {
                result.put("ab_group", ab_group);
            }

            String ab_feature = appInfo.getAbFeature();
            if (!TextUtils.isEmpty(ab_feature)) {
                result.put("ab_feature", ab_feature);
            }

            // abflag is sent only when it is positive.
            long abflag = appInfo.getAbFlag();
            if (abflag > 0) {
                result.put("abflag", String.valueOf(abflag));
            }

        }
        // Extra params never replace existing keys, and entries with an empty key or value are
        // skipped. An exception from the provider is logged, and the remaining steps still run.
        try {
            Map<String, String> extra = extraParamsProvider == null ? null : extraParamsProvider.getExtraParams(mode);
            if (extra != null && !extra.isEmpty()) {
                for (Map.Entry<String, String> entry : extra.entrySet()) {
                    if (entry != null) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            if (!result.containsKey(key)) {
                                result.put(key, value);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.log("U SHALL NOT PASS!", e);
        }
        // Applied last with putAll, so registration params overwrite any key already in result.
        if(AppConfigs.shouldAddRegisterParams(context)) {
            result.putAll(DeviceRegisterInfo.getInstance(context).params);
        }
    }

    /**
     * Returns url unchanged for a null context or an empty url. Keys already in the URL's query
     * keep their value and are not repeated; for example, with ?aid=1 the computed aid is not
     * appended. Empty values are dropped, and the append order follows HashMap iteration.
     */
    public static String appendCommonParams(Context context, JSONObject appConfig, String url, boolean is_appLog, ParamMode mode) {
        if (context == null || TextUtils.isEmpty(url)) {
            return url;
        }
        Uri origin = Uri.parse(url);
        Set<String> builtQueries = origin.getQueryParameterNames();
        Uri.Builder builder = origin.buildUpon();
        Map<String, String> params = new HashMap<>();
        fillCommonParams(context, appConfig, is_appLog, params, mode);
        for (Map.Entry<String, String> param : params.entrySet()) {
            String key = param.getKey();
            String value = param.getValue();
            if (!builtQueries.contains(key) && !TextUtils.isEmpty(value)) {
                builder.appendQueryParameter(key, param.getValue());
            }
        }
        return builder.build().toString();
    }

    /**
     * Picks the base URLs: the app-log URLs when is_appLog is set. Otherwise, running_service 1
     * uses the preferred URL alone if it is non-empty, else the defaults. 0 uses the defaults, and
     * any other value yields an empty array.
     */
    public static String[] buildUrls(RequestContext context, JSONObject appConfig, boolean is_appLog, int running_service) {
        UrlProvider urlProvider = context.getUrlProvider();

        String[] oriUrls;
        if (is_appLog) {
            oriUrls = urlProvider.getAppLogUrls();
        } else if (running_service == 1) {
            if (!TextUtils.isEmpty(urlProvider.getPreferredUrl())) {
                oriUrls = new String[]{urlProvider.getPreferredUrl()};
            } else {
                oriUrls = urlProvider.getDefaultUrls();
            }
        } else if (running_service == 0) {
            oriUrls = urlProvider.getDefaultUrls();
        } else {
            oriUrls = new String[0];
        }
        String[] urls = new String[oriUrls.length];
        boolean tt_data = AppConfigs.isTtDataEnabled();
        for (int i = 0; i < oriUrls.length; i++) {
            urls[i] = oriUrls[i];
            if (tt_data) {
                // Appended as a raw suffix to the base URL before the common params are parsed and
                // added.
                urls[i] = TextBuilders.concat(new StringBuilder(), urls[i], "?tt_data=a");
            }
            // Always passes is_appLog true and mode L1, so ssmix is added and the L0-only keys are
            // not. The result then goes through NetUtils.filterQuery with the shared queryFilter.
            urls[i] = appendCommonParams(context.appContext, appConfig, urls[i], true, ParamMode.L1);
            urls[i] = NetUtils.filterQuery(urls[i], NetUtils.queryFilter);
        }
        return urls;
    }
}
