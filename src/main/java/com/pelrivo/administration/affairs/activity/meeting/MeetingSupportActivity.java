/*
 * Lists meeting support requests in five tabs, each a MeetingSupportFragment given a tab name, a
 * state filter and the examine flag read once from the intent. The search icon forwards the
 * incoming extras unchanged to MeetingSearchActivity. Whatever launched this screen therefore also
 * configures the search.
 */
package com.pelrivo.administration.affairs.activity.meeting;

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
import com.pelrivo.administration.affairs.fragment.MeetingSupportFragment;
import com.pelrivo.administration.affairs.widget.CustomTitleBar;

import java.util.ArrayList;
import java.util.List;

import app.ui.TabPagerAdapter;

import androidx.core.content.ContextCompat;

import mvp.BasePresenter;

public class MeetingSupportActivity extends BasePowerActivity<BasePresenter<?,?>> {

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
    @BindView(R.id.icon)
    public ImageView mIvIcon;
    @BindView(R.id.search)
    public ImageView mIvSearch;
    @BindView(R.id.tab)
    public TabLayout mTabLayout;
    @BindView(R.id.pager)
    public ViewPager mPager;

    @OnClick(R.id.back)
    public void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.search)
    public void onSearch() {
        // getExtras may return null when the launcher passed nothing, and that null is handed on
        // as it is.
        startActivity(MeetingSearchActivity.class,getIntent().getExtras());
    }

    @Override
    public void initView() {
        parent.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
        mTabLayout.setBackgroundColor(ContextCompat.getColor(this,R.color.background_color));

        mTitleBar.setTitleValue("会务保障");
        mTvModel.setText("会务保障");
        mIvSearch.setVisibility(View.VISIBLE);
        mIvIcon.setImageResource(R.mipmap.ic_logo_meeting);
        mTabLayout.setupWithViewPager(mPager);
        setLoadingCancelable(false);

        // 是否是审核列表
        boolean examine = getIntent().getBooleanExtra("examine",false);
        String[] names = {
                "全部",
                "待审核",
                "已同意",
                "已拒绝",
                "已取消",
        };
        // Indexed in step with names: "全部" gets null and the other tabs get the codes 2 through 5
        // in order, so "已拒绝" maps to 4. Both arrays must stay the same length, since the loop is
        // bounded by names.length.
        Integer[] states = {
                null,
                2,
                3,
                4,
                5,
        };
        List<Fragment> pages = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            String name = names[i];
            Integer state = states[i];
            // Every page receives the same examine value, so the flag applies to the whole screen
            // rather than to one tab.
            pages.add(MeetingSupportFragment.newInstance(name,state,examine));
        }
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.setPages(pages);
        mPager.setAdapter(adapter);
    }
}
