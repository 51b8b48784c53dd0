/*
 * Connects VehicleApplyActivity to its inflated layout. The constructor looks up eleven views into
 * the activity's fields and wires eight clickable views to its handlers, keeping those views in
 * clickViews. unbind undoes both and may run only once; afterwards the activity's bound fields are
 * null.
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

// Hand-written ButterKnife binding for VehicleApplyActivity (no annotation processor runs).
public class VehicleApplyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a second call.
   */
  public VehicleApplyActivity target;

  /**
   * Holds the eight views that got listeners so that unbind can clear them. Its size must match
   * the number of slots assigned below.
   */
  public View[] clickViews;

  public VehicleApplyActivity_ViewBinding(final VehicleApplyActivity target, View view) {
    this.target = target;
    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the quoted text names the field in that error.
    target.etCarBrand = Utils.findRequiredViewAsType(view, R.id.carBrandValue, "field 'etCarBrand'", EditText.class);
    target.etPlateNumber = Utils.findRequiredViewAsType(view, R.id.licensePlate, "field 'etPlateNumber'", EditText.class);
    target.etCompany = Utils.findRequiredViewAsType(view, R.id.company, "field 'etCompany'", EditText.class);
    target.carTypeValue = Utils.findRequiredViewAsType(view, R.id.carTypeValue, "field 'carTypeValue'", TextView.class);
    target.addressValue = Utils.findRequiredViewAsType(view, R.id.addressValue, "field 'addressValue'", TextView.class);
    target.releaseTypeValue = Utils.findRequiredViewAsType(view, R.id.releaseTypeValue, "field 'releaseTypeValue'", TextView.class);
    target.releaseNumbersValue = Utils.findRequiredViewAsType(view, R.id.releaseNumbersValue, "field 'releaseNumbersValue'", TextView.class);
    target.mTvVisitTime = Utils.findRequiredViewAsType(view, R.id.visit_time, "field 'mTvVisitTime'", TextView.class);
    target.mTvPersonnel = Utils.findRequiredViewAsType(view, R.id.personnel, "field 'mTvPersonnel'", TextView.class);
    target.mTvReasonValue = Utils.findRequiredViewAsType(view, R.id.reasonValue, "field 'mTvReasonValue'", TextView.class);
    target.keyboardView = Utils.findRequiredViewAsType(view, R.id.keyboard_view, "field 'keyboardView'", KeyboardView.class);
    // Slot 0 is back, slots 1 to 5 are the rows sharing onClick, 6 is submit and 7 is the time.
    // Adding a handler means growing the array and using the next slot.
    clickViews = new View[8];
    clickViews[0] = Utils.findRequiredView(view, R.id.back, "method 'onBack'");
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, so a quick double tap calls the handler once.
    clickViews[0].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    clickViews[1] = Utils.findRequiredView(view, R.id.carType, "method 'onClick'");
    clickViews[1].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The five rows from carType to releaseNumbers share one handler, which receives the
        // clicked view to tell them apart.
        target.onClick(v);
      }
    });
    clickViews[2] = Utils.findRequiredView(view, R.id.reason, "method 'onClick'");
    clickViews[2].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    clickViews[3] = Utils.findRequiredView(view, R.id.address, "method 'onClick'");
    clickViews[3].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    clickViews[4] = Utils.findRequiredView(view, R.id.releaseType, "method 'onClick'");
    clickViews[4].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    clickViews[5] = Utils.findRequiredView(view, R.id.releaseNumbers, "method 'onClick'");
    clickViews[5].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    clickViews[6] = Utils.findRequiredView(view, R.id.tv_submit, "method 'onSubmit'");
    clickViews[6].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit(v);
      }
    });
    // visit_time is both the mTvVisitTime field and a click target, so the same TextView shows the
    // time and opens the time selection.
    clickViews[7] = Utils.findRequiredView(view, R.id.visit_time, "method 'onTimeSelect'");
    clickViews[7].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimeSelect();
      }
    });
  }

  @Override
  public void unbind() {
    VehicleApplyActivity target = this.target;
    // Nulling target first makes a second unbind fail with this exception instead of clearing an
    // activity already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCarBrand = null;
    target.etPlateNumber = null;
    target.etCompany = null;
    target.carTypeValue = null;
    target.addressValue = null;
    target.releaseTypeValue = null;
    target.releaseNumbersValue = null;
    target.mTvVisitTime = null;
    target.mTvPersonnel = null;
    target.mTvReasonValue = null;
    target.keyboardView = null;

    // Removing the listeners stops the views from holding the activity through the inner click
    // classes.
    for (View v : clickViews) v.setOnClickListener(null);
    clickViews = null;
  }
}
