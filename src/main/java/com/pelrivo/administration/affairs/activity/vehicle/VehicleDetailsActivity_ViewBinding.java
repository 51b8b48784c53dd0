/*
 * Connects VehicleDetailsActivity's title bar field and back-button handler to views inside a
 * given root view, and undoes both in unbind. The required-view lookups fail at construction if a
 * view id is missing from the layout.
 */
package com.pelrivo.administration.affairs.activity.vehicle;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.widget.CustomTitleBar;

public class VehicleDetailsActivity_ViewBinding implements Unbinder {
  public VehicleDetailsActivity target;

  public View viewBack;

  public VehicleDetailsActivity_ViewBinding(final VehicleDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", CustomTitleBar.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    viewBack = view;
    // The debouncing listener drops rapid repeat taps before forwarding a tap to onBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    VehicleDetailsActivity target = this.target;
    // target is cleared first, so a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;

    // Removing the listener drops its reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
