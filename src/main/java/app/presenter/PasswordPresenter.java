/*
 * Submits password changes for the attached ForgotView, either from the old and new password or
 * through an SMS verification. Both methods share one flow: on subscribe the Disposable is added
 * to the inherited disposableManager and a wait prompt is shown. Success calls submitSuccess and
 * ignores the response, failure goes to showErrorTip, and completion calls stopLoading.
 */
package app.presenter;

import contract.ForgotView;
import io.reactivex.disposables.Disposable;
import mvp.BasePresenter;
import rx.ApiObserver;
import remote.api.AffairsRemoteSource;

public class PasswordPresenter extends BasePresenter<ForgotView, AffairsRemoteSource> {

    /**
     * The view is attached with a new AffairsRemoteSource, which both password methods use.
     */
    public PasswordPresenter(ForgotView forgotView) {
        super();
        attachView(forgotView,new AffairsRemoteSource());
    }

    /**
     * No emptiness or equality check is made on either password here before the request is sent.
     */
    public void updatePassword(String oldPassword, String newPassword) {
        // The argument order flips here: newPassword goes first and oldPassword second.
        remoteSource.updatePassword(newPassword, oldPassword).subscribe(new ApiObserver<Object>(){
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

    public void resetPasswordBySms(int smsId, String smsCode, String phone, String newPassword) {
        // All four arguments are forwarded in the order received, with smsId passed through
        // unchanged.
        remoteSource.resetPasswordBySms(smsId, smsCode, phone, newPassword).subscribe(new ApiObserver<Object>(){
            @Override
            public void onFailure(String code, String message) {
                view.showErrorTip(code, message);
            }

            @Override
            public void onSuccess(Object o) {
                // Both methods report the same submitSuccess, so the view cannot tell from the
                // callback which path succeeded.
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
}
