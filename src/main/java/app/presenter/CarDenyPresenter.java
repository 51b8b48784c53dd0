/*
 * Fetches car-deny records for the caller's query parameters and hands them to the attached
 * CarDenyView. The constructor pairs the view with a new AffairsRemoteSource. The single load
 * method subscribes to queryCarDeny, adds the subscription to the inherited disposableManager and
 * shows a wait prompt. A result goes to handleCarDeny, a failure goes to showErrorTip, and
 * stopLoading runs only on completion.
 */
package app.presenter;

import com.pelrivo.administration.affairs.bean.CarDenyBean;

import java.util.Map;

import contract.CarDenyView;
import io.reactivex.disposables.Disposable;
import mvp.BasePresenter;
import rx.ApiObserver;
import remote.api.AffairsRemoteSource;

public class CarDenyPresenter extends BasePresenter<CarDenyView, AffairsRemoteSource> {
    public CarDenyPresenter(CarDenyView carDenyView){
        super();
        attachView(carDenyView, new AffairsRemoteSource());
    }
    
    public void loadCarDenyList(Map<String,Object> params){
        remoteSource.queryCarDeny(params).subscribe(new ApiObserver<CarDenyBean>(){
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
            public void onSuccess(CarDenyBean carDenyBean) {
                view.handleCarDeny(carDenyBean);
            }

            @Override
            public void onComplete() {
                view.stopLoading();
            }
        });
    }
}
