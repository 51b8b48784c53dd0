/*
 * A paged list of the user's vehicle registrations, loaded with
 * VehicleListPresenter.loadVehicleCount and merged in the parkingVerifyListSuccess callback. One
 * params map carries guikouId and an optional status for every request. pageNo and pageSize are
 * rewritten before each load, and pageSize is read back to choose between replacing and appending
 * rows. Row buttons cancel a registration through a confirm dialog and modifyParking, open a form
 * with the row attached, dial a phone number, or open the details screen. A RefreshEvent marks the
 * list stale, and the next onVisible refreshes it.
 */
package com.pelrivo.administration.affairs.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.presenter.VehicleListPresenter;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.vehicle.ExpressLaneActivity;
import com.pelrivo.administration.affairs.activity.vehicle.VehicleDetailsActivity;
import com.pelrivo.administration.affairs.activity.vehicle.VehicleRegisterActivity;
import com.pelrivo.administration.affairs.adapter.VehicleAdapter;
import com.pelrivo.administration.affairs.app.HelpApplication;
import com.pelrivo.administration.affairs.bean.VehicleBean;
import com.pelrivo.administration.affairs.bean.VehicleCountBean;
import com.pelrivo.administration.affairs.interfaces.OnItemClickListener;

import contract.ParkingView;

import util.ActivityUtils;

import decoration.ItemSpacingDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import base.BaseMvpFragment;

import dialog.CommonDialog;

import event.RefreshEvent;

public class VehicleFragment extends BaseMvpFragment<VehicleListPresenter> implements OnRefreshLoadMoreListener,
        ParkingView, OnItemClickListener<VehicleBean> {
    @BindView(R.id.recycler)
    public RecyclerView mRecycler;
    @BindView(R.id.refresh)
    public SmartRefreshLayout mRefreshLayout;
    /**
     * Shared by refresh, load-more and modifyParkingSuccess. showCancelDialog builds its own local
     * map, so a save leaves the paging keys alone.
     */
    private Map<String, Object> params;
    private final int startIndex = 1;
    private final int pageSize = 10;
    /**
     * Pages loaded so far: 1 after onRefresh, raised by onLoadMore, and lowered by showErrorTip
     * when a load-more fails.
     */
    private int curIndex;
    /**
     * The same list instance the adapter was given, so it is edited in place.
     */
    private List<VehicleBean> entities;
    private VehicleAdapter adapter;
    private boolean isModify;

    public static VehicleFragment newInstance(String title, Integer status) {
        Bundle args = new Bundle();
        args.putString("title", title);

        // The status is stored only when non-null, and initView tests containsKey before adding a
        // status filter.
        if (status != null) {
            args.putInt("status", status);
        }

        VehicleFragment fragment = new VehicleFragment();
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
    public VehicleListPresenter initPresenter() {
        return new VehicleListPresenter(this);
    }

    @Override
    public void initView() {
        params = new HashMap<>(0);
        params.put("guikouId", HelpApplication.instance.getUserId());

        Bundle args = getArguments();
        if (args != null && args.containsKey("status")) {
            int status = args.getInt("status", 0);

            params.put("status", status);
        }

        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Enabled later only when a page returns at least pageSize rows.
        mRefreshLayout.setEnableLoadMore(false);

        entities = new ArrayList<>();

        adapter = new VehicleAdapter(mRecycler.getContext());
        adapter.setVehicleBeans(entities);
        adapter.setOnItemClickListener(this);
        mRecycler.setAdapter(adapter);

        ItemSpacingDecoration decoration = new ItemSpacingDecoration(mRecycler.getContext(), 0);

        // The dimension comes back as float pixels, and the cast drops any fraction.
        decoration.setSpacing((int) getResources().getDimension(R.dimen.mine_item_margin));
        mRecycler.addItemDecoration(decoration);
    }

    @Override
    public void initVisible() {
        // autoRefresh calls onRefresh through the listener set in initView, so the first page
        // loads on first visibility.
        mRefreshLayout.autoRefresh();

        EventBus.getDefault().register(this);
    }

    @Override
    public void onRefresh(RefreshLayout controller) {
        // Reset before the request so the success callback sees the first page and clears the old
        // rows.
        curIndex = startIndex;
        params.put("pageNo", startIndex);
        params.put("pageSize", pageSize);
        getPresenter().loadVehicleCount(params);
    }

    @Override
    public void onLoadMore(RefreshLayout controller) {
        // Advanced before the request; showErrorTip takes it back if this load fails.
        curIndex++;
        params.put("pageNo", curIndex);
        params.put("pageSize", pageSize);
        getPresenter().loadVehicleCount(params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyVehicleList(RefreshEvent event) {
        isModify = true;
    }

    @Override
    public void onItemClick(View view, int position, VehicleBean bean) {
        Bundle args;
        Class<? extends Activity> clazz;

        switch (view.getId()) {
            case R.id.cancel:
                showCancelDialog(view.getContext(), bean);
                break;
            case R.id.guikou_phone:
                ActivityUtils.callPhone(view.getContext(), bean.getGuikouPhone());
                break;
            case R.id.again:
                args = new Bundle();
                args.putSerializable("data", bean);

                // A visitType of 1 opens VehicleRegisterActivity, and any other value opens
                // ExpressLaneActivity; either one gets the row under "data".
                clazz = bean.getVisitType() == 1
                        ? VehicleRegisterActivity.class
                        : ExpressLaneActivity.class;

                startActivity(clazz, args);
                break;
            case R.id.modify:
            case R.id.parent:
                args = new Bundle();

                args.putInt("id", bean.getId());
                startActivity(VehicleDetailsActivity.class, args);
                break;
            default:
                break;
        }
    }

    public final void showCancelDialog(final Context context, final VehicleBean bean) {
        new CommonDialog.CommonDialogBuilder(context)
                .setTitle(getString(R.string.Reminder))
                .setMessage("是否取消登记？")
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        Map<String, Object> params = new HashMap<>(0);

                        params.put("id", bean.getId());
                        // Cancelling always saves status 4, whatever the row's current status.
                        params.put("status", 4);
                        // The local map shadows the params field, so this save does not disturb
                        // paging.
                        getPresenter().modifyParking(params);
                    }
                })
                .create().show();
    }

    @Override
    public void parkingVerifyListSuccess(VehicleCountBean data) {
        // The list is replaced on a first-page load, or when more than one page was asked for (only
        // the reload after a change asks for that many). Otherwise the rows are appended.
        if (curIndex == startIndex || (int) params.get("pageSize") > pageSize) {
            entities.clear();
        }

        // 10 rows back enable load-more and 7 disable it; a reload after a change that returns 20
        // rows keeps it on.
        mRefreshLayout.setEnableLoadMore(data.getParkingList().size() >= pageSize);
        entities.addAll(data.getParkingList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onVisible() {
        if (isModify) {
            mRefreshLayout.autoRefresh();
            // Clearing the flag keeps later visibility changes from refreshing until another
            // RefreshEvent arrives.
            isModify = false;
        }
    }

    @Override
    public void modifyParkingSuccess() {
        params.put("pageNo", startIndex);
        // Reloads every page loaded so far in one request. For example, after 3 pages it asks for
        // 30 rows from page 1, more than pageSize, so the list is replaced.
        params.put("pageSize", curIndex * pageSize);
        getPresenter().loadVehicleCount(params);
    }

    @Override
    public void showErrorTip(String error, String tip) {
        showToast(tip);
        // A failed load-more gives its page back, so the next one asks for it again.
        if (mRefreshLayout != null && mRefreshLayout.getState() == RefreshState.Loading) curIndex--;
    }

    @Override
    public void showLoading(String loading) {

    }

    @Override
    public void stopLoading() {
        super.stopLoading();

        // Null once the binding's unbind has cleared the field.
        if (mRefreshLayout == null) {
            return;
        }

        // Finishes whichever indicator is running and leaves the layout untouched when neither is.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        } else if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with the register in initVisible.
        EventBus.getDefault().unregister(this);
    }
}
