/*
 * Hands all body conversion to Gson's Retrofit converter, built on the shared Gson from GsonUtil,
 * so field naming and type adapters follow whatever GsonUtil configures. The interceptor is
 * separate from the factory and has an effect only once it is added to the OkHttp client.
 */
package com.wy.ad_sdk.loader.convert;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.Interceptor;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import util.GsonUtil;

/**
 * Gson conversion of the SDK's requests and replies. Its interceptor asks for JSON replies.
 */
public class WenYuanGsonConverterFactory extends Converter.Factory {
    private final GsonConverterFactory gson = GsonConverterFactory.create(GsonUtil.getGson());

    public static WenYuanGsonConverterFactory create() {
        return new WenYuanGsonConverterFactory();
    }

    public Interceptor getCustomInterceptor() {
        // header replaces any Accept value already on the request rather than adding a second one.
        return chain -> chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return gson.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
