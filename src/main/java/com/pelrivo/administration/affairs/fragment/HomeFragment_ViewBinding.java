/*
 * Binds HomeFragment's mRecycler field to the RecyclerView with id recycler, failing if it is
 * missing or of another class. unbind clears that field again, and a second unbind throws
 * IllegalStateException.
 */
package com.pelrivo.administration.affairs.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrivo.administration.affairs.R;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
