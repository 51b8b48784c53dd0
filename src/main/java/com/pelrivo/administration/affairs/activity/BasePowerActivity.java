/*
 * Sends the user to the gesture login screen when the app comes back from the background and the
 * stored user has gesture unlocking enabled. Each activity instance tracks this with its own
 * isActive flag. onStop clears the flag only when the app is no longer in the foreground, and the
 * next onResume checks it. onStop and onDestroy also write a false "active" value into application
 * storage in that case.
 */
package com.pelrivo.administration.affairs.activity;

import com.pelrivo.administration.affairs.activity.gesture.GestureLoginActivity;
import com.pelrivo.administration.affairs.app.HelpApplication;
import com.pelrivo.administration.affairs.base.ui.BaseActivity;

import mvp.BasePresenter;
import util.ActivityUtils;

public abstract class BasePowerActivity<P extends BasePresenter<?, ?>> extends BaseActivity<P> {

    /**
     * Starts true, so the first onResume after creation does not ask for a gesture.
     */
    private boolean isActive = true;

    @Override
    public void onDestroy() {
        if(!ActivityUtils.isAppForeground(this)) {
            HelpApplication.instance.putBoolean("active", false);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!isActive) {
            isActive = true;
            try {
                // Any exception from reading the user setting is printed and the gesture screen is
                // skipped. Because isActive was already reset above, the check is not tried again
                // until the next background stop.
                if(HelpApplication.instance.getUserBean().getEnableGestureCode() == 1) {
                    startActivity(GestureLoginActivity.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // 应用进入后台时标记为非活动, 回到前台时按设置要求手势验证
        if(!ActivityUtils.isAppForeground(this)) {
            isActive = false;
            HelpApplication.instance.putBoolean("active", false);
        }
    }
}
