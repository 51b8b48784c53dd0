/*
 * Single callback handing the user back after a successful certification.
 */
package contract;

import com.pelrivo.administration.affairs.bean.UserBean;

public interface UserInfoView extends BaseView {
    void onCertificationSuccess(UserBean user);
}
