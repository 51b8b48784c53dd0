/*
 * Binds the single unit label of a GridUnitAdapter row into UnitHolder.mTvUnit and routes its
 * debounced taps to onUnit. Binding throws if the tv_unit view is missing or is not a TextView,
 * and unbind clears the field and listener and throws if called twice.
 */
package com.pelrivo.administration.affairs.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrivo.administration.affairs.R;

public class GridUnitAdapter$UnitHolder_ViewBinding implements Unbinder {
  private GridUnitAdapter.UnitHolder target;

  private View viewTvUnit;

  @UiThread
  public GridUnitAdapter$UnitHolder_ViewBinding(final GridUnitAdapter.UnitHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_unit, "field 'mTvUnit' and method 'onUnit'");
    target.mTvUnit = Utils.castView(view, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    viewTvUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUnit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GridUnitAdapter.UnitHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUnit = null;

    // Removing the listener drops its reference to the holder.
    viewTvUnit.setOnClickListener(null);
    viewTvUnit = null;
  }
}
