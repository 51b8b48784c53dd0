/*
 * Loads one vehicle by id and submits parking changes for the attached VehicleView, either as an
 * audit through auditVehicle or as an update through updateVehicle. All three requests add their
 * Disposable to the inherited disposableManager and show a wait prompt on subscribe. They send
 * failures to showErrorTip and call stopLoading on completion. The two parking methods share one
 * success callback, modifyParkingSuccess, and can also disable an optional View for the length of
 * the request.
 */
package app.presenter;

import android.view.View;

import com.pelrivo.administration.affairs.bean.VehicleBean;

import java.util.Map;

import contract.VehicleView;
import io.reactivex.disposables.Disposable;
import mvp.BasePresenter;
import rx.ApiObserver;
import remote.api.AffairsRemoteSource;

public class VehiclePresenter extends BasePresenter<VehicleView, AffairsRemoteSource> {
    public VehiclePresenter(VehicleView vehicleView){
        super();
        attachView(vehicleView,new AffairsRemoteSource());
    }

    /**
     * Only the id is sent; the VehicleBean result goes straight to showVehicle.
     */
    public void loadVehicle(int id){
        remoteSource.queryVehicleById(id).subscribe(new ApiObserver<VehicleBean>(){
            @Override
            public void onFailure(String code, String message) {
                view.showErrorTip(code, message);
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposableManager.add(d);
                view.showLoading("请稍候...");
            }

            @Override
            public void onSuccess(VehicleBean o) {
                view.showVehicle(o);
            }

            @Override
            public void onComplete() {
                view.stopLoading();
            }
        });
    }

    /**
     * saveRecord may be null; when it is given, it is disabled in onSubscribe and re-enabled in
     * onComplete, so the control cannot send a second request in between.
     */
    public void saveParking(Map<String, Object> params, View saveRecord) {
        // The caller's map is forwarded to auditVehicle unchanged.
        remoteSource.auditVehicle(params).subscribe(new ApiObserver<Object>(){
            @Override
            public void onFailure(String code, String message) {
                view.showErrorTip(code, message);
            }

            @Override
            public void onSuccess(Object o) {
                // The response is an untyped Object and is ignored; only the fact of success
                // reaches the view.
                view.modifyParkingSuccess();
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposableManager.add(d);
                view.showLoading("请稍候...");
                if (null != saveRecord) {
                    saveRecord.setEnabled(false);
                }
            }

            @Override
            public void onComplete() {
                if (null != saveRecord) {
                    saveRecord.setEnabled(true);
                }
                view.stopLoading();
            }
        });
    }

    public void updateParking(Map<String, Object> params, View saveRecord) {
        // Same flow as saveParking, but the map goes to updateVehicle.
        remoteSource.updateVehicle(params).subscribe(new ApiObserver<Object>(){
            @Override
            public void onFailure(String code, String message) {
                view.showErrorTip(code, message);
            }

            @Override
            public void onSuccess(Object o) {
                view.modifyParkingSuccess();
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposableManager.add(d);
                view.showLoading("请稍候...");
                if (null != saveRecord) {
                    saveRecord.setEnabled(false);
                }
            }

            @Override
            public void onComplete() {
                // Here stopLoading runs before the control is re-enabled, the reverse of the order
                // in saveParking; the end state is the same.
                view.stopLoading();
                if (null != saveRecord) {
                    saveRecord.setEnabled(true);
                }
            }
        });
    }
}
