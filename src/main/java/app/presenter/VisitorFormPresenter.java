package app.presenter;

import base.BasePresenter;
import contract.IdentityView;
import network.ApiObserver;
import remote.api.AffairsRemoteSource;

import java.util.Map;

public class VisitorFormPresenter extends BasePresenter<IdentityView, AffairsRemoteSource> {
    public VisitorFormPresenter(IdentityView view) {
        attach(view, new AffairsRemoteSource());
    }

    public void submit(Map<String, Object> document) {
        // The map goes to submitDocument as given. Its keys and values are not checked here.
        remoteSource.submitDocument(document)
                .subscribe(new ApiObserver<Object>() {
            @Override
            public void onFailure(String code, String message) {
                // onFailure shows the tip but never calls stopLoading. Loading is hidden only in
                // onComplete.
                view.showErrorTip(code, message);
            }

            @Override
            public void onStart(d6.b_2 d) {
                disposables.add(d);
                view.showLoading("请稍候...");
            }

            @Override
            public void onSuccess(Object result) {
                view.submitSuccess();
            }

            @Override
            public void onComplete() {
                view.stopLoading();
            }
        });
    }
}
