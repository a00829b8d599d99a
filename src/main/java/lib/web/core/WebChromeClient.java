/*
 * Names PageChromeClient in lib.web.core, with no changes of its own.
 */
package lib.web.core;

import lib.web.main.PageChromeClient;

public class WebChromeClient extends PageChromeClient {
}
