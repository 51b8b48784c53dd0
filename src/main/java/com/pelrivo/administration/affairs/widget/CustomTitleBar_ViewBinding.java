/*
 * Binding helper that fills CustomTitleBar's three text-view fields by id from the inflated view.
 * On unbind it clears those fields and its own reference to the target.
 */
package com.pelrivo.administration.affairs.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrivo.administration.affairs.R;

public class CustomTitleBar_ViewBinding implements Unbinder {
  public CustomTitleBar target;

  public CustomTitleBar_ViewBinding(CustomTitleBar target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view is not a TextView, and names
    // the field in the message.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
    target.mBackTv = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackTv'", TextView.class);
    target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'mRightBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomTitleBar target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mBackTv = null;
    target.mRightBtn = null;
  }
}
