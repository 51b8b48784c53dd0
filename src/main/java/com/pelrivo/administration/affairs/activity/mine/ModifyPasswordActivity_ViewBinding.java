/*
 * Binds the three password fields of ModifyPasswordActivity and attaches debouncing listeners.
 * Back and cancel both call onBack with the clicked view, and modify calls onModify. unbind nulls
 * the fields, detaches all three listeners, and fails if the bindings were already cleared.
 */
package com.pelrivo.administration.affairs.activity.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrivo.administration.affairs.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
    public ModifyPasswordActivity target;

    /**
     * One kept reference per clickable view, so each listener can be removed in unbind.
     */
    public View viewBack;
    public View viewCancel;
    public View viewModify;

    public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.oldPwd, "field 'etOldPwd'", EditText.class);
        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.newPwd, "field 'etNewPwd'", EditText.class);
        target.etAgainPwd = Utils.findRequiredViewAsType(source, R.id.againPwd, "field 'etAgainPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack(p0);
            }
        });
        // Cancel is bound separately from back but calls the same onBack, so both close the screen
        // the same way.
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onBack'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.modify, "method 'onModify'");
        viewModify = view;
        // A debounced modify click keeps a double tap from sending the password request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onModify();
            }
        });
    }

    @Override
    public void unbind() {
        ModifyPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first turns any later unbind call into an IllegalStateException.
        this.target = null;

        target.etOldPwd = null;
        target.etNewPwd = null;
        target.etAgainPwd = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewModify.setOnClickListener(null);
        viewModify = null;
    }
}
