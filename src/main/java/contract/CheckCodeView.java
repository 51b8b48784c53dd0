/*
 * Callbacks for an SMS code flow: sending, verifying, registering with a returned token, changing
 * phone, or going to login.
 */
package contract;

public interface CheckCodeView extends BaseView {
    void onVerifyFailed(String code, String message);

    void onRegisterSucceeded(String token);

    void onChangePhoneRequested();

    void onSendCodeFailed(String code, String message);

    void onCodeSent(int smsId);

    void onCodeVerified();

    void goToLogin();
}
