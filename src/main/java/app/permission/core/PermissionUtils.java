/*
 * Requests runtime permissions and routes the result into a PermissionCallback. For permissions
 * the user can no longer be asked for, requestPermissions opens the matching system settings pages
 * instead.
 */
package app.permission.core;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import lib.ui.main.main.permission.Permissions;

public class PermissionUtils {

    /** Asks for the permissions and tells the callback which are granted and which denied. */
    public static void request(final ComponentActivity activity, final String[] permissions, final PermissionCallback callback) {
        // The launcher is registered and launched at once under a fixed key, and the lambda runs
        // when the system dialog returns.
        activity.getActivityResultRegistry().register("permissions", new ActivityResultContracts.RequestMultiplePermissions(), answer -> {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean doNotAskAgain = false;
            // The answer map is not read. Each permission's current state is checked again, so a
            // permission that was already granted before the request still lands in granted.
            for (String permission : permissions) {
                if (Permissions.hasPermissions(activity, new String[] {permission})) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                    // After a denial, a false rationale flag is read as the system no longer
                    // asking, and one such permission makes the whole flag true.
                    doNotAskAgain |= !activity.shouldShowRequestPermissionRationale(permission);
                }
            }
            if (!granted.isEmpty()) {
                // The second argument is true only when nothing was denied. With a mixed result
                // both callbacks fire, granted first.
                callback.onPermissionsGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.onPermissionsDenied(denied, doNotAskAgain);
            }
        }).launch(permissions);
    }

    /** Opens the system pages where the user grants the permissions the app may no longer ask for. */
    public static void requestPermissions(Activity activity, List<String> permissions) {
        List<String> actions = new ArrayList<>();
        for (String permission : permissions) {
            actions.add(permission.equals(Manifest.permission.MANAGE_EXTERNAL_STORAGE) ? Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                    : permission.equals(Manifest.permission.SYSTEM_ALERT_WINDOW) ? Settings.ACTION_MANAGE_OVERLAY_PERMISSION
                    : Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        }
        // The LinkedHashSet drops repeated actions but keeps their first-seen order: CAMERA,
        // RECORD_AUDIO and SYSTEM_ALERT_WINDOW open the app details page once, then the overlay
        // page.
        for (String action : new LinkedHashSet<>(actions)) {
            activity.startActivity(new Intent(action, Uri.fromParts("package", activity.getPackageName(), null)));
        }
    }
}
