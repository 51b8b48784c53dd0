/*
 * Wires CheckCodeActivity's views and click handlers from the inflated layout through Butter
 * Knife's Utils helpers, and undoes that wiring in unbind. The constructor looks up each required
 * id and assigns it to the activity's public fields. A lookup fails with the quoted field or
 * method name if the view is missing or of the wrong type. Debouncing click listeners call
 * onSendCode, onConfirm and onBack. The three clicked views are kept here so unbind can detach
 * their listeners after clearing the activity's fields.
 */
package com.pelrivo.administration.affairs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.widget.CustomTitleBar;

public class CheckCodeActivity_ViewBinding implements Unbinder {
	public CheckCodeActivity target;

	public View sendCodeView;
	public View confirmView;
	public View backView;

	public CheckCodeActivity_ViewBinding(final CheckCodeActivity target, View source) {
		this.target = target;

		View view;
		target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", CustomTitleBar.class);
		target.mMobileEt = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobileEt'", EditText.class);
		target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCodeEt'", EditText.class);
		// Each clickable view is found once, cast for its field, kept for unbind and then given
		// its listener. The same local variable is reused for each of them.
		view = Utils.findRequiredView(source, R.id.send_code, "field 'mSendCode' and method 'onSendCode'");
		target.mSendCode = Utils.castView(view, R.id.send_code, "field 'mSendCode'", TextView.class);
		sendCodeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
  		public void doClick(View p0) {
				target.onSendCode();
			}
		});
		target.mResultTv = Utils.findRequiredViewAsType(source, R.id.result, "field 'mResultTv'", TextView.class);
		view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onConfirm'");
		target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
		confirmView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
  		public void doClick(View p0) {
				target.onConfirm();
			}
		});
		view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
  		public void doClick(View p0) {
				target.onBack();
			}
		});
	}

	@Override
  	public void unbind() {
		CheckCodeActivity target = this.target;
		// A second unbind call throws, because target is cleared on the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTitleBar = null;
		target.mMobileEt = null;
		target.mCodeEt = null;
		target.mSendCode = null;
		target.mResultTv = null;
		target.mBtnConfirm = null;

		sendCodeView.setOnClickListener(null);
		sendCodeView = null;
		confirmView.setOnClickListener(null);
		confirmView = null;
		backView.setOnClickListener(null);
		backView = null;
	}
}
