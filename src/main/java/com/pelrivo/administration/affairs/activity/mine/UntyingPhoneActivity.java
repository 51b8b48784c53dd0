/*
 * Checks that the phone number typed on the unbind screen is exactly the current user's phone
 * number before opening ChangePhoneActivity. A mismatch only shows a toast. The plain
 * BasePresenter is there because the base activity needs one, though this screen never calls it.
 */
package com.pelrivo.administration.affairs.activity.mine;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.BasePowerActivity;
import com.pelrivo.administration.affairs.app.HelpApplication;

import mvp.BasePresenter;

/**
 * 解绑手机号页面
 */
public class UntyingPhoneActivity extends BasePowerActivity<BasePresenter<?, ?>> {

    @BindView(R.id.phone_number)
    public TextView mEtPhone;

    @Override
    public BasePresenter<?, ?> initPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_untying;
    }

    @Override
    public void initView() {

    }

    @OnClick(R.id.back)
    public void onBack(){
        onBackPressed();
    }

    @OnClick(R.id.btn_next)
    public void onNextStep(){
        // An empty field stops here with a prompt. After that the text is compared exactly as
        // typed, so "138 0000 0000" does not match a stored "13800000000".
        if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            showToast("请输入解绑手机号");
        } else {
            final String phone = mEtPhone.getText().toString();
            // If reading the current user throws, the trace is printed and the screen stays as it
            // is without any message.
            try {
                if (!TextUtils.equals(HelpApplication.instance.getUserBean().getPhone(), phone))
                    showToast("手机号不匹配，请重新输入");
                else
                    startActivity(ChangePhoneActivity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

}
