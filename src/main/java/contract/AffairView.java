/*
 * Callbacks for the affair screen: the loaded user, units and types arrive separately, and save
 * and submit each report success on their own.
 */
package contract;

import com.pelrivo.administration.affairs.bean.TypeBean;
import com.pelrivo.administration.affairs.bean.UnitBean;
import com.pelrivo.administration.affairs.bean.UserBean;
import java.util.List;

public interface AffairView extends BaseView {
    void onUserLoaded(UserBean user);

    void onUnitsLoaded(List<UnitBean> units);

    void onTypesLoaded(List<TypeBean> types);

    void onSaveSuccess();

    void onSubmitSuccess();
}
