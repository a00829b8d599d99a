package sites;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * www.chuxincw.com: /scWeapp/search/do?keyword= lists the poems of data/poems.tsv whose title, author
 * or text holds the keyword; /scWeapp/detail/do?id= is one poem with its author and notes.
 */
final class Poems {

    static String answer(String path, Map<String, String> query) throws IOException {
        if (path.equals("/scWeapp/search/do")) {
            String keyword = query.getOrDefault("keyword", "");
            List<Map<String, String>> posts = new ArrayList<>();
            for (String[] poem : Sites.rows("poems.tsv")) {
                if (poem[1].contains(keyword) || poem[2].contains(keyword) || poem[3].contains(keyword)) {
                    posts.add(map("title", poem[1], "content", poem[3].replace("<br>", "\n"), "author", poem[2], "url", "https://www.chuxincw.com/scWeapp/detail/do?id=" + poem[0]));
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("posts", posts);
            answer.put("total", posts.size());
            return new Gson().toJson(answer);
        }
        if (path.equals("/scWeapp/detail/do")) {
            for (String[] poem : Sites.rows("poems.tsv")) {
                if (poem[0].equals(query.get("id"))) {
                    Map<String, Object> answer = new LinkedHashMap<>();
                    answer.put("info", map("title", poem[1], "content", poem[3]));
                    answer.put("authorInfo", map("title", poem[2]));
                    answer.put("aboutInfos", List.of(map("title", poem[4], "content", poem[5])));
                    return new Gson().toJson(answer);
                }
            }
        }
        return null;
    }

    private static Map<String, String> map(String... pairs) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
