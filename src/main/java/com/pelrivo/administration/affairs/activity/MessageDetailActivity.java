/*
 * Shows one message handed over by the caller. initView builds the screen from a view binding and
 * reads the intent extras for an optional title and a parcelable message. It then gives the
 * recycler's adapter a list that holds that message, or nothing.
 */
package com.pelrivo.administration.affairs.activity;

import android.os.Bundle;

import com.pelrivo.administration.affairs.bean.MessageBean;

import app.presenter.MessageDetailPresenter;
import app.ui.MessageDetailAdapter;
import contract.MessageDetailView;
import databinding.ActivityMessageBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息详情
 *
 */
public class MessageDetailActivity extends BasePowerActivity<MessageDetailPresenter> implements MessageDetailView {

    public List<MessageBean> messages;

    public ActivityMessageBinding binding;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public MessageDetailPresenter initPresenter() {
        return new MessageDetailPresenter(this);
    }

    @Override
    public void initView() {
        binding = ActivityMessageBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setOnBackClickListener(v -> finish());
        messages = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        // With no extras, or no "data" entry, the list stays empty and the title bar is not set.
        // With extras but no "title" entry, the default title string is used.
        if(null != bundle) {
            String title = bundle.getString("title", "消息");
            binding.titleBar.setTitleValue(title);
            MessageBean messageBean = bundle.getParcelable("data");
            if(null != messageBean) {
                messages.add(messageBean);
            }
        }
        binding.recycler.setAdapter(new MessageDetailAdapter(messages));
    }
}
