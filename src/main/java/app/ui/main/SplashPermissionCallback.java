/*
 * Acts on the result of a permission request shown with a bottom sheet dialog on the welcome
 * screen. Once every requested permission is granted, it closes that dialog and starts a splash ad
 * in the activity's frameLayout container, reporting to a SplashAdListener.
 */
package app.ui.main;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.hongdenglong.appandroid.R;
import com.ralverel.tool.WelcomeActivity;

import java.util.List;

import pro.dxys.ad.AdSdkSplash;
import app.dialog.core.widget.bottomsheet.BottomSheetEditDialog;
import app.permission.core.PermissionCallback;
import app.permission.core.PermissionUtils;

// 实现权限动作回调接口
public class SplashPermissionCallback implements PermissionCallback {
    public final WelcomeActivity activity;
    public final BottomSheetEditDialog dialog;


    public SplashPermissionCallback(WelcomeActivity activity, BottomSheetEditDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onPermissionsGranted(@NonNull List<String> perms, boolean requestAll) {
        // With only part of the list granted, requestAll is false and nothing happens, so the
        // dialog stays open.
        if (requestAll) {
            dialog.dismiss();
            // 开启第三方闪屏广告
            FrameLayout container = activity.findViewById(R.id.frameLayout);

            AdSdkSplash splash = new AdSdkSplash(activity, container, new SplashAdListener(activity));
            splash.show();
        }

    }

    @Override
    public void onPermissionsDenied(@NonNull List<String> perms, boolean doNotAskAgain) {
        // Only when the user chose not to be asked again is the same list passed back to
        // PermissionUtils.requestPermissions; any other denial is ignored here.
        if (doNotAskAgain) {
            PermissionUtils.requestPermissions(activity, perms);
        }
    }
}
