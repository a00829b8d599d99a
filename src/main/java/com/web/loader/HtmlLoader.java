/*
 * A page loader under this package's name; get() builds a new one on every call from the
 * common.net.http loader.
 */
package com.web.loader;

import android.content.Context;

public class HtmlLoader extends common.net.http.HtmlLoader {

    public HtmlLoader(Context context, String url) {
        super(context, url);
    }

    public static HtmlLoader get(Context context, String url) {
        return new HtmlLoader(context, url);
    }
}
