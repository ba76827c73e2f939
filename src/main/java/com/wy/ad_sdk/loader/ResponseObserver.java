/*
 * Adapts an RxJava Observer to the onBefore, onSuccess and onFailure hooks. It registers the
 * subscription in an optional CompositeDisposable and takes it out again when the stream
 * completes, errors or emits. Because onNext calls finish, the subscription leaves the composite
 * after the first item.
 */
package com.wy.ad_sdk.loader;

import io.reactivex.Observer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.internal.util.EndConsumerHelper;

public abstract class ResponseObserver<VM> implements Observer<VM> {

  public Disposable disposable;
  public CompositeDisposable compositeDisposable;

  public ResponseObserver(CompositeDisposable compositeDisposable) {
    this.compositeDisposable = compositeDisposable;
  }

  /**
   * Registration, storing d and onBefore happen only when EndConsumerHelper.validate accepts d.
   */
  @Override public final void onSubscribe(Disposable d) {
    if (EndConsumerHelper.validate(this.disposable, d,getClass())) {
      if (compositeDisposable != null) {
        compositeDisposable.add(d);
      }
      this.disposable = d;
      onBefore();
    }
  }

  public Disposable getDisposable() {
    return disposable;
  }

  @Override public final void onComplete() {
    finish();
  }

  @Override public final void onError(Throwable throwable) {
    // The throwable is wrapped, so onFailure finds the original error through getCause.
    onFailure(new RuntimeException(throwable));
    throwable.printStackTrace();
    finish();
  }

  @Override public final void onNext(VM wrapper) {
    onSuccess(wrapper);
    finish();
  }

  public void onBefore() {
  }

  public abstract void onSuccess(VM result);

  public void onFailure(Throwable e) {

  }

  /**
   * CompositeDisposable.remove also disposes the removed subscription. Nulling both fields makes
   * any later finish call do nothing.
   */
  private void finish() {
    if (compositeDisposable != null) {
      compositeDisposable.remove(disposable);
      compositeDisposable = null;
      disposable = null;
    }
  }
}
