/*
 * Adds getService, which returns the inherited getSystemService lookup for a view and a name
 * unchanged.
 */
package lib.util.system.service.lookup;

import android.view.View;

public class AppUtils extends com.shared.util.helper.AppUtils {

    public static Object getService(View view, String name) {
        return getSystemService(view, name);
    }
}
