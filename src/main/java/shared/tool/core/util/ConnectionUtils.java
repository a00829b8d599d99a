/*
 * Empty subclass that exposes lib.app.util.net.ConnectionUtils under this package; every member is
 * inherited.
 */
package shared.tool.core.util;

public class ConnectionUtils extends lib.app.util.net.ConnectionUtils {
}
