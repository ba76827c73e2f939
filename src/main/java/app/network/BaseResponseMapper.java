package app.network;

import a4.h_2;
import a4.i_2;
import a4.j_2;

import com.android.base.net.BaseResponse;

import f4.g_2;

import app.error.ApiError;

/**
 * 响应数据映射，统一处理错误情况下的异常数据
 */
public class BaseResponseMapper<T> implements g_2<BaseResponse<T>, h_2<T>> {
  @Override
  public h_2<T> apply(final BaseResponse<T> baseResponse) throws Exception {
    return h_2.m(new j_2<T>() {
      @Override
      public void subscribe(i_2<T> emitter) throws Exception {
        if (baseResponse.isSuccess()) {
          emitter.onNext(baseResponse.result);
        } else {
          emitter.onError(new ApiError(baseResponse.code, baseResponse.message));
        }
      }
    });
  }
}
