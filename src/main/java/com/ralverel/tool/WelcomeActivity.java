/*
 * Gates entry to the app first on a stored agreement flag, then on permissions, before showing a
 * splash ad. onCreate reads the boolean "isAgree" from the "share_date" preferences; when it is
 * true it calls showPermissionsOrSplash, otherwise it shows an AgreementDialog.
 * showPermissionsOrSplash styles the bars and then either shows a bottom sheet asking for the
 * permissions or, when all are held, runs AdSdkSplash in the frame layout with a SplashListener.
 */
package com.ralverel.tool;

import lib.ui.main.main.sheet.SheetDialog;
import lib.ui.main.main.permission.Permissions;
import lib.statusbar.main.StatusBar;
import lib.app.main.AgreementDialog;
import lib.app.main.StopClickListener;
import lib.app.main.AuthoriseClickListener;
import lib.app.main.SplashListener;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.hongdenglong.appandroid.R;

import pro.dxys.ad.AdSdkSplash;

public class WelcomeActivity extends AppCompatActivity {

    public static final int REQUEST_PERMISSIONS = 0;

    /**
     * The list is passed through Permissions.filterPermissions before being checked, so the check
     * covers only what that filter keeps.
     */
    public String[] permissions = new String[]{
            "android.permission.MANAGE_EXTERNAL_STORAGE",
            "android.permission.RECORD_AUDIO",
            "android.permission.CAMERA"
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        // defaultValue is a Boolean, so type is always "Boolean" and only the getBoolean branch
        // below runs. The default is false.
        Boolean defaultValue = false;

            //判断数据类型
          String type = defaultValue.getClass().getSimpleName();
          //实例化SharedPreferences对象（参数1：存储文件的名称，参数2：文件的打开方式，当文件不存在时，直接创建，如果存在，则直接使用）
          SharedPreferences preferences = getSharedPreferences("share_date", Activity.MODE_PRIVATE);
          //第2个参数是value的默认值
          Object value = null;

          if ("String".equals(type)) {
              value = preferences.getString("isAgree", (String) (Object) defaultValue);
          } else if ("Integer".equals(type)) {
              value = preferences.getInt("isAgree", ((Integer) (Object) defaultValue).intValue());
          } else if ("Boolean".equals(type)) {
              value = preferences.getBoolean("isAgree", defaultValue.booleanValue());
          } else if ("Float".equals(type)) {
              value = preferences.getFloat("isAgree", ((Float) (Object) defaultValue).floatValue());
          } else if ("Long".equals(type)) {
              value = preferences.getLong("isAgree", ((Long) (Object) defaultValue).longValue());
          }

          // A missing key yields the false default, so a first launch always shows the agreement
          // dialog.
          if ((Boolean) value) {
              //判断是否有权限
              showPermissionsOrSplash();
          }else {
              AgreementDialog dialog = new AgreementDialog(this);
              dialog.listener = new AgreementDialog.Listener() {
              };
              dialog.show();
          }

    }

    public final void showPermissionsOrSplash(){

        // The bar styling is in this method, so the screen is styled only when this method runs,
        // not while the agreement dialog is the first thing shown.
        StatusBar statusBar = StatusBar.with(this);
        statusBar.darkStatusBarText(true);
        statusBar.statusBarColor(R.color.appbarColor);
        statusBar.navigationBarColor(R.color.backgroundColor);
        statusBar.darkNavigationBarIcons(true);
        statusBar.autoDarkMode(true, 0.2f);
        statusBar.apply();

        if (!Permissions.hasPermissions(this, Permissions.filterPermissions(permissions))) {
            //弹出申请权限对话框

            final SheetDialog dialog;
            dialog = new SheetDialog(this,R.style.BottomSheetEdit);
            View view = View.inflate(this, R.layout.dialog_permission, null);
            dialog.setContentView(view);
            // The sheet's container view is looked up by the design_bottom_sheet id so its default
            // background can be replaced with the bottomsheet drawable.
            dialog.getWindow().findViewById(androidx.navigation.ui.R.id.design_bottom_sheet).setBackgroundResource(R.drawable.bottomsheet);
            dialog.show();

            // 设置状态栏颜色、字体颜色
            StatusBar dialogBar = StatusBar.withDialog(this,dialog);
            dialogBar.darkNavigationBarIcons(true);
            dialogBar.navigationBarColor(R.color.backgroundColor);
            dialogBar.autoDarkMode(true, 0.2f);
            dialogBar.apply();

            final MaterialButton authorise = view.findViewById(R.id.button1);
            final MaterialButton stop = view.findViewById(R.id.button2);
            // Each button listener receives the activity and the sheet.
            authorise.setOnClickListener(new AuthoriseClickListener(
                    this, dialog));
            stop.setOnClickListener(new StopClickListener(this,dialog));
        }else {
            FrameLayout frameLayout = findViewById(R.id.frameLayout);
            // The splash is drawn into frameLayout, and SplashListener receives the activity.
            AdSdkSplash adSdkSplash = new AdSdkSplash(this, frameLayout, new SplashListener(this));
            adSdkSplash.show();
        }
    }
}
