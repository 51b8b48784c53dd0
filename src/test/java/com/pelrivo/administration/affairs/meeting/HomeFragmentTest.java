/*
 * Checks which home cards each seeded user sees and which screen each card starts. home logs the
 * user in through Login, builds MainActivity, waits for the grid's adapter to reach the expected
 * card count and then lays the grid out so its child views exist. open clicks one child and
 * reduces the next started intent to its short class name, with a suffix when the examine extra is
 * true. Both tests compare the full card text and the opened targets in card order.
 */
package com.pelrivo.administration.affairs.meeting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.ServerTest;
import com.pelrivo.administration.affairs.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends ServerTest {

    /** Logs in, opens the home tab and waits until the user's cards replaced the first two. */
    private static RecyclerView home(String phone, int cards) {
        Login.as(server.url(), phone);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = a.findViewById(R.id.recycler);
        // The count is awaited before layout because the cards arrive later; laying out earlier
        // would create fewer children than the tests index.
        await(() -> grid.getAdapter().getItemCount() == cards);
        // Measuring and laying out inside a fixed 1080 by 4000 box creates the child views;
        // without this getChildAt returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 4000);
        return grid;
    }

    private static String open(RecyclerView grid, int card) {
        click(grid.getChildAt(card));
        Intent next = shadowOf((android.app.Activity) grid.getContext()).getNextStartedActivity();
        // The regex strips everything up to the last dot, so ".activity.MeetingSupportActivity"
        // becomes "MeetingSupportActivity"; the "+examine" suffix tells apart the two cards that
        // open the same activity.
        return next.getComponent().getShortClassName().replaceAll(".*\\.", "") + (next.getBooleanExtra("examine", false) ? "+examine" : "");
    }

    @Test
    public void staffSeesTheTypeZeroCardsAndEveryPermissionEachOpeningItsScreen() {
        RecyclerView grid = home("13800000001", 10);
        assertEquals("访客预约\n预约记录\n访客审核\n邀请来访\n车辆登记\n车辆记录\n车辆审核\n快速通道\n会务保障\n保障审核\n", texts(grid));
        StringBuilder opened = new StringBuilder();
        // Each click leaves one started intent and open consumes it, so the ten results line up
        // with cards 0 to 9.
        for (int i = 0; i < 10; i++) opened.append(open(grid, i)).append(' ');
        assertEquals("InterviewedActivity AppointmentRecordActivity VisitorAuditActivity InvitationVisitActivity VehicleRegisterActivity "
                + "VehicleRecordActivity VehicleAuditActivity ExpressLaneActivity MeetingSupportActivity MeetingSupportActivity+examine ",
                opened.toString());
    }

    @Test
    public void visitorGetsMeetingSupportWithoutReviewAndNoStaffCards() {
        RecyclerView grid = home("13800000002", 3);
        assertEquals("访客预约\n预约记录\n会务保障\n", texts(grid));
        // Index 2 is the third card; the missing "+examine" suffix shows this user's card opens
        // the screen without the review flag.
        assertEquals("MeetingSupportActivity", open(grid, 2));
    }
}
