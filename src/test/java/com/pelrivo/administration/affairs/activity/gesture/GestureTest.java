/*
 * Exercises the gesture lock. It covers creating a pattern from the mine tab, locking when the app
 * comes back from the background, changing or turning off a pattern, and the forgot path. draw
 * feeds touch events through numbered cells, and the server stores the pattern as those digits in
 * order, so cells 1, 2, 3, 6 become 1236. foreground sets the importance ActivityManager reports
 * for the app's process. When it is reported cached, stopping MainActivity clears the active flag.
 */
package com.pelrivo.administration.affairs.activity.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.pelrivo.administration.affairs.activity.Accounts.*;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.ServerTest;
import com.pelrivo.administration.affairs.activity.LoginActivity;
import com.pelrivo.administration.affairs.activity.MainActivity;
import com.pelrivo.administration.affairs.app.HelpApplication;
import com.google.gson.JsonObject;

@RunWith(RobolectricTestRunner.class)
public class GestureTest extends ServerTest {
    private static String shown(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void foreground(boolean on) {
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo(HelpApplication.instance.getPackageName(), 1, null);
        p.importance = on ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) HelpApplication.instance.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(p));
    }

    @Test
    public void createdGestureLocksTheAppWhenItComesBackAndUnlocksIt() {
        String phone = newUser(server, 1, 1, null);
        login(server, phone);
        MainActivity m = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("position", 1)).setup().get();
        // Position 1 opens mine, where the gesture switch is shown.
        await(() -> m.currentTabId == R.id.mine);
        assertTrue(m.findViewById(R.id.enableGesture).isShown());
        click(m.findViewById(R.id.enableGesture));
        GestureEditActivity edit = Robolectric.buildActivity(GestureEditActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
        // Three cells are too few: the error shows and save stays disabled.
        draw(edit.mLockView, 1, 2, 3);
        assertEquals(edit.getString(R.string.create_gesture_less_error), shown(edit, R.id.result));
        assertFalse(edit.mConserveTv.isEnabled());
        draw(edit.mLockView, 1, 2, 3, 6);
        click(edit.mConserveTv);
        // Saving returns to main, and the server now holds both the pattern and the enabled flag.
        assertEquals(MainActivity.class.getName(), next(edit));
        JsonObject user = server.store().user(phone);
        assertEquals("1236", user.get("gestureCode").getAsString());
        assertEquals(1, user.get("enableGestureCode").getAsInt());

        // The new MainActivity must have its user before it goes to the background. The active
        // flag drops because the process is reported cached when it stops. Coming back in the
        // foreground then opens the lock screen.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> main.get().userLoaded);
        foreground(false);
        main.pause().stop();
        assertFalse(HelpApplication.instance.getBoolean("active", true));
        foreground(true);
        main.restart().resume();
        assertEquals(GestureLoginActivity.class.getName(), next(main.get()));

        GestureLoginActivity lock = Robolectric.buildActivity(GestureLoginActivity.class).setup().get();
        // A wrong pattern shows the login error. The right one finishes the lock screen and sets
        // active again.
        draw(lock.mLockView, 1, 2, 3, 5);
        assertEquals(lock.getString(R.string.login_gesture_error), shown(lock, R.id.unlock_message));
        draw(lock.mLockView, 1, 2, 3, 6);
        assertTrue(lock.isFinishing());
        assertTrue(HelpApplication.instance.getBoolean("active", false));
    }

    @Test
    public void changeAsksOldPatternFirstAndTurningOffNeedsItToo() {
        String phone = newUser(server, 1, 1, "1236");
        login(server, phone);
        Intent change = new Intent().putExtra("setting", true);
        GestureEditActivity edit = Robolectric.buildActivity(GestureEditActivity.class, change).setup().get();
        // In change mode, save stays hidden until the old pattern is drawn right.
        assertEquals(View.GONE, edit.mConserveTv.getVisibility());
        draw(edit.mLockView, 1, 2, 3, 5);
        assertEquals(edit.getString(R.string.login_gesture_error), shown(edit, R.id.result));
        draw(edit.mLockView, 1, 2, 3, 6);
        assertEquals(View.VISIBLE, edit.mConserveTv.getVisibility());
        // After the old pattern, the next drawing is taken as the new one; saving stores 7896.
        draw(edit.mLockView, 7, 8, 9, 6);
        click(edit.mConserveTv);
        assertEquals(MainActivity.class.getName(), next(edit));
        assertEquals("7896", server.store().user(phone).get("gestureCode").getAsString());

        // Logging in again puts the server's user, now with 7896, into the app before the turn-off
        // screen opens.
        login(server, phone);
        // With checked 2 added, drawing the current pattern toasts, returns to main and clears the
        // server's enabled flag.
        GestureEditActivity off = Robolectric.buildActivity(GestureEditActivity.class, change.putExtra("checked", 2)).setup().get();
        draw(off.mLockView, 7, 8, 9, 6);
        assertEquals("绘制成功，关闭手势密码", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), next(off));
        assertEquals(0, server.store().user(phone).get("enableGestureCode").getAsInt());
    }

    @Test
    public void forgotGestureTurnsItOffAndGoesToPasswordLogin() {
        String phone = newUser(server, 1, 1, "1236");
        login(server, phone);
        GestureLoginActivity lock = Robolectric.buildActivity(GestureLoginActivity.class).setup().get();
        // The lock screen's login button is the forgot path. It turns the gesture off on the
        // server, logs the app out and opens password login.
        click(lock.findViewById(R.id.btn_login));
        assertEquals(LoginActivity.class.getName(), next(lock));
        assertEquals(0, server.store().user(phone).get("enableGestureCode").getAsInt());
        assertFalse(HelpApplication.instance.isLoggedIn());
    }
}
