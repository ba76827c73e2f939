package app.network;

import i6.n_2;

import j6.h_2;

import java.util.concurrent.TimeUnit;

import app.net.NetworkOptions;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApiClient {
  public OkHttpClient okHttpClient;
  public HttpLoggingInterceptor loggingInterceptor;
  public n_2 retrofit;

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
    return retrofit.d(serviceClass);
  }

  /**
   * 初始化 OkHttp
   *
   * @param networkOptions 网络配置项
   */
  public final void initOkHttp(NetworkOptions networkOptions) {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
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
    n_2.b_2 builder = new n_2.b_2();
    builder.g(okHttpClient);
    builder.a(h_2.d());
    builder.b(networkOptions);
    builder.c(EnvConfig.checkEnvName());

    retrofit = builder.e();
  }

  // 线程安全的单例初始化方式
  public static class InstanceHolder {
    public static final ApiClient instance = new ApiClient();

    public static ApiClient getInstance() {
      return instance;
    }
  }
}
