package app.net

import a4.m_2
import app.error.ApiError
import app.error.ApiErrorMapper
import d4.a_2
import d4.b_2
import o4.e_2
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Base observer. onNext goes to onSuccess, and errors go through ApiErrorMapper to onFailure.
 * finish runs after either one and after onComplete.
 */
abstract class BaseObserver<VM> : m_2<VM> {
    private var compositeDisposable: a_2?
    var disposable: b_2? = null
        private set

    abstract fun onSuccess(data: VM)

    /**
     * An override that skips super loses the global toast handling from ErrorHandler.
     */
    open fun onFailure(error: ApiError?) {
        ErrorHandler.handleError(error)
        uploadErrorMessage(error)
    }

    fun onBefore() {

    }

    constructor() {
        this.compositeDisposable = null
    }

    constructor(compositeDisposable: a_2?) {
        this.compositeDisposable = compositeDisposable
    }

    override fun onSubscribe(disposable: b_2) {
        // Only when e_2.c returns true is the disposable handed to the container, stored, and
        // onBefore run.
        if (e_2.c(this.disposable, disposable, javaClass)) {
            if (compositeDisposable != null) {
                compositeDisposable!!.b(disposable)
            }

            this.disposable = disposable

            onBefore()
        }
    }

    override fun onNext(data: VM) {
        onSuccess(data)
        finish()
    }

    override fun onError(throwable: Throwable) {
        onFailure(ApiErrorMapper.map(throwable))
        throwable.printStackTrace()
        finish()
    }

    override fun onComplete() {
        finish()
    }

    /**
     * Calls compositeDisposable.a once and then clears the field, so later onNext or onComplete
     * calls skip it.
     */
    private fun finish() {
        if (disposable != null && compositeDisposable != null) {
            compositeDisposable!!.a(disposable!!)
            compositeDisposable = null
        }
    }

    fun uploadErrorMessage(error: ApiError?) {
        try {
            val errorWriter = StringWriter()
            val printWriter = PrintWriter(errorWriter)
            error?.printStackTrace(printWriter)
            printWriter.flush()
            printWriter.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
