package app.presenter;

import android.location.Location;

import contract.CollectFaceView;
import mvp.BasePresenter;
import rx.ApiObserver;
import io.reactivex.disposables.Disposable;
import remote.api.AffairsRemoteSource;

/**
 * Presenter for the face collection screen. Each request goes through AffairsRemoteSource and
 * passes only success or failure back to CollectFaceView.
 */
public class CollectFacePresenter extends BasePresenter<CollectFaceView, AffairsRemoteSource> {

    public CollectFacePresenter(CollectFaceView view) {
        attachView(view, new AffairsRemoteSource());
    }

    /**
     * 保存人脸照片
     *
     * @param photo 照片
     */
    public void saveFacePhoto(String photo) {
        // The response body is ignored. The view is told only that the photo was saved.
        remoteSource.saveFacePhoto(photo)
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        view.navigateToMain();
                    }

                    @Override
                    public void onError(String code, String message) {
                        // Save failures go to showCollectFailure, not showErrorTip, so the view can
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
     * 更新人脸照片
     */
    public void updateFacePhoto(String photo) {
        remoteSource.updateFacePhoto(photo)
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
    public void reportLocation(Location location) {
        remoteSource.reportLocation(location)
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // Location uploads use the same navigateToMain callback as saveFacePhoto,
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
