/*
 * Shows a titled screen with a tab strip over a pager that holds five VisitorAuditFragment pages,
 * each built with a title and a status value, plus back and search buttons. initView fills the
 * header, links the tabs to the pager, builds one fragment per title and sets the adapter. The
 * search button opens VisitorAuditSearchActivity.
 */
package com.pelrivo.administration.affairs.activity.visitor;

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
import com.pelrivo.administration.affairs.fragment.VisitorAuditFragment;
import com.pelrivo.administration.affairs.widget.CustomTitleBar;

import java.util.ArrayList;
import java.util.List;

import app.ui.TabPagerAdapter;

import mvp.BasePresenter;

public class VisitorAuditActivity extends BasePowerActivity<BasePresenter<?, ?>> {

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
        // The screen makes no requests itself, so it uses the plain BasePresenter.
        return new BasePresenter<>();
    }

    @Override
    public void initView() {
        mTitleBar.setTitleValue("访客审核");
        mTvModel.setText("访客审核");
        mIvIcon.setImageResource(R.mipmap.ic_logo_visitor);
        mIvSearch.setVisibility(View.VISIBLE);
        // setupWithViewPager takes the tabs from the pager's adapter, which is set at the end of
        // this method.
        mTabLayout.setupWithViewPager(mPager);
        setLoadingCancelable(false);
        String[] titles = {"全部", "待确认", "已确认", "已结束", "已取消"};
        // titles and status are read by the same index, so they must stay in step: index 0 pairs
        // the first title with a null status, and index 2 pairs the third title with status 1.
        Integer[] status = {null, 0, 1, 2, 3};
        List<Fragment> fragments = new ArrayList<>(titles.length);
        for (int i = 0; i < titles.length; i++) {
            fragments.add(VisitorAuditFragment.newInstance(titles[i], status[i]));
        }
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.setPages(fragments);
        mPager.setAdapter(adapter);
    }

    @OnClick(R.id.back)
    public void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.search)
    public void onSearch() {
        startActivity(VisitorAuditSearchActivity.class);
    }
}
