/*
 * Binds VisitorAuditActivity's header, tab and pager views and routes the search and back buttons
 * to onSearch and onBack through debounced click listeners. unbind undoes this once: it clears the
 * activity's fields, removes both listeners and drops its own references.
 */
package com.pelrivo.administration.affairs.activity.visitor;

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

public class VisitorAuditActivity_ViewBinding implements Unbinder {
  public VisitorAuditActivity activity;

  /**
   * Kept only so unbind can detach the listeners; searchView is the same view that is assigned to
   * mIvSearch.
   */
  public View searchView;

  public View backView;

  public VisitorAuditActivity_ViewBinding(VisitorAuditActivity activity, View source) {
    this.activity = activity;
    View view;
    activity.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", CustomTitleBar.class);
    activity.mTvModel = Utils.findRequiredViewAsType(source, R.id.type, "field 'mTvModel'", TextView.class);
    activity.mIvIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIvIcon'", ImageView.class);
    // The search icon is both a bound field and a click target, so one lookup serves both;
    // castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.search, "field 'mIvSearch' and method 'onSearch'");
    activity.mIvSearch = Utils.castView(view, R.id.search, "field 'mIvSearch'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onSearch();
      }
    });
    activity.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
    activity.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    // Back has no field on the activity, only a handler, so its view is stored only here.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    VisitorAuditActivity target = activity;
    // A second unbind finds activity already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mTitleBar = null;
    target.mTvModel = null;
    target.mIvIcon = null;
    target.mIvSearch = null;
    target.mTabLayout = null;
    target.mPager = null;

    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
