/*
 * Fills in the register, apply and express-lane forms through the UI and checks the records the
 * test server stores. Each picker index is mapped to a stored code, and the visit time is split
 * into a date and a time slot. The checks helper taps submit repeatedly and expects the validation
 * messages in the listed order, with each step filling the field its message names. After a
 * successful submit, confirming the success dialog finishes the activity. The plate field's custom
 * keyboard and its length rule are tested as well.
 */
package com.pelrivo.administration.affairs.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.vehicle.ExpressLaneActivity;
import com.pelrivo.administration.affairs.activity.vehicle.VehicleApplyActivity;
import com.pelrivo.administration.affairs.activity.vehicle.VehicleRegisterActivity;
import event.RefreshEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1-3: register, apply and express-lane forms. */
@RunWith(RobolectricTestRunner.class)
public class VehicleFormsTest extends VehicleTest {
    /**
     * Counts the RefreshEvent posts received while this test is subscribed to the default
     * EventBus.
     */
    int refreshes;

    @Subscribe
    public void onRefresh(RefreshEvent e) {
        refreshes++;
    }

    @Test
    public void registersAVehicleAndClosesOnConfirm() {
        VehicleRegisterActivity a = launch(VehicleRegisterActivity.class, new Intent());
        // Subscribing only after launch means only events posted by the submit are counted.
        EventBus.getDefault().register(this);
        type(a, R.id.licensePlate, "沪B11111");
        pickTime(a, R.id.time);
        type(a, R.id.personnel, "赵六");
        type(a, R.id.company, "来访公司");
        type(a, R.id.carBrandValue, "丰田");
        pick(a, R.id.carType, 1);
        pick(a, R.id.address, 1);
        pick(a, R.id.releaseType, 2);
        pick(a, R.id.releaseNumbers, 1);
        pick(a, R.id.reason, 0);
        // The labels shown for the picked indices, read in the order of the fields.
        assertEquals("越野车南门长期放行多次公务", text(a, R.id.carTypeValue) + text(a, R.id.addressValue)
                + text(a, R.id.releaseTypeValue) + text(a, R.id.releaseNumbersValue) + text(a, R.id.reasonValue));
        click(a.findViewById(R.id.submit));
        // Waiting for submit to be enabled again, as well as for the stored record, lets the
        // request finish before the record is read.
        await(() -> car("沪B11111") != null && a.findViewById(R.id.submit).isEnabled());
        EventBus.getDefault().unregister(this);
        JsonObject v = car("沪B11111");
        // carType, addressId and visitReason are stored as index + 1 (carType index 1 → 2, reason
        // index 0 → 1), while releaseType and releaseNumbers keep the index itself (2 and 1).
        assertEquals("1 2 2 2 1 1 赵六 来访公司 丰田", vals(v, "guikouId", "carType", "addressId", "releaseType", "releaseNumbers",
                "visitReason", "baohaoName", "visitOrganization", "carBrand"));
        // The first ten characters of visitTime are the date. Joined with timeSlot by a space,
        // they give the text the form shows.
        assertEquals(text(a, R.id.visit_time), v.get("visitTime").getAsString().substring(0, 10) + " " + v.get("timeSlot").getAsString());
        // Exactly one refresh is posted for one submit.
        assertEquals(1, refreshes);
        // Confirming the success dialog closes the form.
        confirm();
        assertTrue(a.isFinishing());
    }

    @Test
    public void checksRunInOrder() {
        VehicleRegisterActivity a = launch(VehicleRegisterActivity.class, new Intent());
        checks(a, R.id.submit,
                "请输入车牌号码", (Runnable) () -> type(a, R.id.licensePlate, "沪B22222"),
                "请选择来访时间", (Runnable) () -> pickTime(a, R.id.time),
                "请输入报号人", (Runnable) () -> type(a, R.id.personnel, "赵六"),
                "请输入来访单位", (Runnable) () -> type(a, R.id.company, "来访公司"),
                "请选择车辆类型", (Runnable) () -> pick(a, R.id.carType, 0),
                "请输入车辆品牌", (Runnable) () -> type(a, R.id.carBrandValue, "丰田"),
                "请选择访问办公点", (Runnable) () -> pick(a, R.id.address, 0),
                // release type and count start with defaults
                "请选择来访事由", (Runnable) () -> pick(a, R.id.reason, 2));
        assertNull(car("沪B22222"));
        // "其他" shows the remark, any other reason hides it
        assertEquals(View.VISIBLE, a.findViewById(R.id.remark).getVisibility());
        pick(a, R.id.reason, 1);
        assertEquals(View.GONE, a.findViewById(R.id.remark).getVisibility());
    }

    @Test
    public void plateKeyboardAndLengthRule() {
        VehicleRegisterActivity a = launch(VehicleRegisterActivity.class, new Intent());
        EditText plate = a.findViewById(R.id.licensePlate);
        // Touching the plate field shows the custom keyboard, and touching another field hides it
        // again.
        touch(a, plate);
        assertEquals(View.VISIBLE, a.findViewById(R.id.keyboard_view).getVisibility());
        touch(a, a.findViewById(R.id.company));
        assertEquals(View.GONE, a.findViewById(R.id.keyboard_view).getVisibility());

        // Longer input is cut back. Here the ten-character entry ends as the eight characters
        // "京A123456".
        plate.setText("京A1234567");
        plate.setText("京A12345678");
        assertEquals("京A123456", plate.getText().toString());
        // After the 港 ending no further character is kept, so the eight-character entry ends as
        // seven.
        plate.setText("粤Z1234港");
        plate.setText("粤Z1234港X");
        assertEquals("粤Z1234港", plate.getText().toString());
    }

    /**
     * Sends an ACTION_DOWN one pixel inside the view's top-left corner through the activity's
     * dispatchTouchEvent, so the activity's own touch handling sees it.
     */
    static void touch(VehicleRegisterActivity a, View v) {
        int[] xy = new int[2];
        v.getLocationOnScreen(xy);
        // The coordinates come from getLocationOnScreen, so the touch lands where the view is
        // drawn.
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, xy[0] + 1, xy[1] + 1, 0));
    }

    @Test
    public void checksInOrderThenTheApplicationIsSent() {
        VehicleApplyActivity a = launch(VehicleApplyActivity.class, new Intent());
        // The personnel field is prefilled with the current user's name, so it has no check of its
        // own.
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
        // No record is stored once the checks have run.
        assertNull(car("苏C33333"));
        click(a.findViewById(R.id.tv_submit));
        await(() -> car("苏C33333") != null && a.findViewById(R.id.tv_submit).isEnabled());
        JsonObject v = car("苏C33333");
        // Here carType index 2 → 3, address 0 → 1, release type and count 0 → 0, and reason index
        // 1 → 2, which is the same mapping as the register form.
        assertEquals("王建国 申请公司 本田 3 1 0 0 2", vals(v, "baohaoName", "visitOrganization", "carBrand", "carType", "addressId",
                "releaseType", "releaseNumbers", "visitReason"));
        assertEquals(text(a, R.id.visit_time), v.get("visitTime").getAsString().substring(0, 10) + " " + v.get("timeSlot").getAsString());
        confirm();
        assertTrue(a.isFinishing());
    }

    @Test
    public void checksInOrderThenTheExpressEntryIsSaved() {
        ExpressLaneActivity a = launch(ExpressLaneActivity.class, new Intent());
        checks(a, R.id.submit,
                "请输入车牌号码", (Runnable) () -> type(a, R.id.licensePlate, "浙D44444"),
                "请输入车辆品牌", (Runnable) () -> type(a, R.id.carBrandValue, "宝马"),
                "请选择来访时间", (Runnable) () -> pickTime(a, R.id.time),
                "请选择访问办公点", (Runnable) () -> pick(a, R.id.address, 1),
                "请选择放行次数", (Runnable) () -> pick(a, R.id.releaseNumbers, 1));
        // The release type has no check on this form. It is picked afterwards, together with the
        // optional remark.
        pick(a, R.id.releaseType, 2);
        type(a, R.id.remark, "送货");
        assertNull(car("浙D44444"));
        click(a.findViewById(R.id.submit));
        await(() -> car("浙D44444") != null && a.findViewById(R.id.submit).isEnabled());
        JsonObject v = car("浙D44444");
        // The express entry is stored with visitType 0, and its remark is stored as checkOpinion.
        assertEquals("0 1 宝马 2 2 1 送货", vals(v, "visitType", "guikouId", "carBrand", "addressId", "releaseType", "releaseNumbers", "checkOpinion"));
        assertEquals(text(a, R.id.visit_time), v.get("visitTime").getAsString().substring(0, 10) + " " + v.get("timeSlot").getAsString());
        confirm();
        assertTrue(a.isFinishing());
    }
}
