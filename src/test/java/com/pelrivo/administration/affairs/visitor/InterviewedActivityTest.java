/*
 * Checks the host search screen. A unit must be picked in a two-level picker and a full name typed
 * before searching. A found host opens the booking form with the host's id, and a host without the
 * app turned on yields a notice dialog instead.
 */
package com.pelrivo.administration.affairs.visitor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.visitor.*;
import com.pelrivo.administration.affairs.app.HelpApplication;
import com.pelrivo.administration.affairs.dialog.DialogUnitSelect;

@RunWith(RobolectricTestRunner.class)
public class InterviewedActivityTest extends VisitorTest {
    @Test
    public void pickUnitSearchThenBookOrGetTheNotice() {
        HelpApplication.instance.setUserId(2);
        InterviewedActivity a = Robolectric.buildActivity(InterviewedActivity.class).setup().get();
        EditText name = a.findViewById(R.id.search);
        // The search button is disabled while the name is empty, but the keyboard's search action
        // still runs the checks, asking first for the unit.
        assertFalse(a.findViewById(R.id.btnSearch).isEnabled());
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请选择被访人单位", ShadowToast.getTextOfLatestToast());

        openEmptyFirst(a.findViewById(R.id.unit), "organizations", DialogUnitSelect.class);
        click(a.findViewById(R.id.unit));
        await(() -> ShadowDialog.getLatestDialog() instanceof DialogUnitSelect && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        // One pick from the menu, then one from the list; the second pick closes the dialog and
        // fills the unit name.
        pick(d, R.id.menu, 0);
        pick(d, R.id.list, 0);
        assertFalse(d.isShowing());
        assertEquals("综合办公室", ((TextView) a.findViewById(R.id.unit_name)).getText().toString());
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入被访人全名", ShadowToast.getTextOfLatestToast());

        name.setText("王建国");
        // Typing a name is what enables the button.
        assertTrue(a.findViewById(R.id.btnSearch).isEnabled());
        click(a.findViewById(R.id.btnSearch));
        RecyclerView list = a.findViewById(R.id.recycler);
        await(() -> texts(list).contains("部门：行政科"));
        click(list.getChildAt(0));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AppointmentVisitActivity.class.getName(), next.getComponent().getClassName());
        // The found host's id 1 is passed on as "id".
        assertEquals(1, next.getIntExtra("id", 0));

        // The added user has only a name and a unit name, and its row is labelled 未开通.
        JsonObject u = new JsonObject();
        u.addProperty("userName", "赵未开");
        u.addProperty("organizationName", "综合办公室");
        server.store().add("users", u);
        name.setText("赵未开");
        click(a.findViewById(R.id.btnSearch));
        await(() -> texts(list).contains("未开通"));
        click(list.getChildAt(0));
        // Tapping that row starts nothing and shows a notice dialog instead.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("被访者未开通APP访客功能"));
    }
}
