/*
 * Sends an identity document to the remote source and reports progress to the view. When the
 * subscription starts, the view shows a loading message. Success moves the view on to face
 * collection, and failure passes the server's code and message to the error tip.
 */
package app.presenter;

import mvp.BasePresenter;
import contract.IdentityView;
import io.reactivex.disposables.Disposable;
import rx.ApiObserver;
import remote.api.AffairsRemoteSource;

import java.util.Map;

public class IdentityPresenter extends BasePresenter<IdentityView, AffairsRemoteSource> {
    public IdentityPresenter(IdentityView view) {
        attachView(view, new AffairsRemoteSource());
    }

    public void submit(Map<String, Object> document) {
        remoteSource.submitDocument(document)
                .subscribe(new ApiObserver<Object>() {
            @Override
            public void onFailure(String code, String message) {
                view.showErrorTip(code, message);
            }

            @Override
            public void onStart(Disposable d) {
                // The subscription is registered with the presenter's disposableManager before any
                // loading is shown.
                disposableManager.add(d);
                view.showLoading("请稍候...");
            }

            @Override
            public void onSuccess(Object result) {
                view.openFaceCollection();
            }

            @Override
            public void onComplete() {
                view.stopLoading();
            }
        });
    }
}
