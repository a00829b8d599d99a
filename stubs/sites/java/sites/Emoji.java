package sites;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** image.dbbqb.com: /search?w=KEYWORD&p=PAGE is page PAGE (six a page) of the emoji in data/emoji.tsv whose name holds the keyword. */
final class Emoji {
    static final int PAGE = 6;

    static String answer(String path, Map<String, String> query) throws IOException {
        if (!path.equals("/search")) {
            return null;
        }
        List<Map<String, Object>> matches = new ArrayList<>();
        for (String[] emoji : Sites.rows("emoji.tsv")) {
            if (emoji[0].contains(query.getOrDefault("w", ""))) {
                matches.add(Map.of("path", "emoji/" + emoji[0] + ".gif"));
            }
        }
        int from = (Integer.parseInt(query.getOrDefault("p", "1")) - 1) * PAGE;
        return new Gson().toJson(matches.subList(Math.min(from, matches.size()), Math.min(from + PAGE, matches.size())));
    }
}
