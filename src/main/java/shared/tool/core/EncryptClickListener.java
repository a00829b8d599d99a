/*
 * Builds on EncodeClickListener. onClick hands over to the inherited click only when a key has
 * been typed. convert encrypts the text's UTF-8 bytes with rc4 and writes two uppercase
 * hexadecimal digits per byte. DecryptClickListener reuses this onClick and rc4 and only reverses
 * the hex step.
 */
package shared.tool.core;

import android.view.View;

import com.ralverel.tool.Rc4Activity;

import java.nio.charset.StandardCharsets;

/** RC4 with the key field's text as key; the cipher text is shown as hexadecimal digits. */
public class EncryptClickListener extends app.ui.main.EncodeClickListener {
    public final Rc4Activity rc4Activity;

    public EncryptClickListener(Rc4Activity activity) {
        super(activity);
        this.rc4Activity = activity;
    }

    @Override
    public void onClick(View view) {
        // An empty key would make key.length zero and break the modulo in the key schedule, so the
        // request stops here with a field error.
        if (rc4Activity.keyEdit.getText().length() == 0) {
            rc4Activity.keyLayout.setError("请输入密钥");
        } else {
            super.onClick(view);
        }
    }

    @Override
    protected String convert(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : rc4(text.getBytes(StandardCharsets.UTF_8))) {
            // Masking keeps bytes above 127 positive, so byte -1 prints FF rather than FFFFFFFF.
            hex.append(String.format("%02X", b & 0xff));
        }
        return hex.toString();
    }

    public byte[] rc4(byte[] data) {
        byte[] key = rc4Activity.keyEdit.getText().toString().getBytes(StandardCharsets.UTF_8);
        // Key scheduling starts from the identity permutation 0 to 255 and then mixes in the key
        // bytes.
        int[] state = new int[256];
        for (int i = 0; i < 256; i++) {
            state[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            // & 0xff keeps j within 0 to 255 and reads key bytes as unsigned, and the key repeats
            // cyclically; for example, key ab uses a, b, a, b over the 256 steps.
            j = (j + state[i] + (key[i % key.length] & 0xff)) & 0xff;
            int swap = state[i];
            state[i] = state[j];
            state[j] = swap;
        }
        byte[] out = new byte[data.length];
        // The state is rebuilt on every call, so each call starts the key stream from the
        // beginning; that is why encrypt and decrypt line up.
        for (int k = 0, i = 0, j = 0; k < data.length; k++) {
            i = (i + 1) & 0xff;
            j = (j + state[i]) & 0xff;
            int swap = state[i];
            state[i] = state[j];
            state[j] = swap;
            // Each output byte is the input byte XORed with the next key-stream byte, so the
            // output is always as long as the input.
            out[k] = (byte) (data[k] ^ state[(state[i] + state[j]) & 0xff]);
        }
        return out;
    }
}
