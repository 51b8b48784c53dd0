package rx;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Runs a call on an io thread and hands its result to Android's main thread. */
public final class RxTransformers {
    public static <T> ObservableTransformer<T, T> defaultTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
