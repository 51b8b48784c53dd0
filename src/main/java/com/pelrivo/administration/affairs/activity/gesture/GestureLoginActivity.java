/*
 * Lock screen that asks for the gesture password. It shows full-screen, loads the user's avatar
 * with Glide, and checks each drawn pattern of 4 or more cells against the stored gesture code. A
 * match sets "active" and finishes; a mismatch clears the pattern and shows an error. The login
 * button asks AffairsRemoteSource to turn the gesture off, then on success logs out and opens
 * LoginActivity in a fresh task. Back goes to the home screen, and onDestroy clears "active" when
 * the app is no longer in the foreground.
 */
package com.pelrivo.administration.affairs.activity.gesture;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.star.lockpattern.widget.LockPatternView;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.LoginActivity;
import com.pelrivo.administration.affairs.app.HelpApplication;
import com.pelrivo.administration.affairs.bean.UserBean;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import io.reactivex.disposables.Disposable;
import util.ActivityUtils;
import util.ApkStorage;
import rx.ApiObserver;
import remote.api.AffairsRemoteSource;
import androidx.core.content.ContextCompat;

import java.util.List;

public class GestureLoginActivity extends AppCompatActivity implements LockPatternView.OnPatternListener {
    @BindView(R.id.avatar)
    public ImageView mIvAvatar;
    @BindView(R.id.lock)
    public LockPatternView mLockView;
    @BindView(R.id.unlock_message)
    public TextView mTvMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; Android refuses window features requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_FULLSCREEN);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            WindowManager.LayoutParams lp = window.getAttributes();
            //全屏显示
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setContentView(R.layout.activity_gesture_login);
        ButterKnife.bind(this);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Square lock view, 35% of screen height on each side, e.g. 1920 px gives 672 px.
        int side = (int) (dm.heightPixels * 0.35);
        mLockView.getLayoutParams().width = side;
        mLockView.getLayoutParams().height = side;
        mLockView.setOnPatternListener(this);

        // Failures reading the user or building the photo URL are only logged. Glide shows
        // ic_default_user while loading and when the load fails.
        try {
            UserBean user = HelpApplication.instance.getUserBean();
            Glide.with(this)
                    .load(ApkStorage.getFileUrl(user.getFacePhoto()))
                    .apply(new RequestOptions().error(R.mipmap.ic_default_user).placeholder(R.mipmap.ic_default_user))
                    .into(mIvAvatar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // "active" is cleared only when this screen is destroyed while the app is in the
        // background.
        if (!ActivityUtils.isAppForeground(this)) {
            HelpApplication.instance.putBoolean("active", false);
        }
    }

    @OnClick(R.id.btn_login)
    public void onLogin() {
        // The server-side gesture is turned off first. Logout and the jump to LoginActivity happen
        // only on success; on failure the message is toasted and the user stays here.
        new AffairsRemoteSource().setGestureEnabled(0).subscribe(new ApiObserver<Object>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onSuccess(Object o) {
                HelpApplication.instance.logout();
                Intent intent = new Intent(GestureLoginActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                GestureLoginActivity.this.startActivity(intent);
            }

            @Override
            public void onFailure(String code, String message) {
                Toast.makeText(GestureLoginActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onPatternComplete(List<LockPatternView.Cell> pattern) {
        if (pattern.size() < 4) {
            mTvMessage.setText(getString(R.string.create_gesture_less_error));
            mTvMessage.setTextColor(ContextCompat.getColor(this, R.color.red_f3323b));
            mLockView.setPattern(LockPatternView.DisplayMode.DEFAULT);
        } else {
            // Encoded as concatenated cell indices, e.g. 0,3,6,7 gives "0367", then compared as
            // text with the stored code.
            StringBuilder builder = new StringBuilder();
            for (LockPatternView.Cell cell : pattern) {
                builder.append(cell.getIndex());
            }
            String code = builder.toString();
            try {
                if (!TextUtils.equals(code, HelpApplication.instance.getUserBean().getGestureCode())) {
                    mLockView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                    mTvMessage.setText(getString(R.string.login_gesture_error));
                    mTvMessage.setTextColor(ContextCompat.getColor(this, R.color.red_f3323b));
                }else{
                    // 解锁退出
                    HelpApplication.instance.putBoolean("active",true);
                    // finish returns to whatever activity lies beneath this lock screen.
                    this.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        HelpApplication.instance.getGson().toJson(pattern);
    }

    @Override
    public void onPatternStart() {

    }

    @Override
    public void onBackPressed() {
        // Sends the user to the launcher instead of finishing, so this lock screen stays on top of
        // its task.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }
}
