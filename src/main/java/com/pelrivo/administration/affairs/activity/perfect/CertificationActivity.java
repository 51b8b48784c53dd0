/*
 * Collects a real name and an ID card number, checks them locally, and sends them to
 * UserInfoPresenter.registerUser. The reply comes back through onCertificationSuccess or
 * showErrorTip. initView fills both fields from the stored user and locks the name for type 0
 * users. A KingKeyboard placed in keyboard_group serves the ID field; its lifecycle follows the
 * activity's, and back closes it before leaving. On success the returned user is stored. Type 0
 * users go on to CollectFaceActivity, and other users go to IdentityActivity with the entered name
 * and card. Then this screen finishes.
 */
package com.pelrivo.administration.affairs.activity.perfect;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.king.keyboard.KingKeyboard;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.app.HelpApplication;
import com.pelrivo.administration.affairs.base.ui.BaseActivity;
import com.pelrivo.administration.affairs.bean.UserBean;

import app.presenter.UserInfoPresenter;
import contract.UserInfoView;
import util.PhoneUtils;

public class CertificationActivity extends BaseActivity<UserInfoPresenter> implements UserInfoView {

    @BindView(R.id.name_value)
    public EditText mEdName;

    @BindView(R.id.idcode_value)
    public EditText mEdCard;

    @BindView(R.id.keyboard_group)
    public FrameLayout mKeyboardParent;

    public KingKeyboard keyboard;


    @Override
    public UserInfoPresenter initPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_certification;
    }

    @Override
    public void initView() {

        // If the stored user cannot be read, both fields stay empty and the name stays editable.
        // The keyboard setup below is outside the try, so it still runs.
        try {
            UserBean user = HelpApplication.instance.getUserBean();
            mEdName.setText(user.getUserName());
            mEdCard.setText(user.getCardId());
            if (user.getType() == 0)
                mEdName.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The keyboard has to exist once initView returns, because onBackPressed, onResume and
        // onDestroy all use it without a null check.
        keyboard = new KingKeyboard(this, mKeyboardParent);
        // 772: keyboard type for the ID card field
        keyboard.register(mEdCard, 772);

    }

    @OnClick(R.id.back)
    public void onBack(){
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (keyboard.isShow())
            keyboard.hide();
        else
            super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        keyboard.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        keyboard.onResume();
    }

    @OnClick(R.id.submit)
    public void onSubmit(){
        String username = mEdName.getText().toString();
        String cardId = mEdCard.getText().toString();
        //校验
        if (mEdName.isEnabled())
            if (!PhoneUtils.matches("^[\\u4e00-\\u9fa5a-zA-Z]{2,20}$", username)) {
                showToast("请输入真实姓名");
                return;
            }
        // The number is accepted if either ID check passes.
        if (!(PhoneUtils.isIdCard(cardId) || PhoneUtils.isIdCardFormat(cardId))) {
            showToast("请输入正确的身份证号");
            return;
        }
        getPresenter().registerUser(username,cardId);
    }

    @Override
    public void showErrorTip(String code, String error) {
        showToast(error);
    }

    @Override
    public void onCertificationSuccess(UserBean user) {
        HelpApplication.instance.setUser(user);
        // The branch follows the type of the user returned by the server, not the type read in
        // initView.
        if (user.getType() == 0) {
            startActivity(CollectFaceActivity.class);
        } else {
            Bundle args = new Bundle();
            // The values are read from the fields at the moment of success, so they are what was
            // submitted unless the user edited them while the request ran.
            args.putString("username", mEdName.getText().toString());
            args.putString("cardId", mEdCard.getText().toString());
            startActivity(IdentityActivity.class, args);
        }
        finish();
    }
}
