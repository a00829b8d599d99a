/*
 * Receives the outcome of PermissionUtils.request as a granted list and a denied list, each
 * reported only when it is non-empty.
 */
package app.permission.core;

import java.util.List;

public interface PermissionCallback {
    /** requestAll: every requested permission is granted. */
    void onPermissionsGranted(List<String> perms, boolean requestAll);

    /** doNotAskAgain: the system will not ask for some of them again. */
    void onPermissionsDenied(List<String> perms, boolean doNotAskAgain);
}
