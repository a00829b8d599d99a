/*
 * Adds nothing to the shared AppUtils and only gives it this package's name.
 */
package lib.service.core.internal;

public class SystemServices extends com.shared.util.helper.AppUtils {
}
