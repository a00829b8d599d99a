/*
 * Checks the text conversion screens by typing into their fields and clicking their buttons:
 * Base64, percent-encoded UTF-8, RC4 with a key, and the number-base converter. The helpers rely
 * on a shared layout: input in textInputEditText, result in textview, errors on a TextInputLayout
 * and card1 copying the result. Because convert returns the shown result, each test can assert
 * round trips and error texts directly.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.hongdenglong.appandroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextConvertersTest {

    /**
     * Sets the input, clicks the given button and reads the result view back. When the screen
     * refuses the input, the result reads empty, as the error tests assert.
     */
    private static String convert(Activity screen, String text, int button) {
        ((TextView) screen.findViewById(R.id.textInputEditText)).setText(text);
        screen.findViewById(button).performClick();
        return ((TextView) screen.findViewById(R.id.textview)).getText().toString();
    }

    private static CharSequence error(Activity screen, int layout) {
        return ((TextInputLayout) screen.findViewById(layout)).getError();
    }

    /**
     * The copied text is whatever the previous convert left in textview, so callers pass that last
     * result.
     */
    private static void copiesTheResult(Activity screen, String result) {
        screen.findViewById(R.id.card1).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(result, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void base64EncodesDecodesAndCopies() {
        Base64Activity screen = Robolectric.buildActivity(Base64Activity.class).setup().get();
        // The input is 12 UTF-8 bytes (two 3-byte characters, a space and five letters). 12 bytes
        // is a multiple of 3, so it becomes 16 Base64 characters with no padding.
        assertEquals("5L2g5aW9IGhlbGxv", convert(screen, "你好 hello", R.id.jia));
        assertEquals("你好 hello", convert(screen, "5L2g5aW9IGhlbGxv", R.id.jie));
        copiesTheResult(screen, "你好 hello");
    }

    @Test
    public void base64ShowsErrorsForEmptyTextAndNonBase64() {
        Base64Activity screen = Robolectric.buildActivity(Base64Activity.class).setup().get();
        assertEquals("", convert(screen, "", R.id.jia));
        assertEquals("请输入内容", error(screen, R.id.textInputLayout));
        // Five characters cannot be valid padded Base64, so the decode fails and its message
        // appears after the screen's prefix.
        assertEquals("", convert(screen, "abcde", R.id.jie));
        assertEquals("转换失败：bad base-64", error(screen, R.id.textInputLayout));
    }

    @Test
    public void utf8PercentEncodesAndDecodes() {
        Utf8Activity screen = Robolectric.buildActivity(Utf8Activity.class).setup().get();
        // 你 becomes the three bytes E4 BD A0, and the plain a is escaped too as %61, so every byte
        // is percent-encoded. Decoding on the next line accepts an unescaped a.
        assertEquals("%E4%BD%A0%61", convert(screen, "你a", R.id.jia));
        assertEquals("你a", convert(screen, "%E4%BD%A0a", R.id.jie));
        copiesTheResult(screen, "你a");
        convert(screen, "", R.id.jia);
        assertEquals("请输入内容", error(screen, R.id.textInputLayout));
    }

    @Test
    public void rc4DecryptsWithTheSameKeyOnly() {
        Rc4Activity screen = Robolectric.buildActivity(Rc4Activity.class).setup().get();
        screen.keyEdit.setText("Key");
        String cipher = convert(screen, "Plaintext", R.id.jia);
        // Nine plaintext bytes give nine cipher bytes, shown as eighteen uppercase hex digits.
        assertEquals("BBF316E8D940AF0AD3", cipher);
        assertEquals("Plaintext", convert(screen, cipher, R.id.jie));
        screen.keyEdit.setText("Other");
        // RC4 uses the same keystream both ways, so a different key decrypts to some other text.
        assertNotEquals("Plaintext", convert(screen, cipher, R.id.jie));
    }

    @Test
    public void rc4ShowsTheErrorOnTheEmptyField() {
        Rc4Activity screen = Robolectric.buildActivity(Rc4Activity.class).setup().get();
        // The key is checked before the text: with no key, only the key layout gets an error and
        // the text layout's error stays null, even though text was given.
        convert(screen, "Plaintext", R.id.jia);
        assertEquals("请输入密钥", error(screen, R.id.textInputLayout1));
        assertNull(error(screen, R.id.textInputLayout));
        screen.keyEdit.setText("Key");
        convert(screen, "", R.id.jia);
        assertEquals("请输入内容", error(screen, R.id.textInputLayout));
    }

    @Test
    public void numberBasesFillTheOtherFields() {
        JzzhActivity screen = Robolectric.buildActivity(JzzhActivity.class).setup().get();
        screen.decimalEdit.requestFocus();
        screen.decimalEdit.setText("10");
        // Binary always shows sixteen fraction digits, even for a whole number, while octal and
        // hex show none.
        assertEquals("1010.0000000000000000", screen.binaryEdit.getText().toString());
        assertEquals("12", screen.octalEdit.getText().toString());
        assertEquals("A", screen.hexEdit.getText().toString());
        screen.binaryEdit.requestFocus();
        // Focus picks the source field, so editing binary now rewrites the others. Binary 0.1 is
        // one half, which gives decimal .5, octal .4 and hex .8.
        screen.binaryEdit.setText("1010.1");
        assertEquals("10.5", screen.decimalEdit.getText().toString());
        assertEquals("12.4", screen.octalEdit.getText().toString());
        assertEquals("A.8", screen.hexEdit.getText().toString());
        screen.decimalEdit.requestFocus();
        // Input that is not decimal makes every other field show the same escaped failure text.
        screen.decimalEdit.setText("1a");
        assertEquals("\u65e0\u6cd5\u8f6c\u6362", screen.binaryEdit.getText().toString());
        assertEquals("\u65e0\u6cd5\u8f6c\u6362", screen.hexEdit.getText().toString());
        screen.binaryEdit.requestFocus();
        // The fraction needs seventeen binary digits but is cut at sixteen, which leaves all
        // zeros; the focused source field is rewritten too.
        screen.binaryEdit.setText("0.00000000000000001");
        assertEquals("0.0000000000000000", screen.binaryEdit.getText().toString());
    }

    @Test
    public void numberBasesKeepTheirTextAcrossARotation() {
        ActivityController<JzzhActivity> controller = Robolectric.buildActivity(JzzhActivity.class).setup();
        controller.get().decimalEdit.requestFocus();
        controller.get().decimalEdit.setText("10");
        // recreate destroys and rebuilds the activity the way a rotation does; both the typed
        // decimal text and the derived hex must survive.
        JzzhActivity rotated = controller.recreate().get();
        assertEquals("10", rotated.decimalEdit.getText().toString());
        assertEquals("A", rotated.hexEdit.getText().toString());
    }
}
