/*
 * Collects a new phone number and checks it with PhoneUtils.isPhoneNumber. Only a number that
 * passes opens CheckCodeActivity, with type 4 and that number. An invalid entry shows a toast and
 * leaves the screen open.
 */
package com.pelrivo.administration.affairs.activity.mine;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.BasePowerActivity;
import com.pelrivo.administration.affairs.activity.CheckCodeActivity;

import util.PhoneUtils;

import mvp.BasePresenter;

public class ChangePhoneActivity extends BasePowerActivity<BasePresenter<?,?>> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_change;
    }

    @Override
    public BasePresenter<?,?> initPresenter() {
        return new BasePresenter<>();
    }

    @BindView(R.id.curPhone)
    public TextView mTvCurPhone;
    @BindView(R.id.phone)
    public EditText mEtPhone;

    @OnClick(R.id.back)
    public void onBack() {
        onBackPressed();
    }

    @Override
    public void initView() {}

    @OnClick(R.id.btn_next)
    public void onNextStep() {
        // The text goes to the check exactly as typed; no trimming is done here.
        String phone = mEtPhone.getText().toString();
        if (!PhoneUtils.isPhoneNumber(phone)) {
            showToast("请输入正确的手机号");
        } else {
            Bundle bundle = new Bundle();
            // Uses the same "type" and "phone" keys that PhoneBindActivity sends, but with type 4
            // and the newly entered number instead of type 3 and the stored one.
            bundle.putInt("type", 4);
            bundle.putString("phone", phone);
            startActivity(CheckCodeActivity.class,bundle);
        }
    }
}
