/*
 * Adds nothing to ResultCallback, so any (result, error) lambda fits both.
 */
package common.net.http.callback;

public interface HtmlCallback extends lib.http.core.callback.ResultCallback {
}
