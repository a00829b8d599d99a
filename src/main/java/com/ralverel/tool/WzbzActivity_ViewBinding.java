/*
 * Butter Knife binding that looks up the RecyclerViews rv and rv1 in the given view and assigns
 * them to the activity's fields; findRequiredViewAsType throws if either id is missing or has
 * another type.
 */
package com.ralverel.tool;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.hongdenglong.appandroid.R;

public class WzbzActivity_ViewBinding implements Unbinder {
    @UiThread
    public WzbzActivity_ViewBinding(WzbzActivity wzbzActivity, View view) {
        wzbzActivity.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        wzbzActivity.rv1 = Utils.findRequiredViewAsType(view, R.id.rv1, "field 'rv1'", RecyclerView.class);
    }

    // The bound activity is not kept, so there is nothing to release.
    @Override
    public void unbind() {
    }
}
