/*
 * Base for the app's screens. onCreate sets the layout when getLayoutId is non-zero, binds views
 * with ButterKnife, creates the presenter from initPresenter, calls initView and then colors the
 * status bar. onDestroy detaches and drops the presenter, so getPresenter works only between those
 * two points. The class also offers a lazily built loading dialog, centered toasts and class-based
 * navigation helpers. It hides the soft keyboard on finish, and when a press lands outside the
 * focused EditText.
 */
package com.pelrivo.administration.affairs.base.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.pelrivo.administration.affairs.R;

import mvp.BasePresenter;

import util.DensityUtils;
import util.LoadingDialog;
import util.StatusBarUtils;

import androidx.core.content.ContextCompat;

/**
 * 基类
 *
 * @param <P> Presenter继承自BasePresenter
 */
public abstract class BaseActivity<P extends BasePresenter<?, ?>> extends AppCompatActivity {

    private P mPresenter;
    private LoadingDialog mLoadingDialog;
    /**
     * Defaults to true, so Back can cancel the loading dialog unless setLoadingCancelable(false)
     * is called.
     */
    private boolean loadingCancelable = true;
    public Context mContext;
    /**
     * hideSoftInput caches the service here on first use; hideKeyBoard looks it up again on every
     * call instead of using this field.
     */
    private InputMethodManager imm;

    public BaseActivity() {
        mPresenter = null;
        mContext = null;
        imm = null;
    }

    /**
     * Subclasses return true to have DensityUtils.setDensity applied in onCreate and again on
     * every configuration change.
     */
    public boolean isResetDensity() {
        return false;
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract P initPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isResetDensity()) {
            DensityUtils.setDensity(this);
        }
        // A layout id of 0 skips setContentView, and ButterKnife then binds against whatever
        // content is already present.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        ButterKnife.bind(this);
        mContext = this;
        // The presenter is assigned before initView, so initView can call getPresenter without it
        // throwing.
        mPresenter = initPresenter();
        initView();

        //设置状态栏颜色
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this,R.color.colorPrimaryDark));
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isResetDensity()) {
            DensityUtils.setDensity(this);
        }
    }

    /**
     * 获取Presenter，使用前提是初始化
     */
    public P getPresenter() {
        // Throws before onCreate has assigned the presenter, after onDestroy has cleared it, or
        // when initPresenter returned null.
        if (mPresenter == null) {
            throw new NullPointerException("Presenter uninitialized -->P层，未初始化");
        }
        return mPresenter;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (imm != null) {
            imm = null;
        }
        // Detach before clearing the field; getPresenter throws from here on.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        // The toast is created with empty text and filled by setText; CENTER gravity with offsets
        // of 0 places it mid-screen.
        Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        toast.setText(msg);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void showLoading(String msg) {
        // The dialog is created on the first call and reused by later calls and by stopLoading.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
            mLoadingDialog.setCancelable(loadingCancelable);
        }
        mLoadingDialog.show();
    }

    public void setLoadingCancelable(boolean canBack) {
        // Kept for the dialog showLoading creates later.
        loadingCancelable = canBack;
        if (mLoadingDialog != null) {
            mLoadingDialog.setCancelable(canBack);
        }
    }

    public void stopLoading() {
        if (mLoadingDialog != null) {
            // cancel closes the dialog but keeps the instance, so the next showLoading shows the
            // same one again.
            mLoadingDialog.cancel();
        }
    }

    /**
     * 页面跳转
     */
    public void startActivity(Class<? extends Activity> clz) {
        startActivity(clz, null);
    }

    /**
     * 携带数据的页面跳转
     */
    public void startActivity(Class<? extends Activity> clz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 带请求码的页面跳转
     */
    public void startActivityForResult(Class<? extends Activity> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    /**
     * 携带数据的页面跳转
     */
    public void startActivityForResult(Class<? extends Activity> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void finish() {
        super.finish();
        hideSoftInput();//退出页面前把输入键盘隐藏
    }

    //隐藏键盘
    public final void hideSoftInput() {
        // Does nothing when no view has focus, because the window token is taken from the focused
        // view.
        if (getCurrentFocus() != null) {
            View focusView = getCurrentFocus();
            if (imm == null) {
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            }
            if (imm != null) {
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    // 点击当前输入框以外的区域时隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The keyboard check runs only on ACTION_DOWN; the press is then dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideKeyBoard(v);
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window's views first and fall back to onTouchEvent when none of
        // them consumes the event.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    public void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 是否应该隐藏输入法
     */
    public boolean isShouldHideInput(View view, MotionEvent event) {
        // Only a focused EditText can trigger hiding; a null or non-EditText focus gives false.
        if (view instanceof EditText) {
            return !isViewContains(view, event);
        }
        return false;
    }

    /**
     * 点击事件是否在控件上
     */
    public boolean isViewContains(View view, MotionEvent ev) {
        if (view != null) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0], top = location[1];
            int bottom = top + view.getHeight(), right = left + view.getWidth();
            // A view at window position (100, 300) of size 200x50 gives the rect (100, 300, 300,
            // 350), so a touch at (150, 320) is inside. Rect.contains excludes the right and
            // bottom edges.
            return new Rect(left, top, right, bottom).contains((int) ev.getX(), (int) ev.getY());
        }
        return false;
    }

}
