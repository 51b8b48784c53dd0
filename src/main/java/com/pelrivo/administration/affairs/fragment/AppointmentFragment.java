/*
 * Lists visit appointments in a pull-to-refresh RecyclerView, loaded through VisitorListPresenter
 * and filtered by an optional status from the fragment arguments. When the fragment first becomes
 * visible it starts a refresh and subscribes to EventBus. A VisitListChangedEvent only sets a
 * flag, and the next onVisible refreshes once and clears it. Item taps are routed by the tapped
 * view's id to the details screen, to the visit form in modify or repeat mode, or to a
 * confirmation that cancels the visit and then reloads the list.
 */
package com.pelrivo.administration.affairs.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.visitor.AppointmentDetailsActivity;
import com.pelrivo.administration.affairs.activity.visitor.AppointmentVisitActivity;
import com.pelrivo.administration.affairs.adapter.AppointmentAdapter;
import com.pelrivo.administration.affairs.bean.VisitorBean;
import com.pelrivo.administration.affairs.interfaces.OnItemClickListener;

import java.util.List;

import app.presenter.VisitorListPresenter;

import contract.AppointmentView;

import decoration.ItemSpacingDecoration;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.ThreadMode;

import base.BaseMvpFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import dialog.CommonDialog;

import event.VisitListChangedEvent;

public class AppointmentFragment extends BaseMvpFragment<VisitorListPresenter> implements AppointmentView, OnItemClickListener<VisitorBean>, OnRefreshLoadMoreListener {

    @BindView(R.id.recycler)
    public RecyclerView mRecycler;
    @BindView(R.id.refresh)
    public SmartRefreshLayout mRefreshLayout;

    private AppointmentAdapter adapter;

    /**
     * Null when newInstance received no status; in that case null is passed to the presenter.
     */
    private Integer status;
    /**
     * Set by the event handler and consumed by onVisible, so several events still cause only one
     * refresh.
     */
    private boolean isModify;

    public static AppointmentFragment newInstance(String title, Integer status) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        // The status key is written only when non-null, and initView checks for it with
        // containsKey, which keeps a null status distinct from 0.
        if (status != null) {
            bundle.putInt("status", status);
        }
        AppointmentFragment fragment = new AppointmentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    public void getReservationListSuccess(List<VisitorBean> beans) {
        // Replaces the whole list with the result instead of appending to it.
        adapter.setBeans(beans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public CharSequence getTitle() {
        Bundle args = getArguments();
        if (args != null && args.containsKey("title")) return args.getString("title");
        return super.getTitle();
    }

    @Override
    public VisitorListPresenter initPresenter() {
        return new VisitorListPresenter(this);
    }

    @Override
    public void initView() {
        Bundle args = getArguments();
        // The default of 0 is never used, because the key's presence is checked first.
        if (args != null && args.containsKey("status")) status = args.getInt("status", 0);

        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Load more is turned off, so the whole list comes from one request.
        mRefreshLayout.setEnableLoadMore(false);

        adapter = new AppointmentAdapter(mRecycler.getContext());
        adapter.setItemClickListener(this);
        mRecycler.setAdapter(adapter);
        ItemSpacingDecoration spacingDecoration = new ItemSpacingDecoration(mRecycler.getContext(), 0);
        spacingDecoration.setSpacing((int) getResources().getDimension(R.dimen.mine_item_margin));
        mRecycler.addItemDecoration(spacingDecoration);
    }

    @Override
    public void initVisible() {
        mRefreshLayout.autoRefresh();
        // This registration is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyVisitList(VisitListChangedEvent event) {
        // Runs on the main thread and only marks the list as stale, so the reload waits until the
        // fragment is visible again.
        isModify = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(View view, int position, VisitorBean bean) {
        Bundle args;
        Class<? extends Activity> aClass;
        // Ids not listed fall to default and do nothing. The cancel case opens a dialog and
        // returns without starting an activity.
        switch (view.getId()) {
            default:
                return;
            case R.id.parent:
                args = new Bundle();
                args.putInt("id", bean.getId());
                aClass = AppointmentDetailsActivity.class;
                break;
            case R.id.modify:
                args = new Bundle();
                // Modify and again both open the visit form with the full bean, but under
                // different keys, so the form can tell editing apart from repeating.
                args.putSerializable("modify", bean);
                aClass = AppointmentVisitActivity.class;
                break;
            case R.id.cancel:
                showCancelDialog(view.getContext(), bean);
                return;
            case R.id.again:
                args = new Bundle();
                args.putSerializable("data", bean);
                aClass = AppointmentVisitActivity.class;
                break;
        }
        startActivity(aClass, args);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Ends any load-more indicator at once, since load more is disabled.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Both pull-to-refresh and autoRefresh end up here; the spinner is stopped by stopLoading,
        // not by this method.
        getPresenter().loadReservations(status);
    }

    @Override
    public void onVisible() {
        if (isModify) {
            mRefreshLayout.autoRefresh();
            isModify = false;
        }
    }

    @Override
    public void showErrorTip(String code, String msg) {
        showToast(msg);
    }

    @Override
    public void showLoading(String message) {

    }

    public final void showCancelDialog(Context context, final VisitorBean bean) {
        // The prompt text depends on whether the visit type is 1. Only the positive button calls
        // the presenter, which sets the visit's status to 3.
        new CommonDialog.CommonDialogBuilder(context)
                .setTitle(getString(R.string.Reminder))
                .setMessage(bean.getVisitType() == 1 ? "是否取消邀请？" : "是否取消预约？")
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
                        getPresenter().updateVisitStatus(bean.getId(), 3);
                    }
                })
                .create().show();
    }

    @Override
    public void stopLoading() {
        // The null check guards against a callback that arrives after unbind has cleared the view
        // fields.
        if (mRefreshLayout != null) mRefreshLayout.finishRefresh();
    }

    @Override
    public void updateVisitStatusSuccess() {
        // Reloads with the same status filter so the cancelled visit shows its new state.
        getPresenter().loadReservations(status);
    }

}
