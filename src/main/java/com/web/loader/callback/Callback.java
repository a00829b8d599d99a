/*
 * Adds nothing to ResultCallback, so the same (result, error) lambda fits both.
 */
package com.web.loader.callback;

public interface Callback extends lib.http.core.callback.ResultCallback {
}
