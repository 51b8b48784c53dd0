package app.presenter;

import contract.GestureEditView;
import mvp.BasePresenter;
import rx.ApiObserver;
import io.reactivex.disposables.Disposable;
import remote.api.AffairsRemoteSource;

/**
 * Presenter for loading and submitting progress. Both requests report to GestureEditView.
 */
public class ProgressPresenter extends BasePresenter<GestureEditView, AffairsRemoteSource> {
    public ProgressPresenter(GestureEditView view) {
        attachView(view, new AffairsRemoteSource());
    }

    /**
     * The loaded body is discarded. onProgressSuccess only signals that the request for this id
     * succeeded.
     */
    public void loadProgress(int id) {
        remoteSource.setGestureEnabled(id)
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        view.onGestureSetupDone();
                    }

                    @Override
                    public void onError(String code, String message) {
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
     * 提交进度
     */
    public void submitProgress(String path) {
        // path goes to the model unchanged. The view only learns about success through
        // onSubmitSuccess.
        remoteSource.setGestureCode(path)
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        view.onResetGesture();
                    }

                    @Override
                    public void onError(String code, String message) {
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
