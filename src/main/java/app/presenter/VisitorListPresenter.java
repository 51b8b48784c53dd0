/*
 * Drives the visitor list screen through one remote source. loadReservations fetches visitors for
 * a status filter and hands the list to the view. updateVisitStatus changes one visit's status and
 * tells the view when that succeeded. Both calls follow the same steps: register the subscription,
 * show a loading message on start, show the error tip on failure and stop loading on completion.
 */
package app.presenter;

import com.pelrivo.administration.affairs.bean.VisitorBean;

import mvp.BasePresenter;
import contract.AppointmentView;
import io.reactivex.disposables.Disposable;
import rx.ApiObserver;
import remote.api.AffairsRemoteSource;

import java.util.List;

public class VisitorListPresenter extends BasePresenter<AppointmentView, AffairsRemoteSource> {
    public VisitorListPresenter(AppointmentView view) {
        attachView(view, new AffairsRemoteSource());
    }

    /**
     * The status is passed through unchanged as a boxed Integer, so a caller may pass null;
     * fetchVisitors decides what that selects.
     */
    public void loadReservations(Integer status) {
        remoteSource.fetchVisitors(status)
                .subscribe(new ApiObserver<List<VisitorBean>>() {
                    @Override
                    public void onFailure(String code, String message) {
                        view.showErrorTip(code, message);
                    }

                    @Override
                    public void onStart(Disposable d) {
                        disposableManager.add(d);
                        view.showLoading("请稍候...");
                    }

                    @Override
                    public void onSuccess(List<VisitorBean> visitorBeans) {
                        view.getReservationListSuccess(visitorBeans);
                    }

                    @Override
                    public void onComplete() {
                        view.stopLoading();
                    }
                });
    }
    /**
     * The response body is ignored, and the view is only signalled through
     * updateVisitStatusSuccess, so the list already shown is not changed here.
     */
    public void updateVisitStatus(int id, int status) {
        remoteSource.updateStatus(id, status, 1)
                .subscribe(new ApiObserver<Object>() {
            @Override
            public void onFailure(String code, String message) {
                view.showErrorTip(code, message);
            }

            @Override
            public void onStart(Disposable d) {
                disposableManager.add(d);
                view.showLoading("请稍候...");
            }

            @Override
            public void onSuccess(Object result) {
                view.updateVisitStatusSuccess();
            }

            @Override
            public void onComplete() {
                view.stopLoading();
            }
        });
    }
}
