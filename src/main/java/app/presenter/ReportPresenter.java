package app.presenter;

import android.location.Location;

import contract.ReportView;
import mvp.BasePresenter;
import rx.ApiObserver;
import io.reactivex.disposables.Disposable;
import remote.api.AffairsRemoteSource;

/**
 * Presenter for the report screen. Each request goes through AffairsRemoteSource and passes only
 * success or failure back to ReportView.
 */
public class ReportPresenter extends BasePresenter<ReportView, AffairsRemoteSource> {

    public ReportPresenter(ReportView view) {
        attachView(view, new AffairsRemoteSource());
    }

    /**
     * 提交情况报告
     *
     * @param content 情况
     */
    public void submitReport(String content) {
        // The response body is ignored. The view is told only that the report went through.
        remoteSource.saveFacePhoto(content)
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        view.navigateToMain();
                    }

                    @Override
                    public void onError(String code, String message) {
                        // Report failures go to showCollectFailure, not showErrorTip, so the view can
                        // handle them apart from the other two uploads.
                        view.showCollectFailure(code, message);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The disposable joins disposableManager before the loading indicator
                        // appears, so the request is tracked from the moment it starts.
                        disposableManager.add(disposable);
                        view.showLoading("请稍候");
                    }

                    @Override
                    public void onComplete() {
                        // Loading is dismissed in onComplete, not in onSuccess.
                        view.stopLoading();
                    }
                });
    }

    /**
     * 上传附件
     */
    public void submitAttachment(String path) {
        remoteSource.updateFacePhoto(path)
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        view.enableConfirmButton();
                    }

                    @Override
                    public void onError(String code, String message) {
                        view.showErrorTip(code, message);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposableManager.add(disposable);
                        view.showLoading("请稍候");
                    }

                    @Override
                    public void onComplete() {
                        view.stopLoading();
                    }
                });
    }

    /**
     * 上传位置数据
     *
     * @param location 位置
     */
    public void uploadLocation(Location location) {
        remoteSource.reportLocation(location)
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // Location uploads use the same onSubmitSuccess callback as submitReport,
                        // so the view cannot tell which of the two finished.
                        view.navigateToMain();
                    }

                    @Override
                    public void onError(String code, String message) {
                        view.showErrorTip(code, message);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposableManager.add(disposable);
                        view.showLoading("请稍候");
                    }

                    @Override
                    public void onComplete() {
                        view.stopLoading();
                    }
                });
    }
}
