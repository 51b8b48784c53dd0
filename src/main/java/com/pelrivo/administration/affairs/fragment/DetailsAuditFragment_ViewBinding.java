/*
 * Holds ButterKnife bindings for DetailsAuditFragment: the constructor looks up each required view
 * in the inflated `source` tree and assigns it to the fragment's matching field. It also attaches
 * debounced click listeners that forward to the fragment's handlers. Views that receive listeners
 * are kept in this object's own fields so that `unbind()` can detach those listeners later. Create
 * it once after the layout is inflated, and call `unbind()` exactly once when the fragment's views
 * go away.
 */
package com.pelrivo.administration.affairs.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.widget.WarpLinearLayout;

public class DetailsAuditFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled here; `unbind()` sets it to null, and that null is how a
   * second `unbind()` call is detected.
   */
  public DetailsAuditFragment target;

  /**
   * Kept only so `unbind()` can remove the click listener from this view; the same holds for the
   * other `view*` fields below.
   */
  public View viewGuikouPhone;

  public View viewCancel;

  public View viewConfirm;

  public View viewModify;

  public View viewEditType;

  public View viewEditNumbers;

  /**
   * Each `findRequiredView*` call throws if the id is missing from `source` or the view has the
   * wrong type, so a layout change that drops any of these ids fails here during binding rather
   * than later in the fragment.
   */
  public DetailsAuditFragment_ViewBinding(final DetailsAuditFragment target, View source) {
    this.target = target;

    // A scratch variable reused for every view that needs both a field and a listener, so each
    // listener is attached to the view just fetched.
    View view;
    target.mTvCarNo = Utils.findRequiredViewAsType(source, R.id.carNo, "field 'mTvCarNo'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mTvStatus'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mTvAddress'", TextView.class);
    target.mTvBaohao = Utils.findRequiredViewAsType(source, R.id.baohao, "field 'mTvBaohao'", TextView.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.company, "field 'mTvCompany'", TextView.class);
    target.mTvReleaseType = Utils.findRequiredViewAsType(source, R.id.release_type, "field 'mTvReleaseType'", TextView.class);
    target.mTvGuikou = Utils.findRequiredViewAsType(source, R.id.guikou, "field 'mTvGuikou'", TextView.class);
    target.mTvGuikouUnits = Utils.findRequiredViewAsType(source, R.id.guikou_units, "field 'mTvGuikouUnits'", TextView.class);
    // The view is fetched untyped first because it is needed twice: it is cast into the fragment
    // field and used as the click target; the description string names both uses for the error
    // message.
    view = Utils.findRequiredView(source, R.id.guikou_phone, "field 'mTvGuikouPhone' and method 'onBtnClick'");
    target.mTvGuikouPhone = Utils.castView(view, R.id.guikou_phone, "field 'mTvGuikouPhone'", TextView.class);
    viewGuikouPhone = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled on the main thread, so a double tap does not trigger the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, because several views share `onBtnClick` and the fragment
        // must tell them apart, presumably by id.
        target.onBtnClick(v);
      }
    });
    target.mTvRunTime = Utils.findRequiredViewAsType(source, R.id.runTime, "field 'mTvRunTime'", TextView.class);
    target.mTvVehicleType = Utils.findRequiredViewAsType(source, R.id.vehicle_type, "field 'mTvVehicleType'", TextView.class);
    target.mTvVehicleBrand = Utils.findRequiredViewAsType(source, R.id.vehicle_brand, "field 'mTvVehicleBrand'", TextView.class);
    target.mTvReleaseNumbers = Utils.findRequiredViewAsType(source, R.id.release_numbers, "field 'mTvReleaseNumbers'", TextView.class);
    target.mTvVisitReason = Utils.findRequiredViewAsType(source, R.id.visit_reason, "field 'mTvVisitReason'", TextView.class);
    target.mTvVisitTime = Utils.findRequiredViewAsType(source, R.id.visit_time, "field 'mTvVisitTime'", TextView.class);
    target.mTvAuditor = Utils.findRequiredViewAsType(source, R.id.auditor, "field 'mTvAuditor'", TextView.class);
    target.mTvAuditTime = Utils.findRequiredViewAsType(source, R.id.audit_time, "field 'mTvAuditTime'", TextView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mEtRemark'", EditText.class);
    // Cancel, confirm and modify are routed to the same `onBtnClick` handler as the phone view, so
    // any new button bound this way must also be handled there.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'btnCancel' and method 'onBtnClick'");
    target.btnCancel = Utils.castView(view, R.id.cancel, "field 'btnCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'btnConfirm' and method 'onBtnClick'");
    target.btnConfirm = Utils.castView(view, R.id.confirm, "field 'btnConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify, "field 'btnModify' and method 'onBtnClick'");
    target.btnModify = Utils.castView(view, R.id.modify, "field 'btnModify'", TextView.class);
    viewModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    target.mIvAudit = Utils.findRequiredViewAsType(source, R.id.audit, "field 'mIvAudit'", ImageView.class);
    // Unlike the buttons above, the two edit icons call handlers that take no arguments, so the
    // clicked view is not passed along.
    view = Utils.findRequiredView(source, R.id.edit_type, "field 'mIvTypeModify' and method 'onEditReleaseType'");
    target.mIvTypeModify = Utils.castView(view, R.id.edit_type, "field 'mIvTypeModify'", ImageView.class);
    viewEditType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditReleaseType();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_numbers, "field 'mIvNumberModify' and method 'onEditReleaseNumber'");
    target.mIvNumberModify = Utils.castView(view, R.id.edit_numbers, "field 'mIvNumberModify'", ImageView.class);
    viewEditNumbers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditReleaseNumber();
      }
    });
    target.mLabelLayout = Utils.findRequiredViewAsType(source, R.id.label_layout, "field 'mLabelLayout'", WarpLinearLayout.class);
  }

  /**
   * Clears every fragment field and then every listener, so the fragment no longer holds views
   * after the view tree is destroyed.
   */
  @Override
  public void unbind() {
    DetailsAuditFragment target = this.target;
    // Calling `unbind()` twice fails fast here, because the first call already nulled `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // `target` is cleared before the fields so that the guard above fires on any later call, even
    // if a step below throws.
    this.target = null;

    target.mTvCarNo = null;
    target.mTvStatus = null;
    target.mTvAddress = null;
    target.mTvBaohao = null;
    target.mTvCompany = null;
    target.mTvReleaseType = null;
    target.mTvGuikou = null;
    target.mTvGuikouUnits = null;
    target.mTvGuikouPhone = null;
    target.mTvRunTime = null;
    target.mTvVehicleType = null;
    target.mTvVehicleBrand = null;
    target.mTvReleaseNumbers = null;
    target.mTvVisitReason = null;
    target.mTvVisitTime = null;
    target.mTvAuditor = null;
    target.mTvAuditTime = null;
    target.mEtRemark = null;
    target.btnCancel = null;
    target.btnConfirm = null;
    target.btnModify = null;
    target.mIvAudit = null;
    target.mIvTypeModify = null;
    target.mIvNumberModify = null;
    target.mLabelLayout = null;

    // Each stored view has its listener removed, because the anonymous listeners capture `target`;
    // leaving them attached would keep the fragment reachable from the views.
    viewGuikouPhone.setOnClickListener(null);
    viewGuikouPhone = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewModify.setOnClickListener(null);
    viewModify = null;
    viewEditType.setOnClickListener(null);
    viewEditType = null;
    viewEditNumbers.setOnClickListener(null);
    viewEditNumbers = null;
  }
}
