/*
 * Shows the signed-in user's profile page: avatar, name, formatted card id, certification status
 * and a gesture-lock switch, plus entries for password, phone binding, real-name certification,
 * legal pages and logout. onVisible fills the page from the application's user bean each time the
 * page becomes visible. It detaches the switch listener while setting the switch, so only user
 * toggles open the gesture editor. A toggle starts the editor for a result, and onActivityResult
 * flips the switch back when the editor does not report success.
 */
package com.pelrivo.administration.affairs.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.LoginActivity;
import com.pelrivo.administration.affairs.activity.WebActivity;
import com.pelrivo.administration.affairs.activity.gesture.GestureEditActivity;
import com.pelrivo.administration.affairs.activity.mine.ModifyPasswordActivity;
import com.pelrivo.administration.affairs.activity.mine.PhoneBindActivity;
import com.pelrivo.administration.affairs.activity.perfect.CertificationActivity;
import com.pelrivo.administration.affairs.app.HelpApplication;
import com.pelrivo.administration.affairs.bean.UserBean;
import com.pelrivo.administration.affairs.widget.SwitchButton;

import io.reactivex.disposables.Disposable;

import util.ApkStorage;

import net.ApiClient;

import rx.ApiObserver;
import rx.RxTransformers;

import base.BaseMvpFragment;

import mvp.BasePresenter;

public class MineFragment extends BaseMvpFragment<BasePresenter<?, ?>> implements SwitchButton.OnCheckedChangeListener 
{
  /**
   * The arguments are an empty bundle; nothing is read from them.
   */
  public static MineFragment newInstance()
  {
    Bundle args = new Bundle();
    MineFragment fragment = new MineFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @BindView(R.id.avatar)
  public ImageView mIvAvatar;
  @BindView(R.id.name)
  public TextView mTvName;
  @BindView(R.id.cardId)
  public TextView mTvCardId;
  @BindView(R.id.enableApp)
  public TextView mTvEnableApp;
  @BindView(R.id.curVersion)
  public TextView mTvCurVersion;
  @BindView(R.id.enableGesture)
  public SwitchButton mEnableGesture;
  @BindView(R.id.gesture)
  public FrameLayout mGestureView;
  @BindView(R.id.real_name)
  public FrameLayout mRealNameView;

  /**
   * Request code of the gesture editor, passed in onCheckedChanged and tested in onActivityResult.
   */
  public final int gestureRequestCode = 1;
  
  @Override
  public int getLayoutResource()
  {
    return R.layout.fragment_mine; 
  }

  /**
   * A plain presenter is enough here, because logout, the only network call, goes through
   * ApiClient directly.
   */
  @Override
  public BasePresenter<?, ?> initPresenter() { return new BasePresenter<>(); }

  @Override
  public void initView()
  {
    // The version label is a fixed string, set once when the view is built.
    mTvCurVersion.setText("V1.9.5");
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // The switch has already changed before the editor opened. Any result other than RESULT_OK,
    // including backing out of the editor, reverts it.
    if (requestCode == gestureRequestCode && resultCode != Activity.RESULT_OK) 
    {
      // The listener is removed so that reverting the switch does not open the editor again. The
      // gesture row's visibility then follows the reverted value.
      mEnableGesture.setOnCheckedChangeListener(null);
      mEnableGesture.setChecked(!mEnableGesture.isChecked());
      mGestureView.setVisibility(mEnableGesture.isChecked() ? View.VISIBLE : View.GONE);
      mEnableGesture.setOnCheckedChangeListener(this);
    }    
  }

  @OnClick(R.id.logout)
  public void onLogout()
  {
    // The loading indicator shows when the call subscribes and hides on completion; an error only
    // shows its message.
    ApiClient.getInstance().apiService.logout()
      .compose(RxTransformers.defaultTransformer())
      .subscribe(new ApiObserver<Object>() {
        @Override
        public void onError(String code, String message) {
          showToast(message);
        }
  
        @Override
        public void onSuccess(Object value) {
          // Local session state is cleared before LoginActivity starts. NEW_TASK together with
          // CLEAR_TASK removes the existing activities, so back cannot return to the signed-in
          // screens.
          HelpApplication.instance.logout();
          Intent intent = new Intent(getActivity(), LoginActivity.class);
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
          startActivity(intent);
        }
  
        @Override
        public void onStart(Disposable d) { showLoading(""); }
  
        @Override
        public void onComplete() { stopLoading(); }
      });
  }

  @OnClick(R.id.icp_no)
  public void onArrowIcp() 
  {
    // Opens a fixed web address in whatever app handles ACTION_VIEW for it.
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_VIEW);
    Uri uri = Uri.parse("https://beian.miit.gov.cn/");
    intent.setData(uri);
    startActivity(intent);
  }

  @OnClick(R.id.user_agreement)
  public void onUserAgreement() 
  {
    Bundle bundle = new Bundle();
    // Both legal pages open in WebActivity, with the address from ApkStorage under the "url" key.
    bundle.putString("url", ApkStorage.getUserAgreementUrl());
    startActivity(WebActivity.class, bundle);
  }

  @OnClick(R.id.privacy_policy)
  public void onPrivacyPolicy() 
  {
    Bundle bundle = new Bundle();
    bundle.putString("url", ApkStorage.getPrivacyPolicyUrl());
    startActivity(WebActivity.class, bundle);
  }

  @OnClick(R.id.real_name)
  public void onRealName()
  {
    startActivity(CertificationActivity.class);
  }

  @OnClick(R.id.phoneBind)
  public void onPhoneBinding()
  {
    startActivity(PhoneBindActivity.class);
  }

  @OnClick(R.id.modifyPwd)
  public void onModifyPassword()
  {
    startActivity(ModifyPasswordActivity.class);
  }

  @Override
  public void onVisible() {
    // Any exception while filling the page, such as a missing user bean, is logged and leaves the
    // remaining views as they were.
    try {
      UserBean user = HelpApplication.instance.getUserBean();
      String url = ApkStorage.getFileUrl(user.getFacePhoto());
      Glide.with(mIvAvatar.getContext())
        .load(url)
        .apply(RequestOptions.centerCropTransform()
          .placeholder(R.mipmap.ic_default_user)
          .error(R.mipmap.ic_default_user)
        ).into(mIvAvatar);
      mTvName.setText(user.getUserName());

      String cardId = user.getCardId();
      mTvCardId.setText(ApkStorage.formatCardId(cardId));
      // Status 2 is checked first and wins over enableApp, so a user with status 2 and enableApp 1
      // still reads 未认证. The real-name entry is disabled only in the 已认证 case.
      if (user.getStatus() == 2) {
        mTvEnableApp.setText("未认证");
        mRealNameView.setEnabled(true);
      } else if (user.getEnableApp() == 1) {
        mTvEnableApp.setText("已认证");
        mRealNameView.setEnabled(false);
      }else {
        mTvEnableApp.setText("待审核");
        mRealNameView.setEnabled(true);
      }
      // 先置状态变化监听为空
      mEnableGesture.setOnCheckedChangeListener(null);
      // Any value other than 1 shows the switch off and hides the gesture row.
      if (user.getEnableGestureCode() == 1) {
        mEnableGesture.setChecked(true);
        mGestureView.setVisibility(View.VISIBLE);
      } else {
        mEnableGesture.setChecked(false);
        mGestureView.setVisibility(View.GONE);
      }
    } catch (Exception e) {
      // The catch only logs. The listener is restored after the try, so it comes back even when
      // filling the page fails.
      e.printStackTrace();
    }
    // 恢复状态变化监听
    mEnableGesture.setOnCheckedChangeListener(this);
    
  }

  @Override
  public void onCheckedChanged(SwitchButton view, boolean isChecked) {
    Bundle bundle = new Bundle();
    bundle.putBoolean("setting", true);
    // The editor gets 1 for switching on and 2 for switching off. Its result returns to
    // onActivityResult under gestureRequestCode.
    bundle.putInt("checked", isChecked ? 1 : 2);
    startActivityForResult(GestureEditActivity.class, bundle, gestureRequestCode);
  }

  @OnClick(R.id.gesture)
  public void onGestureSetting()
  {
    // Tapping the gesture row opens the editor without a "checked" value and without waiting for a
    // result, so the switch is left as it is.
    Bundle bundle = new Bundle();
    bundle.putBoolean("setting", true);
    startActivity(GestureEditActivity.class, bundle);
  }
}
