package sites;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * avatar.example: /category/N.json lists the avatar sets of category N in data/avatars.tsv;
 * /set/ID.html is a set's page, its avatars as the set page's tx-box list items.
 */
final class Avatars {

    static String answer(String path, Map<String, String> query) throws IOException {
        List<Map<String, Object>> sets = new ArrayList<>();
        for (String[] set : Sites.rows("avatars.tsv")) {
            if (path.equals("/category/" + set[1] + ".json")) {
                sets.add(Wallpapers.map("name", set[2], "url", "http://avatar.example/set/" + set[0] + ".html", "cover", "https://avatar.example/img/" + set[0] + "-1.png"));
            } else if (path.equals("/set/" + set[0] + ".html")) {
                StringBuilder page = new StringBuilder("<html><body><h1>" + set[2] + "</h1><ul class=\"g-gxlist-imgbox\">");
                for (int i = 1; i <= Integer.parseInt(set[3]); i++) {
                    page.append("<li class=\"tx-box size big\"><a href=\"#\"><img data-src=\"//avatar.example/img/").append(set[0]).append('-').append(i).append(".png\"></a></li>");
                }
                return page.append("</ul></body></html>").toString();
            }
        }
        return path.startsWith("/category/") ? new Gson().toJson(sets) : null;
    }
}
