/*
 * Extends app.util.image.DensityUtils with the external storage root path and a file copy that
 * creates the target folder and replaces any file already there.
 */
package lib.utils.support;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class DensityUtils extends app.util.image.DensityUtils {

    public static String getStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** Copies from to to, creating to's folder; false when it can't. */
    public static boolean copyFile(String from, String to) {
        try {
            new File(to).getParentFile().mkdirs();
            // REPLACE_EXISTING lets a repeated copy to the same target succeed instead of failing.
            Files.copy(new File(from).toPath(), new File(to).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
