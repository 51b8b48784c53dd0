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
import com.pelrivo.administration.affairs.activity.vehicle.VehicleApplyActivity;

@RunWith(RobolectricTestRunner.class)
public class VehicleApplyActivityTest extends VehicleTest {
    @Test
    public void checksInOrderThenTheApplicationIsSent() {
        VehicleApplyActivity a = Robolectric.buildActivity(VehicleApplyActivity.class).setup().get();
        assertEquals("王建国", text(a, R.id.personnel));
        checks(a, R.id.tv_submit,
                "请输入车牌号码", (Runnable) () -> type(a, R.id.licensePlate, "苏C33333"),
                "请选择来访时间", (Runnable) () -> pickTime(a, R.id.visit_time),
                "请输入来访单位", (Runnable) () -> type(a, R.id.company, "申请公司"),
                "请选择车辆类型", (Runnable) () -> pick(a, R.id.carType, 2),
                "请输入车辆品牌", (Runnable) () -> type(a, R.id.carBrandValue, "本田"),
                "请选择访问办公点", (Runnable) () -> pick(a, R.id.address, 0),
                "请选择放行类型", (Runnable) () -> pick(a, R.id.releaseType, 0),
                "请选择放行次数", (Runnable) () -> pick(a, R.id.releaseNumbers, 0),
                "请选择来访事由", (Runnable) () -> pick(a, R.id.reason, 1));
        assertNull(car("苏C33333"));
        click(a.findViewById(R.id.tv_submit));
        await(() -> car("苏C33333") != null && a.findViewById(R.id.tv_submit).isEnabled());
        JsonObject v = car("苏C33333");
        assertEquals("王建国 申请公司 本田 3 1 1 1 2", v.get("baohaoName").getAsString() + " " + v.get("visitOrganization").getAsString() + " "
                + v.get("carBrand").getAsString() + " " + v.get("carType").getAsInt() + " " + v.get("addressId").getAsInt() + " "
                + v.get("releaseType").getAsInt() + " " + v.get("releaseNumbers").getAsInt() + " " + v.get("visitReason").getAsInt());
        assertEquals(text(a, R.id.visit_time), v.get("visitTime").getAsString().substring(0, 10) + " " + v.get("timeSlot").getAsString());
        confirm();
        assertTrue(a.isFinishing());
    }
}
