/*
 * Covers the account screens reached from mine: profile and logout, password change, and changing
 * or unbinding the bound phone. Each test makes a fresh user with newUser and logs it in, so each
 * server change is checked on that user alone. Local checks are asserted right after the click.
 * Server answers need await, and a code the server sent is read back from the store's lastCode.
 */
package com.pelrivo.administration.affairs.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.pelrivo.administration.affairs.activity.Accounts.*;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.ServerTest;
import com.pelrivo.administration.affairs.activity.CheckCodeActivity;
import com.pelrivo.administration.affairs.activity.LoginActivity;
import com.pelrivo.administration.affairs.activity.MainActivity;
import com.pelrivo.administration.affairs.app.HelpApplication;
import com.pelrivo.administration.affairs.widget.SwitchButton;

@RunWith(RobolectricTestRunner.class)
public class MineScreensTest extends ServerTest {
    @Test
    public void profileShowsUserAndLogoutClearsLogin() {
        String phone = newUser(server, 1, 1, null);
        login(server, phone);
        MainActivity m = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("position", 1)).setup().get();
        await(() -> m.currentTabId == R.id.mine);
        String shown = texts(m.findViewById(R.id.container));
        // The name is the test prefix plus the phone's last four digits. The 18-digit card id
        // keeps its first and last four characters with ten stars between them. Status 1 shows as
        // certified.
        assertTrue(shown, shown.contains("测试" + phone.substring(7)) && shown.contains("1101**********1234") && shown.contains("已认证"));
        // enableGestureCode 0 leaves the switch off.
        assertFalse(((SwitchButton) m.findViewById(R.id.enableGesture)).isChecked());
        click(m.findViewById(R.id.logout));
        assertEquals(LoginActivity.class.getName(), next(m));
        assertFalse(HelpApplication.instance.isLoggedIn());
    }

    @Test
    public void changePasswordChecksThenServerStoresNewOne() {
        String phone = newUser(server, 1, 1, null);
        login(server, phone);
        ModifyPasswordActivity a = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        click(a.findViewById(R.id.modify));
        // An empty field's toast is that field's own hint, so the test compares against the hint
        // rather than a fixed text.
        assertEquals(((EditText) a.findViewById(R.id.oldPwd)).getHint().toString(), ShadowToast.getTextOfLatestToast());
        type(a, R.id.oldPwd, "000000");
        click(a.findViewById(R.id.modify));
        assertEquals(((EditText) a.findViewById(R.id.newPwd)).getHint().toString(), ShadowToast.getTextOfLatestToast());
        type(a, R.id.newPwd, "654321");
        type(a, R.id.againPwd, "654320");
        // The new and repeat fields are compared locally before the old password goes to the
        // server.
        click(a.findViewById(R.id.modify));
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(a, R.id.againPwd, "654321");
        click(a.findViewById(R.id.modify));
        // 000000 differs from the stored 123456, so the server refuses it. With the right old
        // password the screen finishes and the store holds 654321.
        await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(a, R.id.oldPwd, "123456");
        click(a.findViewById(R.id.modify));
        await(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.isFinishing());
        assertEquals("654321", server.store().user(phone).get("password").getAsString());
    }

    @Test
    public void phoneChangeVerifiesOldThenNewNumberAndLogsOut() {
        String phone = newUser(server, 1, 1, null);
        int id = login(server, phone).getId();
        PhoneBindActivity bind = Robolectric.buildActivity(PhoneBindActivity.class).setup().get();
        // The bound phone is masked as its first three digits, four stars and its last four. For
        // example, 13900000123 shows as 139****0123.
        assertTrue(texts(bind.findViewById(R.id.phone)).contains("已绑定" + phone.substring(0, 3) + "****" + phone.substring(7)));
        click(bind.findViewById(R.id.modify));
        Intent old = shadowOf(bind).getNextStartedActivity();
        CheckCodeActivity verify = Robolectric.buildActivity(CheckCodeActivity.class, old).setup().get();
        // The verify screen opens with the bound phone already filled in.
        assertEquals(phone, ((EditText) verify.findViewById(R.id.mobile)).getText().toString());
        click(verify.findViewById(R.id.send_code));
        await(() -> "获取验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(verify, R.id.code, server.store().lastCode());
        click(verify.findViewById(R.id.btn_confirm));
        assertEquals(ChangePhoneActivity.class.getName(), next(verify));

        ChangePhoneActivity change = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        // A seven-digit number is refused locally.
        type(change, R.id.phone, "1234567");
        click(change.findViewById(R.id.btn_next));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        String newPhone = freePhone();
        type(change, R.id.phone, newPhone);
        click(change.findViewById(R.id.btn_next));
        CheckCodeActivity bindNew = Robolectric.buildActivity(CheckCodeActivity.class, shadowOf(change).getNextStartedActivity()).setup().get();
        // Clears the first send's success toast, so the wait below only ends for this send.
        ShadowToast.reset();
        click(bindNew.findViewById(R.id.send_code));
        await(() -> "获取验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(bindNew, R.id.code, server.store().lastCode());
        click(bindNew.findViewById(R.id.btn_confirm));
        assertEquals(LoginActivity.class.getName(), next(bindNew));
        // The new number belongs to the same user id, and the app is logged out.
        assertEquals(id, server.store().user(newPhone).get("id").getAsInt());
        assertFalse(HelpApplication.instance.isLoggedIn());
    }

    @Test
    public void untyingChecksTheBoundPhone() {
        String phone = newUser(server, 1, 1, null);
        login(server, phone);
        UntyingPhoneActivity a = Robolectric.buildActivity(UntyingPhoneActivity.class).setup().get();
        click(a.findViewById(R.id.btn_next));
        // An empty field, then a number other than the bound one, are refused. Only the bound
        // phone goes on to the change screen.
        assertEquals("请输入解绑手机号", ShadowToast.getTextOfLatestToast());
        type(a, R.id.phone_number, freePhone());
        click(a.findViewById(R.id.btn_next));
        assertEquals("手机号不匹配，请重新输入", ShadowToast.getTextOfLatestToast());
        type(a, R.id.phone_number, phone);
        click(a.findViewById(R.id.btn_next));
        assertEquals(ChangePhoneActivity.class.getName(), next(a));
    }
}
