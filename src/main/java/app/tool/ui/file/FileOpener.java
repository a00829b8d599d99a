/*
 * Opens the file at a path with ACTION_VIEW and the given MIME type. The file is exposed as a
 * FileProvider Uri under packageName + ".files", with read access granted to the viewing app.
 */
package app.tool.ui.file;

import android.app.Activity;
import android.content.Intent;

import androidx.core.content.FileProvider;

import java.io.File;

/** Opens a saved file in the app that views its type. */
public class FileOpener {
    public final Activity activity;

    public FileOpener(Activity activity) {
        this.activity = activity;
    }

    public void openFile(String path, String mime) {
        Intent view = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".files", new File(path)), mime)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(view);
    }
}
