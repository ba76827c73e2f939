/*
 * Static fields assigned from outside and read through getters. optValue reads a typed key from
 * appConfig, falling back to the default while appConfig is null. InitConfig carries the MAC
 * source and the payload encryptor, and MacProvider supplies the MAC string.
 */
package core;

import android.content.Context;

import org.json.JSONObject;

import app.common.AppInfo;
import app.common.NewUserMode;
import app.common.UrlParamBuilder;
import encrypt.PayloadEncryptor;

/**
 * The AppLog settings the app sets at start: the app config JSON, the app's facts and the init options.
 */
public final class AppConfigs {
    /**
     * Null until assigned elsewhere; optValue checks for that.
     */
    public static JSONObject appConfig;
    public static AppInfo appInfo;
    public static InitConfig initConfig;
    /**
     * Both flags start false until assigned.
     */
    public static boolean ttDataEnabled;
    public static boolean encryptAndCompress;

    /**
     * Before appConfig is set, every key yields defaultValue; for example, optValue("k", 5,
     * Integer.class) returns 5.
     */
    public static <T> T optValue(String key, T defaultValue, Class<T> valueType) {
        return appConfig == null ? defaultValue : UrlParamBuilder.optValue(appConfig, key, defaultValue, valueType);
    }

    public static AppInfo getAppInfo() {
        return appInfo;
    }

    public static InitConfig getInitConfig() {
        return initConfig;
    }

    public static boolean isTtDataEnabled() {
        return ttDataEnabled;
    }

    public static boolean isEncryptAndCompress() {
        return encryptAndCompress;
    }

    /** Register params go into the query only in new-user mode. */
    public static boolean shouldAddRegisterParams(Context context) {
        return NewUserMode.isNewUserMode(context);
    }

    public static class InitConfig {
        public MacProvider macProvider;
        public PayloadEncryptor encryptor;

        public MacProvider getMacProvider() {
            return macProvider;
        }

        public PayloadEncryptor getEncryptor() {
            return encryptor;
        }
    }

    public interface MacProvider {
        String getMac();
    }
}
