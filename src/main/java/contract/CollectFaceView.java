/*
 * Callbacks for face collection: go to main, show a failure, or enable the confirm button.
 */
package contract;

public interface CollectFaceView extends BaseView {
    void navigateToMain();

    void showCollectFailure(String code, String error);

    void enableConfirmButton();
}
