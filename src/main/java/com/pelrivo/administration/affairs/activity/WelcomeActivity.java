/*
 * Splash screen that shows a footer image full-screen and, when enabled in config, a
 * non-cancelable install dialog, then routes the user after a 3-second delay. Routing reads stored
 * booleans and login state from HelpApplication.instance: without "init_install" it opens
 * PermissionExplainActivity, otherwise navigateToHome picks MainActivity or LoginActivity. The
 * delayed step is posted on a Handler that onDestroy empties, so leaving the screen before the
 * delay ends cancels navigation. Back presses are ignored, and permission results are forwarded to
 * PermissionsManager.
 */
package com.pelrivo.administration.affairs.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anthonycr.grant.PermissionsManager;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.app.HelpApplication;

import config.AppConfig;
import dialogs.InstallDialog;

public class WelcomeActivity extends AppCompatActivity {
    @BindView(R.id.foot)
    public ImageView mIvFoot;
    /**
     * Null until startDelayedNavigation runs, which is why onDestroy checks it before clearing
     * callbacks.
     */
    public Handler handler;

    public final void startDelayedNavigation() {
        handler = new Handler();
        // Fires 3000 ms later on the thread that created the Handler; callers here are onCreate
        // and the dialog's dismiss listener.
        handler.postDelayed(() -> checkInstallAndNavigate(), 3000L);
    }

    private void checkInstallAndNavigate() {
        // "init_install" defaults to false, so a first run with nothing stored always goes through
        // the permission explanation screen.
        if (!HelpApplication.instance.getBoolean("init_install", false)) {
            Intent intent = new Intent(this, PermissionExplainActivity.class);
            // NEW_TASK with CLEAR_TASK drops this splash from the back stack; the zero transition
            // avoids an animation on the switch.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
        } else {
            navigateToHome();
        }
    }

    public final void navigateToHome() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Target is chosen by login state only; either way the new task replaces the splash.
        intent.setClass(this, HelpApplication.instance.isLoggedIn() ? MainActivity.class : LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Display cutout mode exists from API 28 (P) up; older devices keep the default window
        // layout here.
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
        }

        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        Bitmap foot = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_welcome_foot);
        mIvFoot.setImageBitmap(foot);
        // A bitmap wider than the screen is cropped to fill, e.g. 1440 px wide on a 1080 px
        // display gives CENTER_CROP. A narrower one keeps its aspect ratio via adjusted bounds.
        if (foot.getWidth() > dm.widthPixels) {
            mIvFoot.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            mIvFoot.setAdjustViewBounds(true);
        }

        // The dialog only shows when the config flag is on and "install" is not stored as true.
        // Being non-cancelable, it closes only through its own actions, and navigation is
        // scheduled only once it is dismissed.
        if (AppConfig.installCheckEnabled && !HelpApplication.instance.getBoolean("install", false)) {
            Dialog dialog = new InstallDialog(this);
            dialog.setCancelable(false);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Navigation starts only after the dialog closes.
                    startDelayedNavigation();
                }
            });
            dialog.show();
        } else {
            startDelayedNavigation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // A null token removes every pending callback and message, including the delayed
            // navigation.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Left empty so back cannot leave the splash before routing happens.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to PermissionsManager so its pending permission requests are informed.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
}
