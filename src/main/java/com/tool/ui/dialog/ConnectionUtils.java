/*
 * Adds nothing; showLoading and the other helpers are inherited statics reached by this name.
 */
package com.tool.ui.dialog;

public class ConnectionUtils extends lib.app.util.net.ConnectionUtils {
}
