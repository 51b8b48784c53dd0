package com.pelrivo.administration.affairs.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.vehicle.VehicleAuditActivity;
import com.pelrivo.administration.affairs.activity.vehicle.VehicleDetailsActivity;

@RunWith(RobolectricTestRunner.class)
public class VehicleAuditActivityTest extends VehicleTest {
    static void answer(RecyclerView rv, int button, String question) {
        click(rv.getChildAt(0).findViewById(button));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(question));
        confirm();
    }

    @Test
    public void pendingTabRejectsAndApproves() {
        JsonObject first = addCar("粤K10001", 1, 0), second = addCar("粤K10002", 1, 0);
        VehicleAuditActivity a = launch(VehicleAuditActivity.class, new Intent());
        assertEquals("车辆审核", text(a, R.id.type));
        RecyclerView rv = page(a, 1).findViewById(R.id.recycler);
        await(() -> rv.getChildCount() > 0 && texts(rv.getChildAt(0)).contains("粤K10002"));
        answer(rv, R.id.disagree, "是否不同意审核？");
        await(() -> second.get("status").getAsInt() == 2 && texts(rv.getChildAt(0)).contains("粤K10001"));
        answer(rv, R.id.confirm, "是否同意审核？");
        await(() -> first.get("status").getAsInt() == 1 && first.has("verifyDate"));
    }

    @Test
    public void approvedTabOpensAuditDetailsAndCancelsTheApproval() {
        JsonObject car = addCar("粤K10003", 1, 1);
        VehicleAuditActivity a = launch(VehicleAuditActivity.class, new Intent());
        RecyclerView rv = page(a, 2).findViewById(R.id.recycler);
        await(() -> rv.getChildCount() > 0 && texts(rv.getChildAt(0)).contains("粤K10003"));
        assertTrue(texts(rv).contains("已审核") && !texts(rv).contains("待审核"));
        click(rv.getChildAt(0));
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(VehicleDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(car.get("id").getAsInt() + " 1", details.getIntExtra("id", 0) + " " + details.getIntExtra("type", 0));
        answer(rv, R.id.cancel, "是否取消审核？");
        await(() -> car.get("status").getAsInt() == 4);
    }
}
