package com.pelrivo.administration.affairs.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.vehicle.ExpressLaneActivity;
import com.pelrivo.administration.affairs.activity.vehicle.VehicleDetailsActivity;
import com.pelrivo.administration.affairs.activity.vehicle.VehicleSearchActivity;

@RunWith(RobolectricTestRunner.class)
public class VehicleSearchActivityTest extends VehicleTest {
    @Test
    public void searchesByPlatePagesRefreshesAndActsOnRows() {
        for (int i = 0; i < 11; i++) addCar("闽F7" + (1000 + i), 0, 0);
        VehicleSearchActivity a = Robolectric.buildActivity(VehicleSearchActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recycler);
        SmartRefreshLayout refresh = a.findViewById(R.id.refresh);
        click(a.findViewById(R.id.search));
        toast("请输入车牌号");

        type(a, R.id.et_search, "闽F7");
        click(a.findViewById(R.id.search));
        await(() -> rv.getAdapter().getItemCount() == 10);
        assertTrue(texts(rv.getChildAt(0)).contains("闽F71010"));
        refresh.autoLoadMore();
        animate(() -> rv.getAdapter().getItemCount() == 11 && refresh.getState() == RefreshState.None);
        refresh.autoRefresh();
        animate(() -> rv.getAdapter().getItemCount() == 10 && refresh.getState() == RefreshState.None);

        click(rv.getChildAt(0).findViewById(R.id.cancel));
        confirm();
        await(() -> car("闽F71010").get("status").getAsInt() == 4 && texts(rv.getChildAt(0)).contains("已取消"));
        click(rv.getChildAt(0).findViewById(R.id.again));
        Intent again = shadowOf(a).getNextStartedActivity();
        assertEquals(ExpressLaneActivity.class.getName(), again.getComponent().getClassName());
        click(rv.getChildAt(0));
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(VehicleDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(car("闽F71010").get("id").getAsInt(), details.getIntExtra("id", 0));
    }
}
