package app.presenter;

import contract.ForgotView;
import io.reactivex.disposables.Disposable;
import mvp.BasePresenter;
import rx.ApiObserver;
import remote.api.AffairsRemoteSource;

/**
 * Both submit methods share one success callback, submitSuccess, so the view cannot tell which one
 * finished.
 */
public class ParkingPresenter extends BasePresenter<ForgotView, AffairsRemoteSource> {

    public ParkingPresenter(ForgotView forgotView) {
        super();
        attachView(forgotView,new AffairsRemoteSource());
    }

    public void submitParkingInfo(String newPassword, String mobile) {
        // The argument order flips here: mobile goes first and newPassword second.
        remoteSource.updatePassword(mobile, newPassword).subscribe(new ApiObserver<Object>(){
            @Override
            public void onFailure(String code, String message) {
                view.showErrorTip(code, message);
            }

            @Override
            public void onSuccess(Object o) {
                view.submitSuccess();
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposableManager.add(d);
                view.showLoading("请稍候...");
            }

            @Override
            public void onComplete() {
                view.stopLoading();
            }
        });
    }

    public void submitParkingRecord(int type, String oldPassword, String mobile, String newPassword) {
        // All four arguments are forwarded in the order received, with type passed through
        // unchanged.
        remoteSource.resetPasswordBySms(type, oldPassword, mobile, newPassword).subscribe(new ApiObserver<Object>(){
            @Override
            public void onFailure(String code, String message) {
                view.showErrorTip(code, message);
            }

            @Override
            public void onSuccess(Object o) {
                view.submitSuccess();
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposableManager.add(d);
                // The loading indicator opened here is dismissed only in onComplete.
                view.showLoading("请稍候...");
            }

            @Override
            public void onComplete() {
                view.stopLoading();
            }
        });
    }
}
