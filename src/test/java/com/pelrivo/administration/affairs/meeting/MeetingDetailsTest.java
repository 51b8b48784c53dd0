/*
 * Drives the meeting details, personnel search and meeting search screens against the server's
 * seeded meetings and people. next takes the intent the previous activity started, checks its
 * target and builds that activity from it, so the tests move through screens in the same order a
 * user would. rows lays a list out and joins one text view from each row, and search types a
 * keyword, presses search and waits for results. Each test logs a user in with Login before it
 * opens a screen, and switches users the same way.
 */
package com.pelrivo.administration.affairs.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.ServerTest;
import com.pelrivo.administration.affairs.activity.meeting.MeetingDetailsActivity;
import com.pelrivo.administration.affairs.activity.meeting.MeetingSearchActivity;
import com.pelrivo.administration.affairs.activity.meeting.MeetingSupportActivity;
import com.pelrivo.administration.affairs.activity.meeting.PersonnelSearchActivity;
import com.pelrivo.administration.affairs.bean.MeetingAffairsBean;
import com.pelrivo.administration.affairs.fragment.MeetingPersonnelFragment;

import app.ui.TabPagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class MeetingDetailsTest extends ServerTest {

    /** Starts the screen the activity asked for, with its intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity consumes the intent, so each call reads the following start.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        // Building from the captured intent hands over its extras, such as the chosen meeting, to
        // the new screen.
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** The rows a list shows, one per line, by the given text of each row. */
    static String rows(RecyclerView r, int id) {
        // An exact height of 20000 lets every row get a child view, so getChildCount covers the
        // whole adapter and not only what would fit on screen.
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, 20000);
        StringBuilder sb = new StringBuilder();
        // Each row must hold a TextView with the given id. Texts are joined with spaces and the
        // last space trimmed, so three rows give "a b c".
        for (int i = 0; i < r.getChildCount(); i++) sb.append(((TextView) r.getChildAt(i).findViewById(id)).getText()).append(' ');
        return sb.toString().trim();
    }

    static String search(Activity a, String keyword, int id) {
        RecyclerView r = a.findViewById(R.id.recycler_view);
        ((EditText) a.findViewById(R.id.et_search)).setText(keyword);
        click(a.findViewById(R.id.btn_search));
        // Waits only for a non-empty result; the joined texts are read after that.
        await(() -> r.getAdapter().getItemCount() > 0);
        return rows(r, id);
    }

    @Test
    public void detailsTabsFilterPersonnelAndPersonnelSearchFindsByName() {
        Login.as(server.url(), "13800000002");
        // Opens the list as requester; row 0 of tab 0 is expected to be the seeded meeting.
        MeetingSupportActivity list = MeetingSupportTest.open(false);
        View row = MeetingSupportTest.row(list, 0, 0);
        assertTrue(texts(row).startsWith("会议名称：安全培训会\n"));
        click(row.findViewById(R.id.enter));
        MeetingDetailsActivity d = next(list, MeetingDetailsActivity.class);
        assertEquals("安全培训会", d.mTvModel.getText().toString());
        assertEquals("会议地点：南门", d.mTvSubtitle.getText().toString());

        String[] expected = {"周涛 吴芳 郑磊", "吴芳 郑磊", "周涛", "吴芳 郑磊", "周涛", "吴芳 郑磊"};
        StringBuilder tabs = new StringBuilder();
        // The six tabs filter the same meeting's personnel; each fragment is taken from the
        // adapter by index.
        for (int tab = 0; tab < 6; tab++) {
            d.mPager.setCurrentItem(tab);
            MeetingPersonnelFragment f = (MeetingPersonnelFragment) ((TabPagerAdapter) d.mPager.getAdapter()).getItem(tab);
            // mRecycler is null until the fragment's view exists, so the null check must come
            // first.
            await(() -> f.mRecycler != null && f.mRecycler.getAdapter().getItemCount() > 0);
            tabs.append(d.mPager.getAdapter().getPageTitle(tab)).append(": ").append(rows(f.mRecycler, R.id.name_value)).append('\n');
        }
        assertEquals("全部: 周涛 吴芳 郑磊\n步行人员: 吴芳 郑磊\n驾车人员: 周涛\n未到达: 吴芳 郑磊\n已到达: 周涛\n待审核: 吴芳 郑磊\n", tabs.toString());

        click(d.mIvSearch);
        PersonnelSearchActivity s = next(d, PersonnelSearchActivity.class);
        assertEquals("吴芳", search(s, "吴", R.id.name_value));
        // The list still holds the single match from the search above; its phone is shown masked.
        assertEquals("联系电话：139****0002", rows(s.findViewById(R.id.recycler_view), R.id.telephone_value));
    }

    @Test
    public void meetingSearchFindsByNameForRequesterAndLetsAuditorApprove() {
        Login.as(server.url(), "13800000002");
        MeetingSupportActivity list = MeetingSupportTest.open(false);
        click(list.mIvSearch);
        MeetingSearchActivity s = next(list, MeetingSearchActivity.class);
        assertEquals("会议名称：安全培训会", search(s, "安全", R.id.meeting_name));
        RecyclerView r = s.findViewById(R.id.recycler_view);
        // The requester's own result row shows no reject button.
        assertEquals(View.GONE, r.getChildAt(0).findViewById(R.id.disagree).getVisibility());

        // Owner 99 and state 2 make this a pending meeting for the auditor; approving it is
        // expected to store state 3.
        MeetingSupportTest.meeting(99, "搜索审核会", 2, "2030-02-02");
        Login.as(server.url(), "13800000001");
        MeetingSupportActivity review = MeetingSupportTest.open(true);
        click(review.mIvSearch);
        MeetingSearchActivity s2 = next(review, MeetingSearchActivity.class);
        assertEquals("会议名称：搜索审核会", search(s2, "搜索审核", R.id.meeting_name));
        RecyclerView r2 = s2.findViewById(R.id.recycler_view);
        MeetingSupportTest.tap(r2.getChildAt(0), R.id.confirm);
        // A null remark confirms the dialog without typing anything.
        MeetingSupportTest.answer(DialogInterface.BUTTON_POSITIVE, null);
        await(() -> texts(r2.getChildAt(0)).contains("已同意"));
        // Checks the stored record as well as the row text, so the approval must have reached the
        // server.
        assertEquals(3, MeetingSupportTest.stored("meetings", "meetingName", "搜索审核会").get("state").getAsInt());
    }

    @Test
    public void loadMoreAsksAgainForAPageThatFailed() {
        Login.as(server.url(), "13800000001");
        int m = 0;
        // Eleven meetings in state 3 for owner 1; m keeps the id of the last one, which gets the
        // personnel below.
        for (int i = 0; i < 11; i++) {
            m = MeetingSupportTest.meeting(1, "大名单会" + i, 3, "2030-03-03").get("id").getAsInt();
        }
        // Eleven people, one more than the first page of 10, so a second page has to be loaded.
        for (int i = 0; i < 11; i++) {
            server.store().add("personnel", JsonParser.parseString("{\"meetingAffairsId\":" + m + ",\"name\":\"人" + i + "\",\"verifyStatus\":1,\"state\":1}").getAsJsonObject());
        }
        // Only the id is set on the bean; the details screen is given nothing else about the
        // meeting.
        MeetingAffairsBean bean = new Gson().fromJson("{\"id\":" + m + "}", MeetingAffairsBean.class);
        MeetingDetailsActivity d = Robolectric.buildActivity(MeetingDetailsActivity.class, new Intent().putExtra("data", bean)).setup().get();
        MeetingPersonnelFragment f = (MeetingPersonnelFragment) ((TabPagerAdapter) d.mPager.getAdapter()).getItem(0);
        // 10 is the first page; the eleventh row can only come from loading more.
        await(() -> f.mRecycler != null && f.mRecycler.getAdapter().getItemCount() == 10);
        // 11 is the row count expected once the failed page has been asked for again.
        loadMoreAfterNetworkError(f.mRefreshLayout, f.mRecycler, 11);

        // Personnel search is opened directly with the meeting id extra instead of through the
        // details screen.
        Activity p = Robolectric.buildActivity(PersonnelSearchActivity.class, new Intent().putExtra("id", m)).setup().get();
        search(p, "人", R.id.name_value);
        loadMoreAfterNetworkError(p.findViewById(R.id.refresh_layout), p.findViewById(R.id.recycler_view), 11);
        // The examine flag opens meeting search in auditor mode; the eleven seeded meetings share
        // the keyword as a prefix.
        Activity s = Robolectric.buildActivity(MeetingSearchActivity.class, new Intent().putExtra("examine", true)).setup().get();
        search(s, "大名单会", R.id.meeting_name);
        loadMoreAfterNetworkError(s.findViewById(R.id.refresh_layout), s.findViewById(R.id.recycler_view), 11);
    }
}
