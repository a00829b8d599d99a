/*
 * Saves the bitmap that BlurActivity's image view shows as a PNG with a timestamp name, through
 * the static save. save is public and takes any bitmap and folder.
 */
package lib.tool.listeners;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.ralverel.tool.BlurActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Saves the blurred image that is shown. */
public class SaveListener implements View.OnClickListener {
    public final BlurActivity activity;

    public SaveListener(BlurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Does nothing when the view has no drawable, or a drawable that isn't a BitmapDrawable.
        if (activity.imageView.getDrawable() instanceof BitmapDrawable) {
            save(activity, ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap(), "毛玻璃图片生成");
        }
    }

    /** Writes the bitmap as a PNG into Pictures/folder under the external storage root and says where. */
    public static File save(Activity activity, Bitmap bitmap, String folder) {
        // The name is the current time in milliseconds, so two saves in the same millisecond go to
        // the same file.
        File file = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/" + folder + "/" + System.currentTimeMillis() + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // The quality 100 is ignored because PNG is lossless, and the result of compress is
            // not checked.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(activity, "保存失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
            // Returns null so callers can tell that the write failed; the toast has already told
            // the user.
            return null;
        }
        Toast.makeText(activity, "已保存到：" + file.getPath(), Toast.LENGTH_SHORT).show();
        return file;
    }
}
