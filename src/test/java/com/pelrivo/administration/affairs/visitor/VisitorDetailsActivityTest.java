/*
 * Checks the host's visit details screen. A pending appointment can be moved to another time and
 * meeting place, or declined. An invitation can be cancelled. Each action finishes the screen and
 * is checked on the stored row. open waits for the visitor's name, so buttons are checked only
 * after the details have loaded.
 */
package com.pelrivo.administration.affairs.visitor;

import static org.junit.Assert.*;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.google.gson.JsonObject;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.visitor.*;
import com.pelrivo.administration.affairs.app.HelpApplication;
import com.pelrivo.administration.affairs.dialog.DialogAutoListSelect;

@RunWith(RobolectricTestRunner.class)
public class VisitorDetailsActivityTest extends VisitorTest {
    /**
     * Opens details for the stored row by its id and waits until its visitorName is shown.
     */
    static VisitorDetailsActivity open(JsonObject v) {
        Intent in = new Intent(HelpApplication.instance, VisitorDetailsActivity.class).putExtra("id", v.get("id").getAsInt());
        VisitorDetailsActivity d = Robolectric.buildActivity(VisitorDetailsActivity.class, in).setup().get();
        await(() -> texts(d.findViewById(R.id.name)).contains(v.get("visitorName").getAsString()));
        return d;
    }

    @Test
    public void pendingAppointmentMovedToAnotherTimeAndPlace() {
        JsonObject v = visit("冯迁", 0, 0, "2031-05-01 09:00:00", 1);
        VisitorDetailsActivity d = open(v);
        // iv_edit opens the time picker, and a time in the next year is picked.
        click(d.findViewById(R.id.iv_edit));
        pickTimeNextYear();
        click(d.findViewById(R.id.iv_edit_address));
        await(() -> ShadowDialog.getLatestDialog() instanceof DialogAutoListSelect && ShadowDialog.getLatestDialog().isShowing());
        // Place row 2 is stored as visitAddressId 3 with the name 北门, along with the typed detail.
        pick(ShadowDialog.getLatestDialog(), R.id.list, 2);
        ((EditText) d.findViewById(R.id.addressDetail)).setText("北楼大厅");
        click(d.findViewById(R.id.modifyConfirm));
        await(d::isFinishing);
        assertTrue(v.get("visitTime").getAsString().startsWith((Calendar.getInstance().get(Calendar.YEAR) + 1) + "-"));
        assertEquals(3, v.get("visitAddressId").getAsInt());
        assertEquals("北门", v.get("visitAddressName").getAsString());
        assertEquals("北楼大厅", v.get("visitAddressDetail").getAsString());
    }

    @Test
    public void declineAPendingAppointmentOrCancelAnInvitation() {
        JsonObject pending = visit("冯拒", 0, 0, "2031-05-02 09:00:00", 1);
        VisitorDetailsActivity d = open(pending);
        // A pending appointment hides cancel and offers decline, which leaves status 6.
        assertEquals(View.GONE, d.findViewById(R.id.cancel).getVisibility());
        click(d.findViewById(R.id.decline));
        assertTrue(confirm().contains("是否拒绝预约？"));
        await(d::isFinishing);
        assertEquals(6, pending.get("status").getAsInt());

        JsonObject invited = visit("冯邀", 1, 1, "2031-05-03 09:00:00", 1);
        VisitorDetailsActivity i = open(invited);
        // An invitation hides confirm; its cancel leaves status 3.
        assertEquals(View.GONE, i.findViewById(R.id.confirm).getVisibility());
        click(i.findViewById(R.id.cancel));
        assertTrue(confirm().contains("是否取消邀请？"));
        await(i::isFinishing);
        assertEquals(3, invited.get("status").getAsInt());
    }
}
