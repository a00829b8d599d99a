/*
 * Gives page screens one spinner dialog and one substring helper. showLoading keeps the dialog in
 * static fields, and isLoading combines those fields with HtmlRequest's count of running requests.
 * Every other method is an alias that calls one of these.
 */
package lib.app.util.net;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import lib.http.core.HtmlRequest;

/**
 * The loading dialog of the page screens and the text slicing their parsers use. The other
 * ConnectionUtils, ToolUtils and StringTool classes extend this one.
 */
public class ConnectionUtils {
    /** The loading dialog last shown, under both names the screens dismiss it by. */
    public static Dialog progressDialog;
    public static Dialog loadingDialog;

    public static void showLoading(Activity activity) {
        // The dialog is not cancelable, so it stays up until a screen dismisses it through one of
        // the static fields.
        Dialog dialog = new AlertDialog.Builder(activity).setView(new ProgressBar(activity)).setCancelable(false).create();
        dialog.show();
        progressDialog = dialog;
        // A second call overwrites both fields, and the earlier dialog stays on screen with
        // nothing here pointing at it.
        loadingDialog = dialog;
    }

    public static void showProgressDialog(Activity activity) {
        showLoading(activity);
    }

    /** Whether a page load is already under way behind the loading dialog. */
    public static boolean isLoading() {
        // All three must hold: a request not yet delivered, a stored dialog, and that dialog still
        // showing.
        return HtmlRequest.running.get() > 0 && progressDialog != null && progressDialog.isShowing();
    }

    public static boolean isConnected() {
        return isLoading();
    }

    public static boolean isNetworkAvailable() {
        return isLoading();
    }

    public static boolean isConnectionBlocked() {
        return isLoading();
    }

    public static boolean isRestricted() {
        return isLoading();
    }

    /** The text between the first start and the next end after it; "" when either is missing. */
    public static String subString(String text, String start, String end) {
        int from = text.indexOf(start);
        if (from < 0) {
            return "";
        }
        from += start.length();
        // Only the first start counts: with "a<b>c</b>", "<b>" and "</b>", from is 1+3=4, to is 5,
        // and the result is "c".
        int to = text.indexOf(end, from);
        return to < 0 ? "" : text.substring(from, to);
    }

    public static String extract(String text, String start, String end) {
        return subString(text, start, end);
    }

    public static String extractBetween(String text, String start, String end) {
        return subString(text, start, end);
    }

    public static String extractString(String text, String start, String end) {
        return subString(text, start, end);
    }

    public static String substringBetween(String text, String start, String end) {
        return subString(text, start, end);
    }
}
