/*
 * Sends visit requests for an AffairView screen: it looks up one user by code, fetches the unit
 * and visit-reason lists, and submits invitation, appointment and modification forms as parameter
 * maps. Every method subscribes an ApiObserver to a call on the shared AffairsRemoteSource and
 * hands the result to one view callback, while every failure goes to showErrorTip. Each
 * subscription is registered with disposableManager in onSubscribe. Every method except loadUser
 * shows the loading indicator from onSubscribe and clears it in onComplete. The three submit
 * methods also disable the control they are given between those two points.
 */
package app.presenter;

import android.view.View;

import com.pelrivo.administration.affairs.bean.TypeBean;
import com.pelrivo.administration.affairs.bean.UnitBean;
import com.pelrivo.administration.affairs.bean.UserBean;

import java.util.List;
import java.util.Map;

import contract.AffairView;
import mvp.BasePresenter;
import rx.ApiObserver;
import io.reactivex.disposables.Disposable;
import remote.api.AffairsRemoteSource;

/**
 * Presenter for inviting, appointing and modifying visits. It also loads the user, unit and type
 * data those forms need.
 */
public class AffairPresenter extends BasePresenter<AffairView, AffairsRemoteSource> {
    /**
     * The remote source is created here rather than passed in, so each presenter instance gets its
     * own AffairsRemoteSource alongside the view given to attachView.
     */
    public AffairPresenter(AffairView view) {
        attachView(view, new AffairsRemoteSource());
    }

    /**
     * Looks up a single user by the given code and hands the UserBean to onUserLoaded. Unlike
     * every other method here, it never calls showLoading or stopLoading, so it runs without the
     * loading indicator.
     */
    public void loadUser(String userId) {
        remoteSource.queryUserByCode(userId)
                .subscribe(new ApiObserver<UserBean>() {
                    @Override
                    public void onSuccess(UserBean user) {
                        view.onUserLoaded(user);
                    }

                    @Override
                    public void onError(String code, String message) {
                        view.showErrorTip(code, message);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The subscription is only registered here; nothing else is done when the
                        // request starts.
                        disposableManager.add(disposable);
                    }
                });
    }

    /**
     * Fetches the unit list with no argument and passes it to onUnitsLoaded exactly as received,
     * so an empty list reaches the view as is.
     */
    public void loadUnits() {
        remoteSource.fetchUnits()
                .subscribe(new ApiObserver<List<UnitBean>>() {
                    @Override
                    public void onSuccess(List<UnitBean> units) {
                        view.onUnitsLoaded(units);
                    }

                    @Override
                    public void onError(String code, String message) {
                        view.showErrorTip(code, message);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposableManager.add(disposable);
                        // onSubscribe runs when the request is subscribed, before any result can
                        // arrive, so the indicator is up for the whole request until onComplete
                        // takes it down.
                        view.showLoading("请稍候...");
                    }

                    @Override
                    public void onComplete() {
                        view.stopLoading();
                    }
                });
    }

    /**
     * The types come from fetchVisitReasons, so onTypesLoaded receives the visit-reason list.
     */
    public void loadTypes() {
        remoteSource.fetchVisitReasons()
                .subscribe(new ApiObserver<List<TypeBean>>() {
                    @Override
                    public void onSuccess(List<TypeBean> types) {
                        view.onTypesLoaded(types);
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
     * Submits an invitation built from param. control is the widget that started the request; it
     * is disabled in onSubscribe and enabled again in onComplete, so it stays off while the
     * request is open.
     */
    public void inviteVisitor(Map<String, Object> param, View control) {
        remoteSource.inviteVisitor(param)
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        view.onSaveSuccess();
                    }

                    @Override
                    public void onError(String code, String message) {
                        view.showErrorTip(code, message);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Disabling happens before the request can report back, which keeps a
                        // second tap from sending the same invitation while this one is pending.
                        // control is dereferenced here, so it must not be null.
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

    /**
     * Same flow as inviteVisitor, with the map sent to appointVisitor instead.
     */
    public void appointVisitor(Map<String, Object> param, View control) {
        remoteSource.appointVisitor(param)
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // An appointment reports through onSaveSuccess, the same callback as
                        // inviteVisitor. The view gets one signal for both kinds of new visit.
                        view.onSaveSuccess();
                    }

                    @Override
                    public void onError(String code, String message) {
                        view.showErrorTip(code, message);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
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

    /**
     * Sends the edited visit through saveVisitorAppointment rather than appointVisitor. It uses
     * the same control handling as the two submit methods above.
     */
    public void modifyVisit(Map<String, Object> param, View control) {
        // modifyVisit always passes 0 as the second argument to the remoteSource.
        remoteSource.saveVisitorAppointment(param, 0)
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // A modification reports onSubmitSuccess, separate from the save callback.
                        // This lets the view tell a modification from a new visit.
                        view.onSubmitSuccess();
                    }

                    @Override
                    public void onError(String code, String message) {
                        view.showErrorTip(code, message);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        control.setEnabled(false);
                        disposableManager.add(disposable);
                        view.showLoading("请稍候...");
                    }

                    @Override
                    public void onComplete() {
                        // Enabling the control and stopping the indicator both happen only here,
                        // in the same step as for the other submits.
                        control.setEnabled(true);
                        view.stopLoading();
                    }
                });
    }
}
