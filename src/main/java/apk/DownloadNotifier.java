/*
 * Shows one ongoing download notification. The constructor builds a shared builder, creating a
 * low-importance channel on Android O and later. setProgress reposts that builder under the fixed
 * ID, and cancel removes it.
 */
package apk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/** The progress notification of the APK download. */
public class DownloadNotifier {
    private static final int ID = 1001;
    private static final String CHANNEL = "download";
    private final NotificationManager manager;
    private final Notification.Builder builder;
    /**
     * Starts at -1 so the first setProgress call posts, as long as it is given any value other
     * than -1.
     */
    private int progress = -1;

    public DownloadNotifier(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "下载", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(android.R.drawable.stat_sys_download).setContentTitle("正在下载").setOngoing(true);
    }

    public void setProgress(int progress) {
        // Repeated values are skipped, so each percent change is posted only once; calling
        // setProgress(42) twice posts once.
        if (progress == this.progress) return;
        this.progress = progress;
        manager.notify(ID, builder.setProgress(100, progress, false).setContentText(progress + "%").build());
    }

    public void cancel() {
        manager.cancel(ID);
    }
}
