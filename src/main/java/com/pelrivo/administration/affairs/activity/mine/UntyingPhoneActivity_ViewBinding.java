/*
 * Attaches the views of an UntyingPhoneActivity: it fills mEtPhone and routes the back and next
 * buttons to onBack and onNextStep, and unbind undoes all of it. The constructor looks up each
 * required view in source and keeps the clickable ones in fields so unbind can remove their
 * listeners later. unbind works once per binding; a second call throws.
 */
package com.pelrivo.administration.affairs.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrivo.administration.affairs.R;

public class UntyingPhoneActivity_ViewBinding implements Unbinder {

    public UntyingPhoneActivity target;

    public View backView;
    public View nextView;

    public UntyingPhoneActivity_ViewBinding(final UntyingPhoneActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails at once, naming the field in its message, if the layout lacks
        // phone_number or it is not a TextView.
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mEtPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
        backView = view;
        // The debouncing listener ignores rapid repeat taps, so one quick double tap does not run
        // onBack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onNextStep'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextStep();
            }
        });
    }

    @Override
    public void unbind() {
        UntyingPhoneActivity target = this.target;
        // A null target means unbind already ran. Failing loudly here stops a second unbind from
        // touching the listeners that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtPhone = null;

        backView.setOnClickListener(null);
        backView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
