/*
 * Handles the login screen's calls through a UserRemoteSource: logging in with a parameter map,
 * fetching a public key and registering a push device token. Each request adds its subscription to
 * disposableManager and shows the loading indicator when subscribed, then clears it in onComplete.
 * The three differ in how they report back. login passes the UserBean to onLoginSuccess.
 * loadPublicKey passes the key, or an empty string on failure, to savePublicKey.
 * registerDeviceToken ignores its result and moves to the main screen on completion.
 */
package app.presenter;

import com.pelrivo.administration.affairs.bean.UserBean;

import java.util.Map;

import contract.LoginView;
import mvp.BasePresenter;
import rx.ApiObserver;
import io.reactivex.disposables.Disposable;
import remote.api.UserRemoteSource;

public class UserPresenter extends BasePresenter<LoginView, UserRemoteSource>{
    public UserPresenter(LoginView view) {
        attachView(view, new UserRemoteSource());
    }

    /**
     * 用户登录
     *
     * @param param 参数
     */
    public void login(Map<String,Object> param) {
        // The whole param map is sent as the query; the presenter neither reads nor checks its
        // entries.
        remoteSource.queryUser(param)
                .subscribe(new ApiObserver<UserBean>() {
                    // onStart is overridden with an empty body, so whatever message it receives is
                    // dropped here.
                    @Override
                    public void onStart(String message) {

                    }

                    @Override
                    public void onSuccess(UserBean userBean) {
                        view.onLoginSuccess(userBean);
                    }

                    @Override
                    public void onError(String code, String message) {
                        view.showErrorTip(code,message);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Here the indicator is shown before the subscription is registered, which
                        // is the reverse of the other methods in this class.
                        view.showLoading("请稍候...");
                        disposableManager.add(disposable);
                    }

                    @Override
                    public void onComplete() {
                        view.stopLoading();
                    }
                });
    }

    /**
     * 获取公钥
     */
    public void loadPublicKey() {
        remoteSource.fetchPublicKey()
                .subscribe(new ApiObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The key string is passed on unchanged; the presenter keeps no copy of
                        // it.
                        view.savePublicKey(s);
                    }

                    @Override
                    public void onError(String code, String message) {
                        // A failure still goes through savePublicKey, with an empty string.
                        // showErrorTip is never called, so no error code or message reaches the
                        // view.
                        view.savePublicKey("");
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposableManager.add(disposable);
                        view.showLoading("");
                    }

                    @Override
                    public void onComplete() {
                        view.stopLoading();
                    }
                });
    }

    /**
     * 登记推送设备号
     *
     * @param token 推送设备号
     */
    public void registerDeviceToken(String token) {
        // A failure is shown through showErrorTip; either way the view is told when the call
        // finishes.
        remoteSource.registerDeviceToken(token)
                .subscribe(new ApiObserver<Object>() {
                    // Success does nothing with the response; all follow-up is left to onComplete.
                    @Override
                    public void onSuccess(Object o) {

                    }

                    @Override
                    public void onError(String code, String message) {
                        view.showErrorTip(code, message);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposableManager.add(disposable);
                        view.showLoading("");
                    }

                    @Override
                    public void onComplete() {
                        // navigateToMain is the view's only signal from registerDeviceToken.
                        view.navigateToMain();
                    }
                });
    }
}
