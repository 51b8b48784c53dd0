/*
 * Single callback handing the users found by a search to the screen.
 */
package contract;

import com.pelrivo.administration.affairs.bean.UserBean;

import java.util.List;

public interface UserSearchView extends BaseView {
    void showSearchResult(List<UserBean> users);
}
