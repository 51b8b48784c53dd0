/*
 * Binds the fields and click handlers of a VehicleAdapter.FastHolder to views found under a row's
 * root view, and later releases them. The constructor fills the holder's TextView fields and
 * attaches click listeners that all forward to the holder's onClick. unbind reverses this by
 * nulling those fields and detaching the listeners. unbind can run only once per binding, because
 * it clears the stored target and throws on a second call.
 */
package com.pelrivo.administration.affairs.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrivo.administration.affairs.R;

public class VehicleAdapter$FastHolder_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the holder. It becomes null after unbind, which also serves as the
   * already-cleared marker.
   */
  public VehicleAdapter.FastHolder target;

  /**
   * The clickable views are kept here so unbind can remove their listeners. The parent view has no
   * holder field but still needs its listener cleared.
   */
  public View viewAgain;

  public View viewCancel;

  public View viewModify;

  public View viewParent;

  public VehicleAdapter$FastHolder_ViewBinding(final VehicleAdapter.FastHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field if the id is missing from the
    // inflated layout. Every id here must therefore exist in any layout bound through this class,
    // including the one bound through the subclass binding.
    target.carNo = Utils.findRequiredViewAsType(source, R.id.carNo, "field 'carNo'", TextView.class);
    target.vehicleBrand = Utils.findRequiredViewAsType(source, R.id.vehicle_brand, "field 'vehicleBrand'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.releaseType = Utils.findRequiredViewAsType(source, R.id.release_type, "field 'releaseType'", TextView.class);
    target.guikou = Utils.findRequiredViewAsType(source, R.id.guikou, "field 'guikou'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.releaseNumbers = Utils.findRequiredViewAsType(source, R.id.release_numbers, "field 'releaseNumbers'", TextView.class);
    target.visitTime = Utils.findRequiredViewAsType(source, R.id.visit_time, "field 'visitTime'", TextView.class);
    // The button view is fetched untyped first, so the same View can be cast into the holder field
    // and also stored for later listener removal.
    view = Utils.findRequiredView(source, R.id.again, "field 'btnAgain' and method 'onClick'");
    target.btnAgain = Utils.castView(view, R.id.again, "field 'btnAgain'", TextView.class);
    viewAgain = view;
    // Debouncing listeners filter rapid repeat clicks. All four pass the clicked view to the same
    // onClick, which tells the buttons apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.cancel, "field 'btnCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify, "field 'btnModify' and method 'onClick'");
    target.btnModify = Utils.castView(view, R.id.modify, "field 'btnModify'", TextView.class);
    viewModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The row root only triggers onClick and is not stored on the holder.
    view = Utils.findRequiredView(source, R.id.parent, "method 'onClick'");
    viewParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VehicleAdapter.FastHolder target = this.target;
    // A second unbind throws instead of silently repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carNo = null;
    target.vehicleBrand = null;
    target.status = null;
    target.address = null;
    target.releaseType = null;
    target.guikou = null;
    target.startTime = null;
    target.releaseNumbers = null;
    target.visitTime = null;
    target.btnAgain = null;
    target.btnCancel = null;
    target.btnModify = null;

    // Detaching the listeners drops the anonymous classes' references to the holder.
    viewAgain.setOnClickListener(null);
    viewAgain = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewModify.setOnClickListener(null);
    viewModify = null;
    viewParent.setOnClickListener(null);
    viewParent = null;
  }
}
