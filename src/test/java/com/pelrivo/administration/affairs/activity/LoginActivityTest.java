/*
 * Covers the login screen. It checks local input checks, and a server login that stores the token,
 * user id and push device token. It also covers the agreement links, the device-id copy on the
 * logo, and the screen's own number keyboard. allowPhoneState grants the phone-state permission
 * and sets the device id, so both the push setup and the logo dialog can read IMEI. Push setup
 * must finish before logging in, since the test compares the push token with the one the server
 * stored for the user.
 */
package com.pelrivo.administration.affairs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.ServerTest;
import com.pelrivo.administration.affairs.app.HelpApplication;
import com.tencent.android.tpush.XGPushConfig;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTest {
    /**
     * Device id handed to the shadow telephony service; the copy toast and the clipboard must show
     * exactly this value.
     */
    private static final String IMEI = "861234567890123";

    private static void allowPhoneState() {
        HelpApplication app = HelpApplication.instance;
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
    }

    @Test
    public void wrongPasswordShowsServerMessageRightOneOpensMain() {
        HelpApplication app = HelpApplication.instance;
        allowPhoneState();
        // Push is started with all_permission set. The await holds until the push SDK reports a
        // non-empty token, which the login later sends to the server.
        app.putBoolean("all_permission", true);
        app.initPushIfAllowed();
        await(() -> !XGPushConfig.getToken(app).isEmpty());
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Logging in only starts after the screen has stored the server's public key.
        await(() -> server.store().publicKey().equals(app.getPublicKey()));
        ((EditText) a.findViewById(R.id.mobile)).setText("13800000001");
        ((EditText) a.findViewById(R.id.password)).setText("654321");
        ((CheckBox) a.findViewById(R.id.agreement_check)).setChecked(true);
        click(a.findViewById(R.id.btn_login));
        // A wrong password shows the server's message, and no screen is opened.
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).peekNextStartedActivity());

        ((EditText) a.findViewById(R.id.password)).setText("123456");
        click(a.findViewById(R.id.btn_login));
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        JsonObject user = server.store().user("13800000001");
        assertEquals(user.get("token").getAsString(), app.getStringPref("Token", ""));
        // 13800000001 is a user the stub store already holds, with id 1.
        assertEquals(1, app.getUserId());
        assertTrue(app.getBoolean("active", false));
        assertEquals(XGPushConfig.getToken(app), user.get("deviceToken").getAsString());
        // With the Token emptied, registering a device token ends in the expired-login toast.
        app.putString("Token", "");
        a.getPresenter().registerDeviceToken("t");
        await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void checksRunInOrderBeforeAnyCall() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each toast is asserted straight after its click with no await, so these checks finish on
        // the main thread in this order: phone, then password, then the agreement box.
        click(a.findViewById(R.id.btn_login));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.mobile)).setText("13800000001");
        click(a.findViewById(R.id.btn_login));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.password)).setText("123456");
        click(a.findViewById(R.id.btn_login));
        assertEquals("请阅读隐私协议和隐私政策", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementLinksOpenTheirPagesAndLogoCopiesDeviceId() {
        allowPhoneState();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView links = a.findViewById(R.id.user_agreement);
        Spanned text = (Spanned) links.getText();
        // The text holds two clickable spans, at characters 1 to 2 and 6 to 7. The first opens
        // WebActivity with the agreement page under the server URL, and WebActivity then loads
        // that URL.
        text.getSpans(1, 2, ClickableSpan.class)[0].onClick(links);
        Intent agreement = shadowOf(a).getNextStartedActivity();
        assertEquals(server.url() + "agreement.html", agreement.getStringExtra("url"));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, agreement).setup().get();
        assertEquals(server.url() + "agreement.html", shadowOf(web.webView).getLastLoadedUrl());
        // The second span passes the privacy page the same way.
        text.getSpans(6, 7, ClickableSpan.class)[0].onClick(links);
        assertEquals(server.url() + "privacy.html", shadowOf(a).getNextStartedActivity().getStringExtra("url"));

        // A long press on the logo opens a dialog. Its positive button copies the device id to the
        // clipboard and toasts it.
        a.findViewById(R.id.logo).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("复制成功，IMEI：" + IMEI, ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(IMEI, cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void phoneKeyboardTypesIntoTheFieldAndBackFirstClosesIt() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText mobile = a.findViewById(R.id.mobile);
        // Focus decides which field the screen's keyboard types into.
        mobile.requestFocus();
        android.view.ViewGroup keys = a.findViewById(R.id.keyboard_group);
        java.util.ArrayList<android.view.View> one = new java.util.ArrayList<>();
        // Finds the key showing 1 inside the keyboard group; each click appends one digit, so two
        // give 11.
        keys.findViewsWithText(one, "1", android.view.View.FIND_VIEWS_WITH_TEXT);
        one.get(0).performClick();
        one.get(0).performClick();
        assertEquals("11", mobile.getText().toString());
        // The first back press only empties the keyboard group and leaves the activity running.
        a.onBackPressed();
        assertTrue(!a.isFinishing() && keys.getChildCount() == 0);
    }
}
