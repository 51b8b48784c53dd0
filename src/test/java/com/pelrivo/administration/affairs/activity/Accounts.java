package com.pelrivo.administration.affairs.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelrivo.administration.affairs.app.HelpApplication;
import com.pelrivo.administration.affairs.bean.UserBean;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import com.pelrivo.administration.affairs.ServerTest;

import net.ApiClient;
import server.StubServer;

/** Test data and login state for the account screens. */
public final class Accounts {
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 100000) * 100);

    /** A phone number no user has yet. */
    public static String freePhone() {
        return String.format("139%08d", NEXT.incrementAndGet());
    }

    /** A new certified, approved user (password 123456) on the server; returns its phone. */
    public static String newUser(StubServer server, int status, int enableApp, String gestureCode) {
        JsonObject u = new JsonObject();
        String phone = freePhone();
        u.addProperty("phone", phone);
        u.addProperty("password", "123456");
        u.addProperty("userName", "测试" + phone.substring(7));
        u.addProperty("cardId", "110101199001011234");
        u.addProperty("type", 1);
        u.addProperty("status", status);
        u.addProperty("enableApp", enableApp);
        u.addProperty("gestureCode", gestureCode);
        u.addProperty("enableGestureCode", gestureCode == null ? 0 : 1);
        server.store().add("users", u);
        return phone;
    }

    /** Logs in on the server and keeps what the login screen keeps (key, Token, userId, active, user). */
    public static UserBean login(StubServer server, String phone) {
        Map<String, Object> m = new HashMap<>();
        m.put("phone", phone);
        m.put("password", "123456");
        UserBean u = ApiClient.getInstance().apiService.queryUser(m).blockingFirst();
        HelpApplication app = HelpApplication.instance;
        app.setPublicKey(server.store().publicKey());
        app.putString("Token", u.getToken());
        app.setUserId(u.getId());
        app.putBoolean("active", true);
        app.setUser(u);
        return u;
    }

    /** Draws a pattern through the given cells (1..9) on a lock view. */
    public static void draw(View lock, int... cells) {
        long t = SystemClock.uptimeMillis();
        float w = lock.getWidth() / 3f, h = lock.getHeight() / 3f;
        float x = 0, y = 0;
        for (int i = 0; i < cells.length; i++) {
            x = ((cells[i] - 1) % 3 + 0.5f) * w;
            y = ((cells[i] - 1) / 3 + 0.5f) * h;
            lock.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        lock.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The class name of the next screen the activity opens (waits for it). */
    public static String next(Activity a) {
        ServerTest.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }
}
