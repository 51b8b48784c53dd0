/*
 * Callbacks showing one vehicle and reporting a successful parking change.
 */
package contract;

import com.pelrivo.administration.affairs.bean.VehicleBean;

public interface VehicleView extends BaseView {
    void showVehicle(VehicleBean vehicle);

    void modifyParkingSuccess();
}
