/*
 * An OkHttp interceptor that adds the fixed headers to each request and can point the request at
 * another server. Headers come from the Builder in insertion order. The base URL is read from
 * AdManager on every request, so a change to it applies from the next call.
 */
package com.wy.ad_sdk.loader;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import manager.AdManager;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the common headers to every request. When AdManager holds a base URL, every request goes
 * to that server, keeping its path.
 */
public class HttpCommonInterceptor implements Interceptor {
    private final Map<String, String> headers;

    private HttpCommonInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        HttpUrl base = HttpUrl.parse(AdManager.getInstance().getBaseUrl());
        if (base != null) {
            builder.url(chain.request().url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build());
        }
        return chain.proceed(builder.build());
    }

    public static class Builder {
        private final Map<String, String> headers = new LinkedHashMap<>();

        public Builder addHeaderParams(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public HttpCommonInterceptor build() {
            return new HttpCommonInterceptor(headers);
        }
    }
}
