/*
 * The shared AppUtils plus urlBuilder, which hands start to the inherited newStringBuilder.
 */
package lib.app.common.utils;

public class AppUtils extends com.shared.util.helper.AppUtils {

    public static StringBuilder urlBuilder(String start) {
        return newStringBuilder(start);
    }
}
