/*
 * Copies the recycler and refresh views, found by id in a root view, into the public fields of a
 * VehicleApplyRecordFragment and clears them again on unbind, which may be called only once.
 */
package com.pelrivo.administration.affairs.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelrivo.administration.affairs.R;

public class VehicleApplyRecordFragment_ViewBinding implements Unbinder {

    public VehicleApplyRecordFragment target;

    public VehicleApplyRecordFragment_ViewBinding(VehicleApplyRecordFragment target,
                                            View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        VehicleApplyRecordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first makes any later unbind throw instead of touching the fragment
        // again.
        this.target = null;

        target.mRecycler = null;
        target.mRefreshLayout = null;
    }
}
