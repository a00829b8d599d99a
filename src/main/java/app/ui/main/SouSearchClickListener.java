/*
 * Checks the keyword, fetches the site's search page and pulls each result out of the HTML with
 * one regular expression. It then refills the activity's videoItems and binds an
 * EpisodeVideoAdapter to it.
 */
package app.ui.main;

import android.view.View;

import com.ralverel.tool.SouActivity;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import common.net.http.HtmlLoader;

/** Searches the movie site for the keyword and lists the results. */
public class SouSearchClickListener implements View.OnClickListener {
    /**
     * The groups are the relative link, the title, the image address, the episode label and the
     * data paragraph. DOTALL lets .*? cross line breaks, and because the match is lazy it stops at
     * the first closing tag, so one match does not swallow the next result.
     */
    public static final Pattern RESULT = Pattern.compile("<li class=\"active clearfix\"><a class=\"v-thumb\" href=\"(.*?)\" title=\"(.*?)\" data-original=\"(.*?)\">"
            + ".*?<span class=\"pic-text\">(.*?)</span>.*?<p class=\"data\">(.*?)</p>", Pattern.DOTALL);
    public final SouActivity activity;

    public SouSearchClickListener(SouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String keyword = activity.searchEditText.getText().toString();
        if (keyword.isEmpty()) {
            activity.searchInputLayout.setError("请输入影片名");
            return;
        }
        HtmlLoader loader = HtmlLoader.create(activity, "http://www.97kpz.com/search.php?searchword=" + URLEncoder.encode(keyword, StandardCharsets.UTF_8));
        loader.callback = (page, error) -> {
            if (error != null) {
                activity.searchInputLayout.setError("搜索失败");
                return;
            }
            // Clearing happens only after a successful load, so a failed search keeps the old
            // results.
            activity.videoItems.clear();
            Matcher result = RESULT.matcher(page);
            while (result.find()) {
                HashMap<String, Object> video = new HashMap<>();
                // Links in the page are relative and get the site root as a prefix, so "/v/1.html"
                // becomes that root followed by "/v/1.html".
                video.put("url", "http://www.97kpz.com" + result.group(1));
                video.put("name", result.group(2));
                video.put("img", result.group(3));
                video.put("episode", result.group(4));
                video.put("other", result.group(5));
                activity.videoItems.add(video);
            }
            activity.videoList.setAdapter(activity.new EpisodeVideoAdapter(activity.videoItems));
        };
        loader.execute();
    }
}
