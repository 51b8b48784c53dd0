/*
 * Checks the visitor's appointment-record screen: a tab pager whose pages can be swapped, tabs
 * that list the logged-in visitor's visits by status, and cancelling from a row or from the
 * details screen, after which the list reloads on resume. Rows are found by their shown time.
 * Server changes are read straight off the JsonObjects that visit returns, so the test expects the
 * server to update those objects in place.
 */
package com.pelrivo.administration.affairs.visitor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.visitor.*;
import com.pelrivo.administration.affairs.app.HelpApplication;
import com.pelrivo.administration.affairs.fragment.AppointmentFragment;
import app.ui.TabPagerAdapter;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppointmentRecordTest extends VisitorTest {
    /**
     * Takes the i-th fragment the manager holds and its recycler, which assumes the manager lists
     * the pager's fragments in tab order and that page i already has a view.
     */
    static RecyclerView tab(AppointmentRecordActivity a, int i) {
        return a.getSupportFragmentManager().getFragments().get(i).getView().findViewById(R.id.recycler);
    }

    @Test
    public void replacedPagesAreShown() {
        AppointmentRecordActivity a = Robolectric.buildActivity(AppointmentRecordActivity.class).setup().get();
        TabPagerAdapter pager = (TabPagerAdapter) a.mPager.getAdapter();
        AppointmentFragment page = AppointmentFragment.newInstance("已确认", 1);
        // Swaps in a single new page and notifies the adapter; the test passes only once that
        // fragment reaches the resumed state.
        pager.setPages(Collections.singletonList(page));
        pager.notifyDataSetChanged();
        await(page::isResumed);
    }

    @Test
    public void tabsListByStatusCancelHereOrInDetailsAndTheListFollows() {
        // P and C are the stored times cut to minutes, the form rows show: "2031-01-01 09:00:00"
        // is listed as "2031-01-01 09:00".
        String P = "2031-01-01 09:00", C = "2031-01-02 10:00";
        JsonObject pending = visit("周一", 0, 0, "2031-01-01 09:00:00", 1);
        JsonObject confirmed = visit("周一", 0, 1, "2031-01-02 10:00:00", 1);
        // Both rows get the pending row's visitorId, and that id becomes the logged-in user, so
        // both belong to the visitor whose record is shown.
        confirmed.addProperty("visitorId", pending.get("visitorId").getAsInt());
        HelpApplication.instance.setUserId(pending.get("visitorId").getAsInt());
        ActivityController<AppointmentRecordActivity> c = Robolectric.buildActivity(AppointmentRecordActivity.class).setup();
        AppointmentRecordActivity a = c.get();
        RecyclerView all = tab(a, 0);
        await(() -> texts(all).contains(P) && texts(all).contains(C));
        // Tab 1 lists the pending visit but not the confirmed one, while tab 0 lists both.
        a.mPager.setCurrentItem(1);
        await(() -> texts(tab(a, 1)).contains(P));
        assertFalse(texts(tab(a, 1)).contains(C));

        // A confirmed appointment can still be cancelled but no longer modified.
        assertEquals(View.VISIBLE, row(all, C).findViewById(R.id.cancel).getVisibility());
        assertEquals(View.GONE, row(all, C).findViewById(R.id.modify).getVisibility());
        click(row(all, P).findViewById(R.id.cancel));
        assertTrue(confirm().contains("是否取消预约？"));
        // A cancel leaves status 3 on the stored row, and that row's cancel button then hides.
        await(() -> pending.get("status").getAsInt() == 3 && row(all, P).findViewById(R.id.cancel).getVisibility() == View.GONE);

        // A tap on a row whose position is unknown while the list changes does nothing.
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first settles the list; the notify then leaves row positions unknown until the
        // next layout, and the direct performClick runs before that layout.
        all.getAdapter().notifyDataSetChanged();
        row(all, C).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        click(row(all, C));
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(confirmed.get("id").getAsInt(), details.getIntExtra("id", 0));
        // The list is paused and stopped before details open, so the later restart re-runs its
        // resume path; the last wait shows the list reloads and hides the confirmed row's cancel.
        c.pause().stop();
        AppointmentDetailsActivity d = Robolectric.buildActivity(AppointmentDetailsActivity.class, details).setup().get();
        await(() -> texts(d.findViewById(R.id.status)).contains("预约已确认"));
        assertEquals(View.GONE, d.findViewById(R.id.modify).getVisibility());
        click(d.findViewById(R.id.cancel));
        confirm();
        await(d::isFinishing);
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(3, confirmed.get("status").getAsInt());
        c.restart().start().resume();
        await(() -> row(all, C).findViewById(R.id.cancel).getVisibility() == View.GONE);
    }
}
