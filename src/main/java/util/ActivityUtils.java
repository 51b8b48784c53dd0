/*
 * Static helpers that read device and process state through platform services. getImei and
 * getUserId go through HelpApplication.instance, while the others use the Context they are given.
 */
package util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.pelrivo.administration.affairs.app.HelpApplication;

/** Device and process helpers of the app. */
public final class ActivityUtils {

    /** The device IMEI, or "" when the permission or the platform withholds it. */
    @SuppressWarnings("deprecation")
    public static String getImei() {
        try {
            TelephonyManager tm = (TelephonyManager) HelpApplication.instance.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Null means no process was reported; the list is then fetched again for the loop.
        if (am.getRunningAppProcesses() == null) return false;
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.processName.equals(context.getPackageName())) {
                // Only the process named after the package counts, so another process of the app
                // is not matched.
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, needing no call permission;
        // NEW_TASK lets a non-activity context start it.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String getUserId() {
        return String.valueOf(HelpApplication.instance.getUserId());
    }
}
