/*
 * Copies the recycler and refresh views, found by id in a root view, into a VehicleAuditFragment's
 * public fields. unbind clears them and may run only once.
 */
package com.pelrivo.administration.affairs.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelrivo.administration.affairs.R;

public class VehicleAuditFragment_ViewBinding implements Unbinder {

    public VehicleAuditFragment target;

    public VehicleAuditFragment_ViewBinding(VehicleAuditFragment target,
                                            View source) {
        this.target = target;

        // Throws when a view is missing or of another type, with the field name in the message.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        VehicleAuditFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target before the fields makes a second unbind throw.
        this.target = null;

        target.mRecycler = null;
        target.mRefreshLayout = null;
    }
}
