/*
 * Searches users by organization and user name and hands the matching list to the attached
 * UserSearchView. The search subscribes to searchUsers, adds its Disposable to the inherited
 * disposableManager and shows a wait prompt. Failures go to showErrorTip, and stopLoading is
 * called on completion.
 */
package app.presenter;

import com.pelrivo.administration.affairs.bean.UserBean;

import java.util.List;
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
     * Searches by the "organization" and "userName" of params; other keys are not read. The
     * result is the list of matching users.
     */
    public void searchUsers(final Map<String, Object> params) {
        // Each value is cast to String, so a non-string value under either key throws
        // ClassCastException before any request is made, while a missing key yields null.
        remoteSource.searchUsers((String) params.get("organization"), (String) params.get("userName")).subscribe(new ApiObserver<List<UserBean>>(){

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
            public void onSuccess(List<UserBean> users) {
                view.showSearchResult(users);
            }

            @Override
            public void onComplete() {
                view.stopLoading();
            }
        });
    }
    
}
