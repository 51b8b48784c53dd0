/*
 * Backs a visitor appointment screen: it loads units and a single visitor record, saves a visitor
 * appointment, and updates a visit's status. Each public method wraps one AffairsRemoteSource call
 * in an ApiObserver that registers the subscription and shows loading on subscribe, and reports
 * errors through showErrorTip. On success it hands its result to a matching VisitorView method,
 * and on complete it stops loading. The write methods pass no response data to the view, only a
 * success signal, while the read methods pass the fetched list or bean.
 */
package app.presenter;

import com.pelrivo.administration.affairs.bean.UnitBean;
import com.pelrivo.administration.affairs.bean.VisitorBean;

import mvp.BasePresenter;
import contract.VisitorView;
import rx.ApiObserver;
import io.reactivex.disposables.Disposable;
import remote.api.AffairsRemoteSource;

import java.util.List;
import java.util.Map;

public class VisitorPresenter extends BasePresenter<VisitorView, AffairsRemoteSource> {

    public VisitorPresenter(VisitorView baseView) {
        super();
        // Each instance gets its own AffairsRemoteSource, and the methods below reach it and the
        // view through the inherited remoteSource and view fields.
        attachView(baseView, new AffairsRemoteSource());
    }

    /**
     * 更新访问记录
     *
     * @param visitorId visitorId
     * @param status    status
     * @param flag      flag
     */
    public void updateVisitStatus(int visitorId, int status, int flag) {
        // All three ints go to updateStatus as given, and flag becomes the third argument, which
        // VisitorAuditPresenter instead fixes at 2.
        remoteSource.updateStatus(visitorId, status, flag).subscribe(new ApiObserver<Object>() {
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
                // The response is ignored; only updateVisitStatusSuccess tells the view the change
                // went through.
                view.updateVisitStatusSuccess();
            }

            @Override
            public void onComplete() {
                view.stopLoading();
            }
        });
    }

    /**
     * 查询单位
     */
    public void loadUnits() {
        // This uses fetchUnits with no id, unlike VehicleApplyPresenter.loadUnits, which calls
        // fetchUnitsById.
        remoteSource.fetchUnits().subscribe(new ApiObserver<List<UnitBean>>() {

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
            public void onSuccess(List<UnitBean> data) {
                // The unit list is handed to showUnits as returned, with no filtering or sorting
                // here.
                view.showUnits(data);
            }

            @Override
            public void onComplete() {
                view.stopLoading();
            }
        });
    }

    /**
     * 查询单条访问记录
     *
     * @param visitorId visitorId
     */
    public void loadVisitor(int visitorId) {
        // visitorId is passed unchanged to queryVisitorById, and the returned bean goes straight
        // to showVisitor without checks.
        remoteSource.queryVisitorById(visitorId).subscribe(new ApiObserver<VisitorBean>() {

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
            public void onSuccess(VisitorBean data) {
                view.showVisitor(data);
            }

            @Override
            public void onComplete() {
                view.stopLoading();
            }
        });
    }

    /**
     * 添加或保存访问记录
     *
     * @param params params
     * @param flag   flag
     */
    public void saveVisitor(Map<String, Object> params, int flag) {
        // params and flag both go to saveVisitorAppointment unchanged. On success only
        // saveVisitorSuccess is signalled, without the response.
        remoteSource.saveVisitorAppointment(params, flag).subscribe(new ApiObserver<Object>() {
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
                view.saveVisitorSuccess();
            }

            @Override
            public void onComplete() {
                view.stopLoading();
            }
        });
    }
}
