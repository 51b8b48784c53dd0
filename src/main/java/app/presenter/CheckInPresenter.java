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
public class CheckInPresenter extends BasePresenter<CheckCodeView, AffairsRemoteSource> {
    public CheckInPresenter(CheckCodeView view) {
        attachView(view, new AffairsRemoteSource());
    }

    public void fetchQrCode(final int appointmentId, String idNumber, String checkoutCode) {
        remoteSource.verifyPhoneCode(appointmentId, idNumber, checkoutCode)
                .subscribe(new ApiObserver<String>() {
                    @Override
                    public void onFailure(String code, String message) {
                        // Failures of this request go to showQrCodeError rather than showErrorTip.
                        view.onVerifyFailed(code, message);
                    }

                    @Override
                    public void onStart(Disposable d) {
                        disposableManager.add(d);
                        view.showLoading("请稍候...");
                    }

                    @Override
                    public void onSuccess(String qrCode) {
                        view.onRegisterSucceeded(qrCode);
                    }

                    @Override
                    public void onComplete() {
                        view.stopLoading();
                    }
                });
    }

    public void submitVisit(int appointmentId, String checkoutCode, String qrCode) {
        // qrCode is passed through unchanged. The response body is not read, and success only
        // triggers showVisitSuccess.
        remoteSource.verifyOldPhone(appointmentId, checkoutCode, qrCode)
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
                        view.onChangePhoneRequested();
                    }

                    @Override
                    public void onComplete() {
                        view.stopLoading();
                    }
                });
    }

    public void fetchCount(String cardId) {
        // fetchCount and fetchStatus both report through onCodeSent and onSendCodeFailed, so the view
        // cannot tell which query produced a count or an error.
        remoteSource.sendSmsCode(cardId)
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
                    public void onSuccess(Integer count) {
                        view.onCodeSent(count);
                    }

                    @Override
                    public void onComplete() {
                        view.stopLoading();
                    }
                });
    }

    public void submitCheckOut(int appointmentId, String idNumber, String checkoutCode) {
        // submitCheckOut and submitCheckIn send the same three values to different calls (verifyForgotCode
        // takes the code before the phone). Only the success callback differs.
        remoteSource.verifyForgotCode(appointmentId, checkoutCode, idNumber)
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
                        view.onCodeVerified();
                    }

                    @Override
                    public void onComplete() {
                        view.stopLoading();
                    }
                });
    }

    public void submitCheckIn(int appointmentId, String idNumber, String checkoutCode) {
        // Apart from the remote call, this matches submitCheckOut; success goes to
        // showCheckInSuccess.
        remoteSource.confirmPhone(appointmentId, idNumber, checkoutCode)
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
                        view.goToLogin();
                    }

                    @Override
                    public void onComplete() {
                        view.stopLoading();
                    }
                });
    }

    public void fetchStatus(String code) {
        remoteSource.sendSmsCodeToUser(code)
                .subscribe(new ApiObserver<Integer>() {
                    // Inside onFailure, code is the error code, which shadows the code argument of
                    // fetchCodeCount.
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
                    public void onSuccess(Integer count) {
                        view.onCodeSent(count);
                    }

                    @Override
                    public void onComplete() {
                        view.stopLoading();
                    }
                });
    }
}
