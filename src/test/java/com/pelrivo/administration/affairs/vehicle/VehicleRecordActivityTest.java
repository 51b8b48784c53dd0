package com.pelrivo.administration.affairs.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.vehicle.VehicleDetailsActivity;
import com.pelrivo.administration.affairs.activity.vehicle.VehicleRecordActivity;
import com.pelrivo.administration.affairs.activity.vehicle.VehicleRegisterActivity;
import com.pelrivo.administration.affairs.activity.vehicle.VehicleSearchActivity;

@RunWith(RobolectricTestRunner.class)
public class VehicleRecordActivityTest extends VehicleTest {
    @Test
    public void listsPagesCancelsAndOpensRows() {
        for (int i = 0; i < 11; i++) addCar("鲁E5" + (1000 + i), 1, 0);
        VehicleRecordActivity a = Robolectric.buildActivity(VehicleRecordActivity.class).setup().get();
        assertEquals("车辆登记记录", text(a, R.id.type));
        assertEquals(View.VISIBLE, a.findViewById(R.id.search).getVisibility());
        View page = page(a, 0);
        RecyclerView rv = page.findViewById(R.id.recycler);
        SmartRefreshLayout refresh = page.findViewById(R.id.refresh);
        await(() -> rv.getAdapter().getItemCount() == 10 && refresh.getState() == RefreshState.None);
        assertTrue(texts(rv.getChildAt(0)).contains("鲁E51010"));

        refresh.autoLoadMore();
        animate(() -> rv.getAdapter().getItemCount() > 10 && refresh.getState() == RefreshState.None);
        assertEquals(Math.min(20, count(null)), rv.getAdapter().getItemCount());

        // cancel the newest row
        click(rv.getChildAt(0).findViewById(R.id.cancel));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否取消登记？"));
        confirm();
        await(() -> car("鲁E51010").get("status").getAsInt() == 4 && texts(rv.getChildAt(0)).contains("已取消"));

        click(rv.getChildAt(0).findViewById(R.id.again));
        Intent again = shadowOf(a).getNextStartedActivity();
        assertEquals(VehicleRegisterActivity.class.getName(), again.getComponent().getClassName());
        click(rv.getChildAt(0));
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(VehicleDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(car("鲁E51010").get("id").getAsInt(), details.getIntExtra("id", 0));
        click(a.findViewById(R.id.search));
        assertEquals(VehicleSearchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStatusTabListsOnlyThatStatus() {
        addCar("鲁E60001", 0, 1);
        VehicleRecordActivity a = Robolectric.buildActivity(VehicleRecordActivity.class).setup().get();
        RecyclerView rv = page(a, 2).findViewById(R.id.recycler);
        await(() -> rv.getAdapter().getItemCount() == Math.min(10, count(1)));
        String shown = texts(rv.getChildAt(0));
        assertTrue(shown.contains("鲁E60001") && shown.contains("已审核"));
    }

    @Test
    public void applicationRecordsEndTheirRefresh() {
        VehicleRecordActivity a = Robolectric.buildActivity(VehicleRecordActivity.class, new Intent().putExtra("type", 1)).setup().get();
        assertEquals("车辆申请记录", text(a, R.id.type));
        assertEquals(View.GONE, a.findViewById(R.id.search).getVisibility());
        SmartRefreshLayout refresh = page(a, 0).findViewById(R.id.refresh);
        await(() -> refresh.getState() == RefreshState.None);
    }

    /** The staff user's rows on the server with this status (null = all). */
    static int count(Integer status) {
        return (int) server.store().all("vehicles").stream()
                .filter(v -> v.get("guikouId").getAsInt() == 1 && (status == null || v.get("status").getAsInt() == status)).count();
    }
}
