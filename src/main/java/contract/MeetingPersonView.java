/*
 * Single callback delivering meeting personnel as a list together with a count.
 */
package contract;

import com.pelrivo.administration.affairs.bean.MeetingPersonnelBean;
import java.util.List;

public interface MeetingPersonView extends BaseView {
    void meetingPersonListSuccess(int count, List<MeetingPersonnelBean> list);
}
