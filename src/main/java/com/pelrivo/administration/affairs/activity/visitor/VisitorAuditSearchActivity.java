/*
 * Searches visitor records by keyword. The entered text goes to VisitorAuditPresenter.loadVisitors
 * with a null status, and the returned list is shown in a RecyclerView inside a pull-to-refresh
 * layout. Taps on rows and their buttons either open InvitationVisitActivity or
 * VisitorDetailsActivity with the record, or show a confirm dialog that asks the presenter to
 * change the visit's status, after which the list reloads. A VisitListEvent from the event bus
 * marks the list stale, and the next onStart reloads it.
 */
package com.pelrivo.administration.affairs.activity.visitor;

import app.presenter.VisitorAuditPresenter;

import contract.VisitorAuditSearchView;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.BasePowerActivity;
import com.pelrivo.administration.affairs.adapter.VisitorAuditAdapter;
import com.pelrivo.administration.affairs.bean.VisitorBean;
import com.pelrivo.administration.affairs.interfaces.OnItemClickListener;

import java.util.List;

import decoration.ItemSpacingDecoration;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import dialog.CommonDialog;

import event.VisitListEvent;

public class VisitorAuditSearchActivity extends BasePowerActivity<VisitorAuditPresenter> implements VisitorAuditSearchView, OnItemClickListener<VisitorBean>, OnRefreshListener {

    @BindView(R.id.et_search)
    public EditText mEtSearch;
    @BindView(R.id.recycler)
    public RecyclerView mRecycler;
    @BindView(R.id.refresh)
    public SmartRefreshLayout mRefreshLayout;
    /**
     * Set by notifyVisitList and cleared by onStart after it requests a reload, so several events
     * that arrive before the screen returns cause only one reload.
     */
    private boolean isModify;
    private VisitorAuditAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_metting_search;
    }

    @Override
    public VisitorAuditPresenter initPresenter() {
        return new VisitorAuditPresenter(this);
    }

    @Override
    public void initView() {
        // Paired with the unregister call in onDestroy; without this registration notifyVisitList
        // never receives events.
        EventBus.getDefault().register(this);
        mEtSearch.setHint(R.string.hint_visitor_audit_search);
        ItemSpacingDecoration decoration = new ItemSpacingDecoration(mRecycler.getContext(), 0);
        decoration.setSpacing((int) getResources().getDimension(R.dimen.mine_item_margin));
        mRecycler.addItemDecoration(decoration);
        adapter = new VisitorAuditAdapter(mRecycler.getContext());
        adapter.setOnItemClickListener(this);
        mRecycler.setAdapter(adapter);
        setLoadingCancelable(false);
        // autoRefresh starts a refresh, which calls onRefresh and loads the first list using the
        // still-empty search text.
        mRefreshLayout.setOnRefreshListener(this).setEnableRefresh(true).autoRefresh();
    }


    @Override
    public void onItemClick(View v, int position, VisitorBean visitorBean) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.again:
                bundle = new Bundle();
                bundle.putSerializable("data", visitorBean);
                startActivity(InvitationVisitActivity.class, bundle);
                break;
            case R.id.cancer:
                if (visitorBean.getVisitType()==1){
                    bundle=new Bundle();
                    bundle.putSerializable("modify", visitorBean);
                    startActivity(InvitationVisitActivity.class,bundle);
                }else{
                    showRejectVisitDialog(v.getContext(),visitorBean);
                }
                break;
            case R.id.right:
                if (visitorBean.getVisitType()==1){
                    showCancelVisitDialog(v.getContext(),visitorBean);
                }else{
                    bundle=new Bundle();
                    bundle.putInt("id",visitorBean.getId());
                    startActivity(VisitorDetailsActivity.class,bundle);
                }
                break;
            case R.id.parent:
                bundle=new Bundle();
                bundle.putInt("id", visitorBean.getId());
                startActivity(VisitorDetailsActivity.class, bundle);
                break;
        }
    }

    @OnClick(R.id.back)
    public void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.search)
    public void onSearch() {
        // An empty field shows its hint text as a toast instead of searching.
        if (TextUtils.isEmpty(mEtSearch.getText())) {
            showToast(mEtSearch.getHint().toString());
        } else {
            String keyword = mEtSearch.getText().toString();
            // A search started here is not a pull refresh, so stopLoading finishes a refresh
            // animation only if one is already running.
            getPresenter().loadVisitors(null, keyword);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyVisitList(VisitListEvent visitListEvent) {
        isModify = true;
    }

    @Override
    public void getVisitorListSuccess(List<VisitorBean> visitors) {
        adapter.setVisitors(visitors);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getPresenter().loadVisitors(null, mEtSearch.getText().toString());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads only when a VisitListEvent arrived since the last start; the flag is cleared
        // once the request is sent, not when it succeeds.
        if (isModify) {
            getPresenter().loadVisitors(null, mEtSearch.getText().toString());
            isModify = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
        // Finishing the matching state stops the spinner; when neither refresh nor load-more is
        // active, nothing else is done.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        } else if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore();
        }
    }

    public final void showCancelVisitDialog(Context context, VisitorBean visitorBean) {
        new CommonDialog.CommonDialogBuilder(context)
                .setTitle(getString(R.string.Reminder))
                .setMessage(visitorBean.getVisitType() == 1 ? "是否取消邀请？" : "是否取消预约？")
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
                        // Sends status 3 for the record's id after the dialog is dismissed;
                        // updateVisitStatusSuccess then reloads the list.
                        getPresenter().setVisitStatus(visitorBean.getId(), 3);
                    }
                })
                .create()
                .show();
    }

    public final void showRejectVisitDialog(Context context, VisitorBean visitorBean) {
        new CommonDialog.CommonDialogBuilder(context)
                .setTitle(getString(R.string.Reminder))
                .setMessage("是否拒绝预约？")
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
                        // Rejection uses the same call with status 6.
                        getPresenter().setVisitStatus(visitorBean.getId(), 6);
                    }
                })
                .create().show();
    }

    @Override
    public void updateVisitStatusSuccess() {
        // Reloads with the current search text so the list shows the changed status.
        getPresenter().loadVisitors(null, mEtSearch.getText().toString());
    }

    @Override
    public void showErrorTip(String errorCode, String errorMsg) {
        showToast(errorMsg);
    }
}
