/*
 * Binds the fragment's two view fields to the views with ids recycler and refresh inside the given
 * root view, and unbind sets both fields back to null. The lookup fails if a view is missing or
 * has another type. unbind may run only once; a second call throws.
 */
package com.pelrivo.administration.affairs.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelrivo.administration.affairs.R;

public class AppointmentFragment_ViewBinding implements Unbinder {
    public AppointmentFragment fragment;

    public AppointmentFragment_ViewBinding(AppointmentFragment fragment, View source) {
        this.fragment = fragment;

        fragment.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        fragment.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AppointmentFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later unbind call reaches the exception above.
        this.fragment = null;

        fragment.mRecycler = null;
        fragment.mRefreshLayout = null;
    }
}
