package com.pelrivo.administration.affairs.visitor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.ServerTest;

/** Shared steps of the visitor screens' tests. */
public abstract class VisitorTest extends ServerTest {
    /** Taps row pos of a dialog's list (ListView rows are bound through the adapter). */
    static void pick(Dialog d, int list, int pos) {
        ListView l = d.findViewById(list);
        l.getAdapter().getView(pos, null, l).performClick();
    }

    /** On the open quarter-hour time picker: a year on, minute wheel at :45, confirm. */
    static void pickTimeNextYear() {
        Dialog d = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        WheelView year = d.findViewById(R.id.year);
        year.setCurrentItem(1);
        year.onItemSelected();
        ((WheelView) d.findViewById(R.id.minute)).setCurrentItem(3);
        click(d.findViewById(R.id.btnSubmit));
    }

    /** The newest stored visit. */
    static JsonObject lastVisit() {
        List<JsonObject> all = server.store().all("visitors");
        return all.get(all.size() - 1);
    }
}
