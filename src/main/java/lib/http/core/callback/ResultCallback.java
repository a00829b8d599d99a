/*
 * Gets either the body with a null error, or a null result together with the exception.
 */
package lib.http.core.callback;

public interface ResultCallback {
    void onResult(String result, Exception error);
}
