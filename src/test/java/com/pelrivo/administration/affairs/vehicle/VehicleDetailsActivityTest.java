package com.pelrivo.administration.affairs.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.vehicle.ExpressLaneActivity;
import com.pelrivo.administration.affairs.activity.vehicle.TrafficRestrictionActivity;
import com.pelrivo.administration.affairs.activity.vehicle.VehicleDetailsActivity;

@RunWith(RobolectricTestRunner.class)
public class VehicleDetailsActivityTest extends VehicleTest {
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
        assertEquals("奥迪 0", car.get("carBrand").getAsString() + " " + car.get("status").getAsInt());

        click(a.findViewById(R.id.cancel));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否取消登记？"));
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
        Intent again = shadowOf(a).getNextStartedActivity();
        assertEquals(ExpressLaneActivity.class.getName(), again.getComponent().getClassName());
    }

    @Test
    public void auditApprovesWithLabelsThenModifies() {
        JsonObject car = addCar("晋H80003", 1, 0);
        VehicleDetailsActivity a = open(car, 1);
        String title = texts(a.findViewById(R.id.titleBar));
        assertTrue(title.contains("车辆审核") && title.contains("添加限行"));

        ViewGroup labels = a.findViewById(R.id.label_layout);
        addLabel(labels, "");
        toast("添加标签不能为空");
        ShadowDialog.getLatestDialog().dismiss();
        addLabel(labels, "VIP");
        addLabel(labels, "VIP");
        toast("标签不能重复");
        type(a, R.id.remark, "准予通行");
        click(a.findViewById(R.id.confirm));
        await(() -> car.get("status").getAsInt() == 1 && a.findViewById(R.id.modify).getVisibility() == View.VISIBLE);
        assertEquals("准予通行 VIP", car.get("checkOpinion").getAsString() + " " + car.get("carTag").getAsString());

        pick(a, R.id.edit_type, 1);
        click(a.findViewById(R.id.modify));
        await(() -> car.get("releaseType").getAsInt() == 2);
        assertEquals(1, car.get("status").getAsInt());

        click(a.findViewById(R.id.titleBar).findViewById(R.id.right_btn));
        Intent restrict = shadowOf(a).getNextStartedActivity();
        assertEquals(TrafficRestrictionActivity.class.getName(), restrict.getComponent().getClassName());
    }

    @Test
    public void auditRejects() {
        JsonObject car = addCar("晋H80004", 1, 0);
        VehicleDetailsActivity a = open(car, 1);
        type(a, R.id.remark, "信息不全");
        click(a.findViewById(R.id.cancel));
        await(() -> car.get("status").getAsInt() == 2 && a.findViewById(R.id.confirm).getVisibility() != View.VISIBLE);
        assertEquals("信息不全", car.get("checkOpinion").getAsString());
    }

    /** Taps the add button (the last label) and confirms the text in the dialog. */
    static void addLabel(ViewGroup labels, String text) {
        click(labels.getChildAt(labels.getChildCount() - 1));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(d.getWindow().getDecorView(), EditText.class)).setText(text);
        click(d.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }
}
