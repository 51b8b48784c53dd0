/*
 * Extends the shared row binding with the extra views of VehicleAdapter.VehicleHolder. The parent
 * binding runs first, so the common fields and four click listeners are in place before the detail
 * fields and the phone view's click handler are bound. unbind clears this class's additions before
 * handing off to the parent's unbind.
 */
package com.pelrivo.administration.affairs.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrivo.administration.affairs.R;

public class VehicleAdapter$VehicleHolder_ViewBinding extends VehicleAdapter$FastHolder_ViewBinding {
  /**
   * Kept with the subclass type because the parent's target field is typed as FastHolder and
   * cannot reach these extra fields.
   */
  public VehicleAdapter.VehicleHolder vehicleTarget;

  public View viewGuikouPhone;

  public VehicleAdapter$VehicleHolder_ViewBinding(final VehicleAdapter.VehicleHolder target, View source) {
    super(target, source);

    this.vehicleTarget = target;

    View view;
    target.baohao = Utils.findRequiredViewAsType(source, R.id.baohao, "field 'baohao'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.vehicleType = Utils.findRequiredViewAsType(source, R.id.vehicle_type, "field 'vehicleType'", TextView.class);
    target.visitReason = Utils.findRequiredViewAsType(source, R.id.visit_reason, "field 'visitReason'", TextView.class);
    target.mTvGuikouUnits = Utils.findRequiredViewAsType(source, R.id.guikou_units, "field 'mTvGuikouUnits'", TextView.class);
    // The phone view is stored for later listener removal. Its click calls onCallPhone, which
    // takes no view argument.
    view = Utils.findRequiredView(source, R.id.guikou_phone, "field 'mTvGuikouPhone' and method 'onCallPhone'");
    target.mTvGuikouPhone = Utils.castView(view, R.id.guikou_phone, "field 'mTvGuikouPhone'", TextView.class);
    viewGuikouPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCallPhone();
      }
    });
    target.mTvAuditor = Utils.findRequiredViewAsType(source, R.id.auditor, "field 'mTvAuditor'", TextView.class);
    target.mTvAuditTime = Utils.findRequiredViewAsType(source, R.id.audit_time, "field 'mTvAuditTime'", TextView.class);
  }

  @Override
  public void unbind() {
    VehicleAdapter.VehicleHolder target = this.vehicleTarget;
    // This check uses this class's own reference. The parent's unbind repeats the check on its own
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.vehicleTarget = null;

    target.baohao = null;
    target.company = null;
    target.vehicleType = null;
    target.visitReason = null;
    target.mTvGuikouUnits = null;
    target.mTvGuikouPhone = null;
    target.mTvAuditor = null;
    target.mTvAuditTime = null;

    viewGuikouPhone.setOnClickListener(null);
    viewGuikouPhone = null;

    // Runs last, so the shared fields and listeners are released after the subclass ones.
    super.unbind();
  }
}
