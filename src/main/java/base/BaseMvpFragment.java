/*
 * Base fragment that inflates a subclass-supplied layout, binds its views with ButterKnife and
 * creates a presenter, then turns host events into visibility callbacks. After onViewCreated sets
 * isPrepared, the start and stop lifecycle calls, pager selection hints and show/hide transactions
 * flip isVisible and call onVisible or onInvisible, running initVisible once before the first
 * onVisible of each view. onDestroyView detaches the presenter, unbinds views, dismisses the
 * loading dialog and resets the flags, so a recreated view repeats the cycle.
 */
package base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import mvp.BasePresenter;
import util.LoadingDialog;

public abstract class BaseMvpFragment<P extends BasePresenter<?, ?>> extends Fragment {

    public Handler mHandler;

    public View rootView = null;
    public P mPresenter;

    public LoadingDialog mLoadingDialog;
    /**
     * Last state reported to subclasses; each path checks it so a state is not reported twice in a
     * row.
     */
    public boolean isVisible;
    /**
     * True from onViewCreated until onDestroyView; hint or hidden changes before that are not
     * reported.
     */
    public boolean isPrepared;
    /**
     * Defaults to true so a fragment outside a pager counts as selected and is reported visible by
     * onStart.
     */
    public boolean isUserVisible = true;
    /**
     * Makes initVisible run only once per view; cleared in onDestroyView so a new view runs it
     * again.
     */
    public boolean isAddData;
    public Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(this.getLayoutResource(), container, false);
        unbinder = ButterKnife.bind(BaseMvpFragment.this, rootView);
        // The presenter exists before onViewCreated calls initView, so initView can use
        // getPresenter.
        mPresenter = initPresenter();
        return rootView;
    }

    /**
     * 布局
     */
    public abstract int getLayoutResource();

    public abstract P initPresenter();

    /**
     * 初始化View
     */
    public abstract void initView();


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Acts only when the state changes: visible and now hidden, or not visible and now shown;
        // other combinations already match.
        if (isVisible == hidden) {
            if (hidden && isPrepared) {
                onInvisible();
                isVisible = false;
            } else if (!hidden && isPrepared) {
                if (!isAddData) {
                    isAddData = true;
                    initVisible();
                }
                isVisible = true;
                onVisible();
            }
        }
    }

    public void initVisible() {
        debug("-------------初始化--------------");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //view已经销毁，需将presenter销毁
        if (mPresenter != null) {
            this.mPresenter.detachView();
            this.mPresenter = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        stopLoading();
        mLoadingDialog = null;
        isAddData = false;
        isUserVisible = true;
        isPrepared = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // An unselected pager page (isUserVisible false) or a hidden fragment is not reported
        // visible just because it started.
        if (!isVisible && isUserVisible && !isHidden()) {
            if (!isAddData) {
                isAddData = true;
                initVisible();
            }
            isVisible = true;
            onVisible();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Requires the fragment to count as selected before reporting it invisible on stop.
        if (isVisible && isUserVisible) {
            isVisible = false;
            onInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored even before the view exists, so a later onStart knows whether to report
        // visibility.
        isUserVisible = isVisibleToUser;
        // A repeated hint equal to the current state does nothing.
        if (isVisibleToUser == isVisible) {
            return;
        }
        if (isVisibleToUser && isPrepared) {
            if (!isAddData) {
                isAddData = true;
                initVisible();
            }
            isVisible = true;
            onVisible();
        } else if (!isVisibleToUser && (isPrepared)) {
            isVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before initView so visibility events raised afterwards are reported.
        isPrepared = true;
        initView();
    }

    public void onVisible() {
        debug("-------------可见--------------");
    }

    public void onInvisible() {
        debug("-------------隐藏--------------");
        // Leaving the screen dismisses any loading dialog; overrides should call super to keep
        // this.
        stopLoading();
    }

    public P getPresenter() {
        if (mPresenter == null) {
            // Thrown before onCreateView or after onDestroyView, when no presenter is held.
            throw new NullPointerException("Presenter uninitialized -->P层，未初始化");
        }
        return mPresenter;
    }

    public Handler getHandler() {
        if (mHandler == null) {
            // Created lazily on the looper of the first calling thread and reused afterwards.
            mHandler = new Handler();
        }
        return mHandler;
    }

    public CharSequence getTitle() {
        return "";
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(clazz, null);
    }

    public void startActivity(Class<? extends Activity> clazz, Bundle bundle) {
        // When detached from an activity the request is dropped silently rather than failing.
        if (getActivity() == null)
            return;

        Intent intent = new Intent();
        intent.setClass(getActivity(), clazz);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    public void startActivityForResult(Class<? extends Activity> clazz, int requestCode) {
        startActivityForResult(clazz, null, requestCode);
    }

    public void startActivityForResult(Class<? extends Activity> clazz, Bundle bundle, int requestCode) {
        if (getActivity() == null)
            return;

        Intent intent = new Intent();
        intent.setClass(getActivity(), clazz);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    public void showLoading(String msg) {
        if (mLoadingDialog == null) {
            // One dialog is reused across calls until onDestroyView releases it.
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        mLoadingDialog.show();
    }

    public void stopLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        Toast toast = Toast.makeText(getContext(), "", Toast.LENGTH_SHORT);
        toast.setText(msg);
        // Centered on screen instead of the default bottom position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void debug(String msg) {

    }

    public void error(String msg) {

    }

    public void info(String msg) {

    }
}
