/*
 * Loads pages of meeting affairs, saves an edited meeting affair and sends a verification for a
 * meeting's appended personnel, reporting each outcome to the attached MeetingAffairsView. Every
 * request follows one pattern: it subscribes to an AffairsRemoteSource call, adds the Disposable
 * to the inherited disposableManager, then routes success to a view callback and failure to
 * showErrorTip. The list load shows no loading prompt of its own but still calls stopLoading on
 * completion. The save and verify calls show a prompt and disable the passed control until
 * onComplete.
 */
package app.presenter;

import android.view.View;
import android.widget.TextView;

import com.pelrivo.administration.affairs.bean.MeetingAffairsBean;
import com.pelrivo.administration.affairs.bean.MeetingPageBean;

import contract.MeetingAffairsView;
import io.reactivex.disposables.Disposable;
import mvp.BasePresenter;
import rx.ApiObserver;
import remote.api.AffairsRemoteSource;

public class MeetingAffairsPresenter extends BasePresenter<MeetingAffairsView, AffairsRemoteSource> {
    
    /**
     * Each presenter instance builds its own AffairsRemoteSource and attaches it together with the
     * view.
     */
    public MeetingAffairsPresenter(MeetingAffairsView view){
        super();
        attachView(view,new AffairsRemoteSource());
    }
    
    /**
     * Same as the filtered load with a null search text.
     */
    public void loadMeetingAffairs(boolean isExamine,Integer state,int page){
        loadMeetingAffairsFiltered(isExamine,state,null,page);
    }
    
    /**
     * searchContent may be null, which is what the unfiltered overload passes; state is a boxed
     * Integer, so callers can pass null for it too, and page is forwarded as given.
     */
    public void loadMeetingAffairsFiltered(boolean isExamine,Integer state,String searchContent,int page){
        // The remote parameter order is isExamine, page, state, searchContent, which is not this
        // method's order.
        remoteSource.fetchMeetingPage(isExamine,page,state,searchContent).subscribe(new ApiObserver<MeetingPageBean>(){
            @Override
            public void onFailure(String code, String message) {
                view.showErrorTip(code,message);
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposableManager.add(d);
            }

            @Override
            public void onSuccess(MeetingPageBean meetingPageBean) {
                // The page bean is split into its total count and its meeting affairs list before
                // it reaches the view.
                view.meetingAffairsListSuccess(meetingPageBean.getCount(),meetingPageBean.getMeetingAffairsList());
            }

            @Override
            public void onComplete() {
                view.stopLoading();
            }
        });
    }
    
    /**
     * textView is disabled in onSubscribe and re-enabled in onComplete, so the caller's control
     * cannot start a second save while one is running.
     */
    public void updateMeetingAffairs(final MeetingAffairsBean meetingAffairsBean,TextView textView){
        remoteSource.saveMeetingAffairs(meetingAffairsBean).subscribe(new ApiObserver<MeetingAffairsBean>(){
            @Override
            public void onFailure(String code, String message) {
                view.showErrorTip(code,message);
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposableManager.add(d);
                view.showLoading("");
                textView.setEnabled(false);
            }

            @Override
            public void onSuccess(MeetingAffairsBean meetingAffairsBean) {
                // The bean given to the view is the one the server returned, which shadows the
                // meetingAffairsBean parameter inside this callback.
                view.updateMeetingAffairsSuccess(meetingAffairsBean);
            }

            @Override
            public void onComplete() {
                view.stopLoading();
                textView.setEnabled(true);
            }
        });
    }

    public void verifyAppendPerson(final MeetingAffairsBean meetingAffairsBean, String verifyStatus, View button){
        // The meeting id becomes a string by concatenation, e.g. id 42 becomes "42", and is sent
        // along with the verify status.
        remoteSource.verifyAllPersonnel(""+meetingAffairsBean.getId(),verifyStatus).subscribe(new ApiObserver<Object>(){
            @Override
            public void onFailure(String code, String message) {
                view.showErrorTip(code,message);
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposableManager.add(d);
                view.showLoading("");
                // button stays disabled until onComplete, so a second verification cannot
                // start in the meantime.
                button.setEnabled(false);
            }

            @Override
            public void onSuccess(Object o) {
                // The view receives the original meetingAffairsBean argument, not the response,
                // which arrives as an untyped Object and is discarded.
                view.verifyAppendPersonSuccess(meetingAffairsBean);
            }

            @Override
            public void onComplete() {
                view.stopLoading();
                button.setEnabled(true);
            }
        });
    }
}
