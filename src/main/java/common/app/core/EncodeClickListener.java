/*
 * Percent-encodes text for the shared encode screen and escapes every byte, letters and digits
 * included.
 */
package common.app.core;

import android.app.Activity;

import java.nio.charset.StandardCharsets;

/** Each UTF-8 byte of the text as %XX (你 gives %E4%BD%A0). */
public class EncodeClickListener extends app.ui.main.EncodeClickListener {

    public EncodeClickListener(Activity activity) {
        super(activity);
    }

    @Override
    protected String convert(String text) {
        StringBuilder encoded = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            // %% writes the literal percent sign, and the mask turns each byte into 0–255, so "a
            // b" gives %61%20%62.
            encoded.append(String.format("%%%02X", b & 0xff));
        }
        return encoded.toString();
    }
}
