/*
 * Single callback handing the loaded user details to the screen.
 */
package contract;

import com.pelrivo.administration.affairs.bean.UserBean;

public interface UserDetailView extends BaseView {
    void onUserInfoLoaded(UserBean user);
}
