/*
 * Shows a tabbed pager of vehicle records, either application records (type extra 1) or
 * registration records. initView sets the title and label text, shows search only for registration
 * records, and then builds one list fragment per status tab. Each fragment is created from an
 * index-aligned title and status pair. The fragments go to an adapter on the pager, and the
 * TabLayout follows that pager. The presenter is a bare BasePresenter because this screen loads
 * nothing itself; the fragments do.
 */
package com.pelrivo.administration.affairs.activity.vehicle;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.ui.TabPagerAdapter;

import base.BaseMvpFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.BasePowerActivity;
import com.pelrivo.administration.affairs.fragment.VehicleApplyRecordFragment;
import com.pelrivo.administration.affairs.fragment.VehicleFragment;
import com.pelrivo.administration.affairs.widget.CustomTitleBar;

import java.util.ArrayList;
import java.util.List;

import mvp.BasePresenter;

public class VehicleRecordActivity extends BasePowerActivity<BasePresenter<?, ?>> {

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

    /**
     * This is 0 when no type extra is given, and any value other than 1 means registration
     * records.
     */
    public int recordType; // recordType = 1 车辆申请记录

    @Override
    public BasePresenter<?, ?> initPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab_pager;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("type")) {
            recordType = bundle.getInt("type");
        }
        // The search icon is hidden for application records, so onSearch can only be reached in
        // registration mode.
        if (recordType == 1) {
            mTitleBar.setTitleValue("车辆申请记录");
            mTvModel.setText("车辆申请记录");
            mIvSearch.setVisibility(View.GONE);
        } else {
            mTitleBar.setTitleValue("车辆登记记录");
            mTvModel.setText("车辆登记记录");
            mIvSearch.setVisibility(View.VISIBLE);
        }
        setLoadingCancelable(false);
        mIvIcon.setImageResource(R.mipmap.ic_logo_vehicle_record);
        // The tabs are linked before the adapter is set, and the TabLayout fills its tabs once the
        // pager gets its adapter.
        mTabLayout.setupWithViewPager(mPager);

        // The title and status arrays must stay the same length and order. null means no status
        // filter, and there is no tab for status 2; for example, index 3 pairs "已结束" with status
        // 3.
        String[] title = {"全部", "待审核", "已审核", "已结束", "已取消"};
        //所有状态 null、待审核 0、已审核 1、已结束 3、已取消 4、
        Integer[] status = {null, 0, 1, 3, 4};

        List<BaseMvpFragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < title.length; i++) {
            // For example, recordType 1 with i = 1 creates VehicleApplyRecordFragment("待审核", 0).
            fragmentList.add(recordType == 1
                    ? VehicleApplyRecordFragment.newInstance(title[i], status[i])
                    : VehicleFragment.newInstance(title[i], status[i]));
        }
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.setPages(fragmentList);

        mPager.setAdapter(adapter);
    }

    @OnClick(R.id.back)
    public void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.search)
    public void onSearch() {
        // Opens the search screen without extras.
        startActivity(VehicleSearchActivity.class);
    }
}
