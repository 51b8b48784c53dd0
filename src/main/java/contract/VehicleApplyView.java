/*
 * Callbacks for the vehicle application form: four TypeBean lists (car types, release types,
 * release numbers, reasons), addresses as units, and a request for the exit dialog.
 */
package contract;

import com.pelrivo.administration.affairs.bean.TypeBean;
import com.pelrivo.administration.affairs.bean.UnitBean;
import java.util.List;

public interface VehicleApplyView extends BaseView {
    void showCarTypes(List<TypeBean> types);

    void showAddresses(List<UnitBean> units);

    void showReleaseTypes(List<TypeBean> types);

    void showReleaseNumbers(List<TypeBean> types);

    void showReasons(List<TypeBean> types);

    void showExitDialog();
}
