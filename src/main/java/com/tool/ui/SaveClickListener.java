/*
 * Shows the loading indicator, then starts a conversion thread on the picked file.
 */
package com.tool.ui;

import android.view.View;

import com.ralverel.tool.TpxsActivity;

import com.tool.ui.dialog.ConnectionUtils;

/** Pixelates the picked image into getOutputFile() with the seek bar's block size. */
public class SaveClickListener implements View.OnClickListener {
    public final TpxsActivity activity;

    public SaveClickListener(TpxsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ConnectionUtils.showLoading(activity);
        // The thread is kept in convertTask on the activity, and the activity's resultHandler is
        // passed in for its result.
        activity.convertTask = activity.new ImageConvertThread(activity.resultHandler, activity.selectedFile, activity.getOutputFile(), activity.seekBar.getProgress());
        activity.convertTask.start();
    }
}
