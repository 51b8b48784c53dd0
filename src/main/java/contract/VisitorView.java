/*
 * Callbacks for one visitor's screen: the visitor, the unit list, and separate successes for a
 * status update and for saving.
 */
package contract;

import com.pelrivo.administration.affairs.bean.UnitBean;
import com.pelrivo.administration.affairs.bean.VisitorBean;
import java.util.List;

public interface VisitorView extends BaseView {
    void showVisitor(VisitorBean visitor);

    void showUnits(List<UnitBean> units);

    void updateVisitStatusSuccess();

    void saveVisitorSuccess();
}
