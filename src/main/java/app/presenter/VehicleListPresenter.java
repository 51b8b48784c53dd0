/*
 * Runs the requests behind the vehicle lists and their edits: two query calls that both deliver a
 * VehicleCountBean, and two write calls that send a params map. Each method makes one
 * AffairsRemoteSource call and maps its success to a ParkingView callback, with errors going to
 * showErrorTip and onComplete stopping the loading tip. No fields are kept here, so each call
 * stands alone.
 */
package app.presenter;

import com.pelrivo.administration.affairs.bean.VehicleCountBean;

import mvp.BasePresenter;
import contract.ParkingView;
import rx.ApiObserver;
import io.reactivex.disposables.Disposable;
import remote.api.AffairsRemoteSource;

import java.util.Map;

/**
 * Presenter for the vehicle lists. Every request shows the loading indicator on subscribe and
 * reports its result through ParkingView.
 */
public class VehicleListPresenter extends BasePresenter<ParkingView, AffairsRemoteSource> {
    public VehicleListPresenter(ParkingView baseView) {
        super();
        // The presenter owns a fresh AffairsRemoteSource, and the view and remoteSource used below
        // come from this attachView call.
        attachView(baseView, new AffairsRemoteSource());
    }

    /**
     * 加载停车申请信息
     *
     * @param params 查询条件
     */
    public void loadParkingVerifyList(Map<String, Object> params) {
        // The params map is forwarded unchanged to queryVehicleCountByMap, so any filtering is
        // decided by the keys the caller puts in it.
        remoteSource.queryVehicleCountByMap(params).subscribe(new ApiObserver<VehicleCountBean>() {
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
            public void onSuccess(VehicleCountBean data) {
                view.parkingVerifyListSuccess(data);
            }

            @Override
            public void onComplete() {
                view.stopLoading();
            }
        });
    }

    public void loadVehicleCount(Map<String, Object> map) {
        // This differs from loadParkingVerifyList only in calling queryVehicleCount, yet it
        // reports through the same parkingVerifyListSuccess, so the view cannot tell which query
        // produced the data.
        remoteSource.queryVehicleCount(map).subscribe(new ApiObserver<VehicleCountBean>() {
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
            public void onSuccess(VehicleCountBean data) {
                view.parkingVerifyListSuccess(data);
            }

            @Override
            public void onComplete() {
                view.stopLoading();
            }
        });
    }

    /*
    修改记录
     */
    public void modifyParking(Map<String, Object> params) {
        // The response body is dropped; the view learns of success only through
        // modifyParkingSuccess.
        remoteSource.updateVehicle(params).subscribe(new ApiObserver<Object>() {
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
                view.modifyParkingSuccess();
            }

            @Override
            public void onComplete() {
                view.stopLoading();
            }
        });
    }

    /*
    保存记录
     */
    public void saveParking(Map<String, Object> params) {
        // Despite the save wording, this calls auditVehicle, and its success is reported with
        // modifyParkingSuccess, the same callback modifyParking uses.
        remoteSource.auditVehicle(params).subscribe(new ApiObserver<Object>() {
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
                view.modifyParkingSuccess();
            }

            @Override
            public void onComplete() {
                view.stopLoading();
            }
        });
    }
}
