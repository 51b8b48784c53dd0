/*
 * Serves an InterviewView that lists organizations and searches for interviewees by organization
 * and user name. loadOrganizations is a one-shot fetch whose list goes to getAllUnitSuccess.
 * selectInterviewees keeps only the newest search alive: the public disposable field holds the
 * current search subscription, and each new search disposes the previous one if it has not
 * finished. Both methods show and clear the loading indicator and send failures to showErrorTip.
 */
package app.presenter;

import com.pelrivo.administration.affairs.bean.OrganizationBean;
import com.pelrivo.administration.affairs.bean.UserBean;

import java.util.List;

import contract.InterviewView;
import mvp.BasePresenter;
import rx.ApiObserver;
import io.reactivex.disposables.Disposable;
import remote.api.AffairsRemoteSource;

public class InterviewPresenter extends BasePresenter<InterviewView, AffairsRemoteSource> {

    /**
     * Latest search subscription. It is written only in selectInterviewees and is null until the
     * first search.
     */
    public Disposable disposable;

    public InterviewPresenter(InterviewView view) {
        attachView(view, new AffairsRemoteSource());
    }

    /**
     * 读取全部单位
     */
    public void loadOrganizations() {
        remoteSource.fetchOrganizations()
                .subscribe(new ApiObserver<List<OrganizationBean>>() {
                    @Override
                    public void onSuccess(List<OrganizationBean> list) {
                        view.getAllUnitSuccess(list);
                    }

                    @Override
                    public void onError(String code, String message) {
                        view.showErrorTip(code, message);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposableManager.add(disposable);
                        view.showLoading("请稍候...");
                    }

                    @Override
                    public void onComplete() {
                        view.stopLoading();
                    }
                });
    }

    /**
     * 查找被访人，新的查询会取消仍在进行的上一次查询
     */
    public void selectInterviewees(String organization, String userName) {
        remoteSource.searchUsers(organization, userName)
                .subscribe(new ApiObserver<List<UserBean>>() {
                    @Override
                    public void onSuccess(List<UserBean> list) {
                        view.selectIntervieweeSuccess(list);
                    }

                    @Override
                    public void onError(String code, String message) {
                        view.showErrorTip(code, message);
                    }

                    // The parameter is named disposable1 so that disposable below still means the
                    // field; naming it disposable would shadow the field, and the previous search
                    // would never be cancelled. Example: if a search for "Li" is still running
                    // when "Liu" is typed, the second onSubscribe finds the first subscription not
                    // disposed, disposes it, and stores its own.
                    @Override
                    public void onSubscribe(Disposable disposable1) {
                        if (null != disposable && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                        disposable = disposable1;
                        // The new subscription is also registered with disposableManager, in
                        // addition to being held in the field.
                        disposableManager.add(disposable1);
                        view.showLoading("请稍候...");
                    }

                    @Override
                    public void onComplete() {
                        view.stopLoading();
                    }
                });
    }
}
