/*
 * Shows a tapped image in a dialog that Glide loads, and on Save copies the image into
 * Pictures/folder under external storage on a background thread. The activity is looked up from
 * the tapped view at click time and kept in a field, because save and saveTo run later and need it
 * for the toast and the download. saveTo casts that activity to BqbActivity, so on any other
 * screen the cast fails and the failure toast shows. The result is always reported on the main
 * thread.
 */
package lib.tool.listeners;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.ralverel.tool.BqbActivity;

import java.io.File;

import com.shared.util.helper.AppUtils;

/** Shows the tapped image large (the activity is the tapped view's), with a save action that copies it under the external storage root. */
public class PreviewListener implements View.OnClickListener {
    public Activity activity;
    public final String url;
    public final String folder;

    /**
     * The url is fixed here from the row's path. The ImageView argument is not kept.
     */
    public PreviewListener(BqbActivity.EmojiAdapter adapter, ImageView image, int position) {
        this("https://image.dbbqb.com/" + adapter.items.get(position).get("path"), "表情包搜索");
    }

    public PreviewListener(String url, String folder) {
        this.url = url;
        this.folder = folder;
    }

    @Override
    public void onClick(View view) {
        activity = AppUtils.getActivity(view);
        ImageView large = new ImageView(activity);
        large.setAdjustViewBounds(true);
        Glide.with(activity).load(url).into(large);
        new AlertDialog.Builder(activity).setView(large).setNegativeButton("关闭", null).setPositiveButton("保存", (dialog, which) -> save()).show();
    }

    public void save() {
        // The file takes its name from the url's last path segment, so a url without a path puts
        // the text null into the name.
        final File target = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/" + folder + "/" + Uri.parse(url).getLastPathSegment());
        // The mkdirs result is not checked.
        target.getParentFile().mkdirs();
        // The handler is bound to the main looper because a toast can't be shown from the worker
        // thread below.
        final Handler mainThread = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String message;
            try {
                saveTo(target);
                message = "已保存到：" + target.getPath();
            } catch (Exception e) {
                message = "保存失败：" + e.getMessage();
            }
            // Copied into a final local because the lambda can't capture message, which is
            // assigned on two paths.
            final String said = message;
            mainThread.post(() -> Toast.makeText(activity, said, Toast.LENGTH_SHORT).show());
        }).start();
    }

    /** Downloads the image (off the main thread) and copies it to target. */
    protected void saveTo(File target) throws Exception {
        // The download's cache path is stored on the activity's tempPath before it is copied to
        // the target.
        BqbActivity bqb = (BqbActivity) activity;
        bqb.tempPath = BqbActivity.getCachedFilePath(bqb, url);
        bqb.copyFile(bqb.tempPath, target.getPath());
    }
}
