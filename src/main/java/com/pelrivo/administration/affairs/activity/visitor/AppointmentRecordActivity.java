/*
 * Shows appointment records as five swipeable tabs, each an AppointmentFragment created with a tab
 * title and a status value. The presenter is a plain BasePresenter, since this screen loads
 * nothing itself. The fragments are handed to a TabPagerAdapter on the ViewPager, which the
 * TabLayout follows.
 */
package com.pelrivo.administration.affairs.activity.visitor;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.BasePowerActivity;
import com.pelrivo.administration.affairs.fragment.AppointmentFragment;
import com.pelrivo.administration.affairs.widget.CustomTitleBar;

import java.util.ArrayList;
import java.util.List;

import app.ui.TabPagerAdapter;
import mvp.BasePresenter;

/**
 * 预约记录
 */
public class AppointmentRecordActivity extends BasePowerActivity<BasePresenter<?, ?>> {

    @BindView(R.id.titleBar)
    public CustomTitleBar mTitleBar;
    @BindView(R.id.type)
    public TextView mTvModel;
    @BindView(R.id.icon)
    public ImageView mIvIcon;
    @BindView(R.id.tab)
    public TabLayout mTabLayout;
    @BindView(R.id.pager)
    public ViewPager mPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab_pager;
    }

    @Override
    public BasePresenter<?, ?> initPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public void initView() {
        mTitleBar.setTitleValue("预约记录");
        mTvModel.setText("预约记录");
        mIvIcon.setImageResource(R.mipmap.ic_logo_appointment);

        mTabLayout.setupWithViewPager(mPager);
        setLoadingCancelable(false);

        String[] titles = new String[]{"全部", "待确认", "已确认", "已结束", "已取消"};
        // Index i pairs titles[i] with status[i], so both arrays must keep the same length and
        // order. The first tab passes null, and the others pass the status codes 0 to 3.
        Integer[] status = {null, 0, 1, 2, 3};
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            fragments.add(AppointmentFragment.newInstance(titles[i], status[i]));
        }

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.setPages(fragments);
        mPager.setAdapter(adapter);
    }

    @OnClick(R.id.back)
    public void onBack() {
        onBackPressed();
    }
}
