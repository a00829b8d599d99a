/*
 * Renames two inherited helpers: getImagePath forwards to getRealPath for a Uri, and decodeBitmap
 * forwards to decodeSampledBitmap with the requested size.
 */
package app.media.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import lib.utils.common.DensityUtils;

public class FileUtil extends DensityUtils {

    public static String getImagePath(Context context, Uri uri) {
        return getRealPath(context, uri);
    }

    public static Bitmap decodeBitmap(String path, int width, int height) {
        return decodeSampledBitmap(path, width, height);
    }
}
