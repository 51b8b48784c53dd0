/*
 * Looks up the fragment's list and refresh layout by id in the inflated layout and assigns them to
 * its fields; unbind nulls both and throws IllegalStateException if it has already run.
 */
package com.pelrivo.administration.affairs.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelrivo.administration.affairs.R;

public class VisitorAuditFragment_ViewBinding implements Unbinder {
  public VisitorAuditFragment target;

  public VisitorAuditFragment_ViewBinding(VisitorAuditFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VisitorAuditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefreshLayout = null;
  }
}
