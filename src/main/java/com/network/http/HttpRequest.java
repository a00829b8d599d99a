/*
 * Names the base HTML loader in this package; create only wraps the constructor and adds nothing.
 */
package com.network.http;

import android.content.Context;

public class HttpRequest extends common.net.http.HtmlLoader {

    public HttpRequest(Context context, String url) {
        super(context, url);
    }

    public static HttpRequest create(Context context, String url) {
        return new HttpRequest(context, url);
    }
}
