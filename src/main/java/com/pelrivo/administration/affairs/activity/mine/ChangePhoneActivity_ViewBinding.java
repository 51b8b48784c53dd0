/*
 * Binds the two text views of ChangePhoneActivity and routes the back and next buttons to onBack
 * and onNextStep through debouncing listeners. unbind clears the fields and both listeners, and
 * throws if called a second time.
 */
package com.pelrivo.administration.affairs.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrivo.administration.affairs.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
    public ChangePhoneActivity target;

    /**
     * Each clickable view is kept so unbind can detach the exact listener that was set on it.
     */
    public View viewBack;
    public View viewNext;

    public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
        this.target = target;

        View view;
        target.mTvCurPhone = Utils.findRequiredViewAsType(source, R.id.curPhone, "field 'mTvCurPhone'", TextView.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mEtPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onNextStep'");
        viewNext = view;
        // Debouncing stops a fast double tap on next from running onNextStep, and so from starting
        // CheckCodeActivity, twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextStep();
            }
        });
    }

    @Override
    public void unbind() {
        ChangePhoneActivity target = this.target;
        // target is cleared before the fields, so any later unbind call is caught by the check
        // above.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCurPhone = null;
        target.mEtPhone = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
