package com.pelrivo.administration.affairs.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.pelrivo.administration.affairs.bean.MessageBean;
import com.pelrivo.administration.affairs.interfaces.OnItemClickListener;

import e5.n_2;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 消息列表页
 *
 */
public class MessageListActivity extends BasePowerActivity<n_2> implements f5.n_2,
        OnRefreshListener, OnItemClickListener<MessageBean> {

    private List<MessageBean> entities;

    private x4.b_2 binding;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public n_2 initPresenter() {
        return new n_2(this);
    }

    @Override
    public void initView() {
        binding = x4.b_2.c(this.getLayoutInflater());
        setContentView(binding.b());

        binding.d.setTitleValue("消息");
        binding.d.setOnBackClickListener(v -> finish());
        entities = new ArrayList<>();

        o4.b_2 adapter = new o4.b_2(entities);
        adapter.D(this);
        binding.b.setAdapter(adapter);

        binding.c.setOnRefreshListener(this);
        binding.c.autoRefresh();
    }

    @Override
    public void msgAppListSuccess(List<MessageBean> data) {
        RecyclerView.Adapter<?> adapter = binding.b.getAdapter();
        // With no adapter attached, the result is dropped and the list is left unchanged.
        if(null == adapter) return;
        // Old rows are reported to the adapter before the backing list is cleared, and only if
        // there were any. A null or empty result leaves the list empty.
        if(!entities.isEmpty()) {
            adapter.notifyItemRangeRemoved(0,entities.size());
        }
        entities.clear();
        if(null != data && !data.isEmpty()) {
            entities.addAll(data);
            adapter.notifyItemRangeInserted(0, entities.size());
        }
    }

    @Override
    public void onItemClick(View view, int position, MessageBean bean) {
        MessageBean messageBean = entities.get(position);
        RecyclerView.Adapter<?> adapter = binding.b.getAdapter();
        // Only an unread message is marked read, and the adapter gets the "read" payload for that
        // position alone.
        if(!messageBean.isRead() && null != adapter) {
            messageBean.setRead(true);
            adapter.notifyItemChanged(position, "read");
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", messageBean);
        startActivity(MessageDetailActivity.class, bundle);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getPresenter().i();
    }

    @Override
    public void showErrorTip(String methodName, String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void showLoading(String tip) {
        RefreshState refreshState = binding.c.getState();
        // Base loading shows only while the refresh layout is idle, so a pull refresh isn't
        // doubled.
        if (refreshState == RefreshState.None) {
            super.showLoading(tip);
        }
    }

    @Override
    public void stopLoading() {
        RefreshState refreshState = binding.c.getState();
        if(refreshState == RefreshState.Refreshing) {
            binding.c.finishRefresh();
        } else {
            super.stopLoading();
        }
    }
}
