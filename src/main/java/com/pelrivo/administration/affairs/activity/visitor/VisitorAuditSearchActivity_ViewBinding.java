/*
 * Binds VisitorAuditSearchActivity's search field, list and refresh layout, and routes the back
 * and search buttons to onBack and onSearch through debounced click listeners; unbind reverses
 * this once.
 */
package com.pelrivo.administration.affairs.activity.visitor;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelrivo.administration.affairs.R;

public class VisitorAuditSearchActivity_ViewBinding implements Unbinder {
  public VisitorAuditSearchActivity activity;

  /**
   * The two clickable views have no field on the activity, so these are the only references unbind
   * can use to detach their listeners.
   */
  public View backView;

  public View searchView;

  public VisitorAuditSearchActivity_ViewBinding(VisitorAuditSearchActivity activity,
      View source) {
    this.activity = activity;
    View view;
    // If any of these ids is missing from the layout or has a different class, the constructor
    // throws rather than leave a field null.
    activity.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    activity.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    activity.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onSearch();
      }
    });
  }

  @Override
  public void unbind() {
    VisitorAuditSearchActivity target = activity;
    // Calling unbind twice throws, because the first call cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mEtSearch = null;
    target.mRecycler = null;
    target.mRefreshLayout = null;

    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
