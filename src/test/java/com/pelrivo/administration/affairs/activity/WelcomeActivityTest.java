/*
 * Walks the welcome screen's routing. On a first run, a notice dialog holds everything until it is
 * accepted, and the permission explainer follows. Later launches go to login, or to main when a
 * Token is stored. after3s runs the main looper's clock past the splash delay and returns the
 * class of the screen that was started.
 */
package com.pelrivo.administration.affairs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.ServerTest;
import com.pelrivo.administration.affairs.app.HelpApplication;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest extends ServerTest {
    private static String after3s(Activity a) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstRunShowsNoticeAndExplainerThenRoutesByToken() {
        WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // Five seconds pass with the notice open and no screen starts, so the routing waits on the
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(a).getNextStartedActivity());
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(PermissionExplainActivity.class.getName(), after3s(a));

        PermissionExplainActivity explain = Robolectric.buildActivity(PermissionExplainActivity.class).setup().get();
        // Cancelling the explainer goes to login.
        click(explain.findViewById(R.id.cancel));
        assertEquals(LoginActivity.class.getName(), shadowOf(explain).getNextStartedActivity().getComponent().getClassName());

        // A second launch reaches login with no notice click and no explainer.
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), after3s(again));
        // A stored Token, here t, sends the next launch to main instead.
        HelpApplication.instance.putString("Token", "t");
        assertEquals(MainActivity.class.getName(), after3s(Robolectric.buildActivity(WelcomeActivity.class).setup().get()));
    }
}
