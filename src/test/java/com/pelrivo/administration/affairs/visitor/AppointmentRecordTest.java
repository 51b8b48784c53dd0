package com.pelrivo.administration.affairs.visitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.visitor.AppointmentDetailsActivity;
import com.pelrivo.administration.affairs.activity.visitor.AppointmentRecordActivity;
import com.pelrivo.administration.affairs.app.HelpApplication;
import com.pelrivo.administration.affairs.fragment.AppointmentFragment;

@RunWith(RobolectricTestRunner.class)
public class AppointmentRecordTest extends VisitorTest {
    static RecyclerView tab(AppointmentRecordActivity a, int i) {
        Fragment f = a.getSupportFragmentManager().getFragments().stream()
                .filter(x -> ((AppointmentFragment) x).getTitle().equals(a.mPager.getAdapter().getPageTitle(i))).findFirst().get();
        return f.getView().findViewById(R.id.recycler);
    }

    @Test
    public void tabsListByStatusCancelHereOrInDetailsAndTheListFollows() {
        JsonObject pending = visit("周一", 0, 0, "2031-01-01 09:00:00");
        JsonObject confirmed = visit("周一", 0, 1, "2031-01-02 10:00:00");
        confirmed.addProperty("visitorId", pending.get("visitorId").getAsInt());
        HelpApplication.instance.setUserId(pending.get("visitorId").getAsInt());
        ActivityController<AppointmentRecordActivity> c = Robolectric.buildActivity(AppointmentRecordActivity.class).setup();
        AppointmentRecordActivity a = c.get();
        RecyclerView all = tab(a, 0);
        await(() -> texts(all).contains("2031-01-01 09:00") && texts(all).contains("2031-01-02 10:00"));
        a.mPager.setCurrentItem(1);
        await(() -> texts(tab(a, 1)).contains("2031-01-01 09:00"));
        assertFalse(texts(tab(a, 1)).contains("2031-01-02"));

        assertEquals(View.VISIBLE, row(all, "2031-01-02 10:00").findViewById(R.id.cancel).getVisibility());
        assertEquals(View.GONE, row(all, "2031-01-02 10:00").findViewById(R.id.modify).getVisibility());
        click(row(all, "2031-01-01 09:00").findViewById(R.id.cancel));
        assertTrue(confirm().contains("是否取消预约？"));
        await(() -> pending.get("status").getAsInt() == 3 && row(all, "2031-01-01 09:00").findViewById(R.id.cancel).getVisibility() == View.GONE);

        click(row(all, "2031-01-02 10:00"));
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(confirmed.get("id").getAsInt(), details.getIntExtra("id", 0));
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
        await(() -> row(all, "2031-01-02 10:00").findViewById(R.id.cancel).getVisibility() == View.GONE);
    }
}
