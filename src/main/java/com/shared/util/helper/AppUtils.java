package com.shared.util.helper;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/** Small helpers of the screens; the other AppUtils classes extend this one. */
public class AppUtils {

    public static boolean isEmpty(TextView view) {
        return TextUtils.isEmpty(view.getText());
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    public static Object getSystemService(View view, String name) {
        return view.getContext().getSystemService(name);
    }
}
