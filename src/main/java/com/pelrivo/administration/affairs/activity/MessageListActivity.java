/*
 * Shows the message list in a pull-to-refresh recycler. autoRefresh in initView triggers
 * onRefresh, which asks the presenter to load messages. The presenter answers through
 * msgAppListSuccess, which replaces the list contents. While a refresh runs, showLoading and
 * stopLoading use the refresh header instead of the base loading indicator. Tapping an item marks
 * it read and opens MessageDetailActivity with that message.
 */
package com.pelrivo.administration.affairs.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.pelrivo.administration.affairs.bean.MessageBean;
import com.pelrivo.administration.affairs.interfaces.OnItemClickListener;

import app.presenter.MessageListPresenter;
import app.ui.MessageAdapter;
import contract.MessageListView;
import databinding.ActivityMessageBinding;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 消息列表页
 *
 */
public class MessageListActivity extends BasePowerActivity<MessageListPresenter> implements MessageListView,
        OnRefreshListener, OnItemClickListener<MessageBean> {

    private List<MessageBean> entities;

    private ActivityMessageBinding binding;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public MessageListPresenter initPresenter() {
        return new MessageListPresenter(this);
    }

    @Override
    public void initView() {
        binding = ActivityMessageBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());

        binding.titleBar.setTitleValue("消息");
        binding.titleBar.setOnBackClickListener(v -> finish());
        entities = new ArrayList<>();

        MessageAdapter adapter = new MessageAdapter(entities);
        adapter.setOnItemClickListener(this);
        binding.recycler.setAdapter(adapter);

        binding.refresh.setOnRefreshListener(this);
        // The first load goes through onRefresh rather than a direct presenter call, so the header
        // shows the refreshing state.
        binding.refresh.autoRefresh();
    }

    @Override
    public void msgAppListSuccess(List<MessageBean> data) {
        RecyclerView.Adapter<?> adapter = binding.recycler.getAdapter();
        if(null == adapter) return;
        // Old rows are announced as removed before clearing, then the new rows as inserted. For
        // example, 5 old items give notifyItemRangeRemoved(0, 5), and 3 new ones give
        // notifyItemRangeInserted(0, 3). Null or empty data leaves the list empty.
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
        RecyclerView.Adapter<?> adapter = binding.recycler.getAdapter();
        // Unread items are flagged and rebound with a "read" payload for a partial update. Items
        // already read skip the notify but still open the detail screen.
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
        getPresenter().loadMessages();
    }

    @Override
    public void showErrorTip(String code, String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void showLoading(String tip) {
        RefreshState refreshState = binding.refresh.getState();
        // The base indicator appears only when the header is idle, so a pull refresh does not show
        // two indicators.
        if (refreshState == RefreshState.None) {
            super.showLoading(tip);
        }
    }

    @Override
    public void stopLoading() {
        RefreshState refreshState = binding.refresh.getState();
        // A running refresh is ended by finishing the header. Otherwise the base indicator is
        // dismissed.
        if(refreshState == RefreshState.Refreshing) {
            binding.refresh.finishRefresh();
        } else {
            super.stopLoading();
        }
    }
}
