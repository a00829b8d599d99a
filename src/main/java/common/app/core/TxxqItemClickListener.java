/*
 * Hands the tapped set's "img" value and the "头像大全" label to PreviewListener, and saves by copying
 * the file Glide downloads.
 */
package common.app.core;

import com.bumptech.glide.Glide;
import com.ralverel.tool.TxxqActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import lib.tool.listeners.PreviewListener;

/** Shows the tapped avatar large, with a save action. */
public class TxxqItemClickListener extends PreviewListener {

    public TxxqItemClickListener(TxxqActivity.TxxqImageAdapter adapter, int position) {
        super(String.valueOf(adapter.items.get(position).get("img")), "头像大全");
    }

    @Override
    protected void saveTo(File target) throws Exception {
        // get() blocks until Glide has the original file on disk, so saveTo has to run off the
        // main thread.
        File download = Glide.with(activity).downloadOnly().load(url).submit().get();
        // REPLACE_EXISTING overwrites an earlier file of the same name; without it the copy throws
        // FileAlreadyExistsException.
        Files.copy(download.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
