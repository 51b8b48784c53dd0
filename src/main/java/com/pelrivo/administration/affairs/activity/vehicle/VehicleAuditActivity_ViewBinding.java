/*
 * Binds VehicleAuditActivity's six header and pager views and its back button when constructed,
 * and releases them in unbind, which may run only once.
 */
package com.pelrivo.administration.affairs.activity.vehicle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.widget.CustomTitleBar;

// Hand-written ButterKnife binding for VehicleAuditActivity (no annotation processor runs).
public class VehicleAuditActivity_ViewBinding implements Unbinder {
  public VehicleAuditActivity activity;

  /**
   * Kept only so that unbind can remove the back button's listener.
   */
  public View backView;

  public VehicleAuditActivity_ViewBinding(final VehicleAuditActivity activity, View source) {
    this.activity = activity;
    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    activity.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", CustomTitleBar.class);
    activity.mTvModel = Utils.findRequiredViewAsType(source, R.id.type, "field 'mTvModel'", TextView.class);
    activity.mIvIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIvIcon'", ImageView.class);
    activity.mIvSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mIvSearch'", ImageView.class);
    activity.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
    activity.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    backView = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    VehicleAuditActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is cleared before the fields, so any second unbind throws above
    // instead of running twice.
    activity = null;

    target.mTitleBar = null;
    target.mTvModel = null;
    target.mIvIcon = null;
    target.mIvSearch = null;
    target.mTabLayout = null;
    target.mPager = null;

    // Removing the listener drops the reference to the activity that the back view held through
    // the inner class.
    backView.setOnClickListener(null);
    backView = null;
  }
}
