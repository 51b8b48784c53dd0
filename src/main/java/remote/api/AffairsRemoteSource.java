/*
 * Turns app-level requests into calls on the shared ApiClient service and returns each as an
 * Observable with RxTransformers.defaultTransformer applied. Many methods build a HashMap of
 * request fields, stamping the signed-in user's id from currentUserId, which reads
 * HelpApplication, and passing phone numbers, passwords, gesture codes and card numbers through
 * EncryptUtil before they go into the map. Other methods forward a caller-built map, bean or id
 * unchanged. The class holds no fields, so its methods do not depend on each other or on call
 * order.
 */
package remote.api;

import io.reactivex.Observable;

import android.location.Location;
import android.text.TextUtils;

import com.pelrivo.administration.affairs.app.HelpApplication;
import com.pelrivo.administration.affairs.bean.CarDenyBean;
import com.pelrivo.administration.affairs.bean.MeetingAffairsBean;
import com.pelrivo.administration.affairs.bean.MeetingPageBean;
import com.pelrivo.administration.affairs.bean.OrganizationBean;
import com.pelrivo.administration.affairs.bean.TypeBean;
import com.pelrivo.administration.affairs.bean.UnitBean;
import com.pelrivo.administration.affairs.bean.UserBean;
import com.pelrivo.administration.affairs.bean.VehicleBean;
import com.pelrivo.administration.affairs.bean.VehicleCountBean;
import com.pelrivo.administration.affairs.bean.VisitorBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.BaseModel;
import net.ApiClient;
import rx.RxTransformers;
import util.EncryptUtil;

public class AffairsRemoteSource implements BaseModel {

    /**
     * Sends the current user's id with the photo path; saveFacePhoto builds the identical map and
     * differs only in the service endpoint it calls.
     */
    public Observable<Object> updateFacePhoto(String path) {
        Map<String, Object> params = new HashMap<>(0);
        params.put("id", currentUserId());
        params.put("facePhoto", path);
        return ApiClient.getInstance().apiService.updateFacePhoto(params).compose(RxTransformers.defaultTransformer());
    }

    public Observable<Object> saveFacePhoto(String path) {
        Map<String, Object> params = new HashMap<>(0);
        params.put("id", currentUserId());
        params.put("facePhoto", path);
        return ApiClient.getInstance().apiService.saveFacePhoto(params).compose(RxTransformers.defaultTransformer());
    }

    /**
     * Takes no parameters; TypeBean lists are also returned for car types, release numbers and
     * visit reasons.
     */
    public Observable<List<TypeBean>> fetchReleaseTypes() {
        return ApiClient.getInstance().apiService.fetchReleaseTypes().compose(RxTransformers.defaultTransformer());
    }

    /**
     * The bean is handed to the service as is and the response is typed as the same bean class.
     */
    public Observable<MeetingAffairsBean> saveMeetingAffairs(MeetingAffairsBean meetingAffairsBean) {
        return ApiClient.getInstance().apiService.saveMeetingAffairs(meetingAffairsBean).compose(RxTransformers.defaultTransformer());
    }

    /**
     * The id comes from currentUserId and the name is sent in plain text.
     */
    public Observable<UserBean> registerUser(String name, String cardId) {

        Map<String, Object> params = new HashMap<>(0);

        params.put("id", currentUserId());
        params.put("userName", name);
        // The card number goes through EncryptUtil, as sendSmsCode also does with its phone
        // number.
        params.put("cardId", EncryptUtil.encrypt(cardId));

        return ApiClient.getInstance().apiService.registerUser(params).compose(RxTransformers.defaultTransformer());
    }

    /**
     * Forwards the caller's map unchanged; unlike updateUser no id is added here.
     */
    public Observable<Object> updateVehicle(Map<String, Object> params) {
        return ApiClient.getInstance().apiService.updateVehicle(params).compose(RxTransformers.defaultTransformer());
    }

    /**
     * Writes into the caller's map: a non-zero user id replaces any "id" the caller set, while
     * with 0 the caller's own "id", if any, is sent instead.
     */
    public Observable<UserBean> updateUser(Map<String, Object> map) {
        if(currentUserId()!= 0){
            map.put("id", currentUserId());
        }
        return ApiClient.getInstance().apiService.updateUser(map).compose(RxTransformers.defaultTransformer());
    }

    /**
     * Phone and new password are encrypted while the SMS code and smsId go in plain; unlike
     * verifyForgotCode no user id is added.
     */
    public Observable<Object> resetPasswordBySms(int smsId, String smsCode, String phone, String newPassword) {
        Map<String, Object> map = new HashMap<>(0);
        map.put("phone", EncryptUtil.encrypt(phone));
        map.put("password", EncryptUtil.encrypt(newPassword));
        map.put("verifyCode", smsCode);
        map.put("smsId", smsId);
        return ApiClient.getInstance().apiService.resetPasswordBySms(map).compose(RxTransformers.defaultTransformer());
    }

    /**
     * Nests the caller's map under "visitorAppointment" beside "flag", so the service receives a
     * two-key map, e.g. {flag=1, visitorAppointment={...}}.
     */
    public Observable<Object> saveVisitorAppointment(Map<String, Object> visitorAppointment, int operate) {

        Map<String, Object> params = new HashMap<>(0);
        params.put("flag", operate);
        params.put("visitorAppointment", visitorAppointment);

        return ApiClient.getInstance().apiService.saveVisitorAppointment(params).compose(RxTransformers.defaultTransformer());
    }

    public Observable<List<UnitBean>> fetchUnits() {
        return ApiClient.getInstance().apiService.fetchUnits().compose(RxTransformers.defaultTransformer());
    }

    /**
     * Both arguments go straight to the service method with no map, so no user id is attached.
     */
    public Observable<Object> verifyAllPersonnel(String meetingAffairsId, String verifyStatus) {
        return ApiClient.getInstance().apiService.verifyAllPersonnel(meetingAffairsId, verifyStatus).compose(RxTransformers.defaultTransformer());
    }

    /**
     * Here "userId" is the signed-in user and "id" carries the SMS id; only the phone is
     * encrypted.
     */
    public Observable<Object> verifyForgotCode(int smsId, String smsCode, String phone) {
        Map<String, Object> params = new HashMap<>(0);
        params.put("userId", currentUserId());
        params.put("id", smsId);
        params.put("phone", EncryptUtil.encrypt(phone));
        params.put("verifyCode", smsCode);
        return ApiClient.getInstance().apiService.verifyForgotCode(params).compose(RxTransformers.defaultTransformer());
    }

    /**
     * The isMyselfCreate flag chooses between the two meeting-page endpoints; both get the same
     * parameter map.
     */
    public Observable<MeetingPageBean> fetchMeetingPage(boolean isMyselfCreate, int page, Integer state, String searchContent) {
        Map<String, Object> param = new HashMap<>();
        param.put("pageNo", page);
        // Page size is fixed at 10 for every request; callers choose only pageNo.
        param.put("pageSize", 10);
        // A given state is sent alone; a null state sends state 1 with stateSwitch=true, e.g.
        // fetchMeetingPage(false, 2, null, null) sends {pageNo=2, pageSize=10, state=1,
        // stateSwitch=true}.
        if (state != null) {
            param.put("state", state);
        } else {
            param.put("state", 1);
            param.put("stateSwitch", Boolean.valueOf(true));
        }
        // Only null skips the search term; an empty string is still sent as meetingName.
        if (searchContent != null) {
            param.put("meetingName", searchContent);
        }
        Observable<MeetingPageBean> observable;
        if (isMyselfCreate) {
            observable = ApiClient.getInstance().apiService.fetchMyMeetingPage(param);
        } else {
            observable = ApiClient.getInstance().apiService.fetchMeetingPage(param);
        }
        return observable.compose(RxTransformers.defaultTransformer());
    }

    public Observable<CarDenyBean> queryCarDeny(Map<String, Object> param) {
        return ApiClient.getInstance().apiService.queryCarDeny(param).compose(RxTransformers.defaultTransformer());
    }

    /**
     * The gesture code is encrypted like the passwords and paired with the current user id.
     */
    public Observable<Object> setGestureCode(String code) {
        Map<String, Object> param = new HashMap<>(0);
        param.put("id", currentUserId());
        param.put("gestureCode", EncryptUtil.encrypt(code));
        return ApiClient.getInstance().apiService.setGestureCode(param).compose(RxTransformers.defaultTransformer());
    }

    /**
     * Each filter is added only when present, so the service sees just the fields the caller set
     * plus the affair id, pageNo and a fixed pageSize of 10.
     */
    public Observable<MeetingPageBean> fetchMeetingPageFiltered(int page, int affairId, Integer state, Integer verifyStatus, String transWay, String nameCardOrNum) {

        Map<String, Object> param = new HashMap<>();
        param.put("meetingAffairsId", affairId);
        param.put("pageNo", page);
        param.put("pageSize", 10);

        if (state != null) {
            param.put("state", state);
        }
        if (verifyStatus != null) {
            param.put("verifyStatus", verifyStatus);
        }
        if (nameCardOrNum != null) {
            param.put("name", nameCardOrNum);
        }
        // transWay is dropped when null or empty, whereas nameCardOrNum above is dropped only when
        // null, so an empty name is still sent.
        if (!TextUtils.isEmpty(transWay)) {
            param.put("transitWay", transWay);
        }

        Observable<MeetingPageBean> observable;
        observable = ApiClient.getInstance().apiService.fetchMeetingPageFiltered(param);

        return observable.compose(RxTransformers.defaultTransformer());
    }

    public Observable<UserBean> queryUserByCode(String code) {

        Map<String, Object> map = new HashMap<>(0);

        // A null or empty code leaves the map empty, and the request is still made.
        if (!TextUtils.isEmpty(code)) {
            map.put("code", code);
        }

        return ApiClient.getInstance().apiService.queryUserByCode(map).compose(RxTransformers.defaultTransformer());
    }

    public Observable<VehicleBean> queryVehicleById(int id) {
        return ApiClient.getInstance().apiService.queryVehicleById(id).compose(RxTransformers.defaultTransformer());
    }

    public Observable<List<TypeBean>> fetchCarTypes() {
        return ApiClient.getInstance().apiService.fetchCarTypes().compose(RxTransformers.defaultTransformer());
    }

    public Observable<UserBean> queryUserByImei(String imei) {
        return ApiClient.getInstance().apiService.queryUserByImei(imei).compose(RxTransformers.defaultTransformer());
    }

    public Observable<Object> auditVehicle(Map<String, Object> params) {
        return ApiClient.getInstance().apiService.auditVehicle(params).compose(RxTransformers.defaultTransformer());
    }

    /**
     * queryVehicleCount and queryVehicleCountByMap take the same map and result type and differ
     * only in the endpoint.
     */
    public Observable<VehicleCountBean> queryVehicleCount(Map<String, Object> params) {
        return ApiClient.getInstance().apiService.queryVehicleCount(params).compose(RxTransformers.defaultTransformer());
    }

    public Observable<VehicleCountBean> queryVehicleCountByMap(Map<String, Object> params) {
        return ApiClient.getInstance().apiService.queryVehicleCountByMap(params).compose(RxTransformers.defaultTransformer());
    }

    /**
     * Longitude goes under "fsdjd" and latitude under "fsdwd"; with a null location only the user
     * id is sent.
     */
    public Observable<Object> reportLocation(Location location) {
        Map<String, Object> params = new HashMap<>(0);
        params.put("id", currentUserId());
        if (location != null) {
            params.put("fsdjd", location.getLongitude());
            params.put("fsdwd", location.getLatitude());
        }
        return ApiClient.getInstance().apiService.reportLocation(params).compose(RxTransformers.defaultTransformer());
    }

    public Observable<List<TypeBean>> fetchReleaseNumbers() {
        return ApiClient.getInstance().apiService.fetchReleaseNumbers().compose(RxTransformers.defaultTransformer());
    }

    public Observable<List<OrganizationBean>> fetchOrganizations() {
        return ApiClient.getInstance().apiService.fetchOrganizations().compose(RxTransformers.defaultTransformer());
    }

    /**
     * Both passwords are encrypted: the new one under "newPassword" and the current one under
     * "password".
     */
    public Observable<Object> updatePassword(String newPsw, String oldPsw) {
        Map<String, Object> param = new HashMap<>(0);
        param.put("id", currentUserId());
        param.put("newPassword", EncryptUtil.encrypt(newPsw));
        param.put("password", EncryptUtil.encrypt(oldPsw));
        return ApiClient.getInstance().apiService.updatePassword(param).compose(RxTransformers.defaultTransformer());
    }

    public Observable<List<TypeBean>> fetchVisitReasons() {
        return ApiClient.getInstance().apiService.fetchVisitReasons().compose(RxTransformers.defaultTransformer());
    }

    /**
     * Both fields are put even when null, since HashMap accepts null values.
     */
    public Observable<List<UserBean>> searchUsers(String organization, String userName) {
        Map<String, Object> param = new HashMap<>(0);
        param.put("organization", organization);
        param.put("userName", userName);
        return ApiClient.getInstance().apiService.searchUsers(param).compose(RxTransformers.defaultTransformer());
    }

    /**
     * The phone is passed to the service as given, whereas sendSmsCode encrypts it first.
     */
    public Observable<Integer> sendSmsCodeToUser(String phone) {

        return ApiClient.getInstance().apiService.sendSmsCodeToUser(phone).compose(RxTransformers.defaultTransformer());
    }

    public Observable<VisitorBean> queryVisitorById(int id) {
        return ApiClient.getInstance().apiService.queryVisitorById(id).compose(RxTransformers.defaultTransformer());
    }

    /**
     * Encrypts the phone before sending and returns the service's Integer result.
     */
    public Observable<Integer> sendSmsCode(String phone) {
        return ApiClient.getInstance().apiService.sendSmsCode(EncryptUtil.encrypt(phone)).compose(RxTransformers.defaultTransformer());
    }


    /**
     * The type argument is sent under the key "flag2".
     */
    public Observable<Object> updateStatus(int id, int status, int type) {

        Map<String, Object> map = new HashMap<>(0);
        map.put("id", id);
        map.put("status", status);
        map.put("flag2", type);
        return ApiClient.getInstance().apiService.updateStatus(map).compose(RxTransformers.defaultTransformer());
    }

    public Observable<Object> registerVehicle(Map<String, Object> map) {
        return ApiClient.getInstance().apiService.registerVehicle(map).compose(RxTransformers.defaultTransformer());
    }

    public Observable<Object> registerExpressLane(Map<String, Object> map) {
        return ApiClient.getInstance().apiService.registerExpressLane(map).compose(RxTransformers.defaultTransformer());
    }

    public Observable<String> sendAddressSms(int id, String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("addressId", id);
        map.put("content", content);
        return ApiClient.getInstance().apiService.sendAddressSms(map).compose(RxTransformers.defaultTransformer());
    }

    public Observable<Object> submitDocument(Map<String, Object> map) {
        return ApiClient.getInstance().apiService.submitDocument(map).compose(RxTransformers.defaultTransformer());
    }

    /**
     * The value is sent as given under "enableGestureCode"; no range is checked here.
     */
    public Observable<Object> setGestureEnabled(int value) {
        Map<String, Object> params = new HashMap<>(0);
        params.put("id", currentUserId());
        params.put("enableGestureCode", value);
        return ApiClient.getInstance().apiService.setGestureEnabled(params).compose(RxTransformers.defaultTransformer());
    }


    /**
     * The id goes as a direct argument rather than inside a map.
     */
    public Observable<List<UnitBean>> fetchUnitsById(int id) {
        return ApiClient.getInstance().apiService.fetchUnitsById(id).compose(RxTransformers.defaultTransformer());
    }

    public Observable<String> verifyPhoneCode(int id, String phone, String code) {
        Map<String, Object> map = new HashMap<>(0);
        // As in verifyForgotCode, "userId" is the user and "id" is the SMS id. The phone is encrypted
        // but the code is not.
        map.put("userId", currentUserId());
        map.put("id", id);
        map.put("phone", EncryptUtil.encrypt(phone));
        map.put("verifyCode", code);
        return ApiClient.getInstance().apiService.verifyPhoneCode(map).compose(RxTransformers.defaultTransformer());
    }

    /**
     * Builds the same four-key map as verifyPhoneCode and verifyOldPhone; only the endpoint and
     * result type differ.
     */
    public Observable<Object> confirmPhone(int id, String phone, String code) {
        Map<String, Object> map = new HashMap<>(0);
        map.put("userId", currentUserId());
        map.put("id", id);
        map.put("phone", EncryptUtil.encrypt(phone));
        map.put("verifyCode", code);
        return ApiClient.getInstance().apiService.confirmPhone(map).compose(RxTransformers.defaultTransformer());
    }

    /**
     * A null search fetches all of the current user's visitors; otherwise search is unboxed and
     * used as a status filter.
     */
    public Observable<List<VisitorBean>> fetchVisitors(Integer search) {
        return ((search == null) ? ApiClient.getInstance().apiService
                .fetchVisitors(currentUserId()) : ApiClient.getInstance()
                .apiService.fetchVisitorsByStatus(currentUserId(), search.intValue())).compose(RxTransformers.defaultTransformer());
    }

    /**
     * The current user is sent as interviewee; status is added only when non-null and visitorName
     * only when non-empty.
     */
    public Observable<List<VisitorBean>> fetchInterviewVisitors(Integer status, String visitorName) {
        Map<String, Object> map = new HashMap<>();
        map.put("intervieweeId", currentUserId());
        if (status != null)
            map.put("status", status);
        if (!TextUtils.isEmpty(visitorName))
            map.put("visitorName", visitorName);
        return ApiClient.getInstance().apiService.fetchInterviewVisitors(map).compose(RxTransformers.defaultTransformer());
    }

    public Observable<Object> verifyOldPhone(int id, String phone, String code) {

        Map<String, Object> map = new HashMap<>(0);
        map.put("userId", currentUserId());
        map.put("id", id);
        map.put("phone", EncryptUtil.encrypt(phone));
        map.put("verifyCode", code);
        return ApiClient.getInstance().apiService.verifyOldPhone(map).compose(RxTransformers.defaultTransformer());
    }

    /**
     * inviteVisitor and appointVisitor forward the caller's map unchanged, so no user id is added
     * here.
     */
    public Observable<Object> inviteVisitor(Map<String, Object> map) {
        return ApiClient.getInstance().apiService.inviteVisitor(map).compose(RxTransformers.defaultTransformer());
    }

    public Observable<Object> appointVisitor(Map<String, Object> map) {
        return ApiClient.getInstance().apiService.appointVisitor(map).compose(RxTransformers.defaultTransformer());
    }


    /**
     * Reads the id from the HelpApplication singleton on every call instead of caching it, so each
     * request uses the value current at call time; updateUser treats 0 as no id.
     */
    public final int currentUserId() {
        return HelpApplication.instance.getUserId();
    }

}
