/*
 * Binds LoginActivity's annotated fields to views under the given layout root and connects four
 * views to its handler methods: three by click and one by long click. unbind reverses this, so
 * that neither the views nor the listeners still reference the activity, and it can run only once.
 */
package com.pelrivo.administration.affairs.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrivo.administration.affairs.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null value is how a second unbind is detected.
   */
  public LoginActivity target;

  public View icpView;

  public View forgotView;

  public View loginView;

  public View logoView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field from the description string.
    target.mKeyboardParent = Utils.findRequiredViewAsType(source, R.id.keyboard_group, "field 'mKeyboardParent'", FrameLayout.class);
    target.mMobileEt = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobileEt'", AppCompatEditText.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordEt'", AppCompatEditText.class);
    target.mRegisterTv = Utils.findRequiredViewAsType(source, R.id.register, "field 'mRegisterTv'", TextView.class);
    target.mAgreementTv = Utils.findRequiredViewAsType(source, R.id.user_agreement, "field 'mAgreementTv'", TextView.class);
    target.mAgreementCheck = Utils.findRequiredViewAsType(source, R.id.agreement_check, "field 'mAgreementCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.icp_btn, "method 'onArrowIcp'");
    icpView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run once more, so
    // a fast double tap on login calls onLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArrowIcp();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot, "method 'onForgot'");
    forgotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgot();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onLogin'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.logo, "method 'onLongUid'");
    logoView = view;
    // The long-click result comes from onLongUid, whose true return consumes the gesture.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongUid();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws here rather than failing later on the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKeyboardParent = null;
    target.mMobileEt = null;
    target.mPasswordEt = null;
    target.mRegisterTv = null;
    target.mAgreementTv = null;
    target.mAgreementCheck = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity.
    icpView.setOnClickListener(null);
    icpView = null;
    forgotView.setOnClickListener(null);
    forgotView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    logoView.setOnLongClickListener(null);
    logoView = null;
  }
}
