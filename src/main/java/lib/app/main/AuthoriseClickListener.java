/*
 * On a tap, passes the welcome screen's permission list through Permissions.filterPermissions and
 * requests the result. SplashPermissionCallback receives both the activity and the sheet to handle
 * the answer.
 */
package lib.app.main;

import android.view.View;

import com.ralverel.tool.WelcomeActivity;

import app.dialog.core.widget.bottomsheet.BottomSheetEditDialog;
import app.permission.core.PermissionUtils;
import app.ui.main.SplashPermissionCallback;
import lib.ui.main.main.permission.Permissions;

/** Asks for the welcome screen's permissions; the answer goes to SplashPermissionCallback. */
public class AuthoriseClickListener implements View.OnClickListener {
    public final WelcomeActivity activity;
    public final BottomSheetEditDialog dialog;

    public AuthoriseClickListener(WelcomeActivity activity, BottomSheetEditDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // activity.permissions is read at tap time, so any change to the list before the tap is
        // included.
        PermissionUtils.request(activity, Permissions.filterPermissions(activity.permissions), new SplashPermissionCallback(activity, dialog));
    }
}
