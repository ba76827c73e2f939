/*
 * Turns a decoded response envelope into an Observable. On success it emits the result and
 * completes; otherwise it fails with an ApiError built from the response's code and message.
 */
package app.network;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.android.base.net.BaseResponse;

import io.reactivex.functions.Function;

import app.error.ApiError;

/**
 * 响应数据映射，统一处理错误情况下的异常数据
 */
public class BaseResponseMapper<T> implements Function<BaseResponse<T>, Observable<T>> {
  @Override
  public Observable<T> apply(final BaseResponse<T> baseResponse) throws Exception {
    // Observable.create runs this body once per subscriber, so each subscription re-checks and
    // re-emits the same response.
    return Observable.create(new ObservableOnSubscribe<T>() {
      @Override
      public void subscribe(ObservableEmitter<T> emitter) throws Exception {
        if (baseResponse.isSuccess()) {
          // RxJava refuses null: a success without a result hands on the response itself
          emitter.onNext(baseResponse.result != null ? baseResponse.result : (T) baseResponse);
          emitter.onComplete();
        } else {
          emitter.onError(new ApiError(baseResponse.code, baseResponse.message));
        }
      }
    });
  }
}
