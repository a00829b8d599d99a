/*
 * Adds nothing to the library ConnectionUtils; it only makes that class reachable from this
 * package.
 */
package app.tool.ui.net;

public class ConnectionUtils extends lib.app.util.net.ConnectionUtils {
}
