package app.presenter;

import contract.MessageDetailView;
import mvp.BasePresenter;

/** Presenter of the message detail screen, which shows the message it was given. */
public class MessageDetailPresenter extends BasePresenter<MessageDetailView, Object> {
    public MessageDetailPresenter(MessageDetailView view) {
        attachView(view, null);
    }
}
