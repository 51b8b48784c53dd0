/*
 * Checks that MainActivity loads the logged-in user and shows the home or mine tab. It also checks
 * that restricted accounts stay on home behind a status dialog. open builds the activity with a
 * requested tab position and waits for userLoaded, because the tab content and the dialogs appear
 * only once the user is in.
 */
package com.pelrivo.administration.affairs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import base.BaseMvpFragment;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.ServerTest;
import com.pelrivo.administration.affairs.activity.perfect.CertificationActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerTest {
    static MainActivity open(int position) {
        Intent i = new Intent().putExtra("position", position);
        MainActivity m = Robolectric.buildActivity(MainActivity.class, i).setup().get();
        await(() -> m.userLoaded);
        return m;
    }

    @Test
    public void loadsUserIntoHomeAndSwitchesToMine() {
        Accounts.login(server, "13800000001");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("position", 0)).setup();
        MainActivity m = c.get();
        await(() -> m.userLoaded);
        // Position 0 opens on home.
        assertEquals(R.id.home, m.currentTabId);
        await(() -> texts(m.findViewById(R.id.container)).contains("访客审核"));
        assertEquals("行政事务", m.mTitleValue.getText().toString());
        click(m.findViewById(R.id.mine));
        // Once loaded, the mine tab shows the seeded user's name.
        await(() -> texts(m.findViewById(R.id.container)).contains("王建国"));
        assertEquals("我的", m.mTitleValue.getText().toString());
        BaseMvpFragment<?> home = (BaseMvpFragment<?>) m.getSupportFragmentManager().findFragmentByTag("HOME");
        assertTrue(home.isHidden());
        // A full stop-and-restart cycle while mine is shown must not mark the hidden home fragment
        // visible. Switching back to home sets isVisible again.
        c.pause().stop().restart().start().resume();
        assertFalse(home.isVisible);
        click(m.findViewById(R.id.home));
        await(() -> home.isVisible);
    }

    @Test
    public void statusDialogsHoldRestrictedAccountsOnHome() {
        Accounts.login(server, "13800000003");
        // Position 1 asks for mine, but this account stays on home with the non-real-name dialog.
        // Its positive button starts certification.
        MainActivity m = open(1);
        assertEquals(R.id.home, m.currentTabId);
        assertTrue(texts(m.dialog.getWindow().getDecorView()).contains(m.getString(R.string.Non_real_name)));
        ((AlertDialog) m.dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(CertificationActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());

        // A new user with status 1 and enableApp 0 also stays on home, but with the register-apply
        // dialog instead.
        Accounts.login(server, Accounts.newUser(server, 1, 0, null));
        MainActivity pending = open(1);
        assertEquals(R.id.home, pending.currentTabId);
        assertTrue(texts(pending.dialog.getWindow().getDecorView()).contains(m.getString(R.string.register_apply)));
    }
}
