/*
 * Tests the meeting support list for a requester and for an auditor against the server's store.
 * meeting inserts a meeting with fixed address, time slot and contacts and returns the stored
 * object with its id. open builds the activity, passing the examine extra only for auditors, and
 * waits for tab 0. page and row fetch a tab's fragment and a laid-out row, tap checks a button is
 * shown before clicking it, and answer fills the latest dialog's remark and presses a button. The
 * tests then check both the row text and the stored state: 2 before review, 3 after approval, 4
 * after rejection and 5 after cancelling.
 */
package com.pelrivo.administration.affairs.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.ServerTest;
import com.pelrivo.administration.affairs.activity.meeting.MeetingSupportActivity;
import com.pelrivo.administration.affairs.app.HelpApplication;
import com.pelrivo.administration.affairs.adapter.MeetingSupportAdapter;
import com.pelrivo.administration.affairs.bean.MeetingAffairsBean;
import com.pelrivo.administration.affairs.fragment.MeetingSupportFragment;

import app.ui.TabPagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class MeetingSupportTest extends ServerTest {

    static JsonObject meeting(int owner, String name, int state, String date) {
        // The JSON is built by concatenation, so name and date must contain no quote; date must be
        // a yyyy-MM-dd day because " 09:00:00" is appended.
        return server.store().add("meetings", JsonParser.parseString("{\"userId\":" + owner + ",\"meetingName\":\"" + name
                + "\",\"state\":" + state + ",\"meetingDate\":\"" + date + " 09:00:00\",\"addressId\":2,\"timeSlot\":\"09:00-12:00\","
                + "\"organization\":\"保卫处\",\"contacts\":\"孙海\",\"phone\":\"13800000004\",\"sum\":4}").getAsJsonObject());
    }

    /** Opens the meeting list (as requester, or as auditor with examine) and waits for the first tab's rows. */
    static MeetingSupportActivity open(boolean examine) {
        Intent i = new Intent().putExtra("examine", examine);
        // A requester's activity is built with no intent at all, so examine is only ever set for
        // auditors.
        MeetingSupportActivity a = Robolectric.buildActivity(MeetingSupportActivity.class, examine ? i : null).setup().get();
        // Waits for the first tab, which row and the tests read right after.
        await(() -> page(a, 0).mRecycler.getAdapter().getItemCount() > 0);
        return a;
    }

    static MeetingSupportFragment page(MeetingSupportActivity a, int tab) {
        return (MeetingSupportFragment) ((TabPagerAdapter) a.mPager.getAdapter()).getItem(tab);
    }

    /** Row i of a tab, laid out as the screen shows it. */
    static View row(MeetingSupportActivity a, int tab, int i) {
        RecyclerView r = page(a, tab).mRecycler;
        // An exact 20000-pixel height gives every row a child view, so any index below the item
        // count can be fetched.
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, 20000);
        return r.getChildAt(i);
    }

    /** Taps a row's button, which the row must show. */
    static void tap(View row, int id) {
        // Checking visibility first stops a test from clicking a hidden button, whose listener a
        // click could still run.
        assertEquals(View.VISIBLE, row.findViewById(id).getVisibility());
        click(row.findViewById(id));
    }

    static void answer(int which, String remark) {
        // Takes the most recently shown dialog, so it must be called right after the tap that
        // opens it.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // With a null remark the field is not looked up, so dialogs without R.id.remark also work.
        if (remark != null) ((EditText) d.findViewById(R.id.remark)).setText(remark);
        click(d.getButton(which));
    }

    @Test
    public void requesterPagesOwnMeetingsAndCancelsOne() {
        // A staff user with one permission code; the list must then show only this user's
        // meetings.
        JsonObject u = server.store().add("users", JsonParser.parseString("{\"phone\":\"13955500001\",\"password\":\"123456\",\"userName\":\"钱进\","
                + "\"type\":0,\"status\":1,\"enableApp\":1,\"permissionsList\":[{\"code\":\"0108\"}]}").getAsJsonObject());
        int me = u.get("id").getAsInt();
        // Owned by user 1, this meeting must not appear in the new user's list.
        meeting(1, "别人的会", 2, "2030-01-01");
        // Eleven own meetings: the first page holds 10, and the last one inserted is expected at
        // the top.
        for (int i = 1; i <= 11; i++) meeting(me, "例会" + i, 2, "2030-01-01");
        Login.as(server.url(), "13955500001");
        MeetingSupportActivity a = open(false);
        MeetingSupportFragment all = page(a, 0);
        assertEquals(10, all.mRecycler.getAdapter().getItemCount());
        String top = texts(row(a, 0, 0));
        assertTrue(top, top.startsWith("会议名称：例会11\n待审核\n"));
        assertEquals(View.GONE, row(a, 0, 0).findViewById(R.id.confirm).getVisibility());

        loadMoreAfterNetworkError(all.mRefreshLayout, all.mRecycler, 11);

        // A tap on a row whose position is unknown while the list changes does nothing.
        View first = row(a, 0, 0);
        // Runs pending main-thread work first, so the data change below is the only thing left
        // pending.
        shadowOf(Looper.getMainLooper()).idle();
        // After notifyDataSetChanged a row's position is unknown until the next layout, so
        // clicking the stale view must do nothing; the tap after it uses a freshly laid-out row
        // and opens the cancel dialog.
        all.mRecycler.getAdapter().notifyDataSetChanged();
        first.findViewById(R.id.cancel).performClick();
        tap(row(a, 0, 0), R.id.cancel);
        answer(DialogInterface.BUTTON_POSITIVE, null);
        await(() -> texts(row(a, 0, 0)).contains("已取消"));
        // Cancelling stores state 5 for the meeting that was on top.
        assertEquals(5, server.store().all("meetings").stream().filter(m -> m.get("meetingName").getAsString().equals("例会11")).findFirst().get().get("state").getAsInt());
    }

    static JsonObject stored(String collection, String key, String value) {
        return server.store().all(collection).stream().filter(m -> value.equals(m.get(key).getAsString())).findFirst().get();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void auditorRejectsApprovesAndReviewsAppendedPersons() throws Exception {
        meeting(1, "审1", 2, "2030-01-01");
        // The meeting called m2 starts approved (state 3) and gets one person with verifyStatus 0,
        // which is what gives its row the review button.
        int m2 = meeting(1, "审2", 3, "2030-01-01").get("id").getAsInt();
        server.store().add("personnel", JsonParser.parseString("{\"meetingAffairsId\":" + m2 + ",\"name\":\"附加人\",\"verifyStatus\":0,\"state\":1}").getAsJsonObject());
        meeting(1, "审3", 2, "2030-01-01");
        Login.as(server.url(), "13800000001");
        // Tab 0 is expected in reverse insertion order: the third meeting at row 0, m2 at row 1
        // and the first meeting at row 2.
        MeetingSupportActivity a = open(true);

        // 全部: reject 审3 with a reason; the row follows the server.
        assertTrue(texts(row(a, 0, 0)).startsWith("会议名称：审3\n待审核\n"));
        tap(row(a, 0, 0), R.id.disagree);
        answer(DialogInterface.BUTTON_POSITIVE, "场地冲突");
        await(() -> texts(row(a, 0, 0)).contains("已拒绝"));
        assertEquals(View.GONE, row(a, 0, 0).findViewById(R.id.confirm).getVisibility());
        // The typed reason is stored under the key remake.
        assertEquals("场地冲突", stored("meetings", "meetingName", "审3").get("remake").getAsString());
        assertEquals(4, stored("meetings", "meetingName", "审3").get("state").getAsInt());

        // 全部: one-key review of 审2's appended person.
        tap(row(a, 0, 1), R.id.examine);
        answer(DialogInterface.BUTTON_POSITIVE, null);
        await(() -> row(a, 0, 1).findViewById(R.id.examine).getVisibility() == View.GONE);
        // The review moves the appended person's verifyStatus from 0 to 1.
        assertEquals(1, stored("personnel", "name", "附加人").get("verifyStatus").getAsInt());

        // 待审核: approving 审1 takes it off this tab.
        MeetingSupportFragment pending = page(a, 1);
        // The pending tab loads by itself; more than one row is awaited because the meeting to
        // approve is row 1.
        await(() -> pending.mRecycler.getAdapter().getItemCount() > 1);
        assertTrue(texts(row(a, 1, 1)).startsWith("会议名称：审1\n"));
        int rows = pending.mRecycler.getAdapter().getItemCount();
        tap(row(a, 1, 1), R.id.confirm);
        answer(DialogInterface.BUTTON_POSITIVE, null);
        // The count drops by one because an approved meeting leaves the pending tab.
        await(() -> pending.mRecycler.getAdapter().getItemCount() == rows - 1);
        assertEquals(3, stored("meetings", "meetingName", "审1").get("state").getAsInt());

        // A meeting day that passed while the list was open: no rejection, the button goes.
        Field f = MeetingSupportAdapter.class.getDeclaredField("meetings");
        f.setAccessible(true);
        ((List<MeetingAffairsBean>) f.get(page(a, 0).mRecycler.getAdapter())).get(1).setMeetingDate(new Date(System.currentTimeMillis() - 86400000L));
        tap(row(a, 0, 1), R.id.disagree);
        // The tap is refused locally with a toast and the button is hidden; state 3 on the server
        // shows no rejection was sent.
        assertEquals("当前时间已过保障日期，不能拒绝", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, row(a, 0, 1).findViewById(R.id.disagree).getVisibility());
        assertEquals(3, stored("meetings", "meetingName", "审2").get("state").getAsInt());
    }

    @Test
    public void expiredSessionShowsServerMessage() {
        // A token the server refuses; loading the list must then show the server's message as a
        // toast.
        HelpApplication.instance.putString("Token", "expired");
        Robolectric.buildActivity(MeetingSupportActivity.class).setup();
        await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
