/*
 * Attaches MineFragment to its layout. The constructor finds each view in source, writes the
 * display views into the fragment's fields, and gives every clickable view a debounced listener
 * that calls the matching fragment method. Clickable views are also kept in this object's own
 * fields so that unbind can remove their listeners. unbind clears the fragment's fields, detaches
 * the listeners and can run only once.
 */
package com.pelrivo.administration.affairs.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.widget.SwitchButton;

public class MineFragment_ViewBinding implements Unbinder {
  public MineFragment target;

  /**
   * These fields are kept only so unbind can detach the listener set on each clickable view.
   */
  public View gestureView;
  public View realNameView;
  public View modifyPwdView;
  public View phoneBindView;
  public View userAgreementView;
  public View privacyPolicyView;
  public View icpView;
  public View logoutView;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field or method that needs the view, and it appears in the
    // error raised when the id is missing from source.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTvName'", TextView.class);
    target.mTvCardId = Utils.findRequiredViewAsType(source, R.id.cardId, "field 'mTvCardId'", TextView.class);
    target.mTvEnableApp = Utils.findRequiredViewAsType(source, R.id.enableApp, "field 'mTvEnableApp'", TextView.class);
    target.mTvCurVersion = Utils.findRequiredViewAsType(source, R.id.curVersion, "field 'mTvCurVersion'", TextView.class);
    target.mEnableGesture = Utils.findRequiredViewAsType(source, R.id.enableGesture, "field 'mEnableGesture'", SwitchButton.class);
    // The gesture and real-name rows are both fields and click targets. Each is looked up once,
    // cast for the field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.gesture, "field 'mGestureView' and method 'onGestureSetting'");
    target.mGestureView = Utils.castView(view, R.id.gesture, "field 'mGestureView'", FrameLayout.class);
    gestureView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one has been handled, so a
    // double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onGestureSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.real_name, "field 'mRealNameView' and method 'onRealName'");
    target.mRealNameView = Utils.castView(view, R.id.real_name, "field 'mRealNameView'", FrameLayout.class);
    realNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRealName();
      }
    });
    // The remaining rows only need a click handler and are not stored in the fragment.
    view = Utils.findRequiredView(source, R.id.modifyPwd, "method 'onModifyPassword'");
    modifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onModifyPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneBind, "method 'onPhoneBinding'");
    phoneBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPhoneBinding();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement, "method 'onUserAgreement'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onUserAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'onPrivacyPolicy'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPrivacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.icp_no, "method 'onArrowIcp'");
    icpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onArrowIcp();
      }
    });
    // Logout is debounced like the other rows, which keeps a quick double tap from sending two
    // logout requests.
    view = Utils.findRequiredView(source, R.id.logout, "method 'onLogout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLogout();
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the fragment's references to its views so they can be collected together with the
    // layout.
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvCardId = null;
    target.mTvEnableApp = null;
    target.mTvCurVersion = null;
    target.mEnableGesture = null;
    target.mGestureView = null;
    target.mRealNameView = null;

    // Removing each listener also drops the reference to target that the anonymous listener
    // captured.
    gestureView.setOnClickListener(null);
    gestureView = null;
    realNameView.setOnClickListener(null);
    realNameView = null;
    modifyPwdView.setOnClickListener(null);
    modifyPwdView = null;
    phoneBindView.setOnClickListener(null);
    phoneBindView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    icpView.setOnClickListener(null);
    icpView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
