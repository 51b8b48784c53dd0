/*
 * Wraps three user-level service calls, a user query, the public-key fetch and device-token
 * registration, each returned as an Observable through RxTransformers.defaultTransformer.
 */
package remote.api;

import io.reactivex.Observable;

import com.pelrivo.administration.affairs.bean.UserBean;

import java.util.HashMap;
import java.util.Map;

import model.BaseModel;
import net.ApiClient;
import rx.RxTransformers;

/**
 * 获取网络数据的类
 */
public class UserRemoteSource implements BaseModel {

    public Observable<UserBean> queryUser(Map<String, Object> params) {
        return ApiClient.getInstance().apiService.queryUser(params).compose(RxTransformers.defaultTransformer());
    }

    public Observable<String> fetchPublicKey() {
        return ApiClient.getInstance().apiService.fetchPublicKey().compose(RxTransformers.defaultTransformer());
    }

    public Observable<Object> registerDeviceToken(String token) {
        Map<String, Object> params = new HashMap<>(0);
        // Only the token is sent under "deviceToken"; no user id is added, unlike most
        // AffairsRemoteSource maps.
        params.put("deviceToken", token);
        return ApiClient.getInstance().apiService.registerDeviceToken(params).compose(RxTransformers.defaultTransformer());
    }
}
