/*
 * Names the base file opener in this package, passing the activity through.
 */
package com.tool.ui.file;

import android.app.Activity;

import app.tool.ui.file.FileOpener;

public class ImageOpener extends FileOpener {

    public ImageOpener(Activity activity) {
        super(activity);
    }
}
