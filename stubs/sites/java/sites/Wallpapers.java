package sites;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * service.picasso.adesk.com: /v1/lightwp/category lists the categories of data/wallpapers.tsv with
 * their covers; /v1/lightwp/category/ID lists that category's wallpapers.
 */
final class Wallpapers {
    private static final String IMAGES = "http://service.picasso.adesk.com/img/";

    static String answer(String path, Map<String, String> query) throws IOException {
        List<Map<String, Object>> items = new ArrayList<>();
        for (String[] category : Sites.rows("wallpapers.tsv")) {
            if (path.equals("/v1/lightwp/category")) {
                items.add(map("id", category[0], "name", category[1], "cover", IMAGES + category[0] + "-0.jpg"));
            } else if (path.equals("/v1/lightwp/category/" + category[0])) {
                for (int i = 1; i <= Integer.parseInt(category[2]); i++) {
                    items.add(map("id", category[0] + "-" + i, "img", IMAGES + category[0] + "-" + i + ".jpg"));
                }
            }
        }
        if (items.isEmpty()) {
            return null;
        }
        return new Gson().toJson(Map.of("res", Map.of(path.equals("/v1/lightwp/category") ? "category" : "wallpaper", items)));
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
