/*
 * Binds a FastHolder's fields to the views in a row's layout by id, and sends taps on the four
 * action buttons and the row's parent view to the holder's onClick. The constructor looks up each
 * required view in the source. It also keeps each clickable view in a field of its own, so unbind
 * can later detach that view's listener. unbind clears the holder's fields and every listener. It
 * may run once per binding: a second call finds holder null and throws IllegalStateException.
 */
package com.pelrivo.administration.affairs.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrivo.administration.affairs.R;

/**
 * The view fields give unbind a way to reach each clickable view. parentView has no matching field
 * on the holder, so this is the only place it is kept.
 */
public class VehicleAuditAdapter$FastHolder_ViewBinding implements Unbinder {
    public VehicleAuditAdapter.FastHolder holder;
    public View modifyView;
    public View cancelView;
    public View disagreeView;
    public View confirmView;
    public View parentView;

    /**
     * Every lookup throws if the id is missing from source. A typed lookup also throws if the view
     * is not a TextView. The quoted description names the field in that error, so a layout that
     * lacks one of these ids fails here rather than later.
     */
    public VehicleAuditAdapter$FastHolder_ViewBinding(VehicleAuditAdapter.FastHolder holder, View source) {
        this.holder = holder;
        holder.carNo = Utils.findRequiredViewAsType(source, R.id.carNo, "field 'carNo'", TextView.class);
        holder.vehicleBrand = Utils.findRequiredViewAsType(source, R.id.vehicle_brand, "field 'vehicleBrand'", TextView.class);
        holder.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        holder.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        holder.releaseType = Utils.findRequiredViewAsType(source, R.id.release_type, "field 'releaseType'", TextView.class);
        holder.guikou = Utils.findRequiredViewAsType(source, R.id.guikou, "field 'guikou'", TextView.class);
        holder.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
        holder.releaseNumbers = Utils.findRequiredViewAsType(source, R.id.release_numbers, "field 'releaseNumbers'", TextView.class);
        holder.visitTime = Utils.findRequiredViewAsType(source, R.id.visit_time, "field 'visitTime'", TextView.class);
        // The view is found first and cast afterwards, so the holder field and the clicked view
        // are the same instance.
        View view = Utils.findRequiredView(source, R.id.modify, "field 'btnModify' and method 'onClick'");
        holder.btnModify = Utils.castView(view, R.id.modify, "field 'btnModify'", TextView.class);
        this.modifyView = view;
        // ButterKnife's debouncing listener drops further clicks until the main thread re-enables
        // it, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                holder.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "field 'btnCancel' and method 'onClick'");
        holder.btnCancel = Utils.castView(view, R.id.cancel, "field 'btnCancel'", TextView.class);
        this.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                holder.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.disagree, "field 'btnDisagree' and method 'onClick'");
        holder.btnDisagree = Utils.castView(view, R.id.disagree, "field 'btnDisagree'", TextView.class);
        this.disagreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                holder.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "field 'btnConfirm' and method 'onClick'");
        holder.btnConfirm = Utils.castView(view, R.id.confirm, "field 'btnConfirm'", TextView.class);
        this.confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                holder.onClick(p0);
            }
        });
        // Only a listener is attached here. A tap on the parent view reaches onClick with that
        // view as its argument, which lets the listener tell a row tap from a button tap.
        view = Utils.findRequiredView(source, R.id.parent, "method 'onClick'");
        this.parentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                holder.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VehicleAuditAdapter.FastHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling holder first marks the binding as cleared, so a repeated call throws before it
        // touches any view.
        this.holder = null;
        holder.carNo = null;
        holder.vehicleBrand = null;
        holder.status = null;
        holder.address = null;
        holder.releaseType = null;
        holder.guikou = null;
        holder.startTime = null;
        holder.releaseNumbers = null;
        holder.visitTime = null;
        holder.btnModify = null;
        holder.btnCancel = null;
        holder.btnDisagree = null;
        holder.btnConfirm = null;
        // Each listener is removed before its view reference is dropped, so the view no longer
        // holds the anonymous listener that refers back to the holder.
        this.modifyView.setOnClickListener(null);
        this.modifyView = null;
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.disagreeView.setOnClickListener(null);
        this.disagreeView = null;
        this.confirmView.setOnClickListener(null);
        this.confirmView = null;
        this.parentView.setOnClickListener(null);
        this.parentView = null;
    }
}
