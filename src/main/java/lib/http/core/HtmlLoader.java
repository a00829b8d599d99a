/*
 * A page loader with two listeners: deliver calls the OnResponseListener first and then the
 * ResultCallback, skipping whichever is null, and both may be set.
 */
package lib.http.core;

import android.content.Context;

import lib.http.core.callback.ResultCallback;

public class HtmlLoader extends HtmlRequest {
    public OnResponseListener callback;
    public ResultCallback resultCallback;

    public HtmlLoader(Context context, String url) {
        super(context, url);
    }

    public static HtmlLoader create(Context context, String url) {
        return new HtmlLoader(context, url);
    }

    /**
     * Only starts the request, exactly as execute() does.
     */
    public void callback() {
        execute();
    }

    @Override
    protected void deliver(String body, Exception error) {
        if (callback != null) {
            callback.onResponse(body, error);
        }
        if (resultCallback != null) {
            resultCallback.onResult(body, error);
        }
    }
}
