/*
 * Runs the SMS code flows: sending a code, verifying it for a new phone, the old phone or a
 * forgotten password, and confirming a phone, all through AffairsRemoteSource. Each method
 * subscribes a fresh ApiObserver whose subscription is added to the disposableManager inherited
 * from BasePresenter. The outcome is reported to CheckCodeView. The two send methods deliver an
 * SMS id through onCodeSent. The verify and confirm methods each take an smsId argument along with
 * the phone and the typed code.
 */
package app.presenter;

import mvp.BasePresenter;
import contract.CheckCodeView;
import io.reactivex.disposables.Disposable;
import rx.ApiObserver;
import remote.api.AffairsRemoteSource;

/**
 * Each request tracks its subscription in onStart and shows loading, then hides loading only in
 * onComplete. No failure path calls stopLoading.
 */
public class CheckCodePresenter extends BasePresenter<CheckCodeView, AffairsRemoteSource> {
    /**
     * Each presenter creates its own AffairsRemoteSource; the view and remoteSource used by every
     * request below come from this attachView call.
     */
    public CheckCodePresenter(CheckCodeView view) {
        attachView(view, new AffairsRemoteSource());
    }

    /**
     * smsId, phone and smsCode are forwarded in the order received. The String delivered on
     * success is handed to onRegisterSucceeded as a token.
     */
    public void verifyPhoneCode(final int smsId, String phone, String smsCode) {
        remoteSource.verifyPhoneCode(smsId, phone, smsCode)
                .subscribe(new ApiObserver<String>() {
                    @Override
                    public void onFailure(String code, String message) {
                        // Failures of this request go to onVerifyFailed rather than showErrorTip.
                        view.onVerifyFailed(code, message);
                    }

                    @Override
                    public void onStart(Disposable d) {
                        disposableManager.add(d);
                        view.showLoading("请稍候...");
                    }

                    @Override
                    public void onSuccess(String token) {
                        view.onRegisterSucceeded(token);
                    }

                    @Override
                    public void onComplete() {
                        view.stopLoading();
                    }
                });
    }

    public void verifyOldPhone(int smsId, String phone, String smsCode) {
        // smsCode is passed through unchanged. The response body is not read, and success only
        // triggers onChangePhoneRequested.
        remoteSource.verifyOldPhone(smsId, phone, smsCode)
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onFailure(String code, String message) {
                        // Unlike verifyPhoneCode, this failure goes through the generic
                        // showErrorTip rather than a screen-specific callback.
                        view.showErrorTip(code, message);
                    }

                    @Override
                    public void onStart(Disposable d) {
                        disposableManager.add(d);
                        view.showLoading("请稍候...");
                    }

                    @Override
                    public void onSuccess(Object result) {
                        view.onChangePhoneRequested();
                    }

                    @Override
                    public void onComplete() {
                        view.stopLoading();
                    }
                });
    }

    public void sendSmsCode(String phone) {
        // sendSmsCode and sendSmsCodeToUser both report through onCodeSent and onSendCodeFailed, so
        // the view cannot tell which request produced an SMS id or an error.
        remoteSource.sendSmsCode(phone)
                .subscribe(new ApiObserver<Integer>() {
                    @Override
                    public void onFailure(String code, String message) {
                        view.onSendCodeFailed(code, message);
                    }

                    @Override
                    public void onStart(Disposable d) {
                        disposableManager.add(d);
                        view.showLoading("请稍候...");
                    }

                    @Override
                    public void onSuccess(Integer smsId) {
                        // The Integer is the id of the sent code, which the caller later passes
                        // back as smsId to one of the verify methods.
                        view.onCodeSent(smsId);
                    }

                    @Override
                    public void onComplete() {
                        view.stopLoading();
                    }
                });
    }

    public void verifyForgotCode(int smsId, String phone, String smsCode) {
        // verifyForgotCode and confirmPhone send the same three values to different calls
        // (verifyForgotCode takes the code before the phone). Only the success callback differs.
        remoteSource.verifyForgotCode(smsId, smsCode, phone)
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onFailure(String code, String message) {
                        // Errors here share showErrorTip with verifyOldPhone and confirmPhone, so
                        // only the code and message tell them apart.
                        view.showErrorTip(code, message);
                    }

                    @Override
                    public void onStart(Disposable d) {
                        disposableManager.add(d);
                        view.showLoading("请稍候...");
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // Success carries no data; onCodeVerified is only a signal that the server
                        // accepted the code.
                        view.onCodeVerified();
                    }

                    @Override
                    public void onComplete() {
                        view.stopLoading();
                    }
                });
    }

    public void confirmPhone(int smsId, String phone, String smsCode) {
        // Apart from the remote call, this matches verifyForgotCode; success goes to
        // goToLogin.
        remoteSource.confirmPhone(smsId, phone, smsCode)
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onFailure(String code, String message) {
                        view.showErrorTip(code, message);
                    }

                    @Override
                    public void onStart(Disposable d) {
                        disposableManager.add(d);
                        view.showLoading("请稍候...");
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // Success carries no data; the response body is ignored and the view is
                        // only sent to login.
                        view.goToLogin();
                    }

                    @Override
                    public void onComplete() {
                        view.stopLoading();
                    }
                });
    }

    /**
     * Follows the same flow as sendSmsCode step for step, and differs only in calling
     * sendSmsCodeToUser on the remote source.
     */
    public void sendSmsCodeToUser(String phone) {
        remoteSource.sendSmsCodeToUser(phone)
                .subscribe(new ApiObserver<Integer>() {
                    @Override
                    public void onFailure(String code, String message) {
                        // Send failures go to onSendCodeFailed rather than showErrorTip, so the
                        // send screen can react apart from verify errors.
                        view.onSendCodeFailed(code, message);
                    }

                    @Override
                    public void onStart(Disposable d) {
                        disposableManager.add(d);
                        view.showLoading("请稍候...");
                    }

                    @Override
                    public void onSuccess(Integer smsId) {
                        view.onCodeSent(smsId);
                    }

                    @Override
                    public void onComplete() {
                        view.stopLoading();
                    }
                });
    }
}
