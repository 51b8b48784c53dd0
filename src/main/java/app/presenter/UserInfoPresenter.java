/*
 * Registers a user from a name and card number and hands the returned UserBean to the attached
 * UserInfoView as a certification success. The single call adds its Disposable to the inherited
 * disposableManager and shows a wait prompt on subscribe. It routes failure to showErrorTip and
 * calls stopLoading on completion.
 */
package app.presenter;

import com.pelrivo.administration.affairs.bean.UserBean;

import contract.UserInfoView;
import io.reactivex.disposables.Disposable;
import mvp.BasePresenter;
import rx.ApiObserver;
import remote.api.AffairsRemoteSource;

public class UserInfoPresenter extends BasePresenter<UserInfoView, AffairsRemoteSource> {
    public UserInfoPresenter(UserInfoView userInfoView){
        super();
        attachView(userInfoView,new AffairsRemoteSource());
    }
    
    /**
     * Neither argument is checked here for null or emptiness before the request is made.
     */
    public void registerUser(String name,String cardId){
        // Name and card number go to registerUser, and the resulting UserBean is shown through
        // onCertificationSuccess.
        remoteSource.registerUser(name,cardId).subscribe(new ApiObserver<UserBean>(){
            @Override
            public void onFailure(String code, String message) {
                view.showErrorTip(code,message);
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposableManager.add(d);
                view.showLoading("请稍候...");
            }

            @Override
            public void onSuccess(UserBean userBean) {
                view.onCertificationSuccess(userBean);
            }

            @Override
            public void onComplete() {
                view.stopLoading();
            }
        });
    }
}
