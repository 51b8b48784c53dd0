/*
 * A Robolectric run that walks through up to three screens from WelcomeActivity. Each activity is
 * built through its full lifecycle, and its texts, plus those of any showing dialog, are printed
 * through ServerTest.texts. The main looper then advances four seconds so delayed navigation
 * fires, and the next started intent's activity becomes the current one. The loop ends early when
 * nothing was started.
 */
package com.pelrivo.administration.affairs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.pelrivo.administration.affairs.activity.WelcomeActivity;

/** The start: boots the app's launcher activity against the server at -Dapi.base.url and prints each screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        Activity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        for (int i = 0; i < 3 && a != null; i++) {
            System.out.println("== " + a.getClass().getSimpleName() + " ==\n" + ServerTest.texts(a.getWindow().getDecorView()));
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing()) System.out.println("-- dialog --\n" + ServerTest.texts(d.getWindow().getDecorView()));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            Intent next = shadowOf(a).getNextStartedActivity();
            // Passing the intent along keeps its extras for the next screen.
            a = next == null ? null : (Activity) Robolectric.buildActivity(classOf(next), next).setup().get();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent i) {
        // The intent carries only the component's class name, so the class is loaded by that name.
        try { return (Class<? extends Activity>) Class.forName(i.getComponent().getClassName()); }
        catch (ClassNotFoundException e) { throw new AssertionError(e); }
    }
}
