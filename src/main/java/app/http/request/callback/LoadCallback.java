/*
 * Names the library's result callback type in this package, adding nothing.
 */
package app.http.request.callback;

public interface LoadCallback extends lib.http.core.callback.ResultCallback {
}
