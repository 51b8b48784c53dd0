package com.pelrivo.administration.affairs.vehicle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.ServerTest;
import com.pelrivo.administration.affairs.app.HelpApplication;
import com.pelrivo.administration.affairs.bean.UserBean;
import com.pelrivo.administration.affairs.dialog.DialogAutoListSelect;

/** Logs the seed's staff user (13800000001) in and drives the vehicle forms' dialogs. */
public abstract class VehicleTest extends ServerTest {
    @Before
    public void logIn() {
        JsonObject u = server.store().user("13800000001");
        HelpApplication.instance.setUser(new Gson().fromJson(u, UserBean.class));
        HelpApplication.instance.setUserId(u.get("id").getAsInt());
    }

    private final List<ActivityController<?>> launched = new ArrayList<>();

    /** Starts a screen that is destroyed after the test (it leaves the shared event bus). */
    <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        launched.add(c);
        return c.get();
    }

    @After
    public void destroy() {
        for (ActivityController<?> c : launched) c.pause().stop().destroy();
    }

    /** Shows a tab of a tab-pager screen and returns its page's view once created. */
    static View page(Activity a, int tab) {
        ViewPager pager = a.findViewById(R.id.pager);
        pager.setCurrentItem(tab);
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        await(() -> f.getView() != null);
        return f.getView();
    }

    /** A vehicle row stored by the server with this plate. */
    static JsonObject car(String carNo) {
        synchronized (server.store()) {
            for (JsonObject v : server.store().all("vehicles")) if (carNo.equals(v.get("carNo").getAsString())) return v;
        }
        return null;
    }

    /** Adds a vehicle row to the server for the staff user. */
    static JsonObject addCar(String carNo, int visitType, int status) {
        JsonObject v = new Gson().fromJson("{guikouId:1,carBrand:'大众',carType:1,addressId:1,releaseType:1,releaseNumbers:1,visitReason:1,"
                + "baohaoName:'张强',visitOrganization:'华信',visitTime:'2030-05-20 00:00:00',timeSlot:'上午',createTime:'2024-05-18 08:30:00'}", JsonObject.class);
        v.addProperty("statusName", new String[] {"待审核", "已审核", "已拒绝", "已结束", "已取消"}[status]);
        v.addProperty("carNo", carNo);
        v.addProperty("visitType", visitType);
        v.addProperty("status", status);
        return server.store().add("vehicles", v);
    }

    /** Taps a picker field (loading its list on the first tap) and picks the row at index. */
    static void pick(Activity a, int field, int index) {
        click(a.findViewById(field));
        await(() -> ShadowDialog.getLatestDialog() instanceof DialogAutoListSelect && ShadowDialog.getLatestDialog().isShowing());
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        list.getAdapter().getView(index, null, list).performClick();
    }

    /** Opens the visit-time picker on this view and confirms the date and slot it shows. */
    static void pickTime(Activity a, int field) {
        click(a.findViewById(field));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit));
    }

    /** The screen a started, checked to be of this type. */
    static Intent started(Activity a, Class<?> type) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    static void confirm() {
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** Submits, expects the toast, then runs the step that mends that field: toast, step, toast, step... */
    static void checks(Activity a, int submit, Object... steps) {
        for (int i = 0; i < steps.length; i += 2) {
            click(a.findViewById(submit));
            toast((String) steps[i]);
            ((Runnable) steps[i + 1]).run();
        }
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The stored values of these keys, space-separated. */
    static String vals(JsonObject o, String... keys) {
        StringBuilder sb = new StringBuilder();
        for (String k : keys) sb.append(sb.length() > 0 ? " " : "").append(o.get(k).getAsString());
        return sb.toString();
    }

    /** The first view in the tree that passes the test. */
    static View find(View v, Predicate<View> test) {
        if (test.test(v)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), test);
            if (f != null) return f;
        }
        return null;
    }

    static String dialogText() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    static void toast(String expected) {
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }
}
