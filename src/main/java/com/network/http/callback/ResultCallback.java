/*
 * Names the library's result callback in this package without adding methods.
 */
package com.network.http.callback;

public interface ResultCallback extends lib.http.core.callback.ResultCallback {
}
