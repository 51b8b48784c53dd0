/*
 * Shows the signed-in user's name, formatted card id and formatted bound phone, all read from the
 * UserBean stored in HelpApplication. Tapping modify starts CheckCodeActivity with type 3 and the
 * current phone number.
 */
package com.pelrivo.administration.affairs.activity.mine;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.BasePowerActivity;
import com.pelrivo.administration.affairs.activity.CheckCodeActivity;
import com.pelrivo.administration.affairs.app.HelpApplication;
import com.pelrivo.administration.affairs.bean.UserBean;

import util.ApkStorage;

import mvp.BasePresenter;

public class PhoneBindActivity extends BasePowerActivity<BasePresenter<?,?>> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_bind;
    }

    @Override
    public BasePresenter<?,?> initPresenter() {
        return new BasePresenter<>();
    }

    @BindView(R.id.name)
    public TextView mTvName;
    @BindView(R.id.idcode)
    public TextView mTvCode;
    @BindView(R.id.phone)
    public TextView mTvPhone;

    @OnClick(R.id.back)
    public void onBack() {
        onBackPressed();
    }

    @Override
    public void initView() {
        // Any exception, such as one from a null user bean, is printed and swallowed. The text
        // views then keep whatever the layout or earlier lines had set.
        try {
            UserBean bean = HelpApplication.instance.getUserBean();
            mTvName.setText(bean.getUserName());
            mTvCode.setText(ApkStorage.formatCardId(bean.getCardId()));
            // The phone line reads "已绑定" followed by the number as ApkStorage formats it.
            mTvPhone.setText(String.format("已绑定%s", ApkStorage.formatPhone(bean.getPhone())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.modify)
    public void onChangePhone() {
        try {
            UserBean bean = HelpApplication.instance.getUserBean();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 3);
            // The stored phone is sent, not a typed one; if reading it throws, no screen is
            // started.
            bundle.putString("phone", bean.getPhone());
            startActivity(CheckCodeActivity.class,bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
