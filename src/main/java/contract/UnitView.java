/*
 * Callbacks for the unit list and a successful batch SMS send.
 */
package contract;

import com.pelrivo.administration.affairs.bean.UnitBean;
import java.util.List;

public interface UnitView extends BaseView {
    void getAllUnitSuccess(List<UnitBean> units);

    void sendBatchSmsSuccess();
}
