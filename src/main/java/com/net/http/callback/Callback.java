/*
 * Names the library's result callback in this package without adding methods.
 */
package com.net.http.callback;

public interface Callback extends lib.http.core.callback.ResultCallback {
}
