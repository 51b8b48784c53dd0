package com.pelrivo.administration.affairs.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.ServerTest;
import com.pelrivo.administration.affairs.activity.meeting.MeetingSupportActivity;
import com.pelrivo.administration.affairs.fragment.MeetingSupportFragment;

import app.ui.TabPagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class MeetingSupportTest extends ServerTest {

    static JsonObject meeting(int owner, String name, int state, String date) {
        return server.store().add("meetings", JsonParser.parseString("{\"userId\":" + owner + ",\"meetingName\":\"" + name
                + "\",\"state\":" + state + ",\"meetingDate\":\"" + date + " 09:00:00\",\"addressId\":2,\"timeSlot\":\"09:00-12:00\","
                + "\"organization\":\"保卫处\",\"contacts\":\"孙海\",\"phone\":\"13800000004\",\"sum\":4}").getAsJsonObject());
    }

    /** Opens the meeting list (as requester, or as auditor with examine) and waits for the first tab's rows. */
    static MeetingSupportActivity open(boolean examine) {
        Intent i = new Intent().putExtra("examine", examine);
        MeetingSupportActivity a = Robolectric.buildActivity(MeetingSupportActivity.class, examine ? i : null).setup().get();
        await(() -> page(a, 0).mRecycler.getAdapter().getItemCount() > 0);
        return a;
    }

    static MeetingSupportFragment page(MeetingSupportActivity a, int tab) {
        return (MeetingSupportFragment) ((TabPagerAdapter) a.mPager.getAdapter()).getItem(tab);
    }

    /** Row i of a tab, laid out as the screen shows it. */
    static View row(MeetingSupportActivity a, int tab, int i) {
        RecyclerView r = page(a, tab).mRecycler;
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, 20000);
        return r.getChildAt(i);
    }

    static void answer(int which, String remark) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        if (remark != null) ((EditText) d.findViewById(R.id.remark)).setText(remark);
        click(d.getButton(which));
    }

    @Test
    public void requesterPagesOwnMeetingsAndCancelsOne() {
        JsonObject u = server.store().add("users", JsonParser.parseString("{\"phone\":\"13955500001\",\"password\":\"123456\",\"userName\":\"钱进\","
                + "\"type\":0,\"status\":1,\"enableApp\":1,\"permissionsList\":[{\"code\":\"0108\"}]}").getAsJsonObject());
        int me = u.get("id").getAsInt();
        meeting(1, "别人的会", 2, "2030-01-01");
        for (int i = 1; i <= 11; i++) meeting(me, "例会" + i, 2, "2030-01-01");
        Login.as(server.url(), "13955500001");
        MeetingSupportActivity a = open(false);
        MeetingSupportFragment all = page(a, 0);
        assertEquals(10, all.mRecycler.getAdapter().getItemCount());
        String top = texts(row(a, 0, 0));
        assertTrue(top, top.startsWith("会议名称：例会11\n待审核\n"));
        assertEquals(View.GONE, row(a, 0, 0).findViewById(R.id.confirm).getVisibility());

        all.onLoadMore(all.mRefreshLayout);
        await(() -> all.mRecycler.getAdapter().getItemCount() == 11);

        click(row(a, 0, 0).findViewById(R.id.cancel));
        answer(DialogInterface.BUTTON_POSITIVE, null);
        await(() -> texts(row(a, 0, 0)).contains("已取消"));
        assertEquals(5, server.store().all("meetings").stream().filter(m -> m.get("meetingName").getAsString().equals("例会11")).findFirst().get().get("state").getAsInt());
    }
}
