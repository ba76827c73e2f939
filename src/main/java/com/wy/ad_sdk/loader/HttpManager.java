/*
 * Builds the SDK's one OkHttp client and one Retrofit instance when getInstance is first called.
 * The constructor makes one converter factory and passes it to initOkHttp and then to
 * initRetrofit. That order is required because Retrofit is given mOkHttp, which must already
 * exist. If the ad manager has a user property, the client adds logging, the converter factory's
 * interceptor and a "data" header holding the encrypted device description. Without a user
 * property the client is a default one.
 */
package com.wy.ad_sdk.loader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.wy.ad_sdk.hit.UserProperty;
import com.wy.ad_sdk.loader.convert.WenYuanGsonConverterFactory;

import retrofit2.Retrofit;

import java.util.concurrent.TimeUnit;

import manager.AdManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import util.AppUtil;

import app.crypto.CryptoUtil;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class HttpManager {
    /**
     * Connect and write timeout, in seconds.
     */
    public static final int DEFAULT_TIME_OUT = 20;
    /**
     * Read timeout, in seconds.
     */
    public static final int DEFAULT_READ_TIME_OUT = 20;
    public OkHttpClient mOkHttp;
    public Retrofit mRetrofit;
    public HttpLoggingInterceptor mHttpLoggingInterceptor;

    /**
     * The holder class delays creating INSTANCE until getInstance first touches it, relying on JVM
     * class initialization.
     */
    public static class SingletonHolder {
        public static final HttpManager INSTANCE = new HttpManager();
    }

    public static HttpManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private HttpManager() {
        WenYuanGsonConverterFactory factory = WenYuanGsonConverterFactory.create();
        initOkHttp(factory);
        initRetrofit(factory);
    }

    private void initOkHttp(WenYuanGsonConverterFactory factory) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The property is read once here, so later changes to it never reach the header built
        // below.
        UserProperty property = AdManager.getInstance().getUserProperty();
        if (property==null){
            // In this branch no interceptor is added, the timeouts stay at OkHttp defaults, and
            // mHttpLoggingInterceptor stays null.
            mOkHttp = builder.build();
            return;
        }
        JSONObject headerData = new JSONObject();
        // A JSONException stops filling at the failing key. The keys after it are skipped, but the
        // partly filled object is still encrypted and sent.
        try {
            headerData.put("deviceId", property.getDevice_id());
            headerData.put("brand", Build.BRAND);
            headerData.put("gps", property.getLon() + "," + property.getLat());
            headerData.put("appVersion", AppUtil.getVersionName(AdManager.getInstance().getContext()));
            headerData.put("os", "android");
            headerData.put("channel", property.getActiveChannel());
            headerData.put("romVersion", Build.VERSION.RELEASE);
            headerData.put("osVersion", Build.VERSION.SDK_INT);
            headerData.put("appId", property.getAppid());
            headerData.put("pkgId", property.getPkgId());
            headerData.put("accessKey", AdManager.getInstance().getAccessKey());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The header value is computed once, so every request through this client carries the same
        // encrypted snapshot.
        String encryptedData = CryptoUtil.encrypt(headerData.toString());
        HttpCommonInterceptor commonParamsInterceptor = new HttpCommonInterceptor.Builder()
                .addHeaderParams("data", encryptedData)
                .build();

        // Application interceptors run in the order they are added, so the logger sees each
        // request before the later two act on it. Its level is never set here, and with the
        // library default of NONE it logs nothing until a caller sets a level through
        // getHttpLoggingInterceptor.
        builder.retryOnConnectionFailure(true)
                .addInterceptor(mHttpLoggingInterceptor = new HttpLoggingInterceptor())
                .addInterceptor(factory.getCustomInterceptor())
                .addInterceptor(commonParamsInterceptor)
                .connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS);
        mOkHttp = builder.build();
    }

    private void initRetrofit(WenYuanGsonConverterFactory factory) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(mOkHttp);
        // The RxJava2 adapter lets service methods return Rx types, and ResponseObserver consumes
        // those results.
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.addConverterFactory(factory);
        builder.baseUrl("https://api.adsdk.example/");
        mRetrofit = builder.build();
    }

    /**
     * Tests FLAG_DEBUGGABLE in the application flags. Any exception, for example from a null
     * context, gives false.
     */
    public static boolean isDebugable(Context context) {
        try {
            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Each call builds a new proxy, and ADApiServiceManager caches them per interface.
     */
    public <T> T create(Class<T> clazz) {
        return mRetrofit.create(clazz);
    }

    public HttpLoggingInterceptor getHttpLoggingInterceptor() {
        return mHttpLoggingInterceptor;
    }

    public OkHttpClient getOkHttp() {
        return mOkHttp;
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

}
