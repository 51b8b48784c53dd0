package app.presenter;

import base.BasePresenter;
import contract.CheckCodeView;
import network.ApiObserver;
import remote.api.AffairsRemoteSource;

/**
 * Each request tracks its subscription in onStart and shows loading, then hides loading only in
 * onComplete. No failure path calls stopLoading.
 */
public class CheckInPresenter extends BasePresenter<CheckCodeView, AffairsRemoteSource> {
    public CheckInPresenter(CheckCodeView view) {
        attach(view, new AffairsRemoteSource());
    }

    public void fetchQrCode(final int appointmentId, String idNumber, String checkoutCode) {
        remoteSource.verifyPhoneCode(appointmentId, idNumber, checkoutCode)
                .subscribe(new ApiObserver<String>() {
                    @Override
                    public void onFailure(String code, String message) {
                        // Failures of this request go to showQrCodeError rather than showErrorTip.
                        view.showQrCodeError(code, message);
                    }

                    @Override
                    public void onStart(d6.b_2 d) {
                        disposables.add(d);
                        view.showLoading("请稍候...");
                    }

                    @Override
                    public void onSuccess(String qrCode) {
                        view.showQrCode(qrCode);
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
        remoteSource.updateVerifiedPhone(appointmentId, checkoutCode, qrCode)
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onFailure(String code, String message) {
                        view.showErrorTip(code, message);
                    }

                    @Override
                    public void onStart(d6.b_2 d) {
                        disposables.add(d);
                        view.showLoading("请稍候...");
                    }

                    @Override
                    public void onSuccess(Object result) {
                        view.showVisitSuccess();
                    }

                    @Override
                    public void onComplete() {
                        view.stopLoading();
                    }
                });
    }

    public void fetchCount(String cardId) {
        // fetchCount and fetchCodeCount both report through showCount and showError, so the view
        // cannot tell which query produced a count or an error.
        remoteSource.queryCountByCardId(cardId)
                .subscribe(new ApiObserver<Integer>() {
                    @Override
                    public void onFailure(String code, String message) {
                        view.showError(code, message);
                    }

                    @Override
                    public void onStart(d6.b_2 d) {
                        disposables.add(d);
                        view.showLoading("请稍候...");
                    }

                    @Override
                    public void onSuccess(Integer count) {
                        view.showCount(count);
                    }

                    @Override
                    public void onComplete() {
                        view.stopLoading();
                    }
                });
    }

    public void submitCheckOut(int appointmentId, String idNumber, String checkoutCode) {
        // submitCheckOut and submitCheckIn send the same three arguments to different calls. Only
        // the success callback differs.
        remoteSource.changePhone(appointmentId, idNumber, checkoutCode)
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onFailure(String code, String message) {
                        view.showErrorTip(code, message);
                    }

                    @Override
                    public void onStart(d6.b_2 d) {
                        disposables.add(d);
                        view.showLoading("请稍候...");
                    }

                    @Override
                    public void onSuccess(Object result) {
                        view.showCheckOutSuccess();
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
                    public void onStart(d6.b_2 d) {
                        disposables.add(d);
                        view.showLoading("请稍候...");
                    }

                    @Override
                    public void onSuccess(Object result) {
                        view.showCheckInSuccess();
                    }

                    @Override
                    public void onComplete() {
                        view.stopLoading();
                    }
                });
    }

    public void fetchCodeCount(String code) {
        remoteSource.queryCountByCode(code)
                .subscribe(new ApiObserver<Integer>() {
                    // Inside onFailure, code is the error code, which shadows the code argument of
                    // fetchCodeCount.
                    @Override
                    public void onFailure(String code, String message) {
                        view.showError(code, message);
                    }

                    @Override
                    public void onStart(d6.b_2 d) {
                        disposables.add(d);
                        view.showLoading("请稍候...");
                    }

                    @Override
                    public void onSuccess(Integer count) {
                        view.showCount(count);
                    }

                    @Override
                    public void onComplete() {
                        view.stopLoading();
                    }
                });
    }
}
