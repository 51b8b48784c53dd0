/*
 * Shows one meeting in a tabbed pager. initView reads a MeetingAffairsBean from the "data" extra
 * and fills the header with its name and address. It then builds six MeetingPersonnelFragment
 * pages, each given a tab name, a mode string and the meeting id. The search icon opens
 * PersonnelSearchActivity with that same id. Both the pages and the search fall back to id 0 when
 * no bean arrived, so the screen still opens without extras.
 */
package com.pelrivo.administration.affairs.activity.meeting;

import android.os.Bundle;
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
import com.pelrivo.administration.affairs.bean.MeetingAffairsBean;
import com.pelrivo.administration.affairs.fragment.MeetingPersonnelFragment;
import com.pelrivo.administration.affairs.widget.CustomTitleBar;

import java.util.ArrayList;
import java.util.List;

import app.ui.TabPagerAdapter;

import androidx.core.content.ContextCompat;

import util.ApkStorage;

import mvp.BasePresenter;

public class MeetingDetailsActivity extends BasePowerActivity<BasePresenter<?,?>> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab_pager;
    }

    @Override
    public BasePresenter<?,?> initPresenter() {
        return new BasePresenter<>();
    }

    @BindView(R.id.parent)
    public View parent;
    @BindView(R.id.titleBar)
    public CustomTitleBar mTitleBar;
    @BindView(R.id.type)
    public TextView mTvModel;
    @BindView(R.id.subtitle)
    public TextView mTvSubtitle;
    @BindView(R.id.icon)
    public ImageView mIvIcon;
    @BindView(R.id.search)
    public ImageView mIvSearch;
    @BindView(R.id.tab)
    public TabLayout mTabLayout;
    @BindView(R.id.pager)
    public ViewPager mPager;

    /**
     * Stays null when the intent has no extras or no "data" entry; every later read checks it
     * first.
     */
    public MeetingAffairsBean mMeetingBean;

    @OnClick(R.id.back)
    public void onBack() {
        onBackPressed();
    }

    @Override
    public void initView() {
        parent.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
        mTabLayout.setBackgroundColor(ContextCompat.getColor(this,R.color.background_color));

        mTitleBar.setTitleValue("会议详情");

        // getExtras returns null when the intent carries no extras, hence the outer check; the
        // cast below assumes the "data" entry holds a MeetingAffairsBean.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mMeetingBean = (MeetingAffairsBean) bundle.getSerializable("data");
            if (mMeetingBean != null) {
                mTvModel.setText(mMeetingBean.getMeetingName());
                // The subtitle is the fixed "会议地点：" prefix followed by whatever name ApkStorage
                // returns for the bean's address id.
                String address = "会议地点：" + ApkStorage.getAddressName(mMeetingBean.getAddressId());
                mTvSubtitle.setText(address);
            }
        }

        mTvSubtitle.setVisibility(View.VISIBLE);
        mIvSearch.setVisibility(View.VISIBLE);
        mIvIcon.setImageResource(R.mipmap.ic_logo_meeting);
        // Attached before the pager has an adapter; the default auto-refresh of setupWithViewPager
        // lets the tabs follow the adapter set further down.
        mTabLayout.setupWithViewPager(mPager);
        setLoadingCancelable(false);

        String[] names = {
                "全部",
                "步行人员",
                "驾车人员",
                "未到达",
                "已到达",
                "待审核",
        };
        // Paired with names by index, so both arrays must keep the same length and order, since
        // the loop runs to names.length. The first tab gets null and the last three get an empty
        // string, so those three pass identical arguments apart from their name.
        String[] modes = {
                null,
                "步行",
                "驾车",
                "",
                "",
                ""
        };
        List<Fragment> pages = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            String name = names[i];
            String mode = modes[i];
            // Example: i = 2 yields a page named "驾车人员" with mode "驾车" and the meeting id, or 0
            // without a bean.
            pages.add(MeetingPersonnelFragment.newInstance(name,mode,mMeetingBean != null ? mMeetingBean.getId() : 0));
        }
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.setPages(pages);
        mPager.setAdapter(adapter);
        mIvSearch.setOnClickListener(this::startPersonnelSearch);
    }

    private void startPersonnelSearch(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("id",mMeetingBean != null ? mMeetingBean.getId() : 0);
        startActivity(PersonnelSearchActivity.class,bundle);
    }
}
