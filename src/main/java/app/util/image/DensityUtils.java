/*
 * Exposes the library's path lookup under another name and adds the text-art renderer.
 */
package app.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;

/** The image tools' files and bitmaps, and the text-art rendering. */
public class DensityUtils extends lib.utils.common.DensityUtils {

    public static String getPathFromUri(Context context, Uri uri) {
        return getRealPath(context, uri);
    }

    /**
     * The picture redrawn as text: a grid of cells textSize pixels wide, each holding the next
     * character of text in color, as opaque as the picture is dark under it, on white.
     */
    public static Bitmap addTextToBitmap(Bitmap source, int color, String text, int textSize) {
        // A size of at least 1 keeps the loops advancing; with 0 or less they would never end.
        int size = Math.max(1, textSize);
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.CENTER);
        int next = 0;
        for (int y = 0; y < source.getHeight(); y += size) {
            for (int x = 0; x < source.getWidth(); x += size) {
                // Samples the centre of the cell, clamped to the last row and column so that
                // partial cells at the edges stay in range.
                int pixel = source.getPixel(Math.min(source.getWidth() - 1, x + size / 2), Math.min(source.getHeight() - 1, y + size / 2));
                // Integer luma weights: white gives luma 255, darkness 0 and an invisible
                // character, while mid grey 128 gives darkness 127.
                int darkness = 255 - (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                // setColor also resets the alpha, so the darkness alpha must be applied after it;
                // with an opaque color, darkness 127 gives alpha 127.
                paint.setColor(color);
                paint.setAlpha(darkness * Color.alpha(color) / 255);
                // Characters cycle through text, so text must not be empty, or the modulo divides
                // by zero; a baseline at 0.85 of the cell keeps the glyphs inside it.
                canvas.drawText(String.valueOf(text.charAt(next++ % text.length())), x + size / 2f, y + size * 0.85f, paint);
            }
        }
        return result;
    }
}
