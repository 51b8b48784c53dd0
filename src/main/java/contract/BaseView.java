package contract;

/** What every presenter calls on its screen. */
public interface BaseView {
    void showLoading(String msg);

    void stopLoading();

    void showErrorTip(String code, String msg);
}
