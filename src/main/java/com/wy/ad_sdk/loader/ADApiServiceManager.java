/*
 * Caches the Retrofit service proxies that HttpManager creates, one per interface. The singleton
 * is created lazily through a holder class, and proxies are stored in a map keyed by the
 * interface's canonical class name.
 */
package com.wy.ad_sdk.loader;

import java.util.HashMap;
import java.util.Map;

public class ADApiServiceManager {

    public final Map<String, Object> mServiceInstances;

    private ADApiServiceManager() {
        mServiceInstances = new HashMap<>();
    }

    private <T> T initApiService(Class<T> clazz) {
        return HttpManager.getInstance().create(clazz);
    }

    public static class ApiServiceManagerHolder {
        public static final ADApiServiceManager INSTANCE = new ADApiServiceManager();
    }

    public static ADApiServiceManager instance() {
        return ApiServiceManagerHolder.INSTANCE;
    }

    /**
     * The first request for an interface creates and stores its proxy, and later requests return
     * the stored instance.
     */
    public <T> T getApiService(Class<T> clazz) {
        Object service = mServiceInstances.get(clazz.getCanonicalName());
        if (service != null) {
            return (T) service;
        }
        service = initApiService(clazz);
        mServiceInstances.put(clazz.getCanonicalName(), service);
        return (T) service;
    }
}
