/*
 * Single callback handing a CarDenyBean result to the screen.
 */
package contract;

import com.pelrivo.administration.affairs.bean.CarDenyBean;

public interface CarDenyView extends BaseView {
    void handleCarDeny(CarDenyBean data);
}
