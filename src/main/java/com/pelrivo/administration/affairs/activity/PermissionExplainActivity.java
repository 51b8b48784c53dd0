/*
 * Runs a one-time explanation screen where either button ends in navigateToHome. That method
 * records the choice in the application's stored flags and replaces the task with the login or
 * main screen. The agree path first sends a runtime request for four permissions through
 * PermissionsManager. Its callbacks depend on onRequestPermissionsResult passing the results on.
 */
package com.pelrivo.administration.affairs.activity;

import android.Manifest;
import android.content.Intent;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.app.HelpApplication;
import com.pelrivo.administration.affairs.base.ui.BaseActivity;

import mvp.BasePresenter;

/**
 * First run: explains the permissions the app asks for. Agreeing stores "all_permission", asks for
 * them and starts push; either answer stores "init_install" and goes on to login or main.
 */
public class PermissionExplainActivity extends BaseActivity<BasePresenter<?, ?>> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_permission_explain;
    }

    @Override
    public BasePresenter<?, ?> initPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public void initView() {
        findViewById(R.id.btn_confirm).setOnClickListener(v -> onAgree());
        findViewById(R.id.cancel).setOnClickListener(v -> navigateToHome(false));
    }

    public void onAgree() {
        // Granted or denied, both callbacks continue with true, so the answer to the system
        // dialogs does not change what is stored or whether push starts.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION},
                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        navigateToHome(true);
                    }

                    @Override
                    public void onDenied(String permission) {
                        navigateToHome(true);
                    }
                });
    }

    public void navigateToHome(boolean allPermission) {
        // Both flags are written before the next screen starts. Cancel stores false for
        // all_permission and skips push setup.
        HelpApplication.instance.putBoolean("init_install", true);
        HelpApplication.instance.putBoolean("all_permission", allPermission);
        if (allPermission) {
            HelpApplication.instance.initPushIfAllowed();
        }
        Intent intent = new Intent(this, HelpApplication.instance.isLoggedIn() ? MainActivity.class : LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK removes this screen from the back stack, so back on
        // the next screen does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this call PermissionsManager never learns the outcome, and neither callback set
        // up in onAgree runs.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
}
