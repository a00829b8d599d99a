/*
 * permission() collects names, and request() checks them without asking the user or showing any
 * dialog; openPermissionSettings hands the denied list to PermissionUtils.
 */
package lib.permissions.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import app.permission.core.PermissionUtils;
import lib.ui.main.main.permission.Permissions;

/**
 * Checks special permissions (all-files access, drawing over other apps) through their own system
 * checks: the callback hears the granted ones, then the denied ones, which only their settings
 * pages can grant.
 */
public class PermissionRequest {
    public final Activity activity;
    /**
     * Duplicates are kept, so a name added twice is checked and reported twice.
     */
    public final List<String> permissions = new ArrayList<>();

    public PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    public PermissionRequest permission(String name) {
        permissions.add(name);
        return this;
    }

    public void request(PermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            (Permissions.hasPermissions(activity, new String[] {permission}) ? granted : denied).add(permission);
        }
        callback.onPermissionsUpdated(granted, denied.isEmpty());
        if (!denied.isEmpty()) {
            callback.onPermissionsDenied(denied, true);
        }
    }

    public static void openPermissionSettings(Activity activity, List<String> permissions) {
        PermissionUtils.requestPermissions(activity, permissions);
    }
}
