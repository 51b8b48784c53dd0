package com.pelrivo.administration.affairs.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonObject;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.vehicle.VehicleRegisterActivity;
import event.RefreshEvent;

@RunWith(RobolectricTestRunner.class)
public class VehicleRegisterActivityTest extends VehicleTest {
    int refreshes;

    @Subscribe
    public void onRefresh(RefreshEvent e) {
        refreshes++;
    }

    @Test
    public void registersAVehicleAndClosesOnConfirm() {
        VehicleRegisterActivity a = Robolectric.buildActivity(VehicleRegisterActivity.class).setup().get();
        EventBus.getDefault().register(this);
        ((EditText) a.findViewById(R.id.licensePlate)).setText("沪B11111");
        pickTime(a, R.id.time);
        ((EditText) a.findViewById(R.id.personnel)).setText("赵六");
        ((EditText) a.findViewById(R.id.company)).setText("来访公司");
        ((EditText) a.findViewById(R.id.carBrandValue)).setText("丰田");
        pick(a, R.id.carType, 1);
        pick(a, R.id.address, 1);
        pick(a, R.id.releaseType, 1);
        pick(a, R.id.releaseNumbers, 1);
        pick(a, R.id.reason, 0);
        assertEquals("越野车 南门 长期放行 多次 公务", String.join(" ", text(a, R.id.carTypeValue), text(a, R.id.addressValue),
                text(a, R.id.releaseTypeValue), text(a, R.id.releaseNumbersValue), text(a, R.id.reasonValue)));
        click(a.findViewById(R.id.submit));
        await(() -> car("沪B11111") != null && a.findViewById(R.id.submit).isEnabled());
        EventBus.getDefault().unregister(this);
        JsonObject v = car("沪B11111");
        assertEquals("1 2 2 2 2 1 赵六 来访公司 丰田", v.get("guikouId").getAsInt() + " " + v.get("carType").getAsInt() + " " + v.get("addressId").getAsInt() + " "
                + v.get("releaseType").getAsInt() + " " + v.get("releaseNumbers").getAsInt() + " " + v.get("visitReason").getAsInt() + " "
                + v.get("baohaoName").getAsString() + " " + v.get("visitOrganization").getAsString() + " " + v.get("carBrand").getAsString());
        assertEquals(text(a, R.id.visit_time), v.get("visitTime").getAsString().substring(0, 10) + " " + v.get("timeSlot").getAsString());
        assertEquals(1, refreshes);
        confirm();
        assertTrue(a.isFinishing());
    }

    @Test
    public void checksRunInOrder() {
        VehicleRegisterActivity a = Robolectric.buildActivity(VehicleRegisterActivity.class).setup().get();
        String[] fill = new String[1];
        String[] expected = {"请输入车牌号码", "请选择来访时间", "请输入报号人", "请输入来访单位", "请选择车辆类型", "请输入车辆品牌", "请选择访问办公点"};
        for (int i = 0; i < expected.length; i++) {
            click(a.findViewById(R.id.submit));
            toast(expected[i]);
            if (i == 0) ((EditText) a.findViewById(R.id.licensePlate)).setText("沪B22222");
            if (i == 1) pickTime(a, R.id.time);
            if (i == 2) ((EditText) a.findViewById(R.id.personnel)).setText("赵六");
            if (i == 3) ((EditText) a.findViewById(R.id.company)).setText("来访公司");
            if (i == 4) pick(a, R.id.carType, 0);
            if (i == 5) ((EditText) a.findViewById(R.id.carBrandValue)).setText("丰田");
            if (i == 6) pick(a, R.id.address, 0);
        }
        // release type and count start with defaults; the reason is the last check
        click(a.findViewById(R.id.submit));
        toast("请选择来访事由");
        assertEquals(null, car("沪B22222"));

        // picking "其他" shows the remark, any other reason hides it
        pick(a, R.id.reason, 2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.remark).getVisibility());
        pick(a, R.id.reason, 1);
        assertEquals(View.GONE, a.findViewById(R.id.remark).getVisibility());
    }

    @Test
    public void plateKeyboardAndLengthRule() {
        VehicleRegisterActivity a = Robolectric.buildActivity(VehicleRegisterActivity.class).setup().get();
        EditText plate = a.findViewById(R.id.licensePlate);
        View keyboard = a.findViewById(R.id.keyboard_view);
        touch(a, plate);
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        touch(a, a.findViewById(R.id.company));
        assertEquals(View.GONE, keyboard.getVisibility());

        plate.setText("京A1234567");
        plate.setText("京A12345678");
        assertEquals("京A123456", plate.getText().toString());
        plate.setText("粤Z1234港");
        plate.setText("粤Z1234港X");
        assertEquals("粤Z1234港", plate.getText().toString());
    }

    static void touch(VehicleRegisterActivity a, View v) {
        int[] xy = new int[2];
        v.getLocationOnScreen(xy);
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0] + 1, xy[1] + 1, 0);
        a.dispatchTouchEvent(e);
    }
}
