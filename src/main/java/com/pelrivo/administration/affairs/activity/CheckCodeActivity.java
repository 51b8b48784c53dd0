/*
 * Lets the user request an SMS verification code for a phone number and then submit it. checkType,
 * read from the "type" extra, chooses the title, the presenter call that sends the code and the
 * one that verifies it. A successful send stores the returned smsId, starts a 60-second resend
 * countdown on a Handler and records the phone as the code field's tag. Confirm then passes smsId,
 * that tag and the typed code to the presenter. The presenter answers through the CheckCodeView
 * callbacks, which show toasts or open the password reset, phone change or login screen.
 */
package com.pelrivo.administration.affairs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.mine.ChangePhoneActivity;
import com.pelrivo.administration.affairs.app.HelpApplication;
import com.pelrivo.administration.affairs.base.ui.BaseActivity;
import com.pelrivo.administration.affairs.widget.CustomTitleBar;

import app.presenter.CheckCodePresenter;
import contract.CheckCodeView;
import util.PhoneUtils;

public class CheckCodeActivity extends BaseActivity<CheckCodePresenter> implements CheckCodeView {

    @BindView(R.id.titleBar) public CustomTitleBar mTitleBar;
    @BindView(R.id.mobile) public EditText mMobileEt;
    @BindView(R.id.code) public EditText mCodeEt;
    @BindView(R.id.send_code) public TextView mSendCode;
    @BindView(R.id.result) public TextView mResultTv;
    @BindView(R.id.btn_confirm) public Button mBtnConfirm;

    public int checkType; // 1:填写校验码,2:找回登录密码,3/4:更换手机号
    /**
     * Set by onCodeSent and sent with every verify request, then passed on to ForgotActivity as
     * "id". It stays 0 until a code has been sent.
     */
    public int smsId;
    public int countdownSeconds;
    public Handler handler;
    public Runnable countdownTask;

    @Override
    public int getLayoutId() {
        return R.layout.activity_code;
    }

    @Override
    public void initView() {
        handler = new Handler();
        // Ticks once per second by posting itself again. With countdownSeconds at 60 the label
        // shows 60 down to 1 over sixty runs, and the next run restores the resend label and
        // enables the button again.
        countdownTask = new Runnable() {
            @Override
            public void run() {
                if(countdownSeconds > 0) {
                    String label = String.format(getString(R.string.Retransmit_Code_Count_down), countdownSeconds);
                    mSendCode.setText(label);
                    countdownSeconds--;
                    handler.postDelayed(this, 1000);
                } else {
                    mSendCode.setText(getString(R.string.Retransmit_Verification_Code));
                    mSendCode.setEnabled(true);
                }
            }
        };
        // Confirm stays disabled until onCodeSent succeeds.
        mBtnConfirm.setEnabled(false);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            checkType = bundle.getInt("type");
            String phone = bundle.getString("phone", "");
            // A phone passed in by the caller is locked, so the user cannot change the target
            // number.
            if(!TextUtils.isEmpty(phone)) {
                mMobileEt.setText(phone);
                mMobileEt.setEnabled(false);
            }
        }
        // Without extras checkType stays 0 and falls through to the empty title.
        switch (checkType) {
            case 1:
                mTitleBar.setTitleValue("填写校验码");
                break;
            case 2:
                mTitleBar.setTitleValue("找回登录密码");
                break;
            case 3:
            case 4:
                mTitleBar.setTitleValue("更换手机号");
                break;
            default:
                mTitleBar.setTitleValue("");
                break;
        }
    }

    @Override
    public CheckCodePresenter initPresenter() {
        return new CheckCodePresenter(this);
    }

    @OnClick(R.id.back)
    public void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.send_code)
    public void onSendCode() {
        String phone = mMobileEt.getText().toString();
        if(PhoneUtils.isPhoneNumber(phone)) {
            // Both fields are disabled while the request runs. onSendCodeFailed enables only the
            // send button again, so the phone field stays locked after a failure as well as after
            // a success.
            mSendCode.setEnabled(false);
            mMobileEt.setEnabled(false);
            // Type 2 uses sendSmsCode and every other type uses sendSmsCodeToUser.
            if(2 == checkType) {
                getPresenter().sendSmsCode(phone);
            } else {
                getPresenter().sendSmsCodeToUser(phone);
            }
        } else {
            showToast("请正确输入手机号");
        }
    }

    @Override
    public void onSendCodeFailed(String code, String message) {
        showToast("获取验证码发送失败");
        mSendCode.setEnabled(true);
        mBtnConfirm.setEnabled(false);
    }

    @Override
    public void onCodeSent(int smsId) {
        showToast("获取验证码发送成功");
        this.smsId = smsId;
        countdownSeconds = 60;
        handler.post(countdownTask);
        String phone = mMobileEt.getText().toString();
        mResultTv.setVisibility(View.VISIBLE);
        mResultTv.setText(String.format(getString(R.string.Verification_code_has_been_sent), phone));
        // The tag records the number the code was sent to. Confirm and onCodeVerified read the
        // phone from here, not from the mobile field.
        mCodeEt.setTag(phone);
        mBtnConfirm.setEnabled(true);
    }

    @OnClick(R.id.btn_confirm)
    public void onConfirm() {
        if(TextUtils.isEmpty(mCodeEt.getText().toString())) {
            showToast("请输入验证码");
        } else if(mCodeEt.getTag() != null) {
            switch (checkType) {
                case 1:
                    getPresenter().verifyPhoneCode(smsId, mCodeEt.getTag().toString(), mCodeEt.getText().toString());
                    break;
                case 2:
                    getPresenter().verifyForgotCode(smsId, mCodeEt.getTag().toString(), mCodeEt.getText().toString());
                    break;
                case 3:
                    getPresenter().verifyOldPhone(smsId, mCodeEt.getTag().toString(), mCodeEt.getText().toString());
                    break;
                case 4:
                    getPresenter().confirmPhone(smsId, mCodeEt.getTag().toString(), mCodeEt.getText().toString());
                    break;
            }
        }
    }

    @Override
    public void onVerifyFailed(String code, String message) {
        showToast("验证失败");
    }

    @Override
    public void onCodeVerified() {
        // For whichever type reaches this callback, the id, the typed code and the tagged phone go
        // to ForgotActivity under the keys it reads back.
        Bundle bundle = new Bundle();
        bundle.putInt("id", smsId);
        bundle.putString("code", mCodeEt.getText().toString());
        bundle.putString("phone", mCodeEt.getTag().toString());
        startActivity(ForgotActivity.class, bundle);
    }

    @Override
    public void showErrorTip(String code, String message) {
        showToast(message);
    }

    @Override
    public void goToLogin() {
        HelpApplication.instance.logout();
        Intent intent = new Intent(this, LoginActivity.class);
        // Clearing the task removes this and all earlier activities, so back cannot return into
        // the session after logout.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onChangePhoneRequested() {
        startActivity(ChangePhoneActivity.class);
    }

    @Override
    public void onRegisterSucceeded(String token) {
        showToast("注册成功");
        ((HelpApplication)getApplication()).putString("Token",token);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending countdown tick so the runnable does not update views after the
        // activity is destroyed.
        handler.removeCallbacks(countdownTask);
    }
}
