/*
 * newBuilder only forwards to the inherited newStringBuilder with the same start.
 */
package app.util.common.helper;

public class AppUtils extends com.shared.util.helper.AppUtils {

    public static StringBuilder newBuilder(String start) {
        return newStringBuilder(start);
    }
}
