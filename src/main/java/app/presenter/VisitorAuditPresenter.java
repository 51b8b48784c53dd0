/*
 * Loads visitors for an audit search and changes a visitor's status, reporting each result to
 * VisitorAuditSearchView. Both methods follow the same subscribe pattern: onSubscribe registers
 * the subscription and shows loading, onError shows the tip, onSuccess calls the view and
 * onComplete stops loading.
 */
package app.presenter;

import com.pelrivo.administration.affairs.bean.VisitorBean;

import mvp.BasePresenter;
import contract.VisitorAuditSearchView;
import rx.ApiObserver;
import io.reactivex.disposables.Disposable;
import remote.api.AffairsRemoteSource;

import java.util.List;

public class VisitorAuditPresenter extends BasePresenter<VisitorAuditSearchView, AffairsRemoteSource> {

    public VisitorAuditPresenter(VisitorAuditSearchView baseView) {
        super();
        // Supplies the view and a new AffairsRemoteSource that both request methods use.
        attachView(baseView, new AffairsRemoteSource());
    }

    /**
     * 加载访客数据
     */
    public void loadVisitors(Integer status, String visitorName) {
        // status is a boxed Integer and is forwarded as is, so a null value reaches
        // fetchInterviewVisitors unchanged.
        remoteSource.fetchInterviewVisitors(status, visitorName).subscribe(new ApiObserver<List<VisitorBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposableManager.add(disposable);
                view.showLoading("请稍候...");
            }

            @Override
            public void onError(String code, String msg) {
                view.showErrorTip(code, msg);
            }

            @Override
            public void onSuccess(List<VisitorBean> data) {
                view.getVisitorListSuccess(data);
            }

            @Override
            public void onComplete() {
                view.stopLoading();
            }
        });
    }

    /**
     * 更新访问状态
     */
    public void setVisitStatus(int visitorId, int status) {
        // The third argument to updateStatus is fixed at 2 here, whereas
        // VisitorPresenter.updateVisitStatus takes the same argument from its caller as flag.
        int isAudit = 2;
        remoteSource.updateStatus(visitorId, status, isAudit).subscribe(new ApiObserver<Object>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposableManager.add(disposable);
                view.showLoading("请稍候...");
            }

            @Override
            public void onError(String code, String msg) {
                view.showErrorTip(code, msg);
            }

            @Override
            public void onSuccess(Object data) {
                // Only a success signal reaches the view; this presenter does not reload the
                // visitor list itself after a status change.
                view.updateVisitStatusSuccess();
            }

            @Override
            public void onComplete() {
                view.stopLoading();
            }
        });
    }
}
