/*
 * Makes the shared helper's static methods reachable under this package's name.
 */
package app.compat.content.helper;

public class AppUtils extends com.shared.util.helper.AppUtils {
}
