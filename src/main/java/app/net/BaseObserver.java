/*
 * BaseObserver adapts an RxJava Observer to request results. onSubscribe may register the
 * disposable with an optional CompositeDisposable and then calls onBefore. onNext hands the value
 * to onSuccess, and onError maps the throwable through ApiErrorMapper into onFailure. onNext,
 * onError and onComplete all end in finish, which removes the disposable from the container.
 * Subclasses must supply onSuccess and may override onFailure or onBefore.
 */
package app.net;

import io.reactivex.Observer;
import app.error.ApiError;
import app.error.ApiErrorMapper;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.EndConsumerHelper;
import java.io.PrintWriter;
import java.io.StringWriter;

public abstract class BaseObserver<VM> implements Observer<VM> {
    private CompositeDisposable compositeDisposable;
    private Disposable disposable = null;

    public Disposable getDisposable() {
        return disposable;
    }

    public abstract void onSuccess(VM data);

    /**
     * The default passes the error to ErrorHandler and then to uploadErrorMessage; an override
     * skips both unless it calls super.
     */
    public void onFailure(ApiError error) {
        ErrorHandler.INSTANCE.handleError(error);
        uploadErrorMessage(error);
    }

    public void onBefore() {

    }

    public BaseObserver() {
        this.compositeDisposable = null;
    }

    /**
     * With a container, clearing it disposes this request along with the screen's other requests.
     */
    public BaseObserver(CompositeDisposable compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Only when EndConsumerHelper.validate returns true is the disposable handed to the
        // container, stored, and onBefore run.
        if (EndConsumerHelper.validate(this.disposable, disposable, getClass())) {
            if (compositeDisposable != null) {
                compositeDisposable.add(disposable);
            }

            this.disposable = disposable;

            onBefore();
        }
    }

    @Override
    public void onNext(VM data) {
        onSuccess(data);
        finish();
    }

    @Override
    public void onError(Throwable throwable) {
        // A SocketTimeoutException, for example, reaches onFailure as an ApiError with code 1002.
        onFailure(ApiErrorMapper.map(throwable));
        throwable.printStackTrace();
        finish();
    }

    @Override
    public void onComplete() {
        finish();
    }

    /**
     * Calls compositeDisposable.delete once and then clears the field, so later onNext or
     * onComplete calls skip it.
     */
    private void finish() {
        if (disposable != null && compositeDisposable != null) {
            // delete only removes the disposable from the container without disposing it, so the
            // stream can still complete.
            compositeDisposable.delete(disposable);
            compositeDisposable = null;
        }
    }

    public void uploadErrorMessage(ApiError error) {
        try {
            StringWriter errorWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(errorWriter);
            // A null error leaves the text empty; an exception while writing is printed and
            // swallowed.
            if (error != null) error.printStackTrace(printWriter);
            printWriter.flush();
            printWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
