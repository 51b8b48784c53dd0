// Stand-in for Tencent push's XGPushBaseReceiver: turns the push broadcasts below into its callbacks.
package com.tencent.android.tpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

/**
 * Broadcasts (to this package) and their extras: ACTION_MESSAGE (title, content, custom_content) → onTextMessage;
 * ACTION_NOTIFICATION (msgId long, title, content, custom_content, activity = class to open) shows a notification →
 * onNotificationShowedResult; ACTION_CLICKED (as the notification, action_type) → onNotificationClickedResult;
 * ACTION_REGISTER (token, error_code) → onRegisterResult.
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE = "com.tencent.android.tpush.action.MESSAGE";
    public static final String ACTION_NOTIFICATION = "com.tencent.android.tpush.action.NOTIFICATION";
    public static final String ACTION_CLICKED = "com.tencent.android.tpush.action.CLICKED";
    public static final String ACTION_REGISTER = "com.tencent.android.tpush.action.REGISTER";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        switch (String.valueOf(intent.getAction())) {
            case ACTION_MESSAGE:
                onTextMessage(context, new XGPushTextMessage(extras));
                break;
            case ACTION_NOTIFICATION:
                // Unlike the push SDK, which shows a notification itself and then tells the
                // receiver, this stub builds and posts the notification here in onReceive, from
                // the broadcast's extras.
                showNotification(context, extras);
                onNotificationShowedResult(context, new XGPushShowedResult(extras));
                break;
            case ACTION_CLICKED:
                onNotificationClickedResult(context, new XGPushClickedResult(extras));
                break;
            case ACTION_REGISTER:
                onRegisterResult(context, extras.getInt("error_code"), new XGPushRegisterResult(extras.getString("token")));
                break;
        }
    }

    private static void showNotification(Context context, Bundle extras) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("push", "push", NotificationManager.IMPORTANCE_DEFAULT));
        }
        int id = (int) extras.getLong("msgId");
        String activity = extras.getString("activity");
        Intent open = activity == null ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, activity);
        open.putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent deleted = new Intent(ACTION_CLICKED).setPackage(context.getPackageName()).putExtras(extras)
                .putExtra("action_type", XGPushClickedResult.NOTIFACTION_DELETED_TYPE);
        Notification notification = new NotificationCompat.Builder(context, "push")
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(extras.getString("title"))
                .setContentText(extras.getString("content"))
                .setContentIntent(PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_UPDATE_CURRENT))
                .setDeleteIntent(PendingIntent.getBroadcast(context, id, deleted, PendingIntent.FLAG_UPDATE_CURRENT))
                .setAutoCancel(true)
                .build();
        manager.notify(id, notification);
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult registerResult);

    /**
     * The stub's onReceive never calls this callback or the tag, account and attribute callbacks
     * below it. The push SDK calls them with the results of the matching XGPushManager operations.
     */
    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onQueryTagsResult(Context context, int errorCode, String message, String tags);

    public abstract void onSetAccountResult(Context context, int errorCode, String account);

    public abstract void onDeleteAccountResult(Context context, int errorCode, String account);

    public abstract void onSetAttributeResult(Context context, int errorCode, String attributes);

    public abstract void onDeleteAttributeResult(Context context, int errorCode, String attributes);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotificationShowedResult(Context context, XGPushShowedResult result);

    public abstract void onNotificationClickedResult(Context context, XGPushClickedResult result);
}
