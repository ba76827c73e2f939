package app.disposable

import io.reactivex.disposables.CompositeDisposable

/**
 * Holds the requests a screen starts, so they are disposed with it. CompositeDisposable is final,
 * so the holder is that class under this name.
 */
typealias ApiRequestHolder = CompositeDisposable
