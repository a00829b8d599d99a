/*
 * Overrides convert so that the inherited click path decrypts: the text is read as pairs of
 * hexadecimal digits, rc4 runs with the same key, and the resulting bytes are read as UTF-8.
 */
package shared.tool.core;

import com.ralverel.tool.Rc4Activity;

import java.nio.charset.StandardCharsets;

/** Reads the hexadecimal cipher text back and decrypts it with the key. */
public class DecryptClickListener extends EncryptClickListener {

    public DecryptClickListener(Rc4Activity activity) {
        super(activity);
    }

    @Override
    protected String convert(String text) {
        // An odd length can't form whole bytes, so it is rejected before parsing.
        if (text.length() % 2 != 0) {
            throw new IllegalArgumentException("密文长度不对");
        }
        byte[] data = new byte[text.length() / 2];
        for (int i = 0; i < data.length; i++) {
            int high = Character.digit(text.charAt(2 * i), 16);
            int low = Character.digit(text.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("密文不是十六进制");
            }
            // For example, 4F gives high 4 and low 15, which makes the byte 0x4F. Character.digit
            // accepts digits in either case.
            data[i] = (byte) (high << 4 | low);
        }
        // RC4 with the same key undoes itself, because the same key stream is XORed in again.
        return new String(rc4(data), StandardCharsets.UTF_8);
    }
}
