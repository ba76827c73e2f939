/*
 * Builds one OkHttp client and a Retrofit instance on top of it, and hands out typed service
 * proxies through createService. The constructor must run initOkHttp before initRetrofit, because
 * the Retrofit builder takes the okHttpClient field. The shared instance comes from
 * InstanceHolder, which creates it the first time getInstance is called, so EnvConfig's base URL
 * and environment must be set before then.
 */
package app.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import app.net.NetworkOptions;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApiClient {
  public OkHttpClient okHttpClient;
  public HttpLoggingInterceptor loggingInterceptor;
  public Retrofit retrofit;

  public ApiClient() {
    NetworkOptions networkOptions = NetworkOptions.create();
    initOkHttp(networkOptions);
    initRetrofit(networkOptions);
  }

  public static ApiClient getInstance() {
    return InstanceHolder.getInstance();
  }

  public HttpLoggingInterceptor getLoggingInterceptor() {
    return loggingInterceptor;
  }

  public <T> T createService(Class<T> serviceClass) {
    return retrofit.create(serviceClass);
  }

  /**
   * 初始化 OkHttp
   *
   * @param networkOptions 网络配置项
   */
  public final void initOkHttp(NetworkOptions networkOptions) {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    // The logging interceptor is added first, so it runs before the one NetworkOptions supplies.
    // Connect, write and read each time out after 20 seconds.
    builder.retryOnConnectionFailure(true)
      .addInterceptor(loggingInterceptor = new HttpLoggingInterceptor())
      .addInterceptor(networkOptions.getInterceptor())
      .connectTimeout(20, TimeUnit.SECONDS)
      .writeTimeout(20, TimeUnit.SECONDS)
      .readTimeout(20, TimeUnit.SECONDS);

    okHttpClient = builder.build();
  }

  /**
   * 初始化 Retrofit
   *
   * @param networkOptions 网络配置项
   */
  public final void initRetrofit(NetworkOptions networkOptions) {
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.client(okHttpClient);
    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    // NetworkOptions is also registered as the converter factory that turns response bodies into
    // result types.
    builder.addConverterFactory(networkOptions);
    // Read once here, so later environment changes do not reach this Retrofit instance.
    builder.baseUrl(EnvConfig.checkEnvName());

    retrofit = builder.build();
  }

  // 线程安全的单例初始化方式
  public static class InstanceHolder {
    public static final ApiClient instance = new ApiClient();

    public static ApiClient getInstance() {
      return instance;
    }
  }
}
