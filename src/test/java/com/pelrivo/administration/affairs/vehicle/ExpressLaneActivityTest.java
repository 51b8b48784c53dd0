package com.pelrivo.administration.affairs.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonObject;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.vehicle.ExpressLaneActivity;

@RunWith(RobolectricTestRunner.class)
public class ExpressLaneActivityTest extends VehicleTest {
    @Test
    public void checksInOrderThenTheExpressEntryIsSaved() {
        ExpressLaneActivity a = Robolectric.buildActivity(ExpressLaneActivity.class).setup().get();
        checks(a, R.id.submit,
                "请输入车牌号码", (Runnable) () -> type(a, R.id.licensePlate, "浙D44444"),
                "请输入车辆品牌", (Runnable) () -> type(a, R.id.carBrandValue, "宝马"),
                "请选择来访时间", (Runnable) () -> pickTime(a, R.id.time),
                "请选择访问办公点", (Runnable) () -> pick(a, R.id.address, 1),
                "请选择放行次数", (Runnable) () -> pick(a, R.id.releaseNumbers, 1));
        pick(a, R.id.releaseType, 1);
        type(a, R.id.remark, "送货");
        assertNull(car("浙D44444"));
        click(a.findViewById(R.id.submit));
        await(() -> car("浙D44444") != null && a.findViewById(R.id.submit).isEnabled());
        JsonObject v = car("浙D44444");
        assertEquals("0 1 宝马 2 2 2 送货", v.get("visitType").getAsInt() + " " + v.get("guikouId").getAsInt() + " " + v.get("carBrand").getAsString() + " "
                + v.get("addressId").getAsInt() + " " + v.get("releaseType").getAsInt() + " " + v.get("releaseNumbers").getAsInt() + " "
                + v.get("checkOpinion").getAsString());
        assertEquals(text(a, R.id.visit_time), v.get("visitTime").getAsString().substring(0, 10) + " " + v.get("timeSlot").getAsString());
        confirm();
        assertTrue(a.isFinishing());
    }
}
