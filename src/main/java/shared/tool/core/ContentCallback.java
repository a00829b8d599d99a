/*
 * Takes the downloaded article page and cuts three parts out of its HTML with
 * ConnectionUtils.subString, between fixed start and end markers, rendering each with
 * Html.fromHtml into the title, subtitle and content views. On an error, the title shows the
 * failure, the subtitle shows the error's message, and the content is left as it was.
 */
package shared.tool.core;

import android.text.Html;

import com.ralverel.tool.SjywActivity;

import shared.tool.core.util.ConnectionUtils;

import lib.http.core.callback.ResultCallback;

/** Fills the article screen from the article page: its h1 title, the author line and the article body. */
public class ContentCallback implements ResultCallback {
    public final SjywActivity activity;

    public ContentCallback(SjywActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String page, Exception error) {
        if (error != null) {
            activity.titleView.setText("读取失败");
            activity.subtitleView.setText(error.getMessage());
            return;
        }
        // Each part goes through Html.fromHtml so that its entities and inline tags are rendered
        // instead of shown as raw text.
        activity.titleView.setText(Html.fromHtml(ConnectionUtils.subString(page, "<h1>", "</h1>")));
        activity.subtitleView.setText(Html.fromHtml(ConnectionUtils.subString(page, "<p class=\"article_author\">", "</p>")));
        activity.contentView.setText(Html.fromHtml(ConnectionUtils.subString(page, "<div class=\"article_text\">", "</div>")));
    }
}
