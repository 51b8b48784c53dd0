/*
 * Binds AppointmentRecordActivity's title bar, label, icon, tab strip and pager by id onto the
 * activity's fields. It also forwards clicks on the back view to onBack through a debouncing
 * listener. Only the back view is kept here, because it is the only view with a listener to
 * detach.
 */
package com.pelrivo.administration.affairs.activity.visitor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.widget.CustomTitleBar;

public class AppointmentRecordActivity_ViewBinding implements Unbinder {
    public AppointmentRecordActivity target;

    public View backView;

    public AppointmentRecordActivity_ViewBinding(AppointmentRecordActivity target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing or the view has another type.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", CustomTitleBar.class);
        target.mTvModel = Utils.findRequiredViewAsType(source, R.id.type, "field 'mTvModel'", TextView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIvIcon'", ImageView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);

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
        AppointmentRecordActivity target = this.target;
        // target is set to null on the first call, so a second unbind throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mTvModel = null;
        target.mIvIcon = null;
        target.mTabLayout = null;
        target.mPager = null;

        // The listener still holds the activity, so it is removed before the view reference is
        // dropped.
        backView.setOnClickListener(null);
        backView = null;
    }
}
