/*
 * Callbacks delivering the organization list and the interviewees found by a selection, each as a
 * list.
 */
package contract;

import com.pelrivo.administration.affairs.bean.OrganizationBean;
import com.pelrivo.administration.affairs.bean.UserBean;
import java.util.List;

public interface InterviewView extends BaseView {
    void getAllUnitSuccess(List<OrganizationBean> organizations);

    void selectIntervieweeSuccess(List<UserBean> users);
}
