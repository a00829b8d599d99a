/*
 * Copies whatever the result view shows at the moment of the tap to the clipboard under the label
 * "result", then confirms with a toast.
 */
package app.ui.main;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hongdenglong.appandroid.R;

/** Tapping the result card copies the result (the view textview) to the clipboard. */
public class ResultCardClickListener implements View.OnClickListener {
    public final Activity activity;

    public ResultCardClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The text is read at tap time, so an empty result is copied as empty text and the toast
        // still appears.
        CharSequence result = ((TextView) activity.findViewById(R.id.textview)).getText();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("result", result));
        Toast.makeText(activity, "已复制到剪切板", Toast.LENGTH_SHORT).show();
    }
}
