/*
 * Shows one filtered, paged list of a meeting's personnel inside a pull-to-refresh layout.
 * newInstance turns the tab title into a filter argument, and initView copies the arguments into
 * fields. Each refresh or load-more passes the page number and those filters to
 * MeetingPersonPresenter. The presenter reports back through meetingPersonListSuccess,
 * showErrorTip and stopLoading, which update entities, notify the adapter and end the running
 * animation.
 */
package com.pelrivo.administration.affairs.fragment;

import app.presenter.MeetingPersonPresenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.adapter.MeetingPersonnelAdapter;
import com.pelrivo.administration.affairs.bean.MeetingPersonnelBean;
import com.pelrivo.administration.affairs.interfaces.OnItemClickListener;

import decoration.ItemSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

import contract.MeetingPersonView;

import base.BaseMvpFragment;

public class MeetingPersonnelFragment
        extends BaseMvpFragment<MeetingPersonPresenter>
        implements MeetingPersonView, OnRefreshLoadMoreListener, OnItemClickListener<MeetingPersonnelBean> {

    @BindView(R.id.recycler)
    public RecyclerView mRecycler;
    @BindView(R.id.refresh)
    public SmartRefreshLayout mRefreshLayout;

    private MeetingPersonnelAdapter mAdapter;
    private List<MeetingPersonnelBean> entities;
    /**
     * The page being requested. Each refresh sets it to 1 and each load-more raises it, so it is 0
     * until the first refresh.
     */
    private int pageNo;
    private int meetingId;
    /**
     * Boxed so that a filter not supplied stays null and reaches the presenter as null rather than
     * 0.
     */
    private Integer state;
    private Integer verifyStatus;
    private String transitWay;

    /**
     * At most one of status, verifyStatus or transitWay is stored. The three fixed titles take
     * precedence, and transitWay is kept only when the title matches none of them. The meeting id
     * is always stored.
     */
    public static MeetingPersonnelFragment newInstance(
            String title, String transitWay, int id) {
        Bundle args = new Bundle();
        MeetingPersonnelFragment fragment = new MeetingPersonnelFragment();
        args.putString("title", title);
        if (TextUtils.equals(title, "未到达")) {
            args.putInt("status", 1);
        } else if (TextUtils.equals(title, "已到达")) {
            args.putInt("status", 2);
        } else if (TextUtils.equals(title, "待审核")) {
            args.putInt("verifyStatus", 0);
        } else if (transitWay != null) {
            args.putString("transitWay", transitWay);
        }
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    public CharSequence getTitle() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("title")) {
            return arguments.getString("title");
        }
        return super.getTitle();
    }

    @Override
    public MeetingPersonPresenter initPresenter() {
        return new MeetingPersonPresenter(this);
    }

    @Override
    public void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("status")) {
                state = arguments.getInt("status");
            }
            if (arguments.containsKey("verifyStatus")) {
                verifyStatus = arguments.getInt("verifyStatus");
            }
            if (arguments.containsKey("transitWay")) {
                transitWay = arguments.getString("transitWay");
            }
            // Falls back to meeting 0 when no id was supplied.
            meetingId = arguments.getInt("id", 0);
        }
        // Load-more stays off until a full page has been received.
        mRefreshLayout
                .setOnRefreshLoadMoreListener(this)
                .setEnableLoadMore(false);
        entities = new ArrayList<>();
        mAdapter = new MeetingPersonnelAdapter();
        mAdapter.setPersonnelList(entities);
        mRecycler.setAdapter(mAdapter);
        ItemSpacingDecoration
                decoration = new ItemSpacingDecoration(mRecycler.getContext(), 0);
        decoration.setSpacing((int) getResources().getDimension(R.dimen.mine_item_margin));
        mRecycler.addItemDecoration(decoration);
    }

    @Override
    public void initVisible() {
        // autoRefresh runs the refresh animation and calls onRefresh, which starts the first load
        // from page 1.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void meetingPersonListSuccess(int count, List<MeetingPersonnelBean> list) {
        // Only the first page replaces the list, and later pages append to it.
        if (pageNo == 1) {
            entities.clear();
        }
        // A page of exactly 10 rows is taken as full. Example: 10 rows on refresh enable
        // load-more; if page 2 then returns 4, the list holds 14 rows and load-more switches off.
        mRefreshLayout.setEnableLoadMore(list.size() == 10);
        entities.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position, MeetingPersonnelBean item) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNo++;
        getPresenter().loadMeetingPersons(pageNo, meetingId, transitWay, state, verifyStatus);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        getPresenter().loadMeetingPersons(pageNo, meetingId, transitWay, state, verifyStatus);
    }

    @Override
    public void showErrorTip(String code, String message) {
        // A failed load-more gives its page number back, so the next one asks for that page again.
        if (mRefreshLayout != null && mRefreshLayout.getState() == RefreshState.Loading) {
            pageNo--;
        }
        showToast(message);
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
        // The null check covers a call that arrives after unbind has cleared the views. Otherwise
        // this ends whichever of the two animations is running.
        if (mRefreshLayout == null) {
            return;
        }
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        } else if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore();
        }
    }
}
