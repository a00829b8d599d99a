/*
 * Answers the absolute path of the device's primary shared storage directory.
 */
package app.common.utils;

import android.os.Environment;

public class DensityUtils {

    public static String getExternalRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
