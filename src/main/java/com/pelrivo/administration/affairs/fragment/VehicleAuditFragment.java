/*
 * A paged audit list of vehicle records that loads through
 * VehicleListPresenter.loadParkingVerifyList and approves or rejects rows through saveParking. One
 * params map is shared by every list request. guikouId and an optional status are set once, while
 * pageNo and pageSize are rewritten before each load, and pageSize is read back in
 * parkingVerifyListSuccess to decide between replacing and appending. A self-reposting runnable
 * reloads all loaded pages every ten seconds while the fragment is visible: onVisible starts it,
 * onInvisible stops it, and any touch on the list restarts its countdown. A RefreshEvent marks the
 * list stale so the next onVisible refreshes it.
 */
package com.pelrivo.administration.affairs.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.presenter.VehicleListPresenter;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.vehicle.VehicleDetailsActivity;
import com.pelrivo.administration.affairs.adapter.VehicleAuditAdapter;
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

import listener.ActivityTouchListener;

public class VehicleAuditFragment extends BaseMvpFragment<VehicleListPresenter> implements OnRefreshLoadMoreListener,
        ParkingView, OnItemClickListener<VehicleBean> {
    @BindView(R.id.recycler)
    public RecyclerView mRecycler;
    @BindView(R.id.refresh)
    public SmartRefreshLayout mRefreshLayout;
    /**
     * Ten seconds, used both as the timer period and as the pause after a touch.
     */
    private final long delayMillis = 10 * 1000;
    /**
     * Assigned at the end of initView. It posts itself again after each run, so it repeats until
     * removeCallbacks drops it.
     */
    private Runnable mRefreshRunnable;
    /**
     * Shared by refresh, load-more, the timer and modifyParkingSuccess. The dialogs build their
     * own local maps, so saves never touch its paging keys.
     */
    private Map<String, Object> params;
    private final int startIndex = 1;
    private final int pageSize = 10;
    /**
     * Pages loaded so far: set to 1 by onRefresh, raised by onLoadMore, and lowered again by
     * showErrorTip when a load-more fails.
     */
    private int curIndex;
    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<VehicleBean> entities;
    private VehicleAuditAdapter adapter;
    private boolean isModify;

    /**
     * The status is stored only when non-null, so initView checks containsKey before adding a
     * status filter to requests.
     */
    public static VehicleAuditFragment newInstance(String title, Integer status) {
        Bundle args = new Bundle();
        args.putString("title", title);

        if (status != null) {
            args.putInt("status", status);
        }

        VehicleAuditFragment fragment = new VehicleAuditFragment();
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
        // Kept in params for every later request; pageNo and pageSize are the only keys rewritten
        // afterwards.
        params.put("guikouId", HelpApplication.instance.getUserId());

        Bundle args = getArguments();
        if (args != null && args.containsKey("status")) {
            int status = args.getInt("status", 0);

            params.put("status", status);
        }

        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Stays off until a page comes back with at least pageSize rows.
        mRefreshLayout.setEnableLoadMore(false);

        entities = new ArrayList<>();

        adapter = new VehicleAuditAdapter(mRecycler.getContext());
        adapter.setVehicles(entities);
        adapter.setOnItemClickListener(this);
        mRecycler.setAdapter(adapter);

        ItemSpacingDecoration decoration = new ItemSpacingDecoration(mRecycler.getContext(), 0);

        decoration.setEdgeSpacing(-1);
        mRecycler.addItemDecoration(decoration);

        // Any touch on the list postpones the next automatic refresh
        mRecycler.addOnItemTouchListener(new ActivityTouchListener(getActivity()) {
            @Override
            public void onTouchEvent(MotionEvent ev) {
                // Removing before posting keeps a single pending run. The field is read when the
                // touch arrives, after initView has assigned it.
                getHandler().removeCallbacks(mRefreshRunnable);
                getHandler().postDelayed(mRefreshRunnable, delayMillis);
            }
        });
        // Periodically reloads every page loaded so far
        mRefreshRunnable = new Runnable() {
            @Override
            public void run() {
                params.put("pageNo", startIndex);
                // Asks for every page loaded so far, starting at page 1. For example, after pages
                // 1–3 (curIndex 3) it requests 30 rows, more than pageSize, so the list is
                // replaced.
                params.put("pageSize", curIndex * pageSize);
                // With only page 1 loaded, the request asks for 10 rows, which is not above
                // pageSize, but curIndex equals startIndex, so the result still replaces the list.
                getPresenter().loadParkingVerifyList(params);

                // Reposting here, rather than once in onVisible, makes the reload recurring.
                getHandler().postDelayed(mRefreshRunnable, delayMillis);
            }
        };
    }

    @Override
    public void initVisible() {
        // autoRefresh shows the header and calls onRefresh through the listener set in initView.
        mRefreshLayout.autoRefresh();

        EventBus.getDefault().register(this);
    }

    @Override
    public void onRefresh(RefreshLayout controller) {
        // Reset before the request so parkingVerifyListSuccess sees the first page and clears the
        // old rows.
        curIndex = startIndex;
        params.put("pageNo", startIndex);
        params.put("pageSize", pageSize);
        getPresenter().loadParkingVerifyList(params);
    }

    @Override
    public void onLoadMore(RefreshLayout controller) {
        // Advanced before the request. A failure is undone in showErrorTip while the footer is
        // still in the Loading state.
        curIndex++;
        params.put("pageNo", curIndex);
        params.put("pageSize", pageSize);
        getPresenter().loadParkingVerifyList(params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyVehicleList(RefreshEvent event) {
        isModify = true;
    }

    @Override
    public void onItemClick(View view, int position, VehicleBean bean) {
        switch (view.getId()) {
            // Cancel and disagree share one dialog whose message and saved status depend on the
            // row's current status.
            case R.id.cancel:
            case R.id.disagree:
                showRejectDialog(view.getContext(), bean);
                break;
            case R.id.confirm:
                showApproveDialog(view.getContext(), bean);
                break;
            case R.id.guikou_phone:
                ActivityUtils.callPhone(view.getContext(), bean.getGuikouPhone());
                break;
            // Both the modify button and the row itself open the details screen for the row's id.
            case R.id.modify:
            case R.id.parent:
                Bundle args = new Bundle();

                args.putInt("id", bean.getId());
                args.putInt("type", 1);
                startActivity(VehicleDetailsActivity.class, args);
                break;
            default:
                break;
        }
    }

    public final void showRejectDialog(final Context context, final VehicleBean bean) {
        new CommonDialog.CommonDialogBuilder(context)
                .setTitle(getString(R.string.Reminder))
                .setMessage(bean.getStatus() == 0
                        ? "是否不同意审核？"
                        : "是否取消审核？")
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
                        // A row whose status is 0 is saved with status 2; a row with any other
                        // status is saved with status 4.
                        params.put("status", bean.getStatus() == 0 ? 2 : 4);
                        getPresenter().saveParking(params);
                    }
                })
                .create().show();
    }

    public final void showApproveDialog(final Context context, final VehicleBean bean) {
        new CommonDialog.CommonDialogBuilder(context)
                .setTitle(getString(R.string.Reminder))
                .setMessage("是否同意审核？")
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
                        params.put("status", 1);
                        getPresenter().saveParking(params);
                    }
                })
                .create().show();
    }

    @Override
    public void parkingVerifyListSuccess(VehicleCountBean data) {
        // The list is replaced on a first-page load, or when more than one page was asked for (only
        // an in-place reload asks for that many). Otherwise the rows are appended.
        if (curIndex == startIndex || (int) params.get("pageSize") > pageSize) {
            entities.clear();
        }

        // A full page leaves load-more on: 10 rows enable it and 7 disable it, and a 30-row reload
        // also enables it.
        mRefreshLayout.setEnableLoadMore(data.getParkingList().size() >= pageSize);
        entities.addAll(data.getParkingList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onVisible() {
        if (isModify) {
            // The flag is cleared so later visibility changes do not refresh again until another
            // RefreshEvent arrives.
            mRefreshLayout.autoRefresh();
            isModify = false;
        }

        // Restarting here gives a full ten seconds after becoming visible before the first
        // automatic reload.
        getHandler().removeCallbacks(mRefreshRunnable);
        getHandler().postDelayed(mRefreshRunnable, delayMillis);
    }

    @Override
    public void onInvisible() {
        // Stops reloading while hidden; onVisible posts the runnable again.
        getHandler().removeCallbacks(mRefreshRunnable);
    }

    @Override
    public void modifyParkingSuccess() {
        // Reloads every page loaded so far in one request, so the saved row's new state shows
        // without dropping deeper pages. After 2 pages this is pageNo 1 with pageSize 20.
        params.put("pageNo", startIndex);
        params.put("pageSize", curIndex * pageSize);
        getPresenter().loadParkingVerifyList(params);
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

        // mRefreshLayout is null once the binding's unbind has cleared it.
        if (mRefreshLayout == null) {
            return;
        }

        // Ends whichever indicator is running and leaves the layout alone when neither is.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        } else if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
    }
}
