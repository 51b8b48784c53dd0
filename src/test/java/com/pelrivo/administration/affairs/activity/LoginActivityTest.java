package com.pelrivo.administration.affairs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.ServerTest;
import com.pelrivo.administration.affairs.app.HelpApplication;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTest {
    @Test
    public void wrongPasswordShowsServerMessageRightOneOpensMain() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        await(() -> server.store().publicKey().equals(HelpApplication.instance.getPublicKey()));
        ((EditText) a.findViewById(R.id.mobile)).setText("13800000001");
        ((EditText) a.findViewById(R.id.password)).setText("654321");
        ((CheckBox) a.findViewById(R.id.agreement_check)).setChecked(true);
        click(a.findViewById(R.id.btn_login));
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).peekNextStartedActivity());

        ((EditText) a.findViewById(R.id.password)).setText("123456");
        click(a.findViewById(R.id.btn_login));
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(HelpApplication.instance.getBoolean("active", false));
    }

    @Test
    public void checksRunInOrderBeforeAnyCall() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(a.findViewById(R.id.btn_login));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.mobile)).setText("13800000001");
        click(a.findViewById(R.id.btn_login));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.password)).setText("123456");
        click(a.findViewById(R.id.btn_login));
        assertEquals("请阅读隐私协议和隐私政策", ShadowToast.getTextOfLatestToast());
    }
}
