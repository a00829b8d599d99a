/*
 * Rounds the picked bitmap's corners with Glide on a worker thread and hands the result back to
 * the main thread to be saved.
 */
package com.tool.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralverel.tool.TpyjActivity;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import lib.tool.listeners.SaveListener;

/** Saves the picked image with the seek bar's corner radius, rounded as the screen shows it. */
public class SaveButtonListener implements View.OnClickListener {
    public final TpyjActivity activity;

    public SaveButtonListener(TpyjActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With nothing picked, a tap does nothing.
        if (activity.bitmap == null) {
            return;
        }
        // The radius is read here on the main thread, before the worker starts. A margin of 0
        // rounds the image's own edges.
        final int radius = activity.seekBar.getProgress();
        final Handler mainThread = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                // submit().get() blocks until Glide finishes, which Glide does not allow on the
                // main thread; that is why this runs on the worker.
                Bitmap rounded = Glide.with(activity).asBitmap().load(activity.bitmap)
                        .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(radius, 0))).submit().get();
                mainThread.post(() -> SaveListener.save(activity, rounded, "圆角图片生成"));
            } catch (Exception e) {
                // Failures are only printed: no save happens and the user sees nothing.
                e.printStackTrace();
            }
        }).start();
    }
}
