/*
 * Callbacks delivering the visitors found by a search and confirming a visit status update.
 */
package contract;

import com.pelrivo.administration.affairs.bean.VisitorBean;
import java.util.List;

public interface VisitorAuditSearchView extends BaseView {
    void getVisitorListSuccess(List<VisitorBean> visitors);

    void updateVisitStatusSuccess();
}
