/*
 * Binds MeetingPersonnelFragment's list and refresh-layout fields to the views recycler and
 * refresh in the source hierarchy. Each lookup fails if its view is absent or of the wrong class.
 */
package com.pelrivo.administration.affairs.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelrivo.administration.affairs.R;

public class MeetingPersonnelFragment_ViewBinding implements Unbinder {
  public MeetingPersonnelFragment target;

  public MeetingPersonnelFragment_ViewBinding(MeetingPersonnelFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MeetingPersonnelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so any later call finds it null and throws
    // instead of touching the fragment again.
    this.target = null;

    target.mRecycler = null;
    target.mRefreshLayout = null;
  }
}
