/*
 * Gives the shared HTML loader a type in this package, unchanged.
 */
package app.http.core;

import android.content.Context;

public class HtmlLoader extends common.net.http.HtmlLoader {

    public HtmlLoader(Context context, String url) {
        super(context, url);
    }
}
