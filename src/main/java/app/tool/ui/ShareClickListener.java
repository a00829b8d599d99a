/*
 * Overrides done so that a successfully saved file is offered to other apps through a chooser.
 */
package app.tool.ui;

import android.content.Intent;

import androidx.core.content.FileProvider;

import com.ralverel.tool.LowActivity;

import java.io.File;

/** Renders and saves like SaveClickListener, then sends the image with ACTION_SEND. */
public class ShareClickListener extends SaveClickListener {

    public ShareClickListener(LowActivity activity) {
        super(activity);
    }

    @Override
    protected void done(File file) {
        // The file is exposed as a FileProvider Uri under packageName + ".files", which must match
        // a declared provider whose paths cover the file. The read grant lets the receiver open
        // it.
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".files", file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, "分享图片"));
    }
}
