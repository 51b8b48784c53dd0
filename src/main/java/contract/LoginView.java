/*
 * Callbacks for login: the logged-in user, a public key to store, and navigation to main.
 */
package contract;

import com.pelrivo.administration.affairs.bean.UserBean;

public interface LoginView extends BaseView {
    void onLoginSuccess(UserBean user);

    void savePublicKey(String publicKey);

    void navigateToMain();
}
