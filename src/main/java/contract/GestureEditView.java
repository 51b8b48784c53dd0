/*
 * Callbacks telling the screen that gesture setup finished or that the gesture is reset.
 */
package contract;

public interface GestureEditView extends BaseView {
    void onGestureSetupDone();

    void onResetGesture();
}
