// Stand-in for Tencent push's XGPushConfig: settings and the device token that registerPush keeps.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

public class XGPushConfig {
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("tpush", Context.MODE_PRIVATE);
    }

    /** The stand-in never starts by itself, from boot or by waking other apps, so these three settings have nothing to switch. */
    public static void setAutoInit(boolean enable) {
    }

    public static void enableAutoStart(Context context, boolean enable) {
    }

    public static void enablePullUpOtherApp(Context context, boolean enable) {
    }

    /** The token registerPush handed out, or "" before the first registration. */
    public static String getToken(Context context) {
        return prefs(context).getString("token", "");
    }
}
