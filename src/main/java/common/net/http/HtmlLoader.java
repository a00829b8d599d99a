/*
 * The loader handed to page screens: the HtmlRequest fetch ends in deliver, which passes the body
 * or the error to the single callback field.
 */
package common.net.http;

import android.content.Context;

import lib.http.core.HtmlRequest;
import lib.http.core.callback.ResultCallback;

/** A page loader whose callback gets onResult(body, error); the loaders of several screens extend it. */
public class HtmlLoader extends HtmlRequest {
    /**
     * Set it before execute(); when it is null, the answer is dropped without notice.
     */
    public ResultCallback callback;

    public HtmlLoader(Context context, String url) {
        super(context, url);
    }

    public static HtmlLoader create(Context context, String url) {
        return new HtmlLoader(context, url);
    }

    @Override
    protected void deliver(String body, Exception error) {
        if (callback != null) {
            callback.onResult(body, error);
        }
    }
}
