/*
 * Binds GestureLoginActivity's avatar, lock view and message text into the activity's fields, and
 * sends debounced clicks on btn_login to onLogin. unbind nulls those fields and detaches the login
 * listener. A repeat unbind throws IllegalStateException.
 */
package com.pelrivo.administration.affairs.activity.gesture;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.star.lockpattern.widget.LockPatternView;
import com.pelrivo.administration.affairs.R;

public class GestureLoginActivity_ViewBinding implements Unbinder {
  public GestureLoginActivity target;

  public View viewLogin;

  public GestureLoginActivity_ViewBinding(final GestureLoginActivity target, View source) {
    this.target = target;

    View view;
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mIvAvatar'", ImageView.class);
    target.mLockView = Utils.findRequiredViewAsType(source, R.id.lock, "field 'mLockView'", LockPatternView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.unlock_message, "field 'mTvMessage'", TextView.class);
    // btn_login has no field in the activity; the view is kept in viewLogin only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onLogin'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
  }

  @Override
  public void unbind() {
    GestureLoginActivity target = this.target;
    // target is cleared first, so this check is what makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mLockView = null;
    target.mTvMessage = null;

    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
