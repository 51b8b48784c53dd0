/*
 * Adds only a submit success callback on top of BaseView.
 */
package contract;

public interface ForgotView extends BaseView {
    void submitSuccess();
}
