/*
 * Turns percent-encoded text back into UTF-8 text; a '+' also becomes a space, and a broken escape
 * throws IllegalArgumentException.
 */
package common.app.core;

import android.app.Activity;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class DecodeClickListener extends app.ui.main.EncodeClickListener {

    public DecodeClickListener(Activity activity) {
        super(activity);
    }

    @Override
    protected String convert(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }
}
