/*
 * Connects the vehicle registration screen's views to its activity and sends taps on those views
 * to the activity's handlers, then undoes both. The constructor finds each required view by id
 * inside the given root, casts it and stores it in a field of the activity. It then gives eight
 * clickable views a debouncing listener that calls back into the activity. Those clickable views
 * are also kept in fields of this object so that unbind can reach them. unbind must come after the
 * constructor and may run only once: it clears the activity's fields, removes every listener and
 * drops the target, and a second call throws.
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

public class VehicleRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null. A null target is what marks the bindings as already
   * cleared.
   */
  public VehicleRegisterActivity target;

  /**
   * This field and the seven below it are kept only so unbind can remove the click listeners that
   * the constructor attached.
   */
  public View backView;

  public View timeView;

  public View submitView;

  public View carTypeView;

  public View addressView;

  public View releaseTypeView;

  public View releaseNumbersView;

  public View reasonView;

  public VehicleRegisterActivity_ViewBinding(VehicleRegisterActivity target, View view) {
    this.target = target;
    View clickView;

    // Each findRequiredViewAsType call throws an exception naming the field if the id is not in
    // the layout or the view has another type, so every listed id must exist in the activity's
    // layout with a matching view class.
    target.etPlateNumber = Utils.findRequiredViewAsType(view, R.id.licensePlate, "field 'etPlateNumber'", EditText.class);
    target.mTvVisitTime = Utils.findRequiredViewAsType(view, R.id.visit_time, "field 'mTvVisitTime'", TextView.class);
    target.etPersonnel = Utils.findRequiredViewAsType(view, R.id.personnel, "field 'etPersonnel'", EditText.class);
    target.etCompany = Utils.findRequiredViewAsType(view, R.id.company, "field 'etCompany'", EditText.class);
    target.carTypeValue = Utils.findRequiredViewAsType(view, R.id.carTypeValue, "field 'carTypeValue'", TextView.class);
    target.etCarBrand = Utils.findRequiredViewAsType(view, R.id.carBrandValue, "field 'etCarBrand'", EditText.class);
    target.addressValue = Utils.findRequiredViewAsType(view, R.id.addressValue, "field 'addressValue'", TextView.class);
    target.releaseTypeValue = Utils.findRequiredViewAsType(view, R.id.releaseTypeValue, "field 'releaseTypeValue'", TextView.class);
    target.releaseNumbersValue = Utils.findRequiredViewAsType(view, R.id.releaseNumbersValue, "field 'releaseNumbersValue'", TextView.class);
    target.mTvReasonValue = Utils.findRequiredViewAsType(view, R.id.reasonValue, "field 'mTvReasonValue'", TextView.class);
    target.mTvGuikou = Utils.findRequiredViewAsType(view, R.id.guikou, "field 'mTvGuikou'", TextView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(view, R.id.remark, "field 'mEtRemark'", EditText.class);
    target.keyboardView = Utils.findRequiredViewAsType(view, R.id.keyboard_view, "field 'keyboardView'", KeyboardView.class);
    // clickView is reused for each clickable view, so each one is copied into its own field before
    // the next lookup replaces it.
    clickView = Utils.findRequiredView(view, R.id.back, "method 'onBack'");
    backView = clickView;
    // The listener is a DebouncingOnClickListener, so rapid repeat taps are filtered out before
    // onBack runs.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    clickView = Utils.findRequiredView(view, R.id.time, "method 'onTimeSelect'");
    timeView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimeSelect();
      }
    });
    clickView = Utils.findRequiredView(view, R.id.submit, "method 'onSubmit'");
    submitView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onSubmit receives the tapped view, while onBack and onTimeSelect take no arguments.
        target.onSubmit(v);
      }
    });
    // Five views share the activity's onClick and pass themselves in, so the activity has to tell
    // them apart by the view's id.
    clickView = Utils.findRequiredView(view, R.id.carType, "method 'onClick'");
    carTypeView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    clickView = Utils.findRequiredView(view, R.id.address, "method 'onClick'");
    addressView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    clickView = Utils.findRequiredView(view, R.id.releaseType, "method 'onClick'");
    releaseTypeView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    clickView = Utils.findRequiredView(view, R.id.releaseNumbers, "method 'onClick'");
    releaseNumbersView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    clickView = Utils.findRequiredView(view, R.id.reason, "method 'onClick'");
    reasonView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the activity's fields can still be cleared after
    // this.target is nulled. The null check makes a repeated unbind throw instead of failing
    // partway through.
    VehicleRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPlateNumber = null;
    target.mTvVisitTime = null;
    target.etPersonnel = null;
    target.etCompany = null;
    target.carTypeValue = null;
    target.etCarBrand = null;
    target.addressValue = null;
    target.releaseTypeValue = null;
    target.releaseNumbersValue = null;
    target.mTvReasonValue = null;
    target.mTvGuikou = null;
    target.mEtRemark = null;
    target.keyboardView = null;

    // Setting each listener to null drops the anonymous listener, and with it that listener's
    // reference to the activity, from views that may outlive this binding.
    backView.setOnClickListener(null);
    backView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    carTypeView.setOnClickListener(null);
    carTypeView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    releaseTypeView.setOnClickListener(null);
    releaseTypeView = null;
    releaseNumbersView.setOnClickListener(null);
    releaseNumbersView = null;
    reasonView.setOnClickListener(null);
    reasonView = null;
  }
}
