/*
 * Wires the activity to its layout. The constructor looks up each required view by id, stores it
 * in the activity's fields, and attaches debounced click listeners that call the activity's
 * handlers; unbind reverses this. The click views are kept only so unbind can detach their
 * listeners. unbind may run once, and a second call throws because target is already null.
 */
package com.pelrivo.administration.affairs.activity.vehicle;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrivo.administration.affairs.R;

public class ExpressLaneActivity_ViewBinding implements Unbinder {

  /**
   * Set to null in unbind, so it also serves as the already-unbound flag.
   */
  public ExpressLaneActivity target;
  public View backView;
  public View timeView;
  public View addressView;
  public View releaseTypeView;
  public View releaseNumbersView;
  public View submitView;

  /**
   * The required lookups throw if a view id is missing from the layout or the view has another
   * type, so removing one of these ids from the layout breaks binding.
   */
  public ExpressLaneActivity_ViewBinding(final ExpressLaneActivity target, View view) {
    this.target = target;

    target.etPlateNumber = Utils.findRequiredViewAsType(view, R.id.licensePlate, "field 'etPlateNumber'", EditText.class);
    target.etCarBrand = Utils.findRequiredViewAsType(view, R.id.carBrandValue, "field 'etCarBrand'", EditText.class);
    target.mTvVisitTime = Utils.findRequiredViewAsType(view, R.id.visit_time, "field 'mTvVisitTime'", TextView.class);
    target.addressValue = Utils.findRequiredViewAsType(view, R.id.addressValue, "field 'addressValue'", TextView.class);
    target.releaseTypeValue = Utils.findRequiredViewAsType(view, R.id.releaseTypeValue, "field 'releaseTypeValue'", TextView.class);
    target.releaseNumbersValue = Utils.findRequiredViewAsType(view, R.id.releaseNumbersValue, "field 'releaseNumbersValue'", TextView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(view, R.id.remark, "field 'mEtRemark'", EditText.class);
    target.keyboardView = Utils.findRequiredViewAsType(view, R.id.keyboard_view, "field 'keyboardView'", KeyboardView.class);

    View clickView;

    clickView = Utils.findRequiredView(view, R.id.back, "method 'onBack'");
    backView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });

    clickView = Utils.findRequiredView(view, R.id.time, "method 'onTimeSelect'");
    timeView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeSelect();
      }
    });

    // Address, release type and release count all call onClickSelect with the clicked view, which
    // switches on its id.
    clickView = Utils.findRequiredView(view, R.id.address, "method 'onClickSelect'");
    addressView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelect(p0);
      }
    });

    clickView = Utils.findRequiredView(view, R.id.releaseType, "method 'onClickSelect'");
    releaseTypeView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelect(p0);
      }
    });

    clickView = Utils.findRequiredView(view, R.id.releaseNumbers, "method 'onClickSelect'");
    releaseNumbersView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelect(p0);
      }
    });

    // The clicked view is passed through so onSubmit can hand it to the presenter.
    clickView = Utils.findRequiredView(view, R.id.submit, "method 'onSubmit'");
    submitView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExpressLaneActivity target = this.target;
    // Guards against a second unbind after the fields have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPlateNumber = null;
    target.etCarBrand = null;
    target.mTvVisitTime = null;
    target.addressValue = null;
    target.releaseTypeValue = null;
    target.releaseNumbersValue = null;
    target.mEtRemark = null;
    target.keyboardView = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    releaseTypeView.setOnClickListener(null);
    releaseTypeView = null;
    releaseNumbersView.setOnClickListener(null);
    releaseNumbersView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
