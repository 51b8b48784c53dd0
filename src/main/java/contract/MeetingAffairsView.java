/*
 * Callbacks for meeting affairs: a list with its count, and the updated bean after an update or
 * after a person is verified.
 */
package contract;

import com.pelrivo.administration.affairs.bean.MeetingAffairsBean;
import java.util.List;

public interface MeetingAffairsView extends BaseView {
    void meetingAffairsListSuccess(int count, List<MeetingAffairsBean> list);

    void updateMeetingAffairsSuccess(MeetingAffairsBean bean);

    void verifyAppendPersonSuccess(MeetingAffairsBean bean);
}
