/*
 * Checks and trims arrays of Android permission names. hasPermissions answers whether every listed
 * permission is granted, and filterPermissions drops the all-files permission before Android 11 so
 * that it is not asked for there.
 */
package lib.ui.main.main.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public class Permissions {

    /** Whether all are granted; all-files access and drawing over apps are read through their own system checks. */
    public static boolean hasPermissions(Context context, String[] permissions) {
        // An empty array counts as all granted, and the first permission that is not granted ends
        // the loop.
        for (String permission : permissions) {
            // These two special permissions are not reported through checkSelfPermission, so each
            // is read from its own system check.
            boolean granted = permission.equals(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                    ? Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())
                    : permission.equals(Manifest.permission.SYSTEM_ALERT_WINDOW) ? Settings.canDrawOverlays(context)
                    : context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                return false;
            }
        }
        return true;
    }

    /** The permissions that exist on this Android version (all-files access came with Android 11). */
    public static String[] filterPermissions(String[] permissions) {
        List<String> kept = new ArrayList<>();
        for (String permission : permissions) {
            // Keeps every name from Android 11 up. Below that only MANAGE_EXTERNAL_STORAGE is
            // dropped, so {CAMERA, MANAGE_EXTERNAL_STORAGE} becomes {CAMERA}.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || !permission.equals(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                kept.add(permission);
            }
        }
        return kept.toArray(new String[0]);
    }
}
