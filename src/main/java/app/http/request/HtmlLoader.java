/*
 * The same shared HTML loader under this package, plus a static create factory used by the chip
 * listeners.
 */
package app.http.request;

import android.content.Context;

public class HtmlLoader extends common.net.http.HtmlLoader {

    public HtmlLoader(Context context, String url) {
        super(context, url);
    }

    public static HtmlLoader create(Context context, String url) {
        return new HtmlLoader(context, url);
    }
}
