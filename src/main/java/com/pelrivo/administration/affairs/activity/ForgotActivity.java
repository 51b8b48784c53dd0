/*
 * Lets the user set a new login password after SMS verification, using the smsId, code and phone
 * that CheckCodeActivity passes as extras. A text watcher enables confirm only when the password
 * is between 6 and 16 characters long. Confirm hands all four values to the presenter's
 * resetPasswordBySms. On submitSuccess the task is cleared and the login screen opens, and errors
 * show the presenter's message as a toast.
 */
package com.pelrivo.administration.affairs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.base.ui.BaseActivity;

import app.presenter.PasswordPresenter;
import contract.ForgotView;

public class ForgotActivity extends BaseActivity<PasswordPresenter> implements ForgotView {

    @BindView(R.id.phone) public TextView mTvPhone;
    @BindView(R.id.new_value) public EditText mNewValue;
    @BindView(R.id.confirm) public Button mConfirmBtn;

    public int smsId;
    public String code;
    public String phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgot;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phone = bundle.getString("phone");
            code = bundle.getString("code");
            // Without extras smsId is 0, and code and phone stay null. A null phone is formatted
            // into the label as "null".
            smsId = bundle.getInt("id");
        }
        mTvPhone.setText(String.format(getString(R.string.Please_set_a_new_password), phone));
        // Starts disabled because the watcher runs only on later edits, and an empty field is
        // below the 6-character minimum.
        mConfirmBtn.setEnabled(false);
        mNewValue.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        mNewValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length bounds are inclusive: 5 characters stays disabled, 6 and 16 enable
                // the button, and 17 disables it again.
                mConfirmBtn.setEnabled(s != null && s.length() >= 6 && s.length() <= 16);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    @Override
    public PasswordPresenter initPresenter() {
        return new PasswordPresenter(this);
    }

    @OnClick(R.id.back)
    public void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.confirm)
    public void onConfirm() {
        // The password is read at click time. Its length has been kept within 6 to 16 only through
        // the button's enabled state.
        getPresenter().resetPasswordBySms(smsId, code, phone, mNewValue.getText().toString());
    }


    @Override
    public void showErrorTip(String code, String message) {
        showToast(message);
    }

    @Override
    public void submitSuccess() {
        Intent intent = new Intent(this, LoginActivity.class);
        // Clears the task so back from the login screen does not return to the reset or
        // verification screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
