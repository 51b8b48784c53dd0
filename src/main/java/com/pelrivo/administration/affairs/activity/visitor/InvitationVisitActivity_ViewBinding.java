/*
 * Connects InvitationVisitActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's fields, and attaches listeners that forward clicks and radio
 * check changes to the activity's handlers. The binding keeps its own reference to every view that
 * got a listener, so unbind can later clear the activity's fields and detach those listeners.
 * unbind can succeed only once per binding.
 */
package com.pelrivo.administration.affairs.activity.visitor;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrivo.administration.affairs.R;

public class InvitationVisitActivity_ViewBinding implements Unbinder {
  /**
   * Target activity; unbind sets it to null, and that is how a second unbind call is detected.
   */
  public InvitationVisitActivity activity;

  /**
   * Views that received a listener, kept only so unbind can remove it; submitView is the same view
   * as the activity's mBtnSubmit.
   */
  public View submitView;

  public View notRadio;

  public View haveRadio;

  public View backView;

  public View timeView;

  public View addressView;

  public View causeView;

  /**
   * Each lookup uses Butter Knife's required-view helpers, which throw if the id is absent from
   * source or the view is not of the requested class; the quoted text names the field or method in
   * that error.
   */
  public InvitationVisitActivity_ViewBinding(InvitationVisitActivity activity, View source) {
    this.activity = activity;
    View view;
    activity.mAccRadio = Utils.findRequiredViewAsType(source, R.id.radio_acc, "field 'mAccRadio'", RadioGroup.class);
    activity.mAccompanyView = Utils.findRequiredViewAsType(source, R.id.accompany, "field 'mAccompanyView'", LinearLayout.class);
    activity.mTvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTvName'", TextView.class);
    activity.mTvMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mTvMobile'", TextView.class);
    activity.mEditUnit = Utils.findRequiredViewAsType(source, R.id.editUnit, "field 'mEditUnit'", EditText.class);
    activity.mEditNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mEditNumber'", EditText.class);
    activity.mTvVisitTime = Utils.findRequiredViewAsType(source, R.id.visit_time, "field 'mTvVisitTime'", TextView.class);
    activity.mTvCauseValue = Utils.findRequiredViewAsType(source, R.id.causeValue, "field 'mTvCauseValue'", TextView.class);
    activity.mEditRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mEditRemark'", EditText.class);
    activity.mTvAddress = Utils.findRequiredViewAsType(source, R.id.addressValue, "field 'mTvAddress'", TextView.class);
    activity.mEditAddress = Utils.findRequiredViewAsType(source, R.id.addressDetail, "field 'mEditAddress'", EditText.class);
    // The submit button is both a field and a click target, so it is found once as a plain View,
    // cast for the field, and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.submit, "field 'mBtnSubmit' and method 'onSubmit'");
    activity.mBtnSubmit = Utils.castView(view, R.id.submit, "field 'mBtnSubmit'", Button.class);
    submitView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable step posted to the main
    // thread runs, so a fast double tap reaches onSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onSubmit();
      }
    });
    // Both radio buttons route to the same onRadioCheckChanged, which receives the button and its
    // new checked state; the cast to CompoundButton throws ClassCastException if the view here is
    // not checkable.
    view = Utils.findRequiredView(source, R.id.not, "method 'onRadioCheckChanged'");
    notRadio = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        activity.onRadioCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.have, "method 'onRadioCheckChanged'");
    haveRadio = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        activity.onRadioCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.time, "method 'onTimeSelect'");
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onTimeSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.address, "method 'onAddressSelect'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onAddressSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.cause, "method 'onCauseSelect'");
    causeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onCauseSelect();
      }
    });
  }

  @Override
  public void unbind() {
    InvitationVisitActivity target = activity;
    // Because activity is cleared first, any later call stops at this check instead of clearing
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mAccRadio = null;
    target.mAccompanyView = null;
    target.mTvName = null;
    target.mTvMobile = null;
    target.mEditUnit = null;
    target.mEditNumber = null;
    target.mTvVisitTime = null;
    target.mTvCauseValue = null;
    target.mEditRemark = null;
    target.mTvAddress = null;
    target.mEditAddress = null;
    target.mBtnSubmit = null;

    // Listeners are removed before the references are dropped; the radio buttons need the
    // CompoundButton cast again because they hold a check-change listener, not a click listener.
    submitView.setOnClickListener(null);
    submitView = null;
    ((CompoundButton) notRadio).setOnCheckedChangeListener(null);
    notRadio = null;
    ((CompoundButton) haveRadio).setOnCheckedChangeListener(null);
    haveRadio = null;
    backView.setOnClickListener(null);
    backView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    causeView.setOnClickListener(null);
    causeView = null;
  }
}
