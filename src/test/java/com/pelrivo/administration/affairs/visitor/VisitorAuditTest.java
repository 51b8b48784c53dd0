/*
 * Checks the host's audit screen and its search screen against the server store. Declining a
 * pending appointment, cancelling an invitation and approving from the details screen each change
 * the stored row's status, and the row's action button hides once the list reloads. Search first
 * lists all visits to the host, then filters by name, and row actions still work on the filtered
 * list.
 */
package com.pelrivo.administration.affairs.visitor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.visitor.*;
import com.pelrivo.administration.affairs.app.HelpApplication;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class VisitorAuditTest extends VisitorTest {
    @Test
    public void declineCancelAndApproveChangeTheServerAndTheListFollows() {
        // All three visits go to one host, who then logs in, so all appear in the first tab.
        int host = host();
        JsonObject declined = visit("郑甲", 0, 0, "2031-02-01 09:00:00", host);
        JsonObject invited = visit("郑乙", 1, 1, "2031-02-02 09:00:00", host);
        JsonObject approved = visit("郑丙", 0, 0, "2031-02-03 09:00:00", host);
        HelpApplication.instance.setUserId(host);
        ActivityController<VisitorAuditActivity> c = Robolectric.buildActivity(VisitorAuditActivity.class).setup();
        VisitorAuditActivity a = c.get();
        RecyclerView all = a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler);
        await(() -> texts(all).contains("郑甲") && texts(all).contains("郑乙") && texts(all).contains("郑丙"));

        // A tap on a row whose position is unknown while the list changes does nothing.
        shadowOf(Looper.getMainLooper()).idle();
        all.getAdapter().notifyDataSetChanged();
        // This direct performClick is the ignored tap; the click on the next line is the one that
        // opens the decline confirm.
        row(all, "郑甲").findViewById(R.id.cancer).performClick();
        click(row(all, "郑甲").findViewById(R.id.cancer));
        assertTrue(confirm().contains("是否拒绝预约？"));
        // A decline leaves status 6, and the row's cancer button then hides.
        await(() -> declined.get("status").getAsInt() == 6 && row(all, "郑甲").findViewById(R.id.cancer).getVisibility() == View.GONE);
        // On an invitation the right button cancels it and leaves status 3; on the pending
        // appointment below, the same button opens details instead.
        click(row(all, "郑乙").findViewById(R.id.right));
        assertTrue(confirm().contains("是否取消邀请？"));
        await(() -> invited.get("status").getAsInt() == 3 && row(all, "郑乙").findViewById(R.id.right).getVisibility() == View.GONE);

        click(row(all, "郑丙").findViewById(R.id.right));
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(approved.get("id").getAsInt(), details.getIntExtra("id", 0));
        // The list is stopped before details open, so the restart re-runs its resume path; the
        // wait after it shows the list reloads.
        c.pause().stop();
        VisitorDetailsActivity d = Robolectric.buildActivity(VisitorDetailsActivity.class, details).setup().get();
        await(() -> d.findViewById(R.id.confirm).getVisibility() == View.VISIBLE);
        click(d.findViewById(R.id.confirm));
        await(d::isFinishing);
        // Approving in details sets status 1 and finishes that screen.
        assertEquals(1, approved.get("status").getAsInt());
        c.restart().start().resume();
        await(() -> row(all, "郑丙").findViewById(R.id.right).getVisibility() == View.GONE);

        assertEquals(View.VISIBLE, a.findViewById(R.id.search).getVisibility());
        click(a.findViewById(R.id.search));
        assertEquals(VisitorAuditSearchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchListsAllThenByNameAndActsOnRows() {
        int host = host();
        JsonObject pending = visit("钱多多", 0, 0, "2031-04-01 09:00:00", host);
        visit("孙少少", 0, 1, "2031-04-02 09:00:00", host);
        HelpApplication.instance.setUserId(host);
        VisitorAuditSearchActivity a = Robolectric.buildActivity(VisitorAuditSearchActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler);
        // Advances the main looper clock by one second so that delayed work runs before the wait
        // for rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> texts(list).contains("钱多多") && texts(list).contains("孙少少"));
        EditText box = a.findViewById(R.id.et_search);
        click(a.findViewById(R.id.search));
        // A search with an empty box toasts the box's own hint text.
        assertEquals(box.getHint().toString(), ShadowToast.getTextOfLatestToast());
        box.setText("钱");
        click(a.findViewById(R.id.search));
        await(() -> !texts(list).contains("孙少少"));
        assertTrue(texts(list).contains("钱多多"));
        click(row(list, "钱多多").findViewById(R.id.cancer));
        confirm();
        await(() -> pending.get("status").getAsInt() == 6 && row(list, "钱多多").findViewById(R.id.cancer).getVisibility() == View.GONE);
        // After the decline the list still holds only the filtered row, so the reload after an
        // action keeps the search term.
        assertFalse(texts(list).contains("孙少少"));
    }
}
