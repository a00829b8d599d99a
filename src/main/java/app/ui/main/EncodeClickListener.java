/*
 * Each tap reads the input field, rejects empty text, runs convert and puts its output in the
 * result view. Subclasses change only convert, so the lookup, the check and the error display stay
 * shared.
 */
package app.ui.main;

import android.app.Activity;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.hongdenglong.appandroid.R;

import java.nio.charset.StandardCharsets;

/**
 * Converts the text of textInputEditText into the result view textview, or shows why it can't on
 * textInputLayout. This one encodes Base64; the other converters override convert().
 */
public class EncodeClickListener implements View.OnClickListener {
    public final Activity activity;

    public EncodeClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Views are looked up by id on every tap, so the activity's layout must contain
        // textInputLayout, textInputEditText and textview.
        TextInputLayout inputLayout = activity.findViewById(R.id.textInputLayout);
        String text = ((TextView) activity.findViewById(R.id.textInputEditText)).getText().toString();
        if (text.isEmpty()) {
            inputLayout.setError("请输入内容");
            return;
        }
        // Only IllegalArgumentException is caught; any other exception from convert propagates out
        // of onClick.
        try {
            ((TextView) activity.findViewById(R.id.textview)).setText(convert(text));
        } catch (IllegalArgumentException e) {
            inputLayout.setError("转换失败：" + e.getMessage());
        }
    }

    /**
     * NO_WRAP leaves out line breaks; for example "hi" becomes "aGk=".
     */
    protected String convert(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
