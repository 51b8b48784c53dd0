/*
 * Connects the vehicle search screen's search box, list and refresh layout to the activity, and
 * sends taps on the back and search views to onBack and onSearch through debouncing listeners.
 * unbind must run once after the constructor: it clears those fields and listeners, and a second
 * call throws.
 */
package com.pelrivo.administration.affairs.activity.vehicle;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelrivo.administration.affairs.R;

public class VehicleSearchActivity_ViewBinding implements Unbinder {
  public VehicleSearchActivity target;

  public View backView;

  public View searchView;

  public VehicleSearchActivity_ViewBinding(VehicleSearchActivity target, View view) {
    this.target = target;
    View clickView;

    // Each lookup throws if its id is missing from the layout or the view has another type.
    target.mEtSearch = Utils.findRequiredViewAsType(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRecycler = Utils.findRequiredViewAsType(view, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    clickView = Utils.findRequiredView(view, R.id.back, "method 'onBack'");
    backView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    // clickView is reused, so the back view has already been saved in backView before this lookup
    // replaces it.
    clickView = Utils.findRequiredView(view, R.id.search, "method 'onSearch'");
    searchView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearch();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is kept in a local because this.target is nulled first, and that null is what
    // makes a second unbind throw.
    VehicleSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mRecycler = null;
    target.mRefreshLayout = null;

    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
