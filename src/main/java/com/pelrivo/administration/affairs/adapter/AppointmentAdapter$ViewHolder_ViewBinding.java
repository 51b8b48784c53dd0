/*
 * Binds one row of the appointment list into the fields of AppointmentAdapter.ViewHolder and sends
 * taps on four views to its onViewClick method. The constructor runs from the holder's constructor
 * through ButterKnife.bind. It looks up each id in the row view and throws if a required view is
 * missing or has the wrong type. The tapped View is passed through so the holder can tell the
 * buttons and the row apart by id. unbind clears the fields and listeners and may be called only
 * once.
 */
package com.pelrivo.administration.affairs.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrivo.administration.affairs.R;

public class AppointmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is null after unbind, which makes a second unbind throw.
   */
  private AppointmentAdapter.ViewHolder target;

  private View viewAgain;

  private View viewModify;

  private View viewCancel;

  private View viewParent;

  @UiThread
  public AppointmentAdapter$ViewHolder_ViewBinding(final AppointmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTvName'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mTvUnit'", TextView.class);
    target.mTvDepartment = Utils.findRequiredViewAsType(source, R.id.department, "field 'mTvDepartment'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTvTime'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mTvType'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mTvStatus'", TextView.class);
    // The again, modify and cancel views are bound as TextView to match the holder's field types.
    // A Button in the layout also passes this cast, because Button extends TextView.
    view = Utils.findRequiredView(source, R.id.again, "field 'mBtnAgain' and method 'onViewClick'");
    target.mBtnAgain = Utils.castView(view, R.id.again, "field 'mBtnAgain'", TextView.class);
    viewAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify, "field 'mBtnModify' and method 'onViewClick'");
    target.mBtnModify = Utils.castView(view, R.id.modify, "field 'mBtnModify'", TextView.class);
    viewModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mBtnCancel' and method 'onViewClick'");
    target.mBtnCancel = Utils.castView(view, R.id.cancel, "field 'mBtnCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The parent id has no holder field, so the whole-row tap is wired only through viewParent.
    view = Utils.findRequiredView(source, R.id.parent, "method 'onViewClick'");
    viewParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvUnit = null;
    target.mTvDepartment = null;
    target.mTvTime = null;
    target.mTvType = null;
    target.mTvStatus = null;
    target.mBtnAgain = null;
    target.mBtnModify = null;
    target.mBtnCancel = null;

    // Each stored view loses its listener, which drops that listener's reference to the holder.
    viewAgain.setOnClickListener(null);
    viewAgain = null;
    viewModify.setOnClickListener(null);
    viewModify = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewParent.setOnClickListener(null);
    viewParent = null;
  }
}
