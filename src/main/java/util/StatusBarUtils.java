/*
 * Sets the flag that lets the window draw the system bar background, which setStatusBarColor
 * needs, then applies the colour.
 */
package util;

import android.app.Activity;
import android.view.WindowManager;

/** Colours the status bar. */
public final class StatusBarUtils {

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
