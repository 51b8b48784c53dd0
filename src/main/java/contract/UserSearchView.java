package contract;

import com.pelrivo.administration.affairs.bean.UserBean;

public interface UserSearchView extends BaseView {
    void showSearchResult(UserBean user);
}
