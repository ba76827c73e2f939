/*
 * Observer that ignores every event, including errors, so a subscription's results are discarded.
 */
package app.net

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class EmptyObserver<T> : Observer<T> {
    override fun onSubscribe(disposable: Disposable) {}

    override fun onNext(response: T & Any) {}

    override fun onError(throwable: Throwable) {}

    override fun onComplete() {}
}
