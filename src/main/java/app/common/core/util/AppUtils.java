/*
 * Two shortcuts: building an HtmlLoader with one header from a URL assembled in a StringBuilder,
 * and colouring a chip while resolving a second colour.
 */
package app.common.core.util;

import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;

import app.http.core.HtmlLoader;

public class AppUtils {

    /** A loader for builder + url + suffix with one request setting (such as "Charset"). */
    public static HtmlLoader buildHtmlLoader(StringBuilder builder, String url, String suffix, Context context, String name, String value) {
        // The builder is appended to and never cleared, so any text already in it becomes a
        // prefix: an empty builder with url "a" and suffix "/b" gives "a/b".
        HtmlLoader loader = new HtmlLoader(context, builder.append(url).append(suffix).toString());
        loader.addHeader(name, value);
        return loader;
    }

    /** Gives chip the colour colorRes and answers the colour nextColorRes, for the chip it is set on. */
    public static int getTextColor(Resources resources, int colorRes, TextView chip, Object host, int nextColorRes) {
        chip.setTextColor(resources.getColor(colorRes));
        // Only nextColorRes becomes the returned colour; colorRes goes to the chip alone.
        return resources.getColor(nextColorRes);
    }
}
