/*
 * Drives an ExpressLaneView screen that loads three pick lists and then submits an express lane
 * registration. The two release lists and the unit list are each fetched on their own, and each
 * result goes to its own show callback. registerExpressLane sends the filled form map and answers
 * success with showExitConfirm. Every request registers its subscription with disposableManager
 * and shows the loading indicator in onSubscribe, then clears it in onComplete. Every failure goes
 * to showErrorTip.
 */
package app.presenter;

import android.view.View;

import com.pelrivo.administration.affairs.bean.TypeBean;
import com.pelrivo.administration.affairs.bean.UnitBean;

import java.util.List;
import java.util.Map;

import contract.ExpressLaneView;
import mvp.BasePresenter;
import rx.ApiObserver;
import io.reactivex.disposables.Disposable;
import remote.api.AffairsRemoteSource;

/**
 * Presenter for the ExpressLaneView screen. It loads the release lists and the unit list, and
 * registers a vehicle for the express lane.
 */
public class ExpressLanePresenter extends BasePresenter<ExpressLaneView, AffairsRemoteSource> {

    /**
     * The view is the only input. The AffairsRemoteSource is built here and shared by all four
     * requests of this instance.
     */
    public ExpressLanePresenter(ExpressLaneView view) {
        attachView(view, new AffairsRemoteSource());
    }

    /**
     * 获取放行次数列表
     */
    public void loadReleaseNumbers() {
        // fetchReleaseNumbers feeds showReleaseNumbers. loadReleaseTypes below uses
        // fetchReleaseTypes and showReleaseTypes. Both deliver List<TypeBean>, so keep the two
        // callbacks paired with their own request.
        remoteSource.fetchReleaseNumbers()
                .subscribe(new ApiObserver<List<TypeBean>>() {
                    @Override
                    public void onSuccess(List<TypeBean> types) {
                        view.showReleaseNumbers(types);
                    }

                    @Override
                    public void onError(String code, String message) {
                        view.showErrorTip(code, message);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // As in every method here, the subscription goes into disposableManager
                        // before the indicator is shown.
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
     * 获取放行类型列表
     */
    public void loadReleaseTypes() {
        // Same shape as loadReleaseNumbers; only the remote call and the view callback differ.
        remoteSource.fetchReleaseTypes()
                .subscribe(new ApiObserver<List<TypeBean>>() {
                    @Override
                    public void onSuccess(List<TypeBean> types) {
                        view.showReleaseTypes(types);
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
     * 加载单位列表
     */
    public void loadUnits() {
        // The unit list comes from fetchUnitsById with a fixed argument of 1, not from a
        // caller-supplied value, and it is delivered to showAddressList. Changing the argument
        // changes which units every caller of this method gets.
        remoteSource.fetchUnitsById(1)
                .subscribe(new ApiObserver<List<UnitBean>>() {
                    @Override
                    public void onSuccess(List<UnitBean> units) {
                        view.showAddressList(units);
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
     * 快速通道登记
     *
     * @param param 参数
     */
    public void registerExpressLane(Map<String, Object> param, View control) {
        // control is disabled for the length of the request so a second tap cannot send the same
        // registration twice.
        remoteSource.registerExpressLane(param)
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // Success opens the exit confirmation instead of returning data; the
                        // response object is ignored.
                        view.showExitConfirm();
                    }

                    @Override
                    public void onError(String code, String message) {
                        view.showErrorTip(code, message);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The control is disabled before the request can finish and enabled again
                        // only in onComplete. Every step uses the control passed in, so it must
                        // not be null.
                        control.setEnabled(false);
                        disposableManager.add(disposable);
                        view.showLoading("请稍候...");
                    }

                    @Override
                    public void onComplete() {
                        control.setEnabled(true);
                        view.stopLoading();
                    }
                });
    }
}
