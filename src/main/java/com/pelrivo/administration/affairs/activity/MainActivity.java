/*
 * Main screen with two tabs, home and mine, switched by a RadioGroup that shows and hides
 * fragments tagged "HOME" and "MINE". On start it asks UserDetailPresenter for the user, passing
 * the device identifier. onUserInfoLoaded posts the user on EventBus, stores it in HelpApplication
 * and, from status and enableApp, decides whether the account is restricted, which tab to check
 * and which dialog to show. Until a user has loaded, and for restricted accounts on the home tab,
 * touches are swallowed and trigger another load.
 */
package com.pelrivo.administration.affairs.activity;

import app.presenter.UserDetailPresenter;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.gesture.GestureLoginActivity;
import com.pelrivo.administration.affairs.activity.perfect.CertificationActivity;
import com.pelrivo.administration.affairs.app.HelpApplication;
import com.pelrivo.administration.affairs.bean.UserBean;
import com.pelrivo.administration.affairs.fragment.HomeFragment;
import com.pelrivo.administration.affairs.fragment.MineFragment;

import util.ActivityUtils;

import org.greenrobot.eventbus.EventBus;

import dialog.CommonDialog;

import androidx.core.content.ContextCompat;

import event.UserEvent;

import contract.UserDetailView;

public class MainActivity extends BasePowerActivity<UserDetailPresenter> implements UserDetailView {

    @BindView(R.id.title)
    public TextView mTitleValue;
    @BindView(R.id.foot)
    public RadioGroup mTabView;
    @BindView(R.id.background)
    public View mLayout;

    /**
     * Set only in onUserInfoLoaded; while it is false, every touch down and each onStart requests
     * the user again.
     */
    public boolean userLoaded;
    /**
     * True when status is 2, or when status is 1 and enableApp is anything but 1; recomputed on
     * each load.
     */
    public boolean restricted;
    /**
     * Id of the checked tab button. It starts at 0, which matches neither case in switchTab, so
     * the first switch hides nothing.
     */
    public int currentTabId;
    public Dialog dialog;
    /**
     * Tab index taken from the launching intent's "position" extra: after an unrestricted load, 0
     * selects home and 1 selects mine, and other values leave the tab as it is.
     */
    public int position;
    /**
     * Filled in initView, possibly later from a permission callback; each user load sends whatever
     * it holds at that moment, which is null before any branch has set it.
     */
    public String imei;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false on ACTION_DOWN keeps the down event from reaching any view, so that tap
        // cannot press a button; each swallowed down starts another load.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (!userLoaded) {
                refreshUserInfo();
                return false;
            }
            // Restricted accounts on the home tab: swallow touches outside the tab bar and reload the user
            if (restricted && currentTabId == R.id.home && !isViewContains(mTabView, ev)) {
                refreshUserInfo();
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public final void refreshUserInfo() {
        getPresenter().loadUserInfo(imei);
    }

    @Override
    public UserDetailPresenter initPresenter() {
        return new UserDetailPresenter(this);
    }

    @Override
    public void showErrorTip(String code, String msg) {
        showToast(msg);
    }


    public final void switchTab(int buttonId) {
        // Re-checking the current tab does nothing. Otherwise the target fragment is looked up by
        // tag, so one the FragmentManager already holds is reused rather than duplicated, and a
        // new one is created only when none exists.
        if (buttonId == currentTabId) {
            return;
        }
        Fragment showFragment = null, hideFragment = null;
        String tag = null;
        FragmentManager fragmentManager = getSupportFragmentManager();
        switch (buttonId) {
            case R.id.home:
                mTitleValue.setText(getString(R.string.app_name_abridge));
                mLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.background));
                showFragment = fragmentManager.findFragmentByTag("HOME");
                if (showFragment == null) showFragment = HomeFragment.newInstance();
                tag = "HOME";
                break;
            case R.id.mine:
                mTitleValue.setText(getString(R.string.tab_mine));
                mLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.background_color));
                showFragment = fragmentManager.findFragmentByTag("MINE");
                if (showFragment == null) showFragment = MineFragment.newInstance();
                tag = "MINE";
                break;
            default:
                break;
        }
        // The outgoing fragment is found from currentTabId before that field is overwritten at the
        // end.
        switch (currentTabId) {
            case R.id.home:
                hideFragment = fragmentManager.findFragmentByTag("HOME");
                break;
            case R.id.mine:
                hideFragment = fragmentManager.findFragmentByTag("MINE");
                break;
            default:
                break;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (hideFragment != null && hideFragment.isAdded()) transaction.hide(hideFragment);
        if (showFragment != null) {
            // A fragment is added with its tag the first time it is shown and only shown after
            // that; hidden fragments stay added and keep their state.
            if (!showFragment.isAdded()) transaction.add(R.id.container, showFragment, tag);
            else transaction.show(showFragment);
        }
        transaction.commit();
        // Updated after the commit is scheduled; an id outside both cases would still become
        // current, with no fragment shown.
        currentTabId = buttonId;
    }

    @Override
    public void onUserInfoLoaded(UserBean entity) {
        UserEvent userEvent = new UserEvent();
        userEvent.setUser(entity);
        // Posted first, so EventBus subscribers receive the user before the flags and tab below
        // change.
        EventBus.getDefault().post(userEvent);

        userLoaded = true;
        // Example: status 1 with enableApp 0 gives true, forces the home tab and shows the
        // non-cancelable notice; status 1 with enableApp 1 gives false and picks the tab from
        // position.
        restricted = entity.getStatus() == 2 || (entity.getStatus() == 1 && entity.getEnableApp() != 1);
        ((HelpApplication) getApplication()).setUser(entity);
        if (entity.getStatus() == 1) {
            if (entity.getEnableApp() != 1) {
                mTabView.check(R.id.home);
                // A dialog still showing from an earlier load is dismissed first, so repeated
                // loads do not stack dialogs.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
                dialog = new CommonDialog.CommonDialogBuilder(this)
                        .setTitle(getString(R.string.Reminder))
                        .setMessage(getString(R.string.register_apply))
                        .setPositiveButton(R.string.Got_it, (dialog, i) -> dialog.dismiss())
                        .create();
                // Not cancelable, so only its own button closes it.
                dialog.setCancelable(false);
                dialog.show();
            } else {
                switch (position) {
                    case 0:
                        mTabView.check(R.id.home);
                        break;
                    case 1:
                        mTabView.check(R.id.mine);
                        break;
                    default:
                        break;
                }
            }
        } else if (entity.getStatus() == 2) {
            mTabView.check(R.id.home);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
            // This dialog stays cancelable; its button opens CertificationActivity without
            // dismissing the dialog.
            dialog = new CommonDialog.CommonDialogBuilder(this)
                    .setTitle(getString(R.string.Reminder))
                    .setMessage(getString(R.string.Non_real_name))
                    .setPositiveButton(R.string.the_real_name, (dialog, i) -> startActivity(CertificationActivity.class))
                    .create();
            dialog.show();
        } else {
            // Any other status is unrestricted and always checks home, without looking at
            // position.
            mTabView.check(R.id.home);
        }
        // Gesture login opens when the user has it enabled and "active" is false; LoginActivity
        // sets "active" to true on login, so a fresh login skips it.
        if (entity.getEnableGestureCode() == 1 && !HelpApplication.instance.getBoolean("active", false)) {
            startActivity(GestureLoginActivity.class);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        setLoadingCancelable(false);

        // position is read before the first check so that onUserInfoLoaded can pick the tab later;
        // checking home here fires the change listener, which shows the home fragment.
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("position")) {
            position = extras.getInt("position");
        }
        mTabView.check(R.id.home);

        // Only Android 9 and lower ask for READ_PHONE_STATE before reading the identifier; it is
        // read both when the permission is granted and when it is denied.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    new PermissionsResultAction() {
                        @Override
                        public void onDenied(String permission) {
                            imei = ActivityUtils.getImei();
                        }

                        @Override
                        public void onGranted() {
                            imei = ActivityUtils.getImei();
                        }
                    });
        } else {
            imei = ActivityUtils.getImei();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed is dismissed, so its window is not
        // left attached to a finished activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @OnCheckedChanged({R.id.home, R.id.mine})
    public void onRadioButtonCheckChanged(CompoundButton buttonView, boolean isChecked) {
        // The uncheck event of the previous button is ignored; only the newly checked button
        // drives switchTab.
        if (isChecked) {
            switchTab(buttonView.getId());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so that the PermissionsResultAction from initView receives the result.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Retries the load each time the screen becomes visible, until one load has succeeded.
        if (!userLoaded) refreshUserInfo();
    }
}
