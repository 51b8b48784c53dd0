/*
 * Binds the name, department and status text views of an InterviewedAdapter.ViewHolder by id when
 * constructed, and fails if any required view is missing or has the wrong type. unbind clears
 * those three fields and the stored target; it may run only once, because a second call throws
 * IllegalStateException.
 */
package com.pelrivo.administration.affairs.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrivo.administration.affairs.R;

public class InterviewedAdapter$ViewHolder_ViewBinding implements Unbinder {
    public InterviewedAdapter.ViewHolder target;

    public InterviewedAdapter$ViewHolder_ViewBinding(InterviewedAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mTvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTvName'", TextView.class);
        target.mTvDept = Utils.findRequiredViewAsType(source, R.id.dept, "field 'mTvDept'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mTvStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        InterviewedAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mTvDept = null;
        target.mTvStatus = null;
    }
}
