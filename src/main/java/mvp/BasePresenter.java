package mvp;

import io.reactivex.disposables.CompositeDisposable;

/** Base of every presenter: holds the view, the remote source and the calls in flight. */
public class BasePresenter<V, M> {
    protected V view;
    protected M remoteSource;
    protected final CompositeDisposable disposableManager = new CompositeDisposable();

    public void attachView(V view, M remoteSource) {
        this.view = view;
        this.remoteSource = remoteSource;
    }

    public void detachView() {
        disposableManager.clear();
    }
}
