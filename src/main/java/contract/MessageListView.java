package contract;

import com.pelrivo.administration.affairs.bean.MessageBean;

import java.util.List;

/** The message list screen, as its presenter MessageListPresenter calls it. */
public interface MessageListView extends BaseView {
    void msgAppListSuccess(List<MessageBean> data);
}
