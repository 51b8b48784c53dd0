/*
 * Tests the message list and detail screens, push token registration after consent and login, and
 * the push receiver. row runs the main looper for 100 ms, lays the list out and returns the first
 * child whose text contains the given string, or null, so tests can poll it with await. Titles and
 * phone numbers get a System.nanoTime suffix so each run's records are told apart. The list test
 * follows one unread notice from the list to the detail screen and back; the push tests check the
 * registered token against what login sends, and the notification a pushed broadcast produces.
 */
package com.pelrivo.administration.affairs.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushConfig;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.ServerTest;
import com.pelrivo.administration.affairs.activity.LoginActivity;
import com.pelrivo.administration.affairs.activity.MessageDetailActivity;
import com.pelrivo.administration.affairs.activity.MessageListActivity;
import com.pelrivo.administration.affairs.activity.PermissionExplainActivity;
import com.pelrivo.administration.affairs.app.HelpApplication;

/** The message list and detail, push registration and the push receiver. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest extends ServerTest {

    /** The row showing this text, after letting the refresh run and laying the list out. */
    private static View row(RecyclerView list, String text) {
        // 100 ms of looper time lets posted refresh and adapter work run before layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        return null;
    }

    @Test
    public void listFromServerOpenedMessageMarkedReadAndShown() {
        String title = "东门停车场检修" + System.nanoTime();
        JsonObject m = new JsonObject();
        m.addProperty("title", title);
        m.addProperty("content", "周六东门停车场暂停使用");
        m.addProperty("createTime", "2024-05-01 09:00:00");
        m.addProperty("read", false);
        server.store().add("notices", m);
        MessageListActivity a = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler);
        await(() -> row(list, title) != null);
        // The notice was stored with read false, so its row shows the unread dot.
        assertEquals(View.VISIBLE, row(list, title).findViewById(R.id.dot).getVisibility());

        click(row(list, title));
        // The dot is hidden as soon as the row is clicked, before the detail screen opens.
        assertEquals(View.GONE, row(list, title).findViewById(R.id.dot).getVisibility());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen is built from the intent the list started, so it shows the clicked
        // notice and must keep it marked as read.
        MessageDetailActivity d = Robolectric.buildActivity(MessageDetailActivity.class, next).setup().get();
        View shown = row(d.findViewById(R.id.recycler), title);
        assertTrue(texts(shown).contains("周六东门停车场暂停使用"));
        assertEquals(View.GONE, shown.findViewById(R.id.dot).getVisibility());
        click(d.findViewById(R.id.back));
        click(a.findViewById(R.id.back));
        // Both back buttons finish their activities.
        assertTrue(d.isFinishing() && a.isFinishing());
    }

    @Test
    public void pushRegisteredAfterConsentAndTokenSentAtLogin() {
        HelpApplication app = HelpApplication.instance;
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        PermissionExplainActivity p = Robolectric.buildActivity(PermissionExplainActivity.class).setup().get();
        click(p.findViewById(R.id.btn_confirm));
        // Registration ends asynchronously; the token read after it is the one the server must
        // receive at login.
        await(() -> !XGPushConfig.getToken(app).isEmpty());
        String token = XGPushConfig.getToken(app);

        JsonObject u = new JsonObject();
        // "137" plus up to eight digits of nanoTime gives a phone that differs from run to run.
        u.addProperty("phone", "137" + System.nanoTime() % 100000000);
        u.addProperty("password", "123456");
        u.addProperty("userName", "钱进");
        u.addProperty("type", 1);
        u.addProperty("status", 1);
        // The test later polls u itself for deviceToken, so it relies on the store changing this
        // object when the token arrives.
        server.store().add("users", u);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.mobile)).setText(u.get("phone").getAsString());
        ((EditText) a.findViewById(R.id.password)).setText("123456");
        ((CheckBox) a.findViewById(R.id.agreement_check)).setChecked(true);
        // Logging in is what is expected to send the push token to the server.
        click(a.findViewById(R.id.btn_login));
        await(() -> u.has("deviceToken"));
        assertEquals(token, u.get("deviceToken").getAsString());
    }

    @Test
    public void pushedNotificationShownAndListUpdateBroadcast() {
        HelpApplication app = HelpApplication.instance;
        // setPackage makes the broadcast explicit for the app's own receiver; msgId, title and
        // content are read from the extras.
        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_NOTIFICATION).setPackage(app.getPackageName())
                .putExtra("msgId", 42L).putExtra("title", "新的来访预约").putExtra("content", "李明 预约明天上午来访"));
        // Idling delivers the broadcast and runs the receiver.
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver must answer with a broadcast telling open message lists to update.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "com.qq.xgdemo.activity.UPDATE_LISTVIEW".equals(i.getAction())));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted under the message id, 42.
        assertEquals("新的来访预约", shadowOf(nm).getNotification(42).extras.getString("android.title"));
    }
}
