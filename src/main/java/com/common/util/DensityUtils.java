/*
 * Draws a pixelated copy of a bitmap onto a new ARGB_8888 bitmap of the same size; the source is
 * only read.
 */
package com.common.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/** The pixelation: the picture in square blocks of size pixels, each in one colour. */
public class DensityUtils extends app.util.image.DensityUtils {

    /** Blocks of the grid that starts at offset, each the mean colour of its pixels, drawn with paint. */
    public static Bitmap convertBitmap(Bitmap source, int offset, Paint paint, int size) {
        // A size of 0 or less becomes 1, which keeps the loops advancing.
        int block = Math.max(1, size);
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // A paint passed in is reused and is left holding the last block's colour.
        Paint blockPaint = paint == null ? new Paint() : paint;
        // Starting one block before offset mod block turns the first row and column into partial
        // blocks that cover the edges. With block 10 and offset 3, rows start at -7. The range -7
        // to 2 is clipped to 0 to 2, and 3 to 12 follows.
        for (int top = offset % block - block; top < source.getHeight(); top += block) {
            for (int left = offset % block - block; left < source.getWidth(); left += block) {
                long[] sum = new long[4];
                int count = 0;
                // Pixel ranges are clamped to the bitmap, so an edge block averages only its
                // visible pixels.
                for (int y = Math.max(0, top); y < Math.min(source.getHeight(), top + block); y++) {
                    for (int x = Math.max(0, left); x < Math.min(source.getWidth(), left + block); x++) {
                        int pixel = source.getPixel(x, y);
                        sum[0] += Color.alpha(pixel);
                        sum[1] += Color.red(pixel);
                        sum[2] += Color.green(pixel);
                        sum[3] += Color.blue(pixel);
                        count++;
                    }
                }
                // A block wholly outside the bitmap has no pixels and is skipped, as happens to
                // the first row when offset is a multiple of block.
                if (count > 0) {
                    blockPaint.setColor(Color.argb((int) (sum[0] / count), (int) (sum[1] / count), (int) (sum[2] / count), (int) (sum[3] / count)));
                    canvas.drawRect(left, top, left + block, top + block, blockPaint);
                }
            }
        }
        return result;
    }

    /** Blocks of size pixels from the top left, each in the colour of its middle pixel. */
    public static Bitmap convertBitmapSimple(Bitmap source, int size) {
        int block = Math.max(1, size);
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        for (int top = 0; top < source.getHeight(); top += block) {
            for (int left = 0; left < source.getWidth(); left += block) {
                // The middle pixel is clamped to the last row and column. A partial edge block of
                // a 25-wide image with block 10 therefore samples x 24 instead of 25.
                paint.setColor(source.getPixel(Math.min(source.getWidth() - 1, left + block / 2), Math.min(source.getHeight() - 1, top + block / 2)));
                canvas.drawRect(left, top, left + block, top + block, paint);
            }
        }
        return result;
    }
}
