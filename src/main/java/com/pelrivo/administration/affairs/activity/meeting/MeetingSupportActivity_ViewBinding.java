/*
 * Binds the layout views of MeetingSupportActivity into its public fields and routes the back and
 * search views to onBack and onSearch. unbind nulls those fields and removes both listeners, and
 * it can run only once.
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

public class MeetingSupportActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; checking it is what makes a second unbind call throw.
     */
    public MeetingSupportActivity target;

    public View viewSearch;
    public View viewBack;

    public MeetingSupportActivity_ViewBinding(final MeetingSupportActivity target, View source) {
        this.target = target;

        View view;
        target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", CustomTitleBar.class);
        target.mTvModel = Utils.findRequiredViewAsType(source, R.id.type, "field 'mTvModel'", TextView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIvIcon'", ImageView.class);
        // The search view is both a field and a click target. It is fetched untyped once, then
        // castView checks that it is an ImageView before storing it, and the same object is kept
        // so its listener can be detached later.
        view = Utils.findRequiredView(source, R.id.search, "field 'mIvSearch' and method 'onSearch'");
        target.mIvSearch = Utils.castView(view, R.id.search, "field 'mIvSearch'", ImageView.class);
        viewSearch = view;
        // Clicks are debounced, so a quick double tap opens the search screen once rather than
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearch();
            }
        });
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        MeetingSupportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parent = null;
        target.mTitleBar = null;
        target.mTvModel = null;
        target.mIvIcon = null;
        target.mIvSearch = null;
        target.mTabLayout = null;
        target.mPager = null;

        // Each listener captured target, so removing them from the kept views drops that reference
        // to the activity.
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
