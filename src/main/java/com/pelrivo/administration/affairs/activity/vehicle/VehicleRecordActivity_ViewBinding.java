/*
 * Connects VehicleRecordActivity's six view fields and its search and back click handlers to views
 * in a given root view, and clears them all in unbind. Each required lookup fails at construction
 * if its id is missing from the layout.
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

public class VehicleRecordActivity_ViewBinding implements Unbinder {
  public VehicleRecordActivity target;

  public View viewSearch;

  public View viewBack;

  public VehicleRecordActivity_ViewBinding(final VehicleRecordActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", CustomTitleBar.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.type, "field 'mTvModel'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIvIcon'", ImageView.class);
    // One lookup serves both the mIvSearch field and the onSearch click target, and castView
    // checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.search, "field 'mIvSearch' and method 'onSearch'");
    target.mIvSearch = Utils.castView(view, R.id.search, "field 'mIvSearch'", ImageView.class);
    viewSearch = view;
    // Debounced, so repeated quick taps on search open the search screen only once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearch();
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    VehicleRecordActivity target = this.target;
    // Because target is nulled right after this check, unbind can run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's references to its views.
    target.mTitleBar = null;
    target.mTvModel = null;
    target.mIvIcon = null;
    target.mIvSearch = null;
    target.mTabLayout = null;
    target.mPager = null;

    // Each listener holds the activity, so detaching both listeners breaks the link from the views
    // back to it.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
