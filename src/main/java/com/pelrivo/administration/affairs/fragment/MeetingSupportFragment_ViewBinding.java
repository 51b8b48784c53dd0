/*
 * Connects a MeetingSupportFragment to its layout. The constructor looks up the list and refresh
 * views in source and stores them in the fragment's fields, and unbind sets those fields back to
 * null. A second unbind throws, because the first one clears target.
 */
package com.pelrivo.administration.affairs.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelrivo.administration.affairs.R;

public class MeetingSupportFragment_ViewBinding implements Unbinder {
  public MeetingSupportFragment target;

  public MeetingSupportFragment_ViewBinding(MeetingSupportFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MeetingSupportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefreshLayout = null;
  }
}
