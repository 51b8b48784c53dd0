/*
 * Callbacks giving the screen the reservation visitor list and confirming a visit status update.
 */
package contract;

import com.pelrivo.administration.affairs.bean.VisitorBean;
import java.util.List;

public interface AppointmentView extends BaseView {
    void getReservationListSuccess(List<VisitorBean> beans);

    void updateVisitStatusSuccess();
}
