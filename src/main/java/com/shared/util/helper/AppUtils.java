/*
 * Static helpers shared by the screens, each a thin call on a view, its text or its context.
 */
package com.shared.util.helper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/** Small helpers of the screens; the other AppUtils classes extend this one. */
public class AppUtils {

    public static boolean isEmpty(TextView view) {
        // True for a null or zero-length text.
        return TextUtils.isEmpty(view.getText());
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    /** The activity a view belongs to, through any theme wrappers of its context. */
    public static Activity getActivity(View view) {
        Context context = view.getContext();
        // Unwraps base contexts until an Activity is found. The view must sit in an activity's
        // context chain, since a context that is neither a wrapper nor an activity cannot be cast.
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    public static Object getSystemService(View view, String name) {
        return view.getContext().getSystemService(name);
    }
}
