/*
 * Adds nothing; the inherited connection helpers are reached through this package's name.
 */
package com.common.ui.util;

public class ConnectionUtils extends lib.app.util.net.ConnectionUtils {
}
