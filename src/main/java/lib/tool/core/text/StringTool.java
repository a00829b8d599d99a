/*
 * Exposes ConnectionUtils under this package and name and adds nothing of its own.
 */
package lib.tool.core.text;

public class StringTool extends lib.app.util.net.ConnectionUtils {
}
