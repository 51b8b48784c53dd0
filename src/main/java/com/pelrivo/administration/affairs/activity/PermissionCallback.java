/*
 * A permission result action for LoginActivity's IMEI dialog that copies the identifier to the
 * clipboard whether READ_PHONE_STATE is granted or denied.
 */
package com.pelrivo.administration.affairs.activity;

import com.anthonycr.grant.PermissionsResultAction;

public class PermissionCallback extends PermissionsResultAction {
    public final LoginActivity activity;

    public PermissionCallback(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onDenied(String permission) {
        activity.copyImeiToClipboard();
    }

    @Override
    public void onGranted() {
        activity.copyImeiToClipboard();
    }
}
