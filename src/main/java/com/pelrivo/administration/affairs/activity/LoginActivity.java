/*
 * Login screen that checks the phone, password and agreement box, then gives UserPresenter.login a
 * parameter map with phone, password and a device identifier, asking for READ_PHONE_STATE first
 * when the stored "all_permission" flag is true. One KingKeyboard inside mKeyboardParent serves
 * both input fields, and touches outside it or the back key hide it. initView asks the presenter
 * for a public key, which comes back through savePublicKey into HelpApplication. A successful
 * login comes back through onLoginSuccess. Clickable spans open the agreement pages and the
 * SMS-code screens, and a long press on the logo copies the identifier to the clipboard.
 */
package com.pelrivo.administration.affairs.activity;

import app.presenter.UserPresenter;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.king.keyboard.KingKeyboard;
import com.tencent.android.tpush.XGPushConfig;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.app.HelpApplication;
import com.pelrivo.administration.affairs.base.ui.BaseActivity;
import com.pelrivo.administration.affairs.bean.UserBean;

import util.ActivityUtils;
import util.ApkStorage;
import util.PasswordTransformation;

import java.util.HashMap;
import java.util.Map;

import dialog.CommonDialog;

import androidx.core.content.ContextCompat;

import contract.LoginView;

public class LoginActivity extends BaseActivity<UserPresenter> implements LoginView {

    @BindView(R.id.keyboard_group)
    public FrameLayout mKeyboardParent;
    @BindView(R.id.mobile)
    public AppCompatEditText mMobileEt;
    @BindView(R.id.password)
    public AppCompatEditText mPasswordEt;
    @BindView(R.id.register)
    public TextView mRegisterTv;
    @BindView(R.id.user_agreement)
    public TextView mAgreementTv;
    @BindView(R.id.agreement_check)
    public CheckBox mAgreementCheck;

    /**
     * Created in initView; dispatchTouchEvent, onBackPressed, onResume and onDestroy all
     * dereference it, so they rely on initView having run first.
     */
    public KingKeyboard keyboard;

    /**
     * Holds the last value read from ActivityUtils by getImei, even when that value is empty;
     * callers use getImei's return value, which can be the push token instead.
     */
    public String imei;

    /**
     * Runs from the delayed task in dispatchTouchEvent; it hides the keyboard only when the base
     * class's isShouldHideInput accepts the view focused at that moment together with the copied
     * event.
     */
    private void hideKeyboardOnTouch(MotionEvent ev) {
        if (isShouldHideInput(getCurrentFocus(), ev)) {
            keyboard.hide();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger lift outside the keyboard area, while the keyboard is showing, schedules a
        // hide; the event itself is always passed on to super, so the tapped view still receives
        // it.
        if (ev.getAction() == MotionEvent.ACTION_UP && keyboard.isShow() && !isViewContains(mKeyboardParent, ev)) {
            // Waits 200 ms so the tap is handled first. Focus is read when the delayed task runs,
            // not at the moment of the touch; a copy of the event outlives its recycling.
            MotionEvent up = MotionEvent.obtain(ev);
            mKeyboardParent.postDelayed(() -> { hideKeyboardOnTouch(up); up.recycle(); }, 200);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Builds two links over fixed character ranges of R.string.user_agreement: characters 0–3 open
     * the user agreement URL and characters 5–8 open the privacy policy URL, both in WebActivity
     * under the "url" key. The offsets must match the resource text; a string shorter than nine
     * characters makes setSpan throw.
     */
    public final void setupAgreementText() {
        String agreementAll = getString(R.string.user_agreement);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(agreementAll);

        ClickableSpan registerClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("url", ApkStorage.getUserAgreementUrl());
                startActivity(WebActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Colours the link text with colorPrimary and drops the default underline; every
                // span on this screen draws the same way.
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        };
        spannableStringBuilder.setSpan(registerClick, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan agreementClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("url", ApkStorage.getPrivacyPolicyUrl());
                startActivity(WebActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        };
        spannableStringBuilder.setSpan(agreementClick, 5, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod routes taps on the text to the spans' onClick methods; the
        // transparent highlight hides the pressed-state background.
        mAgreementTv.setMovementMethod(LinkMovementMethod.getInstance());
        mAgreementTv.setText(spannableStringBuilder);
        mAgreementTv.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Runs after the logo dialog's permission result. It copies getImei's value under the label
     * "imei" and toasts a failure message when no clipboard service is returned, or otherwise a
     * success message that contains the copied value.
     */
    public final void copyImeiToClipboard() {
        String imeiCode = getImei();
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("imei", imeiCode);
        String toastMsg = "IMEI复制失败";
        if (cmb != null) {
            cmb.setPrimaryClip(clipData);
            toastMsg = "复制成功，IMEI：" + imeiCode;
        }
        showToast(toastMsg);
    }

    // Falls back to the push token when no IMEI is available
    public final String getImei() {
        // The result is stored in the field before the emptiness check, so an empty value stays in
        // the field even when the push token is returned.
        imei = ActivityUtils.getImei();
        if (TextUtils.isEmpty(imei)) {
            return XGPushConfig.getToken(this);
        }
        return imei;
    }

    @Override
    public void initView() {
        setLoadingCancelable(false);
        setupAgreementText();
        setupRegisterLink();

        mPasswordEt.setTransformationMethod(new PasswordTransformation());

        // KingKeyboard keyboard type ids
        keyboard = new KingKeyboard(this, mKeyboardParent);
        keyboard.register(mMobileEt, 771);
        keyboard.register(mPasswordEt, 1);

        // Started last; the key arrives later through savePublicKey, not as a return value.
        getPresenter().loadPublicKey();
    }

    @Override
    public void navigateToMain() {
        // CLEAR_TASK together with NEW_TASK removes this login screen and any other activity in
        // the task, so pressing back in MainActivity does not return here.
        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mainIntent);
    }

    @Override
    public UserPresenter initPresenter() {
        return new UserPresenter(this);
    }

    @Override
    public void showErrorTip(String code, String msg) {
        showToast(msg);
    }

    @Override
    public void onLoginSuccess(UserBean entity) {
        ((HelpApplication) getApplication()).putString("Token", entity.getToken());
        ((HelpApplication) getApplication()).setUserId(entity.getId());
        ((HelpApplication) getApplication()).putBoolean("active", true);
        getPresenter().registerDeviceToken(XGPushConfig.getToken(this));
    }

    @Override
    public void savePublicKey(String publicKey) {
        HelpApplication.instance.setPublicKey(publicKey);
    }

    /**
     * Makes the four characters right after the first full-width comma of R.string.register_now
     * clickable, opening CheckCodeActivity. Example: with the comma at index 6, startPoint is 7
     * and endPoint is 11. With no comma, indexOf returns -1, so the span covers characters 0–3.
     * Fewer than four characters after the start makes setSpan throw.
     */
    public final void setupRegisterLink() {
        String register = getString(R.string.register_now);
        SpannableStringBuilder registerBuilder = new SpannableStringBuilder(register);

        int startPoint = register.indexOf("，") + 1;
        int endPoint = startPoint + 4;

        ClickableSpan registerClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Type 1 is CheckCodeActivity's register by SMS code.
                bundle.putInt("type", 1);
                startActivity(CheckCodeActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        };
        registerBuilder.setSpan(registerClick, startPoint, endPoint, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mRegisterTv.setMovementMethod(LinkMovementMethod.getInstance());
        mRegisterTv.setText(registerBuilder);
        mRegisterTv.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Builds the login parameters and sends them through the presenter. When the stored
     * "all_permission" flag is true, READ_PHONE_STATE is requested first and login runs from the
     * result callback; otherwise login runs at once. In both cases the map gets "imei" from
     * getImei just before login.
     */
    public final void submitLogin(String account, String password) {
        Map<String, Object> params = new HashMap<>(0);
        params.put("phone", account);
        params.put("password", password);
        if (HelpApplication.instance.getBoolean("all_permission", false)) {
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    new PermissionsResultAction() {
                        @Override
                        public void onDenied(String permission) {
                            // A denial leads to login only for READ_PHONE_STATE, the one
                            // permission requested here.
                            if (TextUtils.equals(permission, Manifest.permission.READ_PHONE_STATE)) {
                                params.put("imei", getImei());
                                getPresenter().login(params);
                            }
                        }

                        @Override
                        public void onGranted() {
                            params.put("imei", getImei());
                            getPresenter().login(params);
                        }
                    }
            );
        } else {
            params.put("imei", getImei());
            getPresenter().login(params);
        }
    }

    @OnClick(R.id.forgot)
    public void onForgot() {
        Bundle bundle = new Bundle();
        // Opens the same screen as registration, but with type 2 instead of 1.
        bundle.putInt("type", 2);
        startActivity(CheckCodeActivity.class, bundle);
    }

    @OnClick(R.id.btn_login)
    public void onLogin() {
        // Checks run in a fixed order: empty phone, then empty password, then the agreement box.
        // Only when all three pass is submitLogin called and the toast skipped; otherwise the
        // message of the first failing check is shown.
        Editable phone = mMobileEt.getText();
        Editable password = mPasswordEt.getText();
        String toastMsg = null;

        if (TextUtils.isEmpty(phone)) {
            toastMsg = "请输入手机号";
        } else if (TextUtils.isEmpty(password)) {
            toastMsg = "请输入密码";
        } else if (mAgreementCheck.isChecked()) {
            submitLogin(phone.toString(), password.toString());
            return;
        } else {
            toastMsg = "请阅读隐私协议和隐私政策";
        }
        showToast(toastMsg);
    }

    @Override
    public void onBackPressed() {
        // A back press while the custom keyboard is open only closes the keyboard; the next back
        // press leaves the screen.
        if (keyboard.isShow()) {
            keyboard.hide();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The keyboard's lifecycle follows the activity's: onResume and onDestroy are forwarded
        // after the superclass call.
        keyboard.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        keyboard.onResume();
    }

    @OnLongClick(R.id.logo)
    public boolean onLongUid() {
        // Returning true consumes the long press. Confirming the dialog leads to
        // onPhonePermissionConfirm; cancelling only dismisses it.
        new CommonDialog.CommonDialogBuilder(this)
                .setTitle(getString(R.string.Reminder))
                .setMessage("您触发了获取设备IMEI信息，确认要复制设备IMEI到粘贴板？")
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.confirm, this::onPhonePermissionConfirm)
                .create()
                .show();
        return true;
    }

    private void onPhonePermissionConfirm(DialogInterface dialog, int i) {
        dialog.dismiss();
        // PermissionCallback ends in copyImeiToClipboard on every outcome, so the copy happens
        // even if the permission is refused.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(LoginActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, new PermissionCallback(this));
    }

    @OnClick(R.id.icp_btn)
    public void onArrowIcp() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Opens a fixed public web address with ACTION_VIEW and lets the system choose the app
        // that handles it.
        Uri content_url = Uri.parse("https://beian.miit.gov.cn/");
        intent.setData(content_url);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionsManager delivers results to the pending actions from submitLogin and
        // onPhonePermissionConfirm only through this forwarding call.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

}
