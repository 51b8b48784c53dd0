package e5;

import com.pelrivo.administration.affairs.bean.MessageBean;

import java.util.List;

import io.reactivex.disposables.Disposable;
import mvp.BasePresenter;
import net.ApiClient;
import net.ApiService;
import rx.ApiObserver;
import rx.RxTransformers;

/** Presenter of the message list: i() loads the messages from the server. */
public class n_2 extends BasePresenter<f5.n_2, ApiService> {
    public n_2(f5.n_2 view) {
        attachView(view, ApiClient.getInstance().apiService);
    }

    public void i() {
        remoteSource.fetchMessages().compose(RxTransformers.defaultTransformer())
                .subscribe(new ApiObserver<List<MessageBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposableManager.add(d);
                        view.showLoading("");
                    }

                    @Override
                    public void onSuccess(List<MessageBean> data) {
                        view.msgAppListSuccess(data);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        view.showErrorTip(code, message);
                    }

                    @Override
                    public void onComplete() {
                        view.stopLoading();
                    }
                });
    }
}
