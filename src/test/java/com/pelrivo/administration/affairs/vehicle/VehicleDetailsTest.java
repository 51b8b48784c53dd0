/*
 * Drives the vehicle details screen in its two modes, type 0 for a registration record and type 1
 * for an audit, and the traffic restriction form that the audit title bar opens. Each test adds a
 * car to the test server's store and opens it by id. It then acts through views and dialogs and
 * polls the stored JSON until the change shows up there. The stored status is checked as 1 after
 * an approval, 2 after a rejection or a restriction at the car's own address, and 4 after a
 * cancel.
 */
package com.pelrivo.administration.affairs.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.vehicle.ExpressLaneActivity;
import com.pelrivo.administration.affairs.activity.vehicle.TrafficRestrictionActivity;
import com.pelrivo.administration.affairs.activity.vehicle.VehicleDetailsActivity;
import com.pelrivo.administration.affairs.app.HelpApplication;
import com.pelrivo.administration.affairs.bean.UserBean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6 and 7: details (modify, audit) and the traffic restriction. */
@RunWith(RobolectricTestRunner.class)
public class VehicleDetailsTest extends VehicleTest {
    /**
     * The "type" extra chooses the mode. Waiting for the plate to appear in the container makes
     * sure the server load has finished before the test edits any field.
     */
    VehicleDetailsActivity open(JsonObject car, int type) {
        Intent i = new Intent().putExtra("id", car.get("id").getAsInt()).putExtra("type", type);
        VehicleDetailsActivity a = launch(VehicleDetailsActivity.class, i);
        await(() -> texts(a.findViewById(R.id.container)).contains(car.get("carNo").getAsString()));
        return a;
    }

    @Test
    public void pendingRecordIsModifiedThenCancelled() {
        JsonObject car = addCar("晋H80001", 1, 0);
        VehicleDetailsActivity a = open(car, 0);
        type(a, R.id.carBrandValue, "奥迪");
        click(a.findViewById(R.id.modify));
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only the brand changes, and a modified pending record keeps status 0.
        assertEquals("奥迪 0", car.get("carBrand").getAsString() + " " + car.get("status").getAsInt());

        click(a.findViewById(R.id.cancel));
        assertTrue(dialogText().contains("是否取消登记？"));
        // Confirming reloads the screen, which is why the modify button is gone afterwards.
        confirm();
        // reloaded as read-only details of a cancelled registration
        await(() -> car.get("status").getAsInt() == 4 && a.findViewById(R.id.modify) == null
                && texts(a.findViewById(R.id.container)).contains("已取消"));
    }

    @Test
    public void expressRecordShowsDetailsAndRegistersAgain() {
        JsonObject car = addCar("晋H80002", 0, 1);
        VehicleDetailsActivity a = open(car, 0);
        assertTrue(texts(a.findViewById(R.id.titleBar)).contains("车辆登记详情"));
        click(a.findViewById(R.id.again));
        started(a, ExpressLaneActivity.class);
    }

    @Test
    public void auditApprovesWithLabelsThenModifies() {
        JsonObject car = addCar("晋H80003", 1, 0);
        VehicleDetailsActivity a = open(car, 1);
        String title = texts(a.findViewById(R.id.titleBar));
        // In audit mode the title bar holds both the audit title and the add-restriction button.
        assertTrue(title.contains("车辆审核") && title.contains("添加限行"));

        ViewGroup labels = a.findViewById(R.id.label_layout);
        // An empty label is refused with a toast, but the input dialog stays open, so it is
        // dismissed by hand before the next label is added.
        addLabel(labels, "");
        toast("添加标签不能为空");
        ShadowDialog.getLatestDialog().dismiss();
        addLabel(labels, "VIP");
        // Adding the same label twice is refused, so carTag later holds "VIP" only once.
        addLabel(labels, "VIP");
        toast("标签不能重复");
        type(a, R.id.remark, "准予通行");
        click(a.findViewById(R.id.confirm));
        // An approval stores status 1 and reveals the modify button on the same screen.
        await(() -> car.get("status").getAsInt() == 1 && a.findViewById(R.id.modify).getVisibility() == View.VISIBLE);
        assertEquals("准予通行 VIP", vals(car, "checkOpinion", "carTag"));

        // Index 2 of the edit type picker is stored as releaseType 2, and the modify leaves the
        // approved status unchanged.
        pick(a, R.id.edit_type, 2);
        click(a.findViewById(R.id.modify));
        await(() -> car.get("releaseType").getAsInt() == 2);
        assertEquals(1, car.get("status").getAsInt());

        // The title bar's right button opens the restriction form for this car.
        click(a.findViewById(R.id.titleBar).findViewById(R.id.right_btn));
        started(a, TrafficRestrictionActivity.class);
    }

    @Test
    public void auditRejects() {
        JsonObject car = addCar("晋H80004", 1, 0);
        VehicleDetailsActivity a = open(car, 1);
        type(a, R.id.remark, "信息不全");
        click(a.findViewById(R.id.cancel));
        // A rejection stores status 2, keeps the typed remark as checkOpinion and hides the
        // confirm button.
        await(() -> car.get("status").getAsInt() == 2 && a.findViewById(R.id.confirm).getVisibility() != View.VISIBLE);
        assertEquals("信息不全", car.get("checkOpinion").getAsString());
    }

    /** Taps the add button (the last label) and confirms the text in the dialog. */
    static void addLabel(ViewGroup labels, String text) {
        // The add button is always the last child of the label layout, after any labels already
        // added.
        click(labels.getChildAt(labels.getChildCount() - 1));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(d.getWindow().getDecorView(), v -> v instanceof EditText)).setText(text);
        click(d.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** Opens the audit details of the car and, from its title bar, the restriction form. */
    TrafficRestrictionActivity open(JsonObject car) {
        // Audit mode (type 1) is needed because only that title bar carries the restriction
        // button.
        VehicleDetailsActivity d = launch(VehicleDetailsActivity.class, new Intent().putExtra("id", car.get("id").getAsInt()).putExtra("type", 1));
        await(() -> texts(d.findViewById(R.id.titleBar)).contains("添加限行"));
        click(d.findViewById(R.id.right_btn));
        // The form is launched from the intent the details screen started, so it receives the car
        // data that screen passed on.
        return launch(TrafficRestrictionActivity.class, shadowOf(d).getNextStartedActivity());
    }

    static void date(TrafficRestrictionActivity a, int field) {
        click(a.findViewById(field));
        // The picker is confirmed with its "确定" button, which accepts the date it shows.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof TextView && "确定".contentEquals(((TextView) v).getText())));
    }

    /** The restriction the server stored for this plate, or null. */
    static JsonObject deny(String plate) {
        // Returns the first stored restriction whose plateNo matches, or null when there is none.
        return server.store().all("carDenies").stream().filter(c -> plate.equals(c.get("plateNo").getAsString())).findFirst().orElse(null);
    }

    /** Restricts the car at places 1 and 3: the car is rejected only when its own address is one of them. */
    @Test
    public void restrictionRejectsTheCarOnlyAtItsAddress() {
        // Address 1 is among the restricted places, so that car ends with status 2. Address 2 is
        // not, so that car stays at 0.
        for (int address : new int[] {1, 2}) {
            JsonObject car = addCar("冀J9000" + address, 1, 0);
            // The address is written into the stored record before the form opens, so the server
            // reads it when the restriction is saved.
            car.addProperty("addressId", address);
            TrafficRestrictionActivity a = open(car);
            assertEquals(car.get("carNo").getAsString(), text(a, R.id.vehicle_num_value));
            // Three places are offered for the current test user, one line each.
            assertEquals("示例路1号\n示例路2号\n示例路3号\n", texts(a.findViewById(R.id.address_layout)));
            date(a, R.id.start_time_value);
            date(a, R.id.end_time_value);
            type(a, R.id.remark, "施工");
            ((CheckBox) a.findViewById(1)).setChecked(true);
            ((CheckBox) a.findViewById(3)).setChecked(true);
            click(a.findViewById(R.id.btn_confirm));
            // The form closes itself once the restriction is saved.
            await(() -> a.isFinishing() && car.get("status").getAsInt() == (address == 1 ? 2 : 0));
            // The checked place ids are stored comma-joined, for example "1,3", and the start time
            // matches the text the form shows.
            assertEquals("1,3 施工 " + text(a, R.id.start_time_value), vals(deny(car.get("carNo").getAsString()), "locationIds", "remark", "startTime"));
        }
        // Only the car restricted at its own address gets the restriction opinion.
        assertEquals("车辆限行", car("冀J90001").get("checkOpinion").getAsString());
    }

    @Test
    public void checksAndLocationsFromPermissions() {
        JsonObject car = addCar("冀J90003", 1, 0);
        TrafficRestrictionActivity a = open(car);
        // Each tap on confirm shows the next message until its step fills that field. The last
        // step checks no place, so nothing is ever saved.
        checks(a, R.id.btn_confirm,
                "请选择开始时间", (Runnable) () -> date(a, R.id.start_time_value),
                "请选择结束时间", (Runnable) () -> date(a, R.id.end_time_value),
                "请选择地点", (Runnable) () -> { });
        // No restriction was stored for this plate by the failed attempts.
        assertNull(deny("冀J90003"));

        // the east-gate auditor may restrict the east gate only; with no user there is none
        Intent form = a.getIntent();
        // The same form intent is relaunched under another user. The places listed follow that
        // user's permissions.
        HelpApplication.instance.setUser(new Gson().fromJson(server.store().user("13800000004"), UserBean.class));
        assertEquals("示例路1号\n", texts(launch(TrafficRestrictionActivity.class, form).findViewById(R.id.address_layout)));
        HelpApplication.instance.setUser(null);
        // With no user, no places are listed and a toast reports that the user information is
        // missing.
        assertEquals("", texts(launch(TrafficRestrictionActivity.class, form).findViewById(R.id.address_layout)));
        toast("用户信息未初始化！");
    }
}
