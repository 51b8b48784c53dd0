/*
 * Connects AppointmentDetailsActivity to its layout. The constructor finds each view by id in the
 * source view, casts it to the field's type and stores it on the activity, then attaches click
 * listeners that forward to the activity's handlers. The cancel, modify, again and back views are
 * also kept in fields here so that unbind can detach their listeners. unbind clears every field on
 * the activity and on this object, and it may run only once.
 */
package com.pelrivo.administration.affairs.activity.visitor;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrivo.administration.affairs.R;

public class AppointmentDetailsActivity_ViewBinding implements Unbinder {
    public AppointmentDetailsActivity target;

    public View cancelView;
    public View modifyView;
    public View againView;
    public View backView;

    /**
     * Each lookup is required: a missing id or a wrong view type fails at once, with the quoted
     * field or method name in the message.
     */
    public AppointmentDetailsActivity_ViewBinding(AppointmentDetailsActivity target, View source) {
        this.target = target;

        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mTvStatus'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTvName'", TextView.class);
        target.mTvNature = Utils.findRequiredViewAsType(source, R.id.nature, "field 'mTvNature'", TextView.class);
        target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mTvUnit'", TextView.class);
        target.mTvDepartment = Utils.findRequiredViewAsType(source, R.id.department, "field 'mTvDepartment'", TextView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.info_type, "field 'mTvType'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTvTime'", TextView.class);
        target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mTvNumber'", TextView.class);
        target.mTvCauseValue = Utils.findRequiredViewAsType(source, R.id.causeValue, "field 'mTvCauseValue'", TextView.class);
        target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mTvRemark'", TextView.class);
        target.mIvAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'mIvAddress'", ImageView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mTvAddress'", TextView.class);
        target.mTvAddressValue = Utils.findRequiredViewAsType(source, R.id.addressValue, "field 'mTvAddressValue'", TextView.class);
        target.mTvAddressDetail = Utils.findRequiredViewAsType(source, R.id.addressDetail, "field 'mTvAddressDetail'", TextView.class);
        // One lookup serves both the button field and the click handler, so the same view is cast,
        // stored and given a listener.
        View cancel = Utils.findRequiredView(source, R.id.cancel, "field 'mBtnCancel' and method 'onVisitCancel'");
        target.mBtnCancel = Utils.castView(cancel, R.id.cancel, "field 'mBtnCancel'", Button.class);
        cancelView = cancel;
        // The debouncing listener ignores repeat clicks in quick succession, so a double tap does
        // not open two cancel dialogs.
        cancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVisitCancel();
            }
        });
        View modify = Utils.findRequiredView(source, R.id.modify, "field 'mBtnModify' and method 'onModifyInfo'");
        target.mBtnModify = Utils.castView(modify, R.id.modify, "field 'mBtnModify'", Button.class);
        modifyView = modify;
        modify.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onModifyInfo();
            }
        });
        View again = Utils.findRequiredView(source, R.id.again, "field 'mBtnAgain' and method 'onAgainAppointment'");
        target.mBtnAgain = Utils.castView(again, R.id.again, "field 'mBtnAgain'", Button.class);
        againView = again;
        again.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAgainAppointment();
            }
        });
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.photoList, "field 'mRecycler'", RecyclerView.class);

        // Back has no field on the activity, only a handler, so only its view is kept, for
        // detaching the listener.
        View back = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
        backView = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        AppointmentDetailsActivity target = this.target;
        // target is set to null on the first call, so a second unbind throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are set to null so that it no longer references the views
        // after unbinding.
        target.mTvStatus = null;
        target.mTvName = null;
        target.mTvNature = null;
        target.mTvUnit = null;
        target.mTvDepartment = null;
        target.mTvType = null;
        target.mTvTime = null;
        target.mTvNumber = null;
        target.mTvCauseValue = null;
        target.mTvRemark = null;
        target.mIvAddress = null;
        target.mTvAddress = null;
        target.mTvAddressValue = null;
        target.mTvAddressDetail = null;
        target.mBtnCancel = null;
        target.mBtnModify = null;
        target.mBtnAgain = null;
        target.mRecycler = null;

        // The listeners captured the activity, so they are removed before the view references are
        // dropped; otherwise a later click would still call into it.
        cancelView.setOnClickListener(null);
        cancelView = null;
        modifyView.setOnClickListener(null);
        modifyView = null;
        againView.setOnClickListener(null);
        againView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
