/*
 * Lets the user draw a gesture pattern to create, change or turn off the gesture password; a
 * GesturePresenter makes the requests and answers through GestureEditView callbacks. initView
 * reads the "setting" and "checked" extras and, when the old gesture must be verified first, hides
 * save and reset. Each pattern is turned into a string of cell indices. That string is either
 * compared with the UserBean's stored code or kept in firstPattern, which onConserve hands to the
 * presenter. The onResetGesture and onGestureSetupDone callbacks then enable the gesture and
 * relaunch MainActivity.
 */
package com.pelrivo.administration.affairs.activity.gesture;

import app.presenter.GesturePresenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.star.lockpattern.widget.LockPatternView;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.MainActivity;
import com.pelrivo.administration.affairs.app.HelpApplication;
import com.pelrivo.administration.affairs.base.ui.BaseActivity;

import java.util.List;

import contract.GestureEditView;
import androidx.core.content.ContextCompat;

/**
 * Creates or edits the gesture password. In setting mode with checked other than 1, the current
 * gesture must be verified first; checked 2 then ends in setGestureEnabled(0).
 */
public class GestureEditActivity extends BaseActivity<GesturePresenter> implements GestureEditView, LockPatternView.OnPatternListener {
    @BindView(R.id.lock)
    public LockPatternView mLockView;
    @BindView(R.id.result)
    public TextView mResultTv;
    @BindView(R.id.conserve)
    public TextView mConserveTv;
    @BindView(R.id.reset)
    public Button mResetBtn;
    /**
     * Set from the "setting" extra; besides verification, it makes back behave as a normal back
     * press.
     */
    public boolean isSettingMode;
    /**
     * While true, the next pattern is checked against the stored code instead of being recorded as
     * a new one.
     */
    public boolean isVerifyingOld;
    /**
     * Index string of the last accepted new pattern; null until a pattern of 4 or more cells is
     * drawn in recording mode.
     */
    public String firstPattern;
    /**
     * The "checked" extra: 1 skips old-gesture verification, 2 turns the gesture off after a
     * match, and other values allow redrawing after a match.
     */
    public int checkedType;

    @Override
    public GesturePresenter initPresenter() {
        return new GesturePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gesture_edit;
    }

    @Override
    public void initView() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The square lock view's side is 35% of screen height, e.g. 1920 px tall gives 672 px.
        int side = (int) (dm.heightPixels * 0.35);
        mLockView.getLayoutParams().width = side;
        mLockView.getLayoutParams().height = side;
        mLockView.setOnPatternListener(this);
        // Save stays disabled until a valid new pattern has been drawn.
        mConserveTv.setEnabled(false);

        Bundle extras = getIntent().getExtras();
        // Without the "setting" key both values keep their defaults (false and 0), which means
        // plain creation with no verification.
        if (extras != null && extras.containsKey("setting")) {
            isSettingMode = extras.getBoolean("setting");
            checkedType = extras.getInt("checked");
        }
        if (isSettingMode && checkedType != 1) {
            isVerifyingOld = true;
            mResultTv.setText(getString(R.string.login_gesture_default));
            mConserveTv.setVisibility(View.GONE);
            mResetBtn.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.back)
    public void onBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // In settings mode, or when logged out, back works normally. Otherwise "active" is marked
        // and MainActivity opens in a fresh task, replacing this screen.
        if (isSettingMode || !((HelpApplication) getApplication()).isLoggedIn()) {
            super.onBackPressed();
        } else {
            HelpApplication.instance.putBoolean("active", true);
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    @OnClick(R.id.conserve)
    public void onConserve() {
        // firstPattern is sent exactly as last recorded; a new pattern drawn before saving
        // replaces it.
        getPresenter().setGestureCode(firstPattern);
    }

    @OnClick(R.id.reset)
    public void onReset() {
        // Clears the drawing, restores the creation prompt and disables save; firstPattern keeps
        // its value until the next accepted pattern.
        mLockView.setPattern(LockPatternView.DisplayMode.DEFAULT);
        mResultTv.setText(getString(R.string.create_gesture_default));
        mResultTv.setTextColor(ContextCompat.getColor(this, R.color.font_color));
        mConserveTv.setEnabled(false);
    }

    @Override
    public void onPatternComplete(List<LockPatternView.Cell> pattern) {
        // Patterns of fewer than 4 cells are cleared with an error and change no state.
        if (pattern.size() < 4) {
            mLockView.setPattern(LockPatternView.DisplayMode.DEFAULT);
            mResultTv.setText(getString(R.string.create_gesture_less_error));
            mResultTv.setTextColor(ContextCompat.getColor(this, R.color.red_f3323b));
        } else {
            if (isSettingMode && isVerifyingOld) {
                // Cells are encoded as their concatenated indices, e.g. indices 0,1,2,5 give
                // "0125". This text is compared with the stored gesture code.
                StringBuilder builder = new StringBuilder();
                for (LockPatternView.Cell cell : pattern) {
                    builder.append(cell.getIndex());
                }
                String code = builder.toString();
                // Any exception while reading the user bean or its code is only logged, and the
                // screen stays as it was.
                try {
                    if (!TextUtils.equals(code, HelpApplication.instance.getUserBean().getGestureCode())) {
                        mLockView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                        mResultTv.setText(getString(R.string.login_gesture_error));
                        mResultTv.setTextColor(ContextCompat.getColor(this, R.color.red_f3323b));
                    } else {
                        // checked 2 turns the gesture off through the presenter immediately after
                        // a successful match.
                        if (checkedType == 2) {
                            showToast("绘制成功，关闭手势密码");
                            mResultTv.setText(getString(R.string.login_gesture_success));
                            mResultTv.setTextColor(ContextCompat.getColor(this, R.color.font_color));
                            mLockView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                            getPresenter().setGestureEnabled(0);
                            setLoadingCancelable(false);
                        } else {
                            // After a match in other modes, verification ends, so the next pattern
                            // is recorded as the new gesture and save and reset reappear.
                            isVerifyingOld = false;
                            mResultTv.setText(getString(R.string.edit_gesture_default));
                            mResultTv.setTextColor(ContextCompat.getColor(this, R.color.font_color));
                            mLockView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                            mConserveTv.setVisibility(View.VISIBLE);
                            mResetBtn.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Recording mode: each accepted pattern overwrites firstPattern and enables save;
                // there is no second drawing to confirm it.
                mConserveTv.setEnabled(true);
                mResultTv.setText(getString(R.string.create_gesture_success));
                mResultTv.setTextColor(ContextCompat.getColor(this, R.color.font_color));
                StringBuilder builder = new StringBuilder();
                for (LockPatternView.Cell cell : pattern) {
                    builder.append(cell.getIndex());
                }
                firstPattern = builder.toString();
            }
        }
        HelpApplication.instance.getGson().toJson(pattern);
    }

    @Override
    public void showErrorTip(String code, String message) {
        showToast(message);
    }

    @Override
    public void onPatternStart() {

    }

    @Override
    public void onResetGesture() {
        // Called after the reset step; continues with setGestureEnabled(1).
        getPresenter().setGestureEnabled(1);
    }

    @Override
    public void onGestureSetupDone() {
        // After setup, MainActivity opens at position 1 in a fresh task; RESULT_OK keeps MineFragment's switch.
        setResult(RESULT_OK);
        HelpApplication.instance.putBoolean("active", true);
        Bundle bundle = new Bundle();
        bundle.putInt("position", 1);
        Intent intent = new Intent(GestureEditActivity.this, MainActivity.class);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
