/*
 * Binds ForgotActivity's phone label, password field and confirm button from the layout, and
 * routes debounced clicks on confirm and back to onConfirm and onBack. A lookup fails with the
 * quoted field or method name if a required view is absent or of the wrong type. unbind clears the
 * activity's fields, detaches both listeners and drops the kept views.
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

public class ForgotActivity_ViewBinding implements Unbinder {
	public ForgotActivity target;

	public View confirmView;
	public View backView;

	public ForgotActivity_ViewBinding(final ForgotActivity target, View source) {
		this.target = target;

		View view;
		target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mTvPhone'", TextView.class);
		target.mNewValue = Utils.findRequiredViewAsType(source, R.id.new_value, "field 'mNewValue'", EditText.class);
		// Confirm is both a field and a click target, so it is found once, cast, and kept for
		// unbind.
		view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirmBtn' and method 'onConfirm'");
		target.mConfirmBtn = Utils.castView(view, R.id.confirm, "field 'mConfirmBtn'", Button.class);
		confirmView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
  		public void doClick(View p0) {
				target.onConfirm();
			}
		});
		// Back has no field on the activity; it is looked up only to attach its listener.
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
		ForgotActivity target = this.target;
		// Calling unbind twice throws, because target is cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvPhone = null;
		target.mNewValue = null;
		target.mConfirmBtn = null;

		confirmView.setOnClickListener(null);
		confirmView = null;
		backView.setOnClickListener(null);
		backView = null;
	}
}
