/*
 * blur copies the bitmap's pixels into an array and runs a horizontal then a vertical box blur
 * three times, passing the data back and forth between that array and a buffer. It returns a new
 * ARGB_8888 bitmap and leaves the source unchanged. BlurTask pairs a source with options and blurs
 * either on the calling thread or on a new thread, posting the bitmap back to the main looper.
 */
package blur.image.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/** A frosted-glass blur: a box blur of the radius run three times, which comes close to a Gaussian. */
public class BlurHelper {

    public static class BlurTask {
        public final Context context;
        public final Bitmap source;
        public final BlurOptions options;
        public final boolean async;

        public BlurTask(Context context, Bitmap source, BlurOptions options, boolean async) {
            this.context = context;
            this.source = source;
            this.options = options;
            this.async = async;
        }

        /** Blurs off the main thread when async, and shows the result in the image view. */
        public void into(final ImageView imageView) {
            if (!async) {
                // The synchronous path touches the view directly, so it must be called on the main
                // thread.
                imageView.setImageBitmap(blur(source, options.radius));
                return;
            }
            final Handler mainThread = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                Bitmap blurred = blur(source, options.radius);
                // Views may only be changed on the main thread, so the result is posted there.
                mainThread.post(() -> imageView.setImageBitmap(blurred));
            }).start();
        }
    }

    public static Bitmap blur(Bitmap source, int radius) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // A radius of 0 or less skips every pass, so an unblurred copy is returned.
        for (int pass = 0; pass < 3 && radius > 0; pass++) {
            boxBlur(pixels, buffer, width, height, radius, true);
            // The vertical pass writes back into pixels, so each pass starts from the output of
            // the one before it.
            boxBlur(buffer, pixels, width, height, radius, false);
        }
        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurred;
    }

    /** Each pixel of out is the mean of the 2 * radius + 1 pixels around it along one axis, edges repeated. */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        // step is the index distance between neighbours: 1 along a row and width down a column.
        int step = horizontal ? 1 : width;
        for (int line = 0; line < lines; line++) {
            int first = horizontal ? line * width : line;
            long[] sum = new long[4];
            // Seeds the window for i = 0; indexes below 0 clamp to the first pixel, so that pixel
            // counts radius + 1 times.
            for (int k = -radius; k <= radius; k++) {
                add(sum, in[first + Math.min(length - 1, Math.max(0, k)) * step], 1);
            }
            for (int i = 0; i < length; i++) {
                int pixel = 0;
                for (int channel = 0; channel < 4; channel++) {
                    // Each channel mean lies between 0 and 255, so the shifted bytes never
                    // overlap; channel 0 is the lowest byte.
                    pixel |= (int) (sum[channel] / (2 * radius + 1)) << (8 * channel);
                }
                out[first + i * step] = pixel;
                // Slides the window by dropping the pixel at i - radius and adding the one at i +
                // radius + 1, both clamped. With radius 1 and values 0, 30, 60 the outputs are 10,
                // 30 and 50.
                add(sum, in[first + Math.max(0, i - radius) * step], -1);
                add(sum, in[first + Math.min(length - 1, i + radius + 1) * step], 1);
            }
        }
    }

    private static void add(long[] sum, int pixel, int sign) {
        for (int channel = 0; channel < 4; channel++) {
            // The shift is unsigned and the result is masked, so the top byte reads as 0 to 255
            // rather than as a negative value.
            sum[channel] += sign * (pixel >>> (8 * channel) & 0xff);
        }
    }
}
