/*
 * A refreshable list screen for vehicle apply records that shows a RecyclerView with item spacing
 * inside a SmartRefreshLayout and never attaches an adapter. newInstance packs a title and an
 * optional status into the arguments, and getTitle reads the title back. On first visibility it
 * triggers a refresh and registers with EventBus. A RefreshEvent only raises isModify, and the
 * next onVisible turns that into another refresh and clears the flag. onDestroyView unregisters
 * from EventBus.
 */
package com.pelrivo.administration.affairs.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.bean.VehicleBean;
import com.pelrivo.administration.affairs.interfaces.OnItemClickListener;

import decoration.ItemSpacingDecoration;

import mvp.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import base.BaseMvpFragment;

import event.RefreshEvent;

/**
 * List of vehicle apply records. Its refresh and load-more callbacks load nothing and only end the
 * header or footer, and item clicks do nothing here.
 */
public class VehicleApplyRecordFragment extends BaseMvpFragment<BasePresenter<?, ?>>
        implements OnRefreshLoadMoreListener, OnItemClickListener<VehicleBean> {
    /**
     * Assigned by VehicleApplyRecordFragment_ViewBinding from the recycler and refresh ids, and
     * set back to null by its unbind.
     */
    @BindView(R.id.recycler) public RecyclerView mRecycler;
    @BindView(R.id.refresh) public SmartRefreshLayout mRefreshLayout;
    /**
     * Raised by notifyVehicleList and consumed by onVisible, so several events while hidden lead
     * to a single refresh.
     */
    private boolean isModify;

    /**
     * The title is always stored, even when null, so getTitle then returns null instead of the
     * superclass title. The status is stored only when non-null, so its absence is detected with
     * containsKey.
     */
    public static VehicleApplyRecordFragment newInstance(String title, Integer status) {
        Bundle args = new Bundle();
        args.putString("title", title);
        if (status != null) {
            args.putInt("status", status);
        }
        VehicleApplyRecordFragment fragment = new VehicleApplyRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    public CharSequence getTitle() {
        Bundle args = getArguments();
        return args != null && args.containsKey("title") ? args.getString("title") : super.getTitle();
    }

    @Override
    public BasePresenter<?, ?> initPresenter() {
        // A bare presenter is enough because no method here asks a presenter for data.
        return new BasePresenter<>();
    }

    @Override
    public void initView() {
        Bundle args = getArguments();
        if (args != null && args.containsKey("status")) {
            args.getInt("status", 0);
        }

        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Nothing in this class enables load-more again, so the footer stays off.
        mRefreshLayout.setEnableLoadMore(false);

        ItemSpacingDecoration decoration = new ItemSpacingDecoration(mRecycler.getContext(), 0);

        // getDimension yields pixels as a float, and the cast drops the fraction.
        decoration.setSpacing((int) getResources().getDimension(R.dimen.mine_item_margin));
        mRecycler.addItemDecoration(decoration);
    }

    @Override
    public void initVisible() {
        mRefreshLayout.autoRefresh();

        EventBus.getDefault().register(this);
    }

    @Override
    public void onRefresh(RefreshLayout controller) {
        controller.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout controller) {
        controller.finishLoadMore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyVehicleList(RefreshEvent event) {
        isModify = true;
    }

    @Override
    public void onItemClick(View view, int position, VehicleBean bean) {

    }

    @Override
    public void onVisible() {
        if (isModify) {
            mRefreshLayout.autoRefresh();
            isModify = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in initVisible.
        EventBus.getDefault().unregister(this);
    }
}
