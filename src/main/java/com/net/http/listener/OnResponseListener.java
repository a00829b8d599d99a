/*
 * Names the library's response listener in this package without adding methods.
 */
package com.net.http.listener;

import lib.http.core.HtmlRequest;

public interface OnResponseListener extends HtmlRequest.OnResponseListener {
}
