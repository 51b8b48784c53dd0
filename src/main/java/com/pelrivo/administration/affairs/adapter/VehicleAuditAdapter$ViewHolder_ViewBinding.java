/*
 * Extends the fast binding for the full audit row. The superclass constructor binds the shared
 * fields and button listeners, then this constructor binds the extra text views and sends taps on
 * the phone view to onCallPhone. unbind clears the extra fields and the phone listener first, then
 * calls the superclass unbind, which clears the shared state.
 */
package com.pelrivo.administration.affairs.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrivo.administration.affairs.R;

public class VehicleAuditAdapter$ViewHolder_ViewBinding extends VehicleAuditAdapter$FastHolder_ViewBinding {
    /**
     * Kept apart from the inherited holder field so this class can check and clear its own state
     * before the superclass does.
     */
    public VehicleAuditAdapter.ViewHolder viewHolder;
    public View guikouPhoneView;

    public VehicleAuditAdapter$ViewHolder_ViewBinding(VehicleAuditAdapter.ViewHolder holder, View source) {
        super(holder, source);
        this.viewHolder = holder;
        holder.baohao = Utils.findRequiredViewAsType(source, R.id.baohao, "field 'baohao'", TextView.class);
        holder.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
        holder.vehicleType = Utils.findRequiredViewAsType(source, R.id.vehicle_type, "field 'vehicleType'", TextView.class);
        holder.vehicleTags = Utils.findRequiredViewAsType(source, R.id.vehicle_tags, "field 'vehicleTags'", TextView.class);
        holder.visitReason = Utils.findRequiredViewAsType(source, R.id.visit_reason, "field 'visitReason'", TextView.class);
        holder.mTvGuikouUnits = Utils.findRequiredViewAsType(source, R.id.guikou_units, "field 'mTvGuikouUnits'", TextView.class);
        // The phone view is found as a plain View and then cast, so the listener and the field
        // share one instance.
        View view = Utils.findRequiredView(source, R.id.guikou_phone, "field 'mTvGuikouPhone' and method 'onCallPhone'");
        holder.mTvGuikouPhone = Utils.castView(view, R.id.guikou_phone, "field 'mTvGuikouPhone'", TextView.class);
        this.guikouPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onCallPhone takes no argument; it reads the phone view from its own field
                // instead.
                holder.onCallPhone();
            }
        });
        holder.mTvAuditor = Utils.findRequiredViewAsType(source, R.id.auditor, "field 'mTvAuditor'", TextView.class);
        holder.mTvAuditTime = Utils.findRequiredViewAsType(source, R.id.audit_time, "field 'mTvAuditTime'", TextView.class);
    }

    @Override
    public void unbind() {
        VehicleAuditAdapter.ViewHolder holder = this.viewHolder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.viewHolder = null;
        holder.baohao = null;
        holder.company = null;
        holder.vehicleType = null;
        holder.vehicleTags = null;
        holder.visitReason = null;
        holder.mTvGuikouUnits = null;
        holder.mTvGuikouPhone = null;
        holder.mTvAuditor = null;
        holder.mTvAuditTime = null;
        this.guikouPhoneView.setOnClickListener(null);
        this.guikouPhoneView = null;
        // Runs last, after this class's own check has passed. At that point the superclass holder
        // is still set, so its check passes too.
        super.unbind();
    }
}
