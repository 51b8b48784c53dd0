/*
 * Loads the message list through ApiService, applying RxTransformers.defaultTransformer before
 * subscribing. The list or the error code and message are then passed to MessageListView.
 */
package app.presenter;

import com.pelrivo.administration.affairs.bean.MessageBean;

import java.util.List;

import contract.MessageListView;
import io.reactivex.disposables.Disposable;
import mvp.BasePresenter;
import net.ApiClient;
import net.ApiService;
import rx.ApiObserver;
import rx.RxTransformers;

/** Presenter of the message list: loadMessages() loads the messages from the server. */
public class MessageListPresenter extends BasePresenter<MessageListView, ApiService> {
    public MessageListPresenter(MessageListView view) {
        // The remote source is the ApiService held by the ApiClient instance, not a new
        // AffairsRemoteSource like the other presenters use.
        attachView(view, ApiClient.getInstance().apiService);
    }

    public void loadMessages() {
        // The transformer is composed here because the call goes straight to ApiService; it must
        // stay before subscribe to affect the stream.
        remoteSource.fetchMessages().compose(RxTransformers.defaultTransformer())
                .subscribe(new ApiObserver<List<MessageBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposableManager.add(d);
                        // An empty string is passed instead of the wait text other presenters use.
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
