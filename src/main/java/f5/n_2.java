package f5;

import com.pelrivo.administration.affairs.bean.MessageBean;

import java.util.List;

import contract.BaseView;

/** The message list screen, as its presenter e5.n_2 calls it. */
public interface n_2 extends BaseView {
    void msgAppListSuccess(List<MessageBean> data);
}
