package app.net

import a4.m_2
import d4.b_2

/**
 * Accepts every signal and ignores it, errors included, for calls whose result is not needed.
 */
class EmptyObserver<T> : m_2<T> {
    override fun onSubscribe(disposable: b_2) {}

    override fun onNext(response: T) {}

    override fun onError(throwable: Throwable) {}

    override fun onComplete() {}
}
