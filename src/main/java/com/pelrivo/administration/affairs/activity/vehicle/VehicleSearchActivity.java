/*
 * Shows the current user's vehicle registrations page by page. From this list the user can search
 * by plate number, open a registration's details, start a repeat registration, call a contact or
 * cancel a registration. Every list load goes through the presenter with one shared params map.
 * Refresh, search and load-more each rewrite the map's paging keys and carNo just before the call.
 * parkingVerifyListSuccess then uses curIndex and the requested pageSize to decide whether the
 * result replaces the list or is appended to it. A RefreshEvent only sets a flag, and onStart
 * later acts on it by reloading everything loaded so far in one request; a successful cancel
 * reloads the same way. stopLoading finishes whichever refresh or load-more animation is running.
 */
package com.pelrivo.administration.affairs.activity.vehicle;

import app.presenter.VehicleListPresenter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.BasePowerActivity;
import com.pelrivo.administration.affairs.adapter.VehicleAdapter;
import com.pelrivo.administration.affairs.app.HelpApplication;
import com.pelrivo.administration.affairs.bean.VehicleBean;
import com.pelrivo.administration.affairs.bean.VehicleCountBean;
import com.pelrivo.administration.affairs.interfaces.OnItemClickListener;

import util.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import event.RefreshEvent;

import contract.ParkingView;

import decoration.ItemSpacingDecoration;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import dialog.CommonDialog;

public class VehicleSearchActivity extends BasePowerActivity<VehicleListPresenter> implements ParkingView, OnItemClickListener<VehicleBean>, OnRefreshLoadMoreListener {

    @BindView(R.id.et_search)
    public EditText mEtSearch;
    @BindView(R.id.recycler)
    public RecyclerView mRecycler;
    @BindView(R.id.refresh)
    public SmartRefreshLayout mRefreshLayout;

    /**
     * Handed to the adapter once in initView. Later loads clear and fill this same list in place
     * and then notify the adapter.
     */
    private List<VehicleBean> entities;
    private VehicleAdapter adapter;
    private Map<String, Object> params;
    /**
     * Pages are numbered from 1. curIndex holds the last page number requested (a failed
     * load-more gives its page back) and stays 0 until the first refresh, search or load-more.
     */
    private final int startIndex = 1;
    /**
     * The size of every normal page. A result with fewer rows than this turns load-more off.
     */
    private final int pageSize = 10;
    private int curIndex;
    /**
     * Set by a RefreshEvent and cleared in onStart once the reload request has been sent.
     */
    private boolean isModify;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vehicle_search;
    }

    @Override
    public VehicleListPresenter initPresenter() {
        return new VehicleListPresenter(this);
    }

    @Override
    public void initView() {
        // Registration lasts until onDestroy, so events that arrive while the screen is stopped
        // still set isModify.
        EventBus.getDefault().register(this);
        ItemSpacingDecoration sectionItemDecoration = new ItemSpacingDecoration(mRecycler.getContext(), 0);
        sectionItemDecoration.setSpacing((int) getResources().getDimension(R.dimen.mine_item_margin));
        mRecycler.addItemDecoration(sectionItemDecoration);
        entities = new ArrayList<>();
        adapter = new VehicleAdapter(mRecycler.getContext());
        adapter.setVehicleBeans(entities);
        adapter.setOnItemClickListener(this);
        mRecycler.setAdapter(adapter);
        // Loads change this one map in place and never rebuild it, so any key that a load does not
        // overwrite keeps its previous value.
        params = new HashMap<>(0);
        // guikouId is set once. Later loads overwrite only the paging keys and carNo (a refresh
        // with an empty search field drops carNo).
        params.put("guikouId", HelpApplication.instance.getUserId());
        setLoadingCancelable(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void modifyParkingSuccess() {
        // After a cancel succeeds, everything shown so far is reloaded as one request from page 1.
        // For example, curIndex 3 asks for pageNo 1 with pageSize 30.
        params.put("pageNo", startIndex);
        params.put("pageSize", curIndex * pageSize);
        getPresenter().loadVehicleCount(params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyVehicleList(RefreshEvent event) {
        // Only the flag is set here. The reload waits until onStart, so a screen sitting behind
        // another one reloads once when it comes back into view.
        isModify = true;
    }

    @OnClick(R.id.back)
    public void onBack() {
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(View v, int position, VehicleBean data) {
        Bundle bundle = new Bundle();
        // The details screen is the default destination; only the again button picks another one.
        Class clazz = VehicleDetailsActivity.class;
        switch (v.getId()) {
            case R.id.modify:
                bundle.putInt("id", data.getId());
                break;
            case R.id.again:
                bundle.putSerializable("data", data);
                // A repeat of visit type 1 opens the full registration form, and any other type
                // opens ExpressLaneActivity. Either way the whole bean is passed as a Serializable
                // extra.
                clazz = data.getVisitType() == 1 ? VehicleRegisterActivity.class : ExpressLaneActivity.class;
                break;
            case R.id.guikou_phone:
                ActivityUtils.callPhone(v.getContext(), data.getGuikouPhone());
                return;
            case R.id.parent:
                bundle.putInt("id", data.getId());
                break;
            case R.id.cancel:
                cancelRegister(data);
                return;
            // Taps on any other view do nothing, and startActivity is skipped.
            default:
                return;
        }
        startActivity(clazz, bundle);
    }

    public final void cancelRegister(final VehicleBean vehicle) {
        new CommonDialog.CommonDialogBuilder(this)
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
                        // The cancel request builds its own map, so the shared paging params are
                        // left untouched. It sends the registration id with status 4, and
                        // modifyParkingSuccess reloads the list once the request succeeds.
                        Map<String, Object> params = new HashMap<>(0);
                        params.put("id", vehicle.getId());
                        params.put("status", 4);
                        getPresenter().modifyParking(params);
                    }
                })
                .create()
                .show();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Pages advance one at a time; for example, curIndex 1 becomes 2 and the request asks for
        // pageNo 2 with pageSize 10. An empty search field leaves any earlier carNo in the map, so
        // load-more keeps following the last search filter.
        curIndex++;
        params.put("pageNo", curIndex);
        params.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(mEtSearch.getText())) {
            params.put("carNo", mEtSearch.getText().toString());
        }
        getPresenter().loadVehicleCount(params);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh starts again at page 1 and follows what the search field holds right now.
        // Unlike load-more, it removes carNo when the field is empty.
        curIndex = startIndex;
        params.put("pageNo", curIndex);
        params.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(mEtSearch.getText())) {
            params.put("carNo", mEtSearch.getText().toString());
        } else {
            params.remove("carNo");
        }
        getPresenter().loadVehicleCount(params);
    }

    @OnClick(R.id.search)
    public void onSearch() {
        // With an empty field the hint text is shown as a toast, and no request is sent, so params
        // stay as they were.
        if (TextUtils.isEmpty(mEtSearch.getText())) {
            showToast(mEtSearch.getHint().toString());
            return;
        }
        params.put("carNo", mEtSearch.getText().toString());
        curIndex = startIndex;
        params.put("pageNo", curIndex);
        params.put("pageSize", pageSize);
        getPresenter().loadVehicleCount(params);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads everything shown so far in one request. For example, curIndex 2 asks for pageNo
        // 1 with pageSize 20. The flag is cleared once the request is sent, not when it succeeds.
        if (isModify) {
            params.put("pageNo", startIndex);
            params.put("pageSize", curIndex * pageSize);
            getPresenter().loadVehicleCount(params);
            isModify = false;
        }
    }

    @Override
    public void parkingVerifyListSuccess(VehicleCountBean vehicleCountBean) {
        // The list is replaced on a first-page load, or when the request asked for more than one
        // page, as the enlarged reloads do. Otherwise the page is appended.
        if (curIndex == startIndex || (int) params.get("pageSize") > pageSize) {
            entities.clear();
        }
        // Load-more stays on only when this result is at least one full page. A page of 10 rows
        // keeps it on and a page of 7 turns it off, while an enlarged reload of 20 rows also keeps
        // it on.
        mRefreshLayout.setEnableLoadMore(vehicleCountBean.getParkingList().size() >= pageSize);
        entities.addAll(vehicleCountBean.getParkingList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorTip(String code, String msg) {
        showToast(msg);
        // A failed load-more gives its page back, so the next one asks for it again.
        if (mRefreshLayout.getState() == RefreshState.Loading) curIndex--;
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
        // Only the animation that is actually running gets finished. A load started by the search
        // button or by onStart leaves the layout in neither state, so only the base class's
        // stopLoading takes effect.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        } else if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore();
        }
    }

}
