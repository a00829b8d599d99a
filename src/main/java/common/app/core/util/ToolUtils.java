/*
 * Only a second name for ConnectionUtils' loading dialog and text helpers.
 */
package common.app.core.util;

public class ToolUtils extends lib.app.util.net.ConnectionUtils {
}
