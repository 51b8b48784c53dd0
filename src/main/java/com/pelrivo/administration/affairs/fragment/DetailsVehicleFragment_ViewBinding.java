/*
 * Wires a DetailsVehicleFragment to the views of its layout. The constructor looks up each view by
 * id and stores it in the fragment's fields. It also attaches click handlers that call the
 * fragment's onCallPhone and onAgain. The two clickable views are kept here as well, so that
 * unbind can detach their listeners and clear every field it set, after which this binding is
 * spent.
 */
package com.pelrivo.administration.affairs.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrivo.administration.affairs.R;

public class DetailsVehicleFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It becomes null once unbind has run, and that is how a second unbind
   * is detected.
   */
  public DetailsVehicleFragment target;

  /**
   * Held only so unbind can remove the listener set on the phone view. The fragment's
   * mTvGuikouPhone field holds the same view, typed as a TextView.
   */
  public View viewGuikouPhone;

  public View viewAgain;

  /**
   * Each required lookup fails when the id is absent from source's hierarchy, and the quoted text
   * names the field or method in that error. findRequiredViewAsType also checks the view's class.
   */
  public DetailsVehicleFragment_ViewBinding(final DetailsVehicleFragment target, View source) {
    this.target = target;

    View view;
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'tvStatus'", TextView.class);
    target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.licensePlate, "field 'tvPlateNumber'", TextView.class);
    target.mTvVisitTime = Utils.findRequiredViewAsType(source, R.id.visit_time, "field 'mTvVisitTime'", TextView.class);
    target.tvPersonnel = Utils.findRequiredViewAsType(source, R.id.personnel, "field 'tvPersonnel'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.company, "field 'tvCompany'", TextView.class);
    target.carTypeValue = Utils.findRequiredViewAsType(source, R.id.carTypeValue, "field 'carTypeValue'", TextView.class);
    target.carBrandValue = Utils.findRequiredViewAsType(source, R.id.carBrandValue, "field 'carBrandValue'", TextView.class);
    target.addressValue = Utils.findRequiredViewAsType(source, R.id.addressValue, "field 'addressValue'", TextView.class);
    target.releaseTypeValue = Utils.findRequiredViewAsType(source, R.id.releaseTypeValue, "field 'releaseTypeValue'", TextView.class);
    target.releaseNumbersValue = Utils.findRequiredViewAsType(source, R.id.releaseNumbersValue, "field 'releaseNumbersValue'", TextView.class);
    target.mTvReasonValue = Utils.findRequiredViewAsType(source, R.id.reasonValue, "field 'mTvReasonValue'", TextView.class);
    target.mTvGuikou = Utils.findRequiredViewAsType(source, R.id.guikou, "field 'mTvGuikou'", TextView.class);
    target.mTvGuikouUnits = Utils.findRequiredViewAsType(source, R.id.guikou_units, "field 'mTvGuikouUnits'", TextView.class);
    // One lookup serves both the mTvGuikouPhone field and the onCallPhone click, so the error text
    // names both.
    view = Utils.findRequiredView(source, R.id.guikou_phone, "field 'mTvGuikouPhone' and method 'onCallPhone'");
    target.mTvGuikouPhone = Utils.castView(view, R.id.guikou_phone, "field 'mTvGuikouPhone'", TextView.class);
    viewGuikouPhone = view;
    // The debouncing listener ignores a click that follows too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCallPhone();
      }
    });
    target.mTvAuditor = Utils.findRequiredViewAsType(source, R.id.auditor, "field 'mTvAuditor'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mTvRemark'", TextView.class);
    target.mIvAudit = Utils.findRequiredViewAsType(source, R.id.audit, "field 'mIvAudit'", ImageView.class);
    // The again view has no field in the fragment. It is bound only for its onAgain click.
    view = Utils.findRequiredView(source, R.id.again, "method 'onAgain'");
    viewAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAgain();
      }
    });
  }

  @Override
  public void unbind() {
    DetailsVehicleFragment target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvPlateNumber = null;
    target.mTvVisitTime = null;
    target.tvPersonnel = null;
    target.tvCompany = null;
    target.carTypeValue = null;
    target.carBrandValue = null;
    target.addressValue = null;
    target.releaseTypeValue = null;
    target.releaseNumbersValue = null;
    target.mTvReasonValue = null;
    target.mTvGuikou = null;
    target.mTvGuikouUnits = null;
    target.mTvGuikouPhone = null;
    target.mTvAuditor = null;
    target.mTvRemark = null;
    target.mIvAudit = null;

    // The listeners capture target, so they are removed as well as the fields being cleared.
    // Otherwise the views would keep the fragment reachable.
    viewGuikouPhone.setOnClickListener(null);
    viewGuikouPhone = null;
    viewAgain.setOnClickListener(null);
    viewAgain = null;
  }
}
