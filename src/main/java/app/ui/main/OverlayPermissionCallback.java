/*
 * Runs after a permission request. When every permission is granted, it lists the audio files in
 * the app's own voice folder, inflates a panel that shows them through AudioAdapter, and adds the
 * panel as a floating window. Tapping an entry there reaches ItemClickListener, which reads the
 * "name" path stored here. A denial only shows a toast.
 */
package app.ui.main;

import android.app.Dialog;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.hongdenglong.appandroid.R;
import com.ralverel.tool.VoiceActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib.permissions.core.PermissionCallback;
import lib.utils.support.DensityUtils;

/** With storage and overlay granted, shows the swap panel over other apps: the voice files to swap in. */
public class OverlayPermissionCallback implements PermissionCallback {
    public final VoiceActivity activity;
    public View panel;

    public OverlayPermissionCallback(VoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsUpdated(List<String> granted, boolean all) {
        // A partial grant does nothing and shows no message.
        if (!all) {
            return;
        }
        ArrayList<HashMap<String, Object>> files = new ArrayList<>();
        for (File file : VoiceActivity.listAudioFiles(DensityUtils.getStoragePath().concat("/红灯笼/QQ语音/"))) {
            HashMap<String, Object> item = new HashMap<>();
            // The full path is kept, since ItemClickListener copies from it directly.
            item.put("name", file.getPath());
            files.add(item);
        }
        final WindowManager windows = (WindowManager) activity.getApplicationContext().getSystemService(WindowManager.class);
        panel = View.inflate(activity, R.layout.panel_voice, null);
        ((RecyclerView) panel.findViewById(R.id.rv)).setAdapter(activity.new AudioAdapter(files));
        // The close button removes whatever view panel holds at the moment of the tap.
        panel.findViewById(R.id.button1).setOnClickListener(view -> windows.removeView(panel));
        // The width is 60% of the screen, for example 648 pixels on a 1080-pixel-wide display, and
        // the height follows the content. FLAG_NOT_FOCUSABLE leaves key input with the app
        // underneath, and TYPE_APPLICATION_OVERLAY needs the overlay permission.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.6f), WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Pins the panel to the end edge, centred vertically.
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        windows.addView(panel, params);
    }

    @Override
    public void onPermissionsDenied(List<String> denied, boolean never) {
        Toast.makeText(activity, "请先授予储存和悬浮窗权限", Toast.LENGTH_SHORT).show();
    }
}
