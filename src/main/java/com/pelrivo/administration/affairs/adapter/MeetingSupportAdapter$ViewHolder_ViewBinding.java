/*
 * Connects a MeetingSupportAdapter.ViewHolder to the views of its row: the constructor finds each
 * TextView by id, stores it in the holder's fields, and gives five views debounced click listeners
 * that all forward to the holder's single onClick. The clickable views are also kept in this
 * object's own fields, so that unbind can later detach their listeners. unbind reverses the
 * constructor once, clearing the holder's fields and the listeners, and a second call throws.
 */
package com.pelrivo.administration.affairs.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrivo.administration.affairs.R;

/**
 * Holds the only reference to the bound holder between construction and unbind; a null target
 * marks the bindings as already cleared.
 */
public class MeetingSupportAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MeetingSupportAdapter.ViewHolder target;

    /**
     * Kept only so unbind can remove the click listener; the holder also gets this view in its
     * cancel field.
     */
    private View cancelView;

    private View disagreeView;

    private View confirmView;

    private View examineView;

    /**
     * The enter view is kept here only for unbind, because the holder has no field for it and only
     * reacts to its clicks.
     */
    private View enterView;

    /**
     * Must run on the UI thread, because it reads and changes the row's views.
     */
    @UiThread
    public MeetingSupportAdapter$ViewHolder_ViewBinding(final MeetingSupportAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception if the id is missing under source or the view is not
        // a TextView; the quoted text names the field in that error.
        target.meetingName = Utils.findRequiredViewAsType(source, R.id.meeting_name, "field 'meetingName'", TextView.class);
        target.meetingState = Utils.findRequiredViewAsType(source, R.id.meeting_state, "field 'meetingState'", TextView.class);
        target.meetingAddress = Utils.findRequiredViewAsType(source, R.id.meeting_address, "field 'meetingAddress'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.periodTime = Utils.findRequiredViewAsType(source, R.id.period_time, "field 'periodTime'", TextView.class);
        target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
        target.meetingPersonnel = Utils.findRequiredViewAsType(source, R.id.meeting_personnel, "field 'meetingPersonnel'", TextView.class);
        target.certifiedPersonnel = Utils.findRequiredViewAsType(source, R.id.certified_personnel, "field 'certifiedPersonnel'", TextView.class);
        target.registrationPersonnel = Utils.findRequiredViewAsType(source, R.id.registration_personnel, "field 'registrationPersonnel'", TextView.class);
        target.licensedVehicles = Utils.findRequiredViewAsType(source, R.id.licensed_vehicles, "field 'licensedVehicles'", TextView.class);
        target.numberReportingVehicle = Utils.findRequiredViewAsType(source, R.id.number_reporting_vehicle, "field 'numberReportingVehicle'", TextView.class);
        target.contacts = Utils.findRequiredViewAsType(source, R.id.contacts, "field 'contacts'", TextView.class);
        target.telephone = Utils.findRequiredViewAsType(source, R.id.telephone, "field 'telephone'", TextView.class);
        // The generic lookup is used because this view serves both as a field and as a click
        // source; the cast to TextView follows as a separate step.
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
        cancelView = view;
        // The debouncing listener drops a repeat click that comes before the pending one has been
        // handled, so a double tap on a row button reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.disagree, "field 'disagree' and method 'onClick'");
        target.disagree = Utils.castView(view, R.id.disagree, "field 'disagree'", TextView.class);
        disagreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
        target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.examine, "field 'examine' and method 'onClick'");
        target.examine = Utils.castView(view, R.id.examine, "field 'examine'", TextView.class);
        examineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Only a click handler is bound here, so the view is not cast or stored in the holder.
        view = Utils.findRequiredView(source, R.id.enter, "method 'onClick'");
        enterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this implementation.
     */
    @CallSuper
    @Override
    public void unbind() {
        MeetingSupportAdapter.ViewHolder target = this.target;
        // Guards against a second unbind, which would otherwise hit null click views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so a failure partway through still leaves this
        // binding marked as cleared.
        this.target = null;

        target.meetingName = null;
        target.meetingState = null;
        target.meetingAddress = null;
        target.date = null;
        target.periodTime = null;
        target.company = null;
        target.meetingPersonnel = null;
        target.certifiedPersonnel = null;
        target.registrationPersonnel = null;
        target.licensedVehicles = null;
        target.numberReportingVehicle = null;
        target.contacts = null;
        target.telephone = null;
        target.cancel = null;
        target.disagree = null;
        target.confirm = null;
        target.examine = null;

        // Each listener is removed before the reference is dropped; otherwise the view would keep
        // its anonymous listener and, through it, the holder.
        cancelView.setOnClickListener(null);
        cancelView = null;
        disagreeView.setOnClickListener(null);
        disagreeView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        examineView.setOnClickListener(null);
        examineView = null;
        enterView.setOnClickListener(null);
        enterView = null;
    }
}
