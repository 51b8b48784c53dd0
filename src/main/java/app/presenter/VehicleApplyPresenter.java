/*
 * Drives a vehicle application screen: it submits the filled-in form and loads the option lists
 * the form offers, each through AffairsRemoteSource. Every method subscribes to one remote call
 * with an ApiObserver whose four callbacks report back to VehicleApplyView. onSubscribe registers
 * the subscription and shows a loading tip, and onError passes code and message to showErrorTip.
 * onSuccess hands the data to a view method specific to that request, and onComplete hides the
 * loading tip. The class keeps no fields of its own beyond the inherited view, remoteSource and
 * disposableManager, so the methods can be called in any order once constructed.
 */
package app.presenter;

import android.view.View;

import com.pelrivo.administration.affairs.bean.TypeBean;
import com.pelrivo.administration.affairs.bean.UnitBean;

import mvp.BasePresenter;
import contract.VehicleApplyView;
import rx.ApiObserver;
import io.reactivex.disposables.Disposable;
import remote.api.AffairsRemoteSource;

import java.util.List;
import java.util.Map;

public class VehicleApplyPresenter extends BasePresenter<VehicleApplyView, AffairsRemoteSource> {
    public VehicleApplyPresenter(VehicleApplyView baseView) {
        super();
        // Each presenter builds its own AffairsRemoteSource here, and the request methods read
        // view and remoteSource, so they depend on this attachView call having run.
        attachView(baseView, new AffairsRemoteSource());
    }

    /**
     * 提交用户申请停车位数据
     *
     * @param params params
     */
    public void registerVehicle(Map<String, Object> params, View v) {
        // params goes to registerVehicle unchanged. On success the response body is ignored and
        // only showExitDialog is signalled.
        remoteSource.registerVehicle(params).subscribe(new ApiObserver<Object>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // The pressed control is disabled before the request goes out, so it cannot fire a
                // second submit while this one is pending; it is enabled again only in onComplete.
                v.setEnabled(false);
                // Handing the subscription to disposableManager keeps it tracked with the
                // presenter's other requests instead of leaving it unreferenced.
                disposableManager.add(disposable);
                view.showLoading("请稍候...");
            }

            @Override
            public void onError(String code, String msg) {
                // The server's code and message go to the view unchanged; the presenter does no
                // translation or retry.
                view.showErrorTip(code, msg);
            }

            @Override
            public void onSuccess(Object data) {
                view.showExitDialog();
            }

            @Override
            public void onComplete() {
                // Re-enabling v and stopping the loading tip together close the state opened in
                // onSubscribe.
                v.setEnabled(true);
                view.stopLoading();
            }
        });
    }

    public void loadVisitReasons() {
        // The four type loaders share one shape and differ only in the pairing: fetchVisitReasons to
        // showReasons, fetchReleaseTypes to showReleaseTypes, fetchReleaseNumbers to
        // showReleaseNumbers, fetchCarTypes to showCarTypes. Keep these pairs together when
        // editing.
        remoteSource.fetchVisitReasons().subscribe(new ApiObserver<List<TypeBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Unlike registerVehicle, the loaders lock no control, so repeated calls start
                // parallel requests that each show and stop the loading tip.
                disposableManager.add(disposable);
                view.showLoading("请稍候...");
            }

            @Override
            public void onError(String code, String msg) {
                view.showErrorTip(code, msg);
            }

            @Override
            public void onSuccess(List<TypeBean> data) {
                view.showReasons(data);
            }

            @Override
            public void onComplete() {
                view.stopLoading();
            }
        });
    }

    public void loadReleaseTypes() {
        remoteSource.fetchReleaseTypes().subscribe(new ApiObserver<List<TypeBean>>() {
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
            public void onSuccess(List<TypeBean> data) {
                view.showReleaseTypes(data);
            }

            @Override
            public void onComplete() {
                view.stopLoading();
            }
        });
    }

    public void loadReleaseNumbers() {
        remoteSource.fetchReleaseNumbers().subscribe(new ApiObserver<List<TypeBean>>() {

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
            public void onSuccess(List<TypeBean> data) {
                view.showReleaseNumbers(data);
            }

            @Override
            public void onComplete() {
                view.stopLoading();
            }
        });
    }

    public void loadCarTypes() {
        remoteSource.fetchCarTypes().subscribe(new ApiObserver<List<TypeBean>>() {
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
            public void onSuccess(List<TypeBean> data) {
                view.showCarTypes(data);
            }

            @Override
            public void onComplete() {
                view.stopLoading();
            }
        });
    }

    /**
     * 获取单位数据
     */
    public void loadUnits() {
        // The id is fixed at 0 rather than taken from a caller, and the result is reported through
        // showAddresses, not a unit-named callback.
        remoteSource.fetchUnitsById(0).subscribe(new ApiObserver<List<UnitBean>>() {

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
                view.showAddresses(data);
            }

            @Override
            public void onComplete() {
                view.stopLoading();
            }
        });
    }
}
