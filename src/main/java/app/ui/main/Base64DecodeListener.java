/*
 * Decodes Base64 through EncodeClickListener's onClick, which handles empty input and shows
 * errors.
 */
package app.ui.main;

import android.app.Activity;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64DecodeListener extends EncodeClickListener {

    public Base64DecodeListener(Activity activity) {
        super(activity);
    }

    /**
     * Invalid input throws IllegalArgumentException, which onClick shows; "aGk=" gives "hi".
     */
    @Override
    protected String convert(String text) {
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
