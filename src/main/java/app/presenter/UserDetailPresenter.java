package app.presenter;

import com.pelrivo.administration.affairs.bean.UserBean;

import contract.UserDetailView;
import io.reactivex.disposables.Disposable;
import mvp.BasePresenter;
import rx.ApiObserver;
import remote.api.AffairsRemoteSource;

/**
 * Presenter for one user's detail, looked up by IMEI. It holds the in-flight lookup so a repeat
 * request can replace it.
 */
public class UserDetailPresenter extends BasePresenter<UserDetailView, AffairsRemoteSource> {
    public Disposable disposable;

    public UserDetailPresenter(UserDetailView view) {
        super();
        attachView(view,new AffairsRemoteSource());
    }
    
    public void loadUserInfo(String imei){
        remoteSource.queryUserByImei(imei).subscribe(new ApiObserver<UserBean>(){
            @Override
            public void onFailure(String code, String message) {
                view.showErrorTip(code,message);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // only one lookup runs at a time; a newer one cancels the previous
                if (null != disposable && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                // Kept so the next call can dispose it, and also registered with disposableManager
                // so presenter teardown reaches it.
                disposable = d;
                disposableManager.add(d);
                view.showLoading("请稍候...");
            }

            @Override
            public void onSuccess(UserBean userBean) {
                view.onUserInfoLoaded(userBean);
            }

            @Override
            public void onComplete() {
                view.stopLoading();
                // Cleared after completion so the next lookup finds nothing left to dispose.
                disposable = null;
            }
        });
    }
}
