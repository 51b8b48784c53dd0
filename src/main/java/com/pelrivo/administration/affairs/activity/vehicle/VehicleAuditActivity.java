/*
 * Builds a tabbed pager screen from the shared tab-pager layout. initView sets the header texts
 * and icon and hides search. It then fills the pager with one VehicleAuditFragment per tab, each
 * given its tab title and a status value.
 */
package com.pelrivo.administration.affairs.activity.vehicle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.BasePowerActivity;
import com.pelrivo.administration.affairs.fragment.VehicleAuditFragment;
import com.pelrivo.administration.affairs.widget.CustomTitleBar;

import java.util.ArrayList;
import java.util.List;

import app.ui.TabPagerAdapter;

import mvp.BasePresenter;

// Vehicle audit list: one VehicleAuditFragment per status tab (opened from the home card "车辆审核").
public class VehicleAuditActivity extends BasePowerActivity<BasePresenter<?, ?>> {

    @BindView(R.id.titleBar)
    public CustomTitleBar mTitleBar;
    @BindView(R.id.type)
    public TextView mTvModel;
    @BindView(R.id.icon)
    public ImageView mIvIcon;
    @BindView(R.id.search)
    public ImageView mIvSearch;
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
        mTitleBar.setTitleValue("车辆审核");
        mTvModel.setText("车辆审核");
        mIvIcon.setImageResource(R.mipmap.ic_logo_vehicle_record);
        mIvSearch.setVisibility(View.GONE);
        // The TabLayout is linked before the pager has an adapter, and it follows the adapter that
        // is set at the end of initView.
        mTabLayout.setupWithViewPager(mPager);
        setLoadingCancelable(false);
        String[] titles = {"全部", "待审核", "已审核", "已结束", "已取消"};
        // status runs parallel to titles: index i pairs titles[i] with status[i], so 全部 gets null
        // and 已结束 gets 3. The boxed Integer array is what allows the null.
        Integer[] status = {null, 0, 1, 3, 4};
        // Adding a tab means extending both arrays by one entry, because the loop runs over
        // titles.length and reads status at the same index.
        List<Fragment> fragments = new ArrayList<>(titles.length);
        for (int i = 0; i < titles.length; i++) {
            fragments.add(VehicleAuditFragment.newInstance(titles[i], status[i]));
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
