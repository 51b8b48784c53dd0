/*
 * Sends two gesture lock requests through AffairsRemoteSource: turning the lock on or off, and
 * saving a new gesture code. Each request adds its subscription to the shared disposableManager
 * and shows loading when it starts. It hides loading in onComplete. Success and error are reported
 * to GestureEditView.
 */
package app.presenter;

import contract.GestureEditView;
import mvp.BasePresenter;
import rx.ApiObserver;
import io.reactivex.disposables.Disposable;
import remote.api.AffairsRemoteSource;

/**
 * Presenter for switching the gesture lock and saving its code. Both requests report to
 * GestureEditView.
 */
public class GesturePresenter extends BasePresenter<GestureEditView, AffairsRemoteSource> {
    /**
     * Builds a fresh AffairsRemoteSource for this presenter and binds it together with the view
     * through attachView.
     */
    public GesturePresenter(GestureEditView view) {
        attachView(view, new AffairsRemoteSource());
    }

    /**
     * The loaded body is discarded. onGestureSetupDone only signals that the request for this value
     * succeeded.
     */
    public void setGestureEnabled(int enabled) {
        // The int flag is forwarded unchanged; no range is checked here, so the caller decides
        // which values mean on and off.
        remoteSource.setGestureEnabled(enabled)
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        view.onGestureSetupDone();
                    }

                    @Override
                    public void onError(String code, String message) {
                        // Errors from both requests go to the same showErrorTip, so the view
                        // cannot tell which one failed.
                        view.showErrorTip(code, message);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposableManager.add(disposable);
                        view.showLoading("请稍候...");
                    }

                    @Override
                    public void onComplete() {
                        view.stopLoading();
                    }
                });
    }

    /**
     * 提交手势密码
     */
    public void setGestureCode(String code) {
        // code goes to the model unchanged. The view only learns about success through
        // onResetGesture.
        remoteSource.setGestureCode(code)
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        view.onResetGesture();
                    }

                    @Override
                    public void onError(String code, String message) {
                        // The lambda parameter code shadows the method's gesture code argument;
                        // inside this callback it is the error code.
                        view.showErrorTip(code, message);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposableManager.add(disposable);
                        view.showLoading("请稍候...");
                    }

                    @Override
                    public void onComplete() {
                        view.stopLoading();
                    }
                });
    }
}
