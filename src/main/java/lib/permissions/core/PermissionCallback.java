/*
 * PermissionRequest.request calls onPermissionsUpdated first, then onPermissionsDenied only when
 * something is missing, both straight away on the calling thread.
 */
package lib.permissions.core;

import java.util.List;

public interface PermissionCallback {
    /** granted: the requested permissions the app holds; all: whether it holds every one. */
    void onPermissionsUpdated(List<String> granted, boolean all);

    /** never: they can't be asked for in a dialog, only granted on their settings page. */
    void onPermissionsDenied(List<String> denied, boolean never);
}
