package e5;

import mvp.BasePresenter;

/** Presenter of the message detail screen, which shows the message it was given. */
public class m_2 extends BasePresenter<f5.m_2, Object> {
    public m_2(f5.m_2 view) {
        attachView(view, null);
    }
}
