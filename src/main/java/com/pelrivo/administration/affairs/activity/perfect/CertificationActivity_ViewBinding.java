/*
 * Attaches the views of a CertificationActivity: the keyboard container, the name and ID fields,
 * and click routing for back and submit. The constructor looks up every view in source as
 * required, so a layout missing one of these ids fails at binding time and not later. The back and
 * submit views are kept so unbind can detach their listeners and drop the references. unbind may
 * run only once.
 */
package com.pelrivo.administration.affairs.activity.perfect;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrivo.administration.affairs.R;

public class CertificationActivity_ViewBinding implements Unbinder {

    public CertificationActivity target;

    public View backView;
    public View submitView;

    public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
        this.target = target;

        View view;
        // mKeyboardParent is set here and must stay bound while initView runs, because the
        // activity builds its KingKeyboard inside this container.
        target.mKeyboardParent = Utils.findRequiredViewAsType(source, R.id.keyboard_group, "field 'mKeyboardParent'", FrameLayout.class);
        target.mEdName = Utils.findRequiredViewAsType(source, R.id.name_value, "field 'mEdName'", EditText.class);
        target.mEdCard = Utils.findRequiredViewAsType(source, R.id.idcode_value, "field 'mEdCard'", EditText.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
        backView = view;
        // Debounced, so a quick double tap triggers onBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "method 'onSubmit'");
        submitView = view;
        // The debounce also stops a double tap on submit from sending registerUser twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmit();
            }
        });
    }

    @Override
    public void unbind() {
        CertificationActivity target = this.target;
        // A second unbind throws here, before it can reach the listener views that the first call
        // already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mKeyboardParent = null;
        target.mEdName = null;
        target.mEdCard = null;

        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
