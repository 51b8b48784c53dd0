/*
 * Callbacks for parking verification counts and a successful parking change.
 */
package contract;

import com.pelrivo.administration.affairs.bean.VehicleCountBean;

public interface ParkingView extends BaseView {
    void parkingVerifyListSuccess(VehicleCountBean data);

    void modifyParkingSuccess();
}
