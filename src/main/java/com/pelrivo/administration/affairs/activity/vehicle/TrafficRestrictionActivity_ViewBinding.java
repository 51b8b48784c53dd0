/*
 * Connects TrafficRestrictionActivity to its layout. The constructor finds each required view by
 * id in the source view, stores it in the matching field of the activity and routes taps on the
 * confirm button to onSubmit. unbind reverses this by clearing those fields and the click
 * listener, and it may be called only once.
 */
package com.pelrivo.administration.affairs.activity.vehicle;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.widget.CustomTitleBar;
import com.pelrivo.administration.affairs.widget.WarpLinearLayout;

public class TrafficRestrictionActivity_ViewBinding implements Unbinder {
    public TrafficRestrictionActivity target;

    /**
     * Kept so that unbind can detach the click listener from the confirm button.
     */
    public View confirmView;

    public TrafficRestrictionActivity_ViewBinding(final TrafficRestrictionActivity target, View source) {


        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has another type.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mTitleBar'", CustomTitleBar.class);
        target.mCarNo = Utils.findRequiredViewAsType(source, R.id.vehicle_num_value, "field 'mCarNo'", TextView.class);
        target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.company_name_value, "field 'mCompanyName'", TextView.class);
        target.mNameValue = Utils.findRequiredViewAsType(source, R.id.name_value, "field 'mNameValue'", TextView.class);
        target.mStartTime = Utils.findRequiredViewAsType(source, R.id.start_time_value, "field 'mStartTime'", TextView.class);
        target.mEndTime = Utils.findRequiredViewAsType(source, R.id.end_time_value, "field 'mEndTime'", TextView.class);
        target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", TextView.class);
        target.mAddressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'mAddressLayout'", WarpLinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onSubmit'");
        confirmView = view;
        // DebouncingOnClickListener drops a tap that follows another before the main thread has
        // re-enabled it, so a quick double tap runs onSubmit once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmit();
            }
        });
    }

    @Override
    public void unbind() {

        TrafficRestrictionActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mCarNo = null;
        target.mCompanyName = null;
        target.mNameValue = null;
        target.mStartTime = null;
        target.mEndTime = null;
        target.mRemark = null;
        target.mAddressLayout = null;

        // Removing the listener drops the reference to the activity that the anonymous listener
        // holds.
        confirmView.setOnClickListener(null);
        confirmView = null;

    }
}
