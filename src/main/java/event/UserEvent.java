package event;

import com.pelrivo.administration.affairs.bean.UserBean;

/** Carries the logged-in user to the home screen. */
public class UserEvent {
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }
}
