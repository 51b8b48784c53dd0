/*
 * Checks the three password fields on screen before any request is made. Only input that passes
 * every check reaches updatePassword on the presenter. A successful change toasts and closes the
 * screen; a failure toasts the returned message and keeps the screen open.
 */
package com.pelrivo.administration.affairs.activity.mine;

import app.presenter.PasswordPresenter;

import contract.ForgotView;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.BasePowerActivity;

/**
 * Changes the password through PasswordPresenter. submitSuccess and showErrorTip are the
 * ForgotView callbacks this screen receives.
 */
public class ModifyPasswordActivity extends BasePowerActivity<PasswordPresenter> implements ForgotView {

    @Override
    public void submitSuccess() {
        showToast("密码修改成功");
        finish();
    }

    @Override
    public PasswordPresenter initPresenter() {
        return new PasswordPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    public void initView() {}

    /**
     * The title back arrow and the cancel button share this handler; the view argument is not
     * used.
     */
    @OnClick({R.id.back, R.id.cancel})
    public void onBack(View v) {
        onBackPressed();
    }

    @BindView(R.id.oldPwd) public EditText etOldPwd;
    @BindView(R.id.newPwd) public EditText etNewPwd;
    @BindView(R.id.againPwd) public EditText etAgainPwd;

    @OnClick(R.id.modify)
    public void onModify() {
        String oldPassword = etOldPwd.getText().toString();
        String newPassword = etNewPwd.getText().toString();
        String sureNewPassword = etAgainPwd.getText().toString();
        // The checks run in order and the first failure wins; its text is shown and nothing is
        // sent. Example: old filled and new empty gives the new field's hint, while new "abc" with
        // repeat "abd" gives the mismatch message.
        String tip = null;
        if (TextUtils.isEmpty(oldPassword)) {
            tip = etOldPwd.getHint().toString();
        } else if (TextUtils.isEmpty(newPassword)) {
            tip = etNewPwd.getHint().toString();
        } else if (!TextUtils.equals(newPassword, sureNewPassword)) {
            tip = "两次密码不一致";
        }
        if (tip != null) {
            showToast(tip);
            return;
        }
        getPresenter().updatePassword(oldPassword,newPassword);
    }

    @Override
    public void showErrorTip(String code, String message) {
        // Only the message is shown and the code is ignored, so the user can correct the input and
        // try again.
        showToast(message);
    }
}
