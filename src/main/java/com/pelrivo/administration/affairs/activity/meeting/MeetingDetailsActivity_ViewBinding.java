/*
 * Connects MeetingDetailsActivity to its inflated layout for ButterKnife. The constructor looks up
 * each required view by id and stores it in the activity's public fields. It also wires the back
 * view to onBack through a debouncing listener. unbind reverses this once, nulling those fields
 * and detaching the listener, and the activity must not touch the views afterwards.
 */
package com.pelrivo.administration.affairs.activity.meeting;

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

public class MeetingDetailsActivity_ViewBinding implements Unbinder {
    public MeetingDetailsActivity target;

    /**
     * Kept so unbind can remove the click listener it attached.
     */
    public View viewBack;

    public MeetingDetailsActivity_ViewBinding(final MeetingDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id, so a layout missing any bound view
        // fails at bind time rather than on first use.
        target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", CustomTitleBar.class);
        target.mTvModel = Utils.findRequiredViewAsType(source, R.id.type, "field 'mTvModel'", TextView.class);
        target.mTvSubtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mTvSubtitle'", TextView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIvIcon'", ImageView.class);
        target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mIvSearch'", ImageView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
        viewBack = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so a double
        // tap runs onBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        MeetingDetailsActivity target = this.target;
        // Because target is cleared first, a second unbind call fails here instead of nulling the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parent = null;
        target.mTitleBar = null;
        target.mTvModel = null;
        target.mTvSubtitle = null;
        target.mIvIcon = null;
        target.mIvSearch = null;
        target.mTabLayout = null;
        target.mPager = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
