/*
 * Fetches the full unit list and sends a batch SMS, reporting results to the attached UnitView.
 * Each method subscribes to an AffairsRemoteSource call, adds its Disposable to the inherited
 * disposableManager and shows a loading prompt. Failures go to showErrorTip, and each method ends
 * with stopLoading in onComplete.
 */
package app.presenter;

import com.pelrivo.administration.affairs.bean.UnitBean;

import java.util.List;

import contract.UnitView;
import io.reactivex.disposables.Disposable;
import mvp.BasePresenter;
import rx.ApiObserver;
import remote.api.AffairsRemoteSource;

public class UnitPresenter extends BasePresenter<UnitView, AffairsRemoteSource> {
    public UnitPresenter(UnitView view){
        super();
        attachView(view,new AffairsRemoteSource());
    }
    
    /**
     * Takes no filter; the whole list from fetchUnits is passed to getAllUnitSuccess as received.
     */
    public void loadAllUnits(){
        remoteSource.fetchUnits().subscribe(new ApiObserver<List<UnitBean>>(){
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
            public void onSuccess(List<UnitBean> units) {
                // The list is handed over as is, with no sorting or filtering here.
                view.getAllUnitSuccess(units);
            }

            @Override
            public void onComplete() {
                view.stopLoading();
            }
        });
    }
    
    /**
     * Passes id and message to sendAddressSms. The String response is ignored and the view
     * is only told of success.
     */
    public void sendBatchSms(int id,String message){
        remoteSource.sendAddressSms(id, message).subscribe(new ApiObserver<String>(){
            @Override
            public void onFailure(String code, String message) {
                // The message parameter here is the error text and shadows the outer message
                // argument being sent.
                view.showErrorTip(code,message);
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposableManager.add(d);
                view.showLoading("");
            }

            @Override
            public void onSuccess(String success) {
                view.sendBatchSmsSuccess();
            }

            @Override
            public void onComplete() {
                view.stopLoading();
            }
        });
    }
}
