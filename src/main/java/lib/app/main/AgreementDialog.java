/*
 * Builds the first-run dialog: a message with two tappable links that open the agreement pages,
 * and agree and refuse buttons that hand the activity to the listener field. The listener must be
 * set before a button is tapped, or the tap throws NullPointerException. The default listener
 * either stores the agreement and moves WelcomeActivity on, or finishes the activity.
 */
package lib.app.main;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.tool.WelcomeActivity;
import com.ralverel.tool.YhxyActivity;
import com.ralverel.tool.YsxyActivity;

/** The first-run agreement, with links to the user agreement and the privacy policy. */
public class AgreementDialog extends AlertDialog {

    /** Agreeing is stored and the welcome screen goes on; refusing closes the app. */
    public interface Listener {
        default void onAgree(Activity activity) {
            // apply() saves the flag in the background without blocking the tap; the cast that
            // follows needs the activity to be a WelcomeActivity, and any other activity throws
            // ClassCastException.
            activity.getSharedPreferences("share_date", Activity.MODE_PRIVATE).edit().putBoolean("isAgree", true).apply();
            ((WelcomeActivity) activity).showPermissionsOrSplash();
        }

        default void onRefuse(Activity activity) {
            activity.finish();
        }
    }

    public Listener listener;

    public AgreementDialog(final Activity activity) {
        super(activity);
        setTitle("用户协议与隐私政策");
        // Back presses and outside taps are ignored, so a button is the only way out.
        setCancelable(false);
        SpannableStringBuilder text = new SpannableStringBuilder("使用前请阅读并同意");
        // The opening text is 9 characters long, so 《用户协议》 covers 9 to 15, "和" sits at 15, and
        // 《隐私政策》 covers 16 to 22.
        link(text, "《用户协议》", activity, YhxyActivity.class);
        text.append("和");
        link(text, "《隐私政策》", activity, YsxyActivity.class);
        TextView message = new TextView(activity);
        message.setText(text);
        // Without LinkMovementMethod, the ClickableSpans never receive the taps.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        // Converts 24dp to pixels: at density 3 that gives 72 pixels at the sides and 36 at the
        // top.
        int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
        setView(message, padding, padding / 2, padding, 0);
        setButton(BUTTON_POSITIVE, "同意", (dialog, which) -> listener.onAgree(activity));
        setButton(BUTTON_NEGATIVE, "不同意", (dialog, which) -> listener.onRefuse(activity));
    }

    private static void link(SpannableStringBuilder text, String label, final Activity activity, final Class<?> page) {
        int start = text.length();
        text.append(label);
        // EXCLUSIVE_EXCLUSIVE keeps text appended later, such as "和", out of the link.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(activity, page));
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
