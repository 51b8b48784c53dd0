/*
 * Connects the activity's layout to its fields and handlers. The constructor looks up each
 * required view in source, casts it into the matching field, and attaches listeners. Those
 * listeners forward clicks to onSubmit, onBack, onTimeSelect and onCauseSelect, and pass checked
 * changes of the two companion buttons to onRadioCheckChanged. Views that carry listeners are also
 * kept in fields so unbind can detach them. unbind clears every bound field on the target and
 * every listener, and may run only once.
 */
package com.pelrivo.administration.affairs.activity.visitor;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrivo.administration.affairs.R;

public class AppointmentVisitActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public AppointmentVisitActivity target;

  /**
   * This and the view fields below are kept only so unbind can remove the listeners attached to
   * them.
   */
  public View viewSubmit;

  public View viewNot;

  public View viewHave;

  public View viewBack;

  public View viewTime;

  public View viewCause;

  public AppointmentVisitActivity_ViewBinding(final AppointmentVisitActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type. The string names the
    // field in that error.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCardView'", CardView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mIvAvatar'", ImageView.class);
    target.mAccRadio = Utils.findRequiredViewAsType(source, R.id.radio_acc, "field 'mAccRadio'", RadioGroup.class);
    target.mAccompanyView = Utils.findRequiredViewAsType(source, R.id.accompany, "field 'mAccompanyView'", LinearLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTvName'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mTvMobile'", TextView.class);
    target.mEditUnit = Utils.findRequiredViewAsType(source, R.id.editUnit, "field 'mEditUnit'", EditText.class);
    target.mEditNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mEditNumber'", EditText.class);
    target.mTvVisitTime = Utils.findRequiredViewAsType(source, R.id.visit_time, "field 'mTvVisitTime'", TextView.class);
    target.mTvCauseValue = Utils.findRequiredViewAsType(source, R.id.causeValue, "field 'mTvCauseValue'", TextView.class);
    target.mEditRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mEditRemark'", EditText.class);
    // The submit button is both a field and a click target, so it is found once as a plain view,
    // cast for the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.submit, "field 'mBtnSubmit' and method 'onSubmit'");
    target.mBtnSubmit = Utils.castView(view, R.id.submit, "field 'mBtnSubmit'", Button.class);
    viewSubmit = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on the main
    // thread, so a quick double tap calls onSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    // Each radio button gets its own listener forwarding to the same handler, which receives both
    // checks and unchecks.
    view = Utils.findRequiredView(source, R.id.not, "method 'onRadioCheckChanged'");
    viewNot = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.have, "method 'onRadioCheckChanged'");
    viewHave = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.time, "method 'onTimeSelect'");
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.cause, "method 'onCauseSelect'");
    viewCause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCauseSelect();
      }
    });
  }

  @Override
  public void unbind() {
    AppointmentVisitActivity target = this.target;
    // A second unbind throws here instead of failing on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mIvAvatar = null;
    target.mAccRadio = null;
    target.mAccompanyView = null;
    target.mTvName = null;
    target.mTvMobile = null;
    target.mEditUnit = null;
    target.mEditNumber = null;
    target.mTvVisitTime = null;
    target.mTvCauseValue = null;
    target.mEditRemark = null;
    target.mBtnSubmit = null;

    // Detaching the listeners stops the views from holding references to the target.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    ((CompoundButton) viewNot).setOnCheckedChangeListener(null);
    viewNot = null;
    ((CompoundButton) viewHave).setOnCheckedChangeListener(null);
    viewHave = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewCause.setOnClickListener(null);
    viewCause = null;
  }
}
