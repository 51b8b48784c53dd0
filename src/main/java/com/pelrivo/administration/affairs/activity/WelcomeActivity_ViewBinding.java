/*
 * Binds WelcomeActivity's footer ImageView from the root view when constructed and nulls it on
 * unbind. A second unbind throws IllegalStateException, because target is already cleared.
 */
package com.pelrivo.administration.affairs.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrivo.administration.affairs.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  public WelcomeActivity target;

  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.mIvFoot = Utils.findRequiredViewAsType(source, R.id.foot, "field 'mIvFoot'", ImageView.class);
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFoot = null;
  }
}
