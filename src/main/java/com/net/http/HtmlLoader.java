/*
 * Adds an optional response listener to the base HTML loader.
 */
package com.net.http;

import android.content.Context;

import com.net.http.listener.OnResponseListener;

public class HtmlLoader extends common.net.http.HtmlLoader {
    public OnResponseListener onResponseListener;

    public HtmlLoader(Context context, String url) {
        super(context, url);
    }

    public static HtmlLoader create(Context context, String url) {
        return new HtmlLoader(context, url);
    }

    @Override
    protected void deliver(String body, Exception error) {
        super.deliver(body, error);
        if (onResponseListener != null) {
            onResponseListener.onResponse(body, error);
        }
    }
}
