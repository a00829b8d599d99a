/*
 * Turns a picked image's URI into a readable file and decodes it at a reduced size. getRealPath
 * copies content URIs into the app cache so that later code gets a plain file path, and deleteFile
 * removes such a copy by path. decodeSampledBitmap reads only the bounds first, then decodes again
 * with a power-of-two sample size.
 */
package lib.utils.common;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** The picked images of the image tools: their files and their bitmaps. */
public class DensityUtils {

    /**
     * The file behind a picked image; a content URI is first copied into the cache under the name
     * its provider gives, or else its last path segment. Null when there is no URI or its content
     * can't be read.
     */
    public static String getRealPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file URI already names a file, so no copy is made.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = uri.getLastPathSegment();
        // DISPLAY_NAME keeps the provider's file name and extension. A null or empty cursor leaves
        // the path-segment name, and try-with-resources closes the cursor.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
        }
        // Copies with the same name overwrite each other in the cache, because FileOutputStream
        // truncates the file.
        File copy = new File(context.getCacheDir(), name);
        // Both streams are closed by try-with-resources, and a read or write failure returns null
        // instead of a path.
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            in.transferTo(out);
        } catch (IOException e) {
            return null;
        }
        return copy.getPath();
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    /** The image at path, sampled down by powers of two while it stays at least width by height. */
    public static Bitmap decodeSampledBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode only fills outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size while the next halving still covers the target. For 4000x3000
        // aimed at 1000x1000: size 2 gives 2000x1500, size 4 would give 1000x750, which is under
        // 1000 high, so the size stays 2.
        while (options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        // Switched back so that the second decode returns real pixels at the chosen sample size.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
