// Stand-in for Tencent push's XGPushManager: registration with a device token, and notification clicks read by the opened activity.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class XGPushManager {
    /** Makes this device's token on first use, answers the callback with it and tells the app's receiver (onRegisterResult). */
    public static void registerPush(Context context, XGIOperateCallback callback) {
        SharedPreferences prefs = XGPushConfig.prefs(context);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        callback.onSuccess(token, 0);
        context.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_REGISTER).setPackage(context.getPackageName()).putExtra("token", token));
    }

    /** The click when the activity was opened from a pushed notification (reported once, also to the receiver), else null. */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent == null || !intent.hasExtra("msgId")) {
            return null;
        }
        Intent click = new Intent(XGPushBaseReceiver.ACTION_CLICKED).setPackage(activity.getPackageName()).putExtras(intent)
                .putExtra("action_type", XGPushClickedResult.NOTIFACTION_CLICKED_TYPE);
        intent.removeExtra("msgId");
        activity.sendBroadcast(click);
        return new XGPushClickedResult(click.getExtras());
    }

    /** Nothing to report when the activity leaves the screen. */
    public static void onActivityStoped(Activity activity) {
    }
}
