/*
 * Drives the SMS code screen in its register, forgot-password and plain-check modes against the
 * stub server, and reads each sent code back from the server's store. sendCode does the shared
 * part: it optionally types a phone, sends, waits for the success toast, then fills in the stored
 * code, so the test only has to confirm. Local checks such as phone format and an empty code are
 * asserted right after the click. Answers from the server are awaited.
 */
package com.pelrivo.administration.affairs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.ServerTest;
import com.pelrivo.administration.affairs.app.HelpApplication;

@RunWith(RobolectricTestRunner.class)
public class CheckCodeActivityTest extends ServerTest {
    /** Opens the code screen, sends a code to the phone and types the code given (null: the one sent). */
    static CheckCodeActivity sendCode(Intent intent, String phone) {
        CheckCodeActivity a = Robolectric.buildActivity(CheckCodeActivity.class, intent).setup().get();
        // A null phone leaves the mobile field as the started screen filled it.
        if (phone != null) Accounts.type(a, R.id.mobile, phone);
        // Clears earlier toasts. A success toast left by a previous send in the same test would
        // otherwise end the wait below at once, possibly before this send's code is stored.
        ShadowToast.reset();
        click(a.findViewById(R.id.send_code));
        // Once the success toast shows, the code is in the store, so lastCode on the next line
        // reads this send's code.
        await(() -> "获取验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) a.findViewById(R.id.code)).setText(server.store().lastCode());
        return a;
    }

    /**
     * Intent for a code screen built directly. The type extra picks the mode; the values used
     * below are 2 and 1.
     */
    private static Intent typed(int type) {
        return new Intent().putExtra("type", type);
    }

    @Test
    public void registerLinkRegistersNewPhoneBySmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Waits until the login screen has stored the server's public key, the state the register
        // calls then start from.
        await(() -> server.store().publicKey().equals(HelpApplication.instance.getPublicKey()));
        // The register link is a clickable span over characters 6 to 7 of this text. Calling its
        // onClick stands in for a tap and starts the code screen read two lines down.
        TextView link = login.findViewById(R.id.register);
        ((Spanned) link.getText()).getSpans(6, 7, ClickableSpan.class)[0].onClick(link);
        String phone = Accounts.freePhone();
        CheckCodeActivity a = sendCode(shadowOf(login).getNextStartedActivity(), phone);
        assertTrue(texts(a.findViewById(R.id.titleBar)).contains("填写校验码"));
        click(a.findViewById(R.id.btn_confirm));
        await(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
        // Registration leaves the token the server gave the new user in the app's Token
        // preference.
        assertEquals(server.store().user(phone).get("token").getAsString(), HelpApplication.instance.getStringPref("Token", ""));
    }

    @Test
    public void forgotPasswordSetsNewOneAfterServerChecksCode() {
        String phone = Accounts.newUser(server, 1, 1, null);
        // Here the key is put in place directly, instead of waiting for the login screen to fetch
        // it.
        HelpApplication.instance.setPublicKey(server.store().publicKey());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.forgot));
        CheckCodeActivity a = sendCode(shadowOf(login).getNextStartedActivity(), phone);
        assertTrue(texts(a.findViewById(R.id.titleBar)).contains("找回登录密码"));
        click(a.findViewById(R.id.btn_confirm));
        // Confirm starts the next screen only after its call returns, so this waits. The intent it
        // started then builds the new-password screen.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        ForgotActivity f = Robolectric.buildActivity(ForgotActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        EditText value = f.findViewById(R.id.new_value);
        // Five characters keep confirm disabled. The six typed next let the click through, the
        // screen returns to login, and the server stores the new password.
        value.setText("abcde");
        assertFalse(f.findViewById(R.id.confirm).isEnabled());
        value.setText("abcdef");
        click(f.findViewById(R.id.confirm));
        assertEquals(LoginActivity.class.getName(), Accounts.next(f));
        assertEquals("abcdef", server.store().user(phone).get("password").getAsString());
    }

    @Test
    public void checksPhoneAndCodeAndServerRejectsWrongOnes() {
        HelpApplication.instance.setPublicKey(server.store().publicKey());
        CheckCodeActivity a = Robolectric.buildActivity(CheckCodeActivity.class, typed(2)).setup().get();
        ((EditText) a.findViewById(R.id.mobile)).setText("1380000000");
        // A ten-digit number is refused at once, so the toast is checked without await.
        click(a.findViewById(R.id.send_code));
        assertEquals("请正确输入手机号", ShadowToast.getTextOfLatestToast());
        a = sendCode(typed(2), "13800000002");
        EditText code = a.findViewById(R.id.code);
        String right = code.getText().toString();
        code.setText("");
        click(a.findViewById(R.id.btn_confirm));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Picks a code sure to differ from the sent one: 000000, or 111111 when 000000 was the
        // code sent.
        code.setText(right.equals("000000") ? "111111" : "000000");
        click(a.findViewById(R.id.btn_confirm));
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code opens no screen.
        assertNull(shadowOf(a).getNextStartedActivity());

        // In type 1 mode, the same phone with its correct code still ends in the failure toast.
        CheckCodeActivity register = sendCode(typed(1), "13800000002");
        click(register.findViewById(R.id.btn_confirm));
        await(() -> "验证失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
