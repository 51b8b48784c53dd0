package com.pelrivo.administration.affairs.visitor;

import static org.robolectric.Shadows.shadowOf;
import android.app.*;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.util.ArrayList;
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

    /** Opens a picker while the server lists none of collection, closes it, then gives the entries back. */
    static void openEmptyFirst(View button, String collection, Class<? extends Dialog> picker) {
        List<JsonObject> kept;
        synchronized (server.store()) {
            kept = new ArrayList<>(server.store().all(collection));
            server.store().all(collection).clear();
        }
        click(button);
        await(() -> picker.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        synchronized (server.store()) {
            server.store().all(collection).addAll(kept);
        }
    }

    /** Confirms the latest alert dialog; returns what it said. */
    static String confirm() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        String said = texts(d.getWindow().getDecorView());
        click(d.getButton(AlertDialog.BUTTON_POSITIVE));
        return said;
    }

    /** The list row showing text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** A new host user's id. */
    static int host() {
        return server.store().add("users", new JsonObject()).get("id").getAsInt();
    }

    /** Stores a visit of a new visitor to host; returns the visit. */
    static JsonObject visit(String name, int type, int status, String time, int host) {
        JsonObject v = new JsonObject();
        v.addProperty("visitorId", host());
        v.addProperty("visitorName", name);
        v.addProperty("intervieweeId", host);
        v.addProperty("visitType", type);
        v.addProperty("status", status);
        v.addProperty("visitTime", time);
        return server.store().add("visitors", v);
    }

    /** The newest stored visit. */
    static JsonObject lastVisit() {
        List<JsonObject> all = server.store().all("visitors");
        return all.get(all.size() - 1);
    }
}
