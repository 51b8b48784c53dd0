package com.pelrivo.administration.affairs.activity;

import android.os.Bundle;

import com.pelrivo.administration.affairs.bean.MessageBean;

import e5.m_2;

import java.util.ArrayList;
import java.util.List;

import o4.e_2;

/**
 * 消息详情
 *
 */
public class MessageDetailActivity extends BasePowerActivity<m_2> implements f5.m_2 {

    public List<MessageBean> messages;

    public x4.b_2 binding;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public m_2 initPresenter() {
        return new m_2(this);
    }

    @Override
    public void initView() {
        binding = x4.b_2.c(this.getLayoutInflater());
        setContentView(binding.b());
        binding.d.setOnBackClickListener(v -> finish());
        messages = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        if(null != bundle) {
            // Falls back to "消息" when the extras carry no title.
            String title = bundle.getString("title", "消息");
            binding.d.setTitleValue(title);
            MessageBean messageBean = bundle.getParcelable("data");
            if(null != messageBean) {
                messages.add(messageBean);
            }
        }
        // The list holds at most one message. It stays empty when there are no extras or no "data"
        // entry.
        binding.b.setAdapter(new e_2(messages));
    }
}
