/*
 * Adds nothing to the shared AppUtils and only gives it this package's name.
 */
package common.view.helper;

public class AppUtils extends com.shared.util.helper.AppUtils {
}
