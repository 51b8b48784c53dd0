/*
 * Adapts RxJava's Observer into onSuccess and (code, message) callbacks. onSubscribe passes the
 * disposable to onStart, and onNext goes to onSuccess. onError maps the throwable to a code and
 * text, then onError(code, message), which by default calls onFailure.
 */
package rx;

import com.google.gson.JsonParseException;
import com.pelrivo.administration.affairs.base.rx.errorbean.HttpException;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import net.ApiException;

/** Observer of an ApiService call: an error becomes (code, message), then onComplete runs as after a success. */
public abstract class ApiObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
        onStart(d);
    }

    public void onStart(Disposable d) {
    }

    public void onStart(String message) {
    }

    public abstract void onSuccess(T t);

    public void onError(String code, String message) {
        onFailure(code, message);
    }

    public void onFailure(String code, String message) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public final void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public final void onError(Throwable e) {
        // Checked from the server's own failure down to unknown errors; -1, -2 and -3 are local
        // codes for network, parse and other failures, not from the server.
        if (e instanceof ApiException) {
            onError(((ApiException) e).getCode(), e.getMessage());
        } else if (e instanceof retrofit2.HttpException) {
            // Wrapped in the app's HttpException to read the status as a String code; a null
            // message becomes the text "null".
            HttpException http = new HttpException(((retrofit2.HttpException) e).response());
            onError(http.code(), String.valueOf(http.message()));
        } else if (e instanceof IOException) {
            onError("-1", "网络连接失败");
        } else if (e instanceof JsonParseException) {
            onError("-2", "数据解析错误");
        } else {
            onError("-3", String.valueOf(e.getMessage()));
        }
        onComplete();
    }
}
