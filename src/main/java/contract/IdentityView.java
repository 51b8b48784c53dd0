/*
 * Single callback asking the screen to open face collection.
 */
package contract;

public interface IdentityView extends BaseView {
    void openFaceCollection();
}
