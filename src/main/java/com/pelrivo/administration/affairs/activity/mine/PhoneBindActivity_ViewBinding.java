/*
 * Binds the three text views of PhoneBindActivity and routes back and modify to onBack and
 * onChangePhone through debouncing listeners. unbind clears all of this and may be called only
 * once.
 */
package com.pelrivo.administration.affairs.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrivo.administration.affairs.R;

public class PhoneBindActivity_ViewBinding implements Unbinder {
    public PhoneBindActivity target;

    public View viewBack;
    public View viewModify;

    public PhoneBindActivity_ViewBinding(final PhoneBindActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at bind time if the layout lacks the id or the view is not of the
        // requested type.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTvName'", TextView.class);
        target.mTvCode = Utils.findRequiredViewAsType(source, R.id.idcode, "field 'mTvCode'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mTvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.modify, "method 'onChangePhone'");
        viewModify = view;
        // Debouncing keeps a quick double tap from opening CheckCodeActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangePhone();
            }
        });
    }

    @Override
    public void unbind() {
        PhoneBindActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled first, so a repeat call throws above instead of clearing the fields
        // again.
        this.target = null;

        target.mTvName = null;
        target.mTvCode = null;
        target.mTvPhone = null;

        // Removing the listeners drops the reference to the activity that each one captured.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewModify.setOnClickListener(null);
        viewModify = null;
    }
}
