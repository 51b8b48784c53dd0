/*
 * Callbacks delivering release numbers, release types and addresses as lists to the screen, and
 * asking it to show an exit confirmation.
 */
package contract;

import com.pelrivo.administration.affairs.bean.TypeBean;
import com.pelrivo.administration.affairs.bean.UnitBean;
import java.util.List;

public interface ExpressLaneView extends BaseView {
    void showReleaseNumbers(List<TypeBean> data);

    void showReleaseTypes(List<TypeBean> data);

    void showAddressList(List<UnitBean> units);

    void showExitConfirm();
}
