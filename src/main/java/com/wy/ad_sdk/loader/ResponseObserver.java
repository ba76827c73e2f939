package com.wy.ad_sdk.loader;

import a4.m_2;

import d4.a_2;
import d4.b_2;

import o4.e_2;

public abstract class ResponseObserver<VM> implements m_2<VM> {

  public b_2 disposable;
  public a_2 compositeDisposable;

  public ResponseObserver(a_2 compositeDisposable) {
    this.compositeDisposable = compositeDisposable;
  }

  /**
   * Registration, storing d and onBefore happen only when e_2.c accepts d.
   */
  @Override public final void onSubscribe(b_2 d) {
    if (e_2.c(this.disposable, d,getClass())) {
      if (compositeDisposable != null) {
        compositeDisposable.b(d);
      }
      this.disposable = d;
      onBefore();
    }
  }

  public b_2 getDisposable() {
    return disposable;
  }

  @Override public final void onComplete() {
    finish();
  }

  @Override public final void onError(Throwable throwable) {
    // The original throwable becomes the cause, reachable through getCause() in onFailure.
    onFailure(new RuntimeException(throwable));
    throwable.printStackTrace();
    finish();
  }

  /**
   * finish() runs after the first item, removing and clearing the disposable.
   */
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
   * May run twice, for example onNext then onComplete. Nulling compositeDisposable makes the
   * second call a no-op.
   */
  private void finish() {
    if (compositeDisposable != null) {
      compositeDisposable.a(disposable);
      compositeDisposable = null;
      disposable = null;
    }
  }
}
