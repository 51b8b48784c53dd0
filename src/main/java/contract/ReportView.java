package contract;

public interface ReportView extends BaseView {
    void navigateToMain();

    void showCollectFailure(String code, String error);

    void enableConfirmButton();
}
