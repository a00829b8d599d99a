/*
 * On a tap, notes the web page's URL and fetches the parse config named by the 配置链接 string. It
 * then opens Browser1Activity on the config's parse address joined to that URL.
 */
package lib.app.main;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hongdenglong.appandroid.R;
import com.ralverel.tool.Browser1Activity;
import com.ralverel.tool.VideoActivity;

import java.util.Map;

import lib.http.core.HtmlLoader;

/** One-click parse: opens the player on the configured parse address followed by the page's URL. */
public class FabClickListener implements View.OnClickListener {
    public final VideoActivity activity;

    public FabClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Read before the fetch, so navigating during the load does not change which page is
        // parsed.
        final String page = activity.webPage.webCreator.webView.getUrl();
        HtmlLoader loader = HtmlLoader.create(activity, activity.getString(R.string.配置链接));
        loader.resultCallback = (result, error) -> {
            if (error != null) {
                Toast.makeText(activity, "解析配置读取失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // The page URL is appended with no separator or encoding; a missing key or a missing
            // URL becomes the text "null".
            Object parser = new Gson().fromJson(result, Map.class).get("解析地址");
            activity.startActivity(new Intent(activity, Browser1Activity.class).putExtra("网址", parser + page));
        };
        loader.execute();
    }
}
