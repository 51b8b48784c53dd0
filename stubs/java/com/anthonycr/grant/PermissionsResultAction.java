// Stand-in for Grant's PermissionsResultAction: told once all permissions are granted, or of each one denied.
package com.anthonycr.grant;

public abstract class PermissionsResultAction {
    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
