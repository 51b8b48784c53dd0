package app.presenter;

import contract.ProgressView;
import mvp.BasePresenter;
import net.ApiObserver;
import reactive.Disposable;
import remote.api.AffairsRemoteSource;

/**
 * Presenter for loading and submitting progress. Both requests report to ProgressView.
 */
public class ProgressPresenter extends BasePresenter<ProgressView, AffairsRemoteSource> {
    public ProgressPresenter(ProgressView view) {
        super.init(view, new AffairsRemoteSource());
    }

    /**
     * The loaded body is discarded. onProgressSuccess only signals that the request for this id
     * succeeded.
     */
    public void loadProgress(int id) {
        model.loadProgress(id)
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        view.onProgressSuccess();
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
        model.submitProgress(path)
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        view.onSubmitSuccess();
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
