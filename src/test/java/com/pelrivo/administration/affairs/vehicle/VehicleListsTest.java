/*
 * Drives the list screens: the records list (registrations by default, applications with type 1),
 * search by plate and the audit list. Each screen loads ten rows per page into a RecyclerView
 * inside a SmartRefreshLayout, newest first. The tests check page sizes and status tabs, chosen by
 * page index. They also check the row actions: cancel, register again, open details, approve and
 * reject. After a row action, a reload must neither repeat nor lose rows. Refresh and load-more
 * results depend on the layout's animation, so those states are polled with animate.
 */
package com.pelrivo.administration.affairs.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.vehicle.ExpressLaneActivity;
import com.pelrivo.administration.affairs.activity.vehicle.VehicleAuditActivity;
import com.pelrivo.administration.affairs.activity.vehicle.VehicleDetailsActivity;
import com.pelrivo.administration.affairs.activity.vehicle.VehicleRecordActivity;
import com.pelrivo.administration.affairs.activity.vehicle.VehicleRegisterActivity;
import com.pelrivo.administration.affairs.activity.vehicle.VehicleSearchActivity;
import com.pelrivo.administration.affairs.adapter.VehicleAdapter;
import com.pelrivo.administration.affairs.bean.VehicleBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 4, 5 and 8: records, search by plate and the audit list. */
@RunWith(RobolectricTestRunner.class)
public class VehicleListsTest extends VehicleTest {
    @Test
    public void listsPagesCancelsAndOpensRows() {
        // 21 cars fill two pages of ten and leave one row for a third page.
        for (int i = 0; i < 21; i++) addCar("鲁E5" + (1000 + i), 1, 0);
        VehicleRecordActivity a = launch(VehicleRecordActivity.class, new Intent());
        assertEquals("车辆登记记录", text(a, R.id.type));
        assertEquals(View.VISIBLE, a.findViewById(R.id.search).getVisibility());
        View page = page(a, 0);
        RecyclerView rv = page.findViewById(R.id.recycler);
        SmartRefreshLayout refresh = page.findViewById(R.id.refresh);
        animate(() -> rv.getAdapter().getItemCount() == 10 && refresh.getState() == RefreshState.None);
        // The newest plate, 鲁E51020, comes first.
        assertTrue(texts(rv.getChildAt(0)).contains("鲁E51020"));

        // a load-more that fails leaves its page to the next one
        loadMoreAfterNetworkError(refresh, rv, 20);
        List<VehicleBean> rows = ((VehicleAdapter) rv.getAdapter()).vehicleBeans;
        // The failed load-more is repeated on the next one. Row 10 is therefore the eleventh
        // newest, 鲁E51010, and not a later page.
        assertEquals("鲁E51010", rows.get(10).getCarNo());

        // cancel the newest row
        click(rv.getChildAt(0).findViewById(R.id.cancel));
        assertTrue(dialogText().contains("是否取消登记？"));
        confirm();
        // The cancel stores status 4 and the row shows the cancelled label in place.
        await(() -> car("鲁E51020").get("status").getAsInt() == 4 && texts(rv.getChildAt(0)).contains("已取消"));
        // the reload holds the pages loaded, so the next page adds no row twice
        refresh.autoLoadMore();
        animate(() -> refresh.getState().isFooter);
        animate(() -> refresh.getState() == RefreshState.None);
        // Every row id is unique, so load-more added no row twice.
        assertEquals(rows.size(), rows.stream().map(VehicleBean::getId).distinct().count());

        // From the records list, "again" on a row opens the register form. From search it opens
        // the express lane.
        click(rv.getChildAt(0).findViewById(R.id.again));
        started(a, VehicleRegisterActivity.class);
        click(rv.getChildAt(0));
        Intent details = started(a, VehicleDetailsActivity.class);
        assertEquals(car("鲁E51020").get("id").getAsInt(), details.getIntExtra("id", 0));
        click(a.findViewById(R.id.search));
        started(a, VehicleSearchActivity.class);
    }

    @Test
    public void statusTabsListOnlyTheirStatus() {
        addCar("鲁E60001", 0, 1);
        addCar("鲁E60002", 0, 4);
        VehicleRecordActivity a = launch(VehicleRecordActivity.class, new Intent());
        RecyclerView rv = page(a, 2).findViewById(R.id.recycler);
        await(() -> rv.getChildCount() > 0 && texts(rv.getChildAt(0)).contains("鲁E60001"));
        // The approved tab (page 2) shows approved rows only.
        assertTrue(texts(rv).contains("已审核") && !texts(rv).contains("待审核"));
        RecyclerView cancelled = page(a, 4).findViewById(R.id.recycler);
        await(() -> cancelled.getChildCount() > 0 && texts(cancelled.getChildAt(0)).contains("鲁E60002"));
        assertTrue(texts(cancelled).contains("已取消") && !texts(cancelled).contains("已审核"));
    }

    @Test
    public void applicationRecordsEndTheirRefresh() {
        // Type 1 switches to application records: the title changes and the search button is
        // hidden.
        VehicleRecordActivity a = launch(VehicleRecordActivity.class, new Intent().putExtra("type", 1));
        assertEquals("车辆申请记录", text(a, R.id.type));
        assertEquals(View.GONE, a.findViewById(R.id.search).getVisibility());
        SmartRefreshLayout refresh = page(a, 0).findViewById(R.id.refresh);
        animate(() -> refresh.getState() == RefreshState.None);
    }

    @Test
    public void searchesByPlatePagesRefreshesAndActsOnRows() {
        // 11 cars: the first search shows 10 rows, load-more brings the total to 11, and a refresh
        // goes back to 10.
        for (int i = 0; i < 11; i++) addCar("闽F7" + (1000 + i), 0, 0);
        VehicleSearchActivity a = launch(VehicleSearchActivity.class, new Intent());
        RecyclerView rv = a.findViewById(R.id.recycler);
        SmartRefreshLayout refresh = a.findViewById(R.id.refresh);
        click(a.findViewById(R.id.search));
        toast("请输入车牌号");

        type(a, R.id.et_search, "闽F7");
        click(a.findViewById(R.id.search));
        await(() -> rv.getAdapter().getItemCount() == 10);
        assertTrue(texts(rv.getChildAt(0)).contains("闽F71010"));
        refresh.autoLoadMore();
        // The eleventh row, added by load-more.
        animate(() -> rv.getAdapter().getItemCount() == 11 && refresh.getState() == RefreshState.None);
        refresh.autoRefresh();
        animate(() -> rv.getAdapter().getItemCount() == 10 && refresh.getState() == RefreshState.None);
        // The full plate matches exactly one car.
        type(a, R.id.et_search, "闽F71000");
        click(a.findViewById(R.id.search));
        await(() -> rv.getAdapter().getItemCount() == 1);
        type(a, R.id.et_search, "");
        refresh.autoRefresh();
        // After the search box is cleared, a refresh still shows a first page of ten rows.
        animate(() -> rv.getAdapter().getItemCount() == 10 && refresh.getState() == RefreshState.None);

        click(rv.getChildAt(0).findViewById(R.id.cancel));
        confirm();
        await(() -> car("闽F71010").get("status").getAsInt() == 4 && texts(rv.getChildAt(0)).contains("已取消"));
        click(rv.getChildAt(0).findViewById(R.id.again));
        started(a, ExpressLaneActivity.class);
        click(rv.getChildAt(0));
        Intent details = started(a, VehicleDetailsActivity.class);
        assertEquals(car("闽F71010").get("id").getAsInt(), details.getIntExtra("id", 0));
    }

    @Test
    public void aReloadAfterACancelReplacesTheRowsShown() {
        // Exactly 10 cars, so the load-more adds nothing. After the cancel the count must stay 10,
        // which shows the reload replaced the rows instead of appending them.
        for (int i = 0; i < 10; i++) addCar("闽G8" + (1000 + i), 0, 0);
        VehicleSearchActivity a = launch(VehicleSearchActivity.class, new Intent());
        RecyclerView rv = a.findViewById(R.id.recycler);
        SmartRefreshLayout refresh = a.findViewById(R.id.refresh);
        type(a, R.id.et_search, "闽G8");
        click(a.findViewById(R.id.search));
        await(() -> rv.getAdapter().getItemCount() == 10);
        refresh.autoLoadMore();
        animate(() -> refresh.getState().isFooter);
        animate(() -> refresh.getState() == RefreshState.None);
        click(rv.getChildAt(0).findViewById(R.id.cancel));
        confirm();
        await(() -> car("闽G81009").get("status").getAsInt() == 4 && texts(rv.getChildAt(0)).contains("已取消"));
        // The row count after the reload that follows the cancel.
        assertEquals(10, rv.getAdapter().getItemCount());
    }

    /**
     * Taps the button on the top row, checks the question in the dialog, then confirms it.
     */
    static void answer(RecyclerView rv, int button, String question) {
        click(rv.getChildAt(0).findViewById(button));
        assertTrue(dialogText().contains(question));
        confirm();
    }

    @Test
    public void pendingTabRejectsAndApproves() {
        JsonObject first = addCar("粤K10001", 1, 0), second = addCar("粤K10002", 1, 0);
        VehicleAuditActivity a = launch(VehicleAuditActivity.class, new Intent());
        assertEquals("车辆审核", text(a, R.id.type));
        RecyclerView rv = page(a, 1).findViewById(R.id.recycler);
        await(() -> rv.getChildCount() > 0 && texts(rv.getChildAt(0)).contains("粤K10002"));
        // taps on a row being rebound (no adapter position yet) do nothing
        for (int id : new int[] {R.id.confirm, R.id.guikou_phone}) {
            // Pending work is drained first, so the notifyDataSetChanged call is the last change
            // before the click.
            shadowOf(Looper.getMainLooper()).idle();
            rv.getAdapter().notifyDataSetChanged();
            rv.getChildAt(0).findViewById(id).performClick();
        }
        // Rejecting the newest car stores status 2 and removes it from the pending tab, which
        // leaves 粤K10001 on top.
        answer(rv, R.id.disagree, "是否不同意审核？");
        await(() -> second.get("status").getAsInt() == 2 && texts(rv.getChildAt(0)).contains("粤K10001"));
        answer(rv, R.id.confirm, "是否同意审核？");
        // An approval stores status 1 together with a verifyDate.
        await(() -> first.get("status").getAsInt() == 1 && first.has("verifyDate"));
    }

    @Test
    public void approvedTabOpensAuditDetailsAndCancelsTheApproval() {
        JsonObject car = addCar("粤K10003", 1, 1);
        VehicleAuditActivity a = launch(VehicleAuditActivity.class, new Intent());
        RecyclerView rv = page(a, 2).findViewById(R.id.recycler);
        await(() -> rv.getChildCount() > 0 && texts(rv.getChildAt(0)).contains("粤K10003"));
        assertTrue(texts(rv).contains("已审核") && !texts(rv).contains("待审核"));
        click(rv.getChildAt(0));
        Intent details = started(a, VehicleDetailsActivity.class);
        // A row in the audit list opens details in audit mode (type 1) for that car's id.
        assertEquals(car.get("id").getAsInt() + " 1", details.getIntExtra("id", 0) + " " + details.getIntExtra("type", 0));
        answer(rv, R.id.cancel, "是否取消审核？");
        // Cancelling an approval stores status 4.
        await(() -> car.get("status").getAsInt() == 4);
    }
}
