/*
 * Declares the server endpoints as Retrofit methods returning RxJava Observables that emit once
 * and complete. ApiClient's converter strips the BaseBean envelope, so each declared type is the
 * envelope's resultData, and a failed envelope arrives in onError as an ApiException. Paths have
 * no leading slash, so Retrofit resolves them under the base URL's path, which must end in "/".
 * Most calls send a Map that Gson writes as a JSON object, leaving out entries whose value is
 * null. The Token header comes from ApiClient's interceptor, not from these signatures.
 */
package net;

import com.pelrivo.administration.affairs.bean.CarDenyBean;
import com.pelrivo.administration.affairs.bean.MeetingAffairsBean;
import com.pelrivo.administration.affairs.bean.MeetingPageBean;
import com.pelrivo.administration.affairs.bean.MessageBean;
import com.pelrivo.administration.affairs.bean.OrganizationBean;
import com.pelrivo.administration.affairs.bean.TypeBean;
import com.pelrivo.administration.affairs.bean.UnitBean;
import com.pelrivo.administration.affairs.bean.UserBean;
import com.pelrivo.administration.affairs.bean.VehicleBean;
import com.pelrivo.administration.affairs.bean.VehicleCountBean;
import com.pelrivo.administration.affairs.bean.VisitorBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The server's API; each call yields the envelope's resultData (see ApiClient). */
public interface ApiService {
    /**
     * A rejected call arrives as an ApiException, not as an empty user.
     */
    @POST("api/user/login") Observable<UserBean> queryUser(@Body Map<String, Object> params);
    /**
     * Typed String, so an envelope without resultData yields "" here instead of a bare Object.
     */
    @GET("api/user/code") Observable<String> fetchPublicKey();
    @POST("api/user/deviceToken") Observable<Object> registerDeviceToken(@Body Map<String, Object> params);
    /**
     * No body: apart from the path, only the Token header added in ApiClient goes with it.
     */
    @POST("api/user/logout") Observable<Object> logout();
    /**
     * A query parameter, so the value is part of the URL, which the BASIC logging in ApiClient
     * prints.
     */
    @GET("api/user/info") Observable<UserBean> queryUserByImei(@Query("imei") String imei);
    @POST("api/user/get") Observable<UserBean> queryUserByCode(@Body Map<String, Object> params);
    @POST("api/user/certify") Observable<UserBean> registerUser(@Body Map<String, Object> params);
    @POST("api/user/update") Observable<UserBean> updateUser(@Body Map<String, Object> params);
    @POST("api/user/idCard") Observable<Object> submitDocument(@Body Map<String, Object> params);
    @POST("api/user/face/save") Observable<Object> saveFacePhoto(@Body Map<String, Object> params);
    @POST("api/user/face/update") Observable<Object> updateFacePhoto(@Body Map<String, Object> params);
    @POST("api/user/location") Observable<Object> reportLocation(@Body Map<String, Object> params);
    @POST("api/user/password") Observable<Object> updatePassword(@Body Map<String, Object> params);
    @POST("api/user/password/reset") Observable<Object> resetPasswordBySms(@Body Map<String, Object> params);
    @POST("api/user/gesture") Observable<Object> setGestureCode(@Body Map<String, Object> params);
    @POST("api/user/gesture/enable") Observable<Object> setGestureEnabled(@Body Map<String, Object> params);
    /**
     * Gson fills the list with UserBean items, and an empty JSON array gives an empty list.
     */
    @POST("api/user/search") Observable<List<UserBean>> searchUsers(@Body Map<String, Object> params);
    /**
     * A resultData that is not a whole number fails in Gson as a JsonParseException, which
     * ApiObserver reports as code -2.
     */
    @GET("api/sms/send") Observable<Integer> sendSmsCode(@Query("phone") String phone);
    @GET("api/sms/sendToUser") Observable<Integer> sendSmsCodeToUser(@Query("phone") String phone);
    @POST("api/sms/verify") Observable<String> verifyPhoneCode(@Body Map<String, Object> params);
    @POST("api/sms/verifyForgot") Observable<Object> verifyForgotCode(@Body Map<String, Object> params);
    @POST("api/sms/verifyOld") Observable<Object> verifyOldPhone(@Body Map<String, Object> params);
    @POST("api/user/phone/bind") Observable<Object> confirmPhone(@Body Map<String, Object> params);
    @GET("api/dict/carType") Observable<List<TypeBean>> fetchCarTypes();
    @GET("api/dict/releaseType") Observable<List<TypeBean>> fetchReleaseTypes();
    @GET("api/dict/releaseNumbers") Observable<List<TypeBean>> fetchReleaseNumbers();
    @GET("api/dict/visitReason") Observable<List<TypeBean>> fetchVisitReasons();
    @GET("api/address/list") Observable<List<UnitBean>> fetchUnits();
    /**
     * Same path as fetchUnits with a type query added; the int is written in decimal into the URL.
     */
    @GET("api/address/list") Observable<List<UnitBean>> fetchUnitsById(@Query("type") int type);
    @GET("api/organization/list") Observable<List<OrganizationBean>> fetchOrganizations();
    @POST("api/address/sms") Observable<String> sendAddressSms(@Body Map<String, Object> params);
    @GET("api/visitor/list") Observable<List<VisitorBean>> fetchVisitors(@Query("userId") int userId);
    @GET("api/visitor/list") Observable<List<VisitorBean>> fetchVisitorsByStatus(@Query("userId") int userId, @Query("status") int status);
    /**
     * POST, unlike fetchVisitors, so its filters travel in a JSON body rather than in the URL.
     */
    @POST("api/visitor/audit/list") Observable<List<VisitorBean>> fetchInterviewVisitors(@Body Map<String, Object> params);
    @GET("api/visitor/get") Observable<VisitorBean> queryVisitorById(@Query("id") int id);
    @POST("api/visitor/status") Observable<Object> updateStatus(@Body Map<String, Object> params);
    @POST("api/visitor/modify") Observable<Object> saveVisitorAppointment(@Body Map<String, Object> params);
    @POST("api/visitor/invite") Observable<Object> inviteVisitor(@Body Map<String, Object> params);
    @POST("api/visitor/appoint") Observable<Object> appointVisitor(@Body Map<String, Object> params);
    @POST("api/vehicle/express") Observable<Object> registerExpressLane(@Body Map<String, Object> params);
    @POST("api/vehicle/register") Observable<Object> registerVehicle(@Body Map<String, Object> params);
    @POST("api/vehicle/list") Observable<VehicleCountBean> queryVehicleCount(@Body Map<String, Object> params);
    /**
     * Same result type as queryVehicleCount on another path; both take their filters as a body
     * map.
     */
    @POST("api/vehicle/audit/list") Observable<VehicleCountBean> queryVehicleCountByMap(@Body Map<String, Object> params);
    @GET("api/vehicle/get") Observable<VehicleBean> queryVehicleById(@Query("id") int id);
    @POST("api/vehicle/update") Observable<Object> updateVehicle(@Body Map<String, Object> params);
    @POST("api/vehicle/audit") Observable<Object> auditVehicle(@Body Map<String, Object> params);
    @POST("api/vehicle/restrict") Observable<CarDenyBean> queryCarDeny(@Body Map<String, Object> params);
    @POST("api/meeting/page") Observable<MeetingPageBean> fetchMeetingPage(@Body Map<String, Object> params);
    @POST("api/meeting/myPage") Observable<MeetingPageBean> fetchMyMeetingPage(@Body Map<String, Object> params);
    @POST("api/meeting/personnel/page") Observable<MeetingPageBean> fetchMeetingPageFiltered(@Body Map<String, Object> params);
    /**
     * The only call that sends a bean rather than a map; Gson writes its fields, and any Date
     * field takes ApiClient's date pattern.
     */
    @POST("api/meeting/update") Observable<MeetingAffairsBean> saveMeetingAffairs(@Body MeetingAffairsBean bean);
    @GET("api/message/list") Observable<List<MessageBean>> fetchMessages();
    /**
     * Both values go in the query string; Retrofit URL-encodes them and omits a parameter whose
     * value is null.
     */
    @GET("api/meeting/personnel/verifyAll") Observable<Object> verifyAllPersonnel(@Query("meetingAffairsId") String meetingAffairsId, @Query("verifyStatus") String verifyStatus);
}
