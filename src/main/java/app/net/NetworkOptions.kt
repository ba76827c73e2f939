/*
 * A Retrofit Converter.Factory that hands request and response conversion to one default
 * GsonConverterFactory per instance. The constructor is private, so create() is the way to get
 * one. getInterceptor returns an OkHttp interceptor that is added to the client separately.
 */
package app.net

import com.android.base.application.BaseApp
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

/**
 * The Retrofit converters (Gson) and the interceptor that keeps BaseApp.diffTime in step with the
 * server's clock (its Date header), which request timestamps add.
 */
class NetworkOptions private constructor() : Converter.Factory() {
    private val gson = GsonConverterFactory.create()

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? =
        gson.responseBodyConverter(type, annotations, retrofit)

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<Annotation>, methodAnnotations: Array<Annotation>, retrofit: Retrofit): Converter<*, RequestBody>? =
        gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)

    fun getInterceptor(): Interceptor = Interceptor { chain ->
        val response = chain.proceed(chain.request())
        // diffTime is server time minus device time: a Date of 12:00:05 read at device time
        // 12:00:00 gives 5000 ms. Without a readable Date header it is left unchanged, and Date
        // has only second precision.
        response.headers().getDate("Date")?.let { BaseApp.instance().diffTime = it.time - System.currentTimeMillis() }
        response
    }

    companion object {
        @JvmStatic
        fun create(): NetworkOptions = NetworkOptions()
    }
}
