package com.pelrivo.administration.affairs.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.vehicle.TrafficRestrictionActivity;
import com.pelrivo.administration.affairs.activity.vehicle.VehicleDetailsActivity;
import com.pelrivo.administration.affairs.app.HelpApplication;
import com.pelrivo.administration.affairs.bean.UserBean;

@RunWith(RobolectricTestRunner.class)
public class TrafficRestrictionActivityTest extends VehicleTest {
    /** Opens the audit details of the car and, from its title bar, the restriction form. */
    TrafficRestrictionActivity open(JsonObject car) {
        VehicleDetailsActivity d = launch(VehicleDetailsActivity.class, new Intent().putExtra("id", car.get("id").getAsInt()).putExtra("type", 1));
        await(() -> texts(d.findViewById(R.id.titleBar)).contains("添加限行"));
        click(d.findViewById(R.id.right_btn));
        return launch(TrafficRestrictionActivity.class, shadowOf(d).getNextStartedActivity());
    }

    static void date(TrafficRestrictionActivity a, int field) {
        click(a.findViewById(field));
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

    @Test
    public void restrictionAtTheCarsAddressRejectsIt() {
        JsonObject car = addCar("冀J90001", 1, 0);
        TrafficRestrictionActivity a = open(car);
        assertEquals("冀J90001", text(a, R.id.vehicle_num_value));
        assertEquals("示例路1号\n示例路2号\n示例路3号\n", texts(a.findViewById(R.id.address_layout)));
        date(a, R.id.start_time_value);
        date(a, R.id.end_time_value);
        type(a, R.id.remark, "施工");
        ((CheckBox) ((ViewGroup) a.findViewById(R.id.address_layout)).getChildAt(0)).setChecked(true);
        ((CheckBox) ((ViewGroup) a.findViewById(R.id.address_layout)).getChildAt(2)).setChecked(true);
        click(a.findViewById(R.id.btn_confirm));
        await(() -> car.get("status").getAsInt() == 2 && a.isFinishing());
        assertEquals("车辆限行", car.get("checkOpinion").getAsString());
        JsonObject deny = server.store().all("carDenies").stream().filter(c -> "冀J90001".equals(c.get("plateNo").getAsString())).findFirst().get();
        assertEquals("1,3 施工 " + text(a, R.id.start_time_value), deny.get("locationIds").getAsString() + " " + deny.get("remark").getAsString() + " " + deny.get("startTime").getAsString());
    }

    @Test
    public void restrictionElsewhereLeavesTheCar() {
        JsonObject car = addCar("冀J90002", 1, 0);
        car.addProperty("addressId", 3);
        TrafficRestrictionActivity a = open(car);
        date(a, R.id.start_time_value);
        date(a, R.id.end_time_value);
        ((CheckBox) ((ViewGroup) a.findViewById(R.id.address_layout)).getChildAt(0)).setChecked(true);
        click(a.findViewById(R.id.btn_confirm));
        await(a::isFinishing);
        assertTrue(server.store().all("carDenies").stream().anyMatch(c -> "冀J90002".equals(c.get("plateNo").getAsString())));
        assertEquals(0, car.get("status").getAsInt());
    }

    @Test
    public void checksAndLocationsFromPermissions() {
        JsonObject car = addCar("冀J90003", 1, 0);
        TrafficRestrictionActivity a = open(car);
        checks(a, R.id.btn_confirm,
                "请选择开始时间", (Runnable) () -> date(a, R.id.start_time_value),
                "请选择结束时间", (Runnable) () -> date(a, R.id.end_time_value),
                "请选择地点", (Runnable) () -> { });
        assertTrue(server.store().all("carDenies").stream().noneMatch(c -> "冀J90003".equals(c.get("plateNo").getAsString())));

        // the east-gate auditor may restrict the east gate only; with no user there is none
        Intent form = a.getIntent();
        HelpApplication.instance.setUser(new Gson().fromJson(server.store().user("13800000004"), UserBean.class));
        assertEquals("示例路1号\n", texts(launch(TrafficRestrictionActivity.class, form).findViewById(R.id.address_layout)));
        HelpApplication.instance.setUser(null);
        assertEquals("", texts(launch(TrafficRestrictionActivity.class, form).findViewById(R.id.address_layout)));
        toast("用户信息未初始化！");
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
}
