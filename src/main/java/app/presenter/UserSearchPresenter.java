package app.presenter;

import com.pelrivo.administration.affairs.bean.UserBean;

import java.util.Map;

import contract.UserSearchView;
import io.reactivex.disposables.Disposable;
import mvp.BasePresenter;
import rx.ApiObserver;
import remote.api.AffairsRemoteSource;

public class UserSearchPresenter extends BasePresenter<UserSearchView, AffairsRemoteSource> {
    public UserSearchPresenter(UserSearchView userSearchView){
        super();
        attachView(userSearchView,new AffairsRemoteSource());
    }

    /**
     * params is passed to updateUser as is, and its keys are not checked here. The result is a
     * single UserBean, not a list.
     */
    public void searchUsers(final Map<String, Object> params) {
        remoteSource.updateUser(params).subscribe(new ApiObserver<UserBean>(){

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
                // Exactly one user arrives per call.
                view.showSearchResult(userBean);
            }

            @Override
            public void onComplete() {
                view.stopLoading();
            }
        });
    }
    
}
