package util;

import android.app.Activity;
import android.util.DisplayMetrics;

/** Scales the activity's density so that the screen is 360 dp wide. */
public final class DensityUtils {

    public static void setDensity(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float density = metrics.widthPixels / 360f;
        metrics.scaledDensity = metrics.scaledDensity * density / metrics.density;
        metrics.density = density;
        metrics.densityDpi = (int) (160 * density);
    }
}
