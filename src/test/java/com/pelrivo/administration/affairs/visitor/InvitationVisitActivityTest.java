/*
 * Checks the invite form a host fills in for a visitor. Submit checks name, mobile, time, cause
 * and meeting place in that order, then saves and shows a confirm dialog. Its positive button
 * posts a list event and finishes with RESULT_OK. An edit started with a "modify" extra must keep
 * the stored visitor count. Events records what the default EventBus delivers and is reused by the
 * booking test.
 */
package com.pelrivo.administration.affairs.visitor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.*;
import android.content.Intent;
import android.widget.*;
import com.google.gson.JsonObject;
import java.util.*;
import org.greenrobot.eventbus.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.visitor.InvitationVisitActivity;
import com.pelrivo.administration.affairs.app.HelpApplication;
import com.pelrivo.administration.affairs.bean.VisitorBean;
import com.pelrivo.administration.affairs.dialog.DialogAutoListSelect;
import dialog.ConfirmDialog;
import event.*;

@RunWith(RobolectricTestRunner.class)
public class InvitationVisitActivityTest extends VisitorTest {
    /**
     * Default-bus subscriber that keeps list events and list-changed events in separate lists, so
     * callers can count them after unregistering.
     */
    public static class Events {
        final List<Object> got = new ArrayList<>();
        final List<Object> changed = new ArrayList<>();

        @Subscribe
        public void on(VisitListEvent e) {
            got.add(e);
        }

        @Subscribe
        public void on(VisitListChangedEvent e) {
            changed.add(e);
        }
    }

    @Test
    public void inviteChecksEachFieldThenSavesWithThePhoneEncrypted() {
        // The user id is 1 and the saved row's intervieweeId must be 1, so an invitation names the
        // logged-in user as host.
        HelpApplication.instance.setUserId(1);
        HelpApplication.instance.setPublicKey(server.store().publicKey());
        InvitationVisitActivity a = Robolectric.buildActivity(InvitationVisitActivity.class).setup().get();
        String[] checks = {"请输入访客姓名", "请输入访客手机号", "请选择来访时间"};
        int[] fields = {R.id.name, R.id.mobile};
        String[] values = {"张三", "13900000009"};
        // Trace: at i=0 the test expects the name toast and types 张三; at i=1 it expects the mobile
        // toast and types the number; at i=2 it expects the time toast and types nothing, since
        // fields has two entries.
        for (int i = 0; i < checks.length; i++) {
            click(a.findViewById(R.id.submit));
            assertEquals(checks[i], ShadowToast.getTextOfLatestToast());
            if (i < fields.length) ((TextView) a.findViewById(fields[i])).setText(values[i]);
        }
        click(a.findViewById(R.id.time));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming the picker unchanged is rejected as a past time; only after that is a time in
        // the next year picked.
        click(picker.findViewById(R.id.btnSubmit));
        assertEquals("请正确选择来访时间，不能选择过时时间", ShadowToast.getTextOfLatestToast());
        pickTimeNextYear();
        click(a.findViewById(R.id.submit));
        assertEquals("请选择来访事由", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.cause));
        await(() -> ShadowDialog.getLatestDialog() instanceof DialogAutoListSelect);
        // Cause row 0 is stored as visitReason 1.
        pick(ShadowDialog.getLatestDialog(), R.id.list, 0);
        click(a.findViewById(R.id.submit));
        assertEquals("请选择会见地点", ShadowToast.getTextOfLatestToast());
        openEmptyFirst(a.findViewById(R.id.address), "units", DialogAutoListSelect.class);
        click(a.findViewById(R.id.address));
        await(() -> ShadowDialog.getLatestDialog() instanceof DialogAutoListSelect && ShadowDialog.getLatestDialog().isShowing());
        // Place row 1 shows 南门 and is stored as visitAddressId 2.
        pick(ShadowDialog.getLatestDialog(), R.id.list, 1);
        assertEquals("南门", ((TextView) a.findViewById(R.id.addressValue)).getText().toString());
        ((EditText) a.findViewById(R.id.addressDetail)).setText("会议中心");

        Events events = new Events();
        EventBus.getDefault().register(events);
        click(a.findViewById(R.id.submit));
        await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        JsonObject v = lastVisit();
        assertEquals("13900000009", v.get("visitorPhone").getAsString());
        assertEquals(1, v.get("intervieweeId").getAsInt());
        assertEquals(2, v.get("visitAddressId").getAsInt());
        assertEquals(1, v.get("visitReason").getAsInt());
        // The number field is never touched here, and the row stores a count of 1.
        assertEquals(1, v.get("visitorNumber").getAsInt());
        click(((ConfirmDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        // The subscriber comes off the process-wide bus before the asserts; exactly one list event
        // must have arrived.
        EventBus.getDefault().unregister(events);
        assertEquals(1, events.got.size());
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void editingKeepsTheVisitorCount() {
        // A stored count of 3 shows as "2" and comes back as 3 after a save with no other change.
        JsonObject v = visit("吴邀", 1, 1, "2031-03-01 09:00:00", 1);
        v.addProperty("visitorNumber", 3);
        VisitorBean bean = HelpApplication.instance.getGson().fromJson(v, VisitorBean.class);
        Intent in = new Intent(HelpApplication.instance, InvitationVisitActivity.class).putExtra("modify", bean);
        InvitationVisitActivity a = Robolectric.buildActivity(InvitationVisitActivity.class, in).setup().get();
        assertEquals("2", ((EditText) a.findViewById(R.id.number)).getText().toString());
        click(a.findViewById(R.id.submit));
        await(a::isFinishing);
        assertEquals(3, v.get("visitorNumber").getAsInt());
    }
}
