package sites;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** garbage.hzb-it.com: /garbage/index/search?kw= lists the items of data/garbage.tsv whose name holds kw. */
final class Garbage {

    static String answer(String path, Map<String, String> query) throws IOException {
        if (!path.equals("/garbage/index/search")) {
            return null;
        }
        String keyword = query.getOrDefault("kw", "");
        List<Map<String, String>> items = new ArrayList<>();
        for (String[] row : Sites.rows("garbage.tsv")) {
            if (row[0].contains(keyword)) {
                items.add(Map.of("name", row[0], "category", row[1]));
            }
        }
        return new Gson().toJson(Map.of("data", items));
    }
}
