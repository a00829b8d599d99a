/*
 * Adds nothing to the library ConnectionUtils; it only makes that class reachable from this
 * package.
 */
package app.ui.main.util;

public class ConnectionUtils extends lib.app.util.net.ConnectionUtils {
}
