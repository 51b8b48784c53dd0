/*
 * Checks the visit-booking form in two modes. Booking a visit to the host named by the "id" extra
 * checks each field in turn, saves, and restarts the main screen. Editing a visit passed as a
 * "modify" extra keeps the visitor count, posts one change event and closes. Results are checked
 * on the row the server stored.
 */
package com.pelrivo.administration.affairs.visitor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.Dialog;
import android.content.Intent;
import android.widget.*;
import com.google.gson.JsonObject;
import java.util.Calendar;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.MainActivity;
import com.pelrivo.administration.affairs.activity.visitor.AppointmentVisitActivity;
import com.pelrivo.administration.affairs.app.HelpApplication;
import com.pelrivo.administration.affairs.bean.VisitorBean;
import com.pelrivo.administration.affairs.dialog.DialogAutoListSelect;
import dialog.ConfirmDialog;

@RunWith(RobolectricTestRunner.class)
public class AppointmentVisitActivityTest extends VisitorTest {
    @Test
    public void bookAVisitChecksFirstThenSavesAndRestartsMain() {
        // The user id is set to 2 with no user bean and with the store's public key; the form
        // fills in name and mobile itself.
        HelpApplication.instance.setUserId(2);
        HelpApplication.instance.setUser(null);
        HelpApplication.instance.setPublicKey(server.store().publicKey());
        Intent in = new Intent(HelpApplication.instance, AppointmentVisitActivity.class).putExtra("id", 1);
        AppointmentVisitActivity a = Robolectric.buildActivity(AppointmentVisitActivity.class, in).setup().get();
        TextView name = a.findViewById(R.id.name), mobile = a.findViewById(R.id.mobile);
        // Name and mobile arrive asynchronously, so the test waits for the mobile before asserting
        // the name.
        await(() -> "13800000002".equals(mobile.getText().toString()));
        assertEquals("李明", name.getText().toString());

        // Blank fields are caught in the order name, mobile, time, each with its own toast, and
        // the field is refilled before the next submit.
        name.setText("");
        click(a.findViewById(R.id.submit));
        assertEquals("请输入访客姓名", ShadowToast.getTextOfLatestToast());
        name.setText("李明");
        mobile.setText("");
        click(a.findViewById(R.id.submit));
        assertEquals("请输入访客手机号", ShadowToast.getTextOfLatestToast());
        mobile.setText("13800000002");
        click(a.findViewById(R.id.submit));
        assertEquals("请选择来访时间", ShadowToast.getTextOfLatestToast());

        click(a.findViewById(R.id.time));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming the picker as first opened gives the past-time toast and leaves the picker
        // open.
        click(picker.findViewById(R.id.btnSubmit));
        assertEquals("请正确选择来访时间，不能选择过时时间", ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isShowing());
        pickTimeNextYear();
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        // If the current year is Y, the shown time must start with Y+1 and end in minute 45; the
        // stored visitTime has the same shape plus seconds.
        assertTrue(((TextView) a.findViewById(R.id.visit_time)).getText().toString().matches(year + "-.* \\d\\d:45"));
        click(a.findViewById(R.id.submit));
        assertEquals("请选择来访事由", ShadowToast.getTextOfLatestToast());

        click(a.findViewById(R.id.cause));
        await(() -> ShadowDialog.getLatestDialog() instanceof DialogAutoListSelect);
        // Cause row 1 shows 会议 and is stored as visitReason 2.
        pick(ShadowDialog.getLatestDialog(), R.id.list, 1);
        assertEquals("会议", ((TextView) a.findViewById(R.id.causeValue)).getText().toString());
        // After have is tapped and 2 is typed in number, the stored visitorNumber is 3, one more
        // than typed.
        click(a.findViewById(R.id.have));
        ((EditText) a.findViewById(R.id.number)).setText("2");
        click(a.findViewById(R.id.submit));
        // Waiting for the confirm dialog is what lets lastVisit read the saved row.
        await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        JsonObject v = lastVisit();
        assertEquals("13800000002", v.get("visitorPhone").getAsString());
        // intervieweeId comes from the "id" extra given at launch.
        assertEquals(1, v.get("intervieweeId").getAsInt());
        assertEquals(2, v.get("visitReason").getAsInt());
        assertEquals(3, v.get("visitorNumber").getAsInt());
        assertTrue(v.get("visitTime").getAsString().matches(year + "-.* \\d\\d:45:\\d\\d"));

        // The positive button starts MainActivity with FLAG_ACTIVITY_CLEAR_TASK and sets the
        // stored "active" flag.
        click(((ConfirmDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(HelpApplication.instance.getBoolean("active", false));
    }

    @Test
    public void modifyingKeepsTheCountPostsTheEventAndCloses() {
        // A stored count of 3 shows as "2" in the number field and must still be 3 after the save.
        JsonObject v = visit("吴改", 0, 0, "2031-03-01 09:00:00", 1);
        v.addProperty("visitorNumber", 3);
        VisitorBean bean = HelpApplication.instance.getGson().fromJson(v, VisitorBean.class);
        Intent in = new Intent(HelpApplication.instance, AppointmentVisitActivity.class).putExtra("modify", bean);
        AppointmentVisitActivity a = Robolectric.buildActivity(AppointmentVisitActivity.class, in).setup().get();
        assertEquals("2031-03-01 09:00", ((TextView) a.findViewById(R.id.visit_time)).getText().toString());
        assertEquals("2", ((EditText) a.findViewById(R.id.number)).getText().toString());
        // The subscriber is registered only around the submit and unregistered before counting, so
        // it does not stay on the process-wide default bus.
        InvitationVisitActivityTest.Events events = new InvitationVisitActivityTest.Events();
        EventBus.getDefault().register(events);
        ((EditText) a.findViewById(R.id.remark)).setText("改期");
        click(a.findViewById(R.id.submit));
        await(a::isFinishing);
        EventBus.getDefault().unregister(events);
        assertEquals(1, events.changed.size());
        // Only the remark changes; the count and the visit time stay as stored.
        assertEquals(3, v.get("visitorNumber").getAsInt());
        assertEquals("改期", v.get("remark").getAsString());
        assertEquals("2031-03-01 09:00:00", v.get("visitTime").getAsString());
    }
}
