/*
 * Loads pages of participants for one meeting, optionally narrowed by transit way, state, verify
 * status and search text, and hands the total count and person list to the attached
 * MeetingPersonView. The unfiltered overload delegates to the filtered one. That method subscribes
 * to fetchMeetingPageFiltered, registers the Disposable with the inherited disposableManager and
 * routes failure to showErrorTip.
 */
package app.presenter;

import com.pelrivo.administration.affairs.bean.MeetingPageBean;

import contract.MeetingPersonView;
import io.reactivex.disposables.Disposable;
import mvp.BasePresenter;
import rx.ApiObserver;
import remote.api.AffairsRemoteSource;

public class MeetingPersonPresenter extends BasePresenter<MeetingPersonView, AffairsRemoteSource> {
    public MeetingPersonPresenter(MeetingPersonView meetingPersonView){
        super();
        attachView(meetingPersonView,new AffairsRemoteSource());
    }
    
    /**
     * The unfiltered variant passes null as the search text.
     */
    public void loadMeetingPersons(int page,int meetingId,String transitWay,Integer state,Integer verifyStatus){
        loadMeetingPersonsFiltered(page,meetingId,transitWay,state,verifyStatus,null);
    }
    
    public void loadMeetingPersonsFiltered(int page,int meetingId,String transitWay,Integer state,Integer verifyStatus,String searchContent){
        // The remote call takes state and verifyStatus before transitWay, so its argument order
        // differs from this method's parameters.
        remoteSource.fetchMeetingPageFiltered(page,meetingId,state,verifyStatus,transitWay,searchContent).subscribe(new ApiObserver<MeetingPageBean>(){
            @Override
            public void onFailure(String code, String message) {
                view.showErrorTip(code,message);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // No loading prompt is shown when the request starts, though stopLoading is still
                // called in onComplete.
                disposableManager.add(d);
            }

            @Override
            public void onSuccess(MeetingPageBean meetingPageBean) {
                // The same MeetingPageBean type used for meeting affairs is read here through its
                // person list accessor instead.
                view.meetingPersonListSuccess(meetingPageBean.getCount(),meetingPageBean.getMeetingPersonList());
            }

            @Override
            public void onComplete() {
                view.stopLoading();
            }
        });
    }
}
