/*
 * Adds nothing; the inherited connection helpers are reached through this package's name.
 */
package com.app.common.loading;

public class ConnectionUtils extends lib.app.util.net.ConnectionUtils {
}
