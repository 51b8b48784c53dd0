/*
 * Binds VehicleModifyFragment's views. The constructor looks up thirteen text and input views by
 * layout id and stores them in the fragment's fields. It then finds eight clickable views, gives
 * each a debouncing click listener that forwards to a fragment handler, and keeps those eight in
 * its own fields. unbind reverses both steps: it nulls the fragment's view fields, detaches every
 * listener and drops the stored views, so the fragment holds no views afterwards. The constructor
 * must run once against the inflated layout before any handler can fire, and unbind may run only
 * once after that.
 */
package com.pelrivo.administration.affairs.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrivo.administration.affairs.R;

/**
 * Implements Unbinder; its unbind is the only step that clears what the constructor sets.
 */
public class VehicleModifyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views; it is null after unbind, which is how a second unbind
   * is detected.
   */
  public VehicleModifyFragment target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners; the fragment gets no
   * field for them.
   */
  public View viewTime;

  public View viewModify;

  public View viewCancel;

  public View viewAgain;

  public View viewCarType;

  public View viewReleaseType;

  public View viewReleaseNumbers;

  public View viewReason;

  /**
   * source is the root of the inflated layout. Each lookup throws IllegalStateException if the id
   * is missing or the view has another type, and the quoted text names the field in that message.
   */
  public VehicleModifyFragment_ViewBinding(VehicleModifyFragment target, View source) {
    this.target = target;

    // Reused for each clickable view before it is copied into its own field.
    View view;
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mTvStatus'", TextView.class);
    target.etPlateNumber = Utils.findRequiredViewAsType(source, R.id.licensePlate, "field 'etPlateNumber'", EditText.class);
    target.mTvVisitTime = Utils.findRequiredViewAsType(source, R.id.visit_time, "field 'mTvVisitTime'", TextView.class);
    target.etPersonnel = Utils.findRequiredViewAsType(source, R.id.personnel, "field 'etPersonnel'", EditText.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.company, "field 'etCompany'", EditText.class);
    target.carTypeValue = Utils.findRequiredViewAsType(source, R.id.carTypeValue, "field 'carTypeValue'", TextView.class);
    target.etCarBrand = Utils.findRequiredViewAsType(source, R.id.carBrandValue, "field 'etCarBrand'", EditText.class);
    target.addressValue = Utils.findRequiredViewAsType(source, R.id.addressValue, "field 'addressValue'", TextView.class);
    target.releaseTypeValue = Utils.findRequiredViewAsType(source, R.id.releaseTypeValue, "field 'releaseTypeValue'", TextView.class);
    target.releaseNumbersValue = Utils.findRequiredViewAsType(source, R.id.releaseNumbersValue, "field 'releaseNumbersValue'", TextView.class);
    target.mTvReasonValue = Utils.findRequiredViewAsType(source, R.id.reasonValue, "field 'mTvReasonValue'", TextView.class);
    target.mTvGuikou = Utils.findRequiredViewAsType(source, R.id.guikou, "field 'mTvGuikou'", TextView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mEtRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.time, "method 'onTimeSelect'");
    viewTime = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimeSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.modify, "method 'onModify'");
    viewModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onModify();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.again, "method 'onAgain'");
    viewAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAgain();
      }
    });
    // The four selector rows from here on all call the same onClick(v) and pass the tapped view,
    // so the fragment must tell them apart by v's id.
    view = Utils.findRequiredView(source, R.id.carType, "method 'onClick'");
    viewCarType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.releaseType, "method 'onClick'");
    viewReleaseType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.releaseNumbers, "method 'onClick'");
    viewReleaseNumbers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reason, "method 'onClick'");
    viewReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the fragment's fields can still be reached
    // below.
    VehicleModifyFragment target = this.target;
    // A second call finds target already null and throws instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStatus = null;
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

    // Listeners are removed before the references are dropped, so the views no longer hold
    // handlers that call back into the fragment.
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewModify.setOnClickListener(null);
    viewModify = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewAgain.setOnClickListener(null);
    viewAgain = null;
    viewCarType.setOnClickListener(null);
    viewCarType = null;
    viewReleaseType.setOnClickListener(null);
    viewReleaseType = null;
    viewReleaseNumbers.setOnClickListener(null);
    viewReleaseNumbers = null;
    viewReason.setOnClickListener(null);
    viewReason = null;
  }
}
