// Stand-in for Grant's PermissionsManager: asks the platform for what is not yet granted and answers each action when the result comes back.
package com.anthonycr.grant;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PermissionsManager {
    private static final PermissionsManager INSTANCE = new PermissionsManager();
    /** Each waiting action with the permissions it still waits for. */
    private final Map<PermissionsResultAction, Set<String>> pending = new LinkedHashMap<>();

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    public void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions, PermissionsResultAction action) {
        Set<String> missing = new LinkedHashSet<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            action.onGranted();
            return;
        }
        pending.put(action, missing);
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
    }

    /** Called from onRequestPermissionsResult: each answered action gets one callback, onDenied for its first denied permission or onGranted once it has all it asked for. */
    public void notifyPermissionsChange(String[] permissions, int[] results) {
        List<Runnable> answers = new ArrayList<>();
        for (Iterator<Map.Entry<PermissionsResultAction, Set<String>>> it = pending.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<PermissionsResultAction, Set<String>> entry = it.next();
            PermissionsResultAction action = entry.getKey();
            String denied = null;
            for (int i = 0; i < permissions.length; i++) {
                if (entry.getValue().remove(permissions[i]) && results[i] != PackageManager.PERMISSION_GRANTED && denied == null) {
                    denied = permissions[i];
                }
            }
            if (denied != null || entry.getValue().isEmpty()) {
                it.remove();
                String permission = denied;
                answers.add(permission != null ? () -> action.onDenied(permission) : action::onGranted);
            }
        }
        for (Runnable answer : answers) {
            answer.run();
        }
    }
}
