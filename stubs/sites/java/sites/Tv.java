package sites;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** tv.example: /tv.php?m=list lists the channels of data/tv.tsv; /tv.php?id= is that channel's player page. */
final class Tv {

    static String answer(String path, Map<String, String> query) throws IOException {
        if (!path.equals("/tv.php")) {
            return null;
        }
        List<Map<String, String>> channels = new ArrayList<>();
        for (String[] channel : Sites.rows("tv.tsv")) {
            if (channel[0].equals(query.get("id"))) {
                return "<html><body><h1>" + channel[1] + "</h1><video autoplay src=\"" + channel[2] + "\"></video></body></html>";
            }
            Map<String, String> item = new LinkedHashMap<>();
            item.put("name", channel[1]);
            item.put("url", channel[0]);
            channels.add(item);
        }
        return "list".equals(query.get("m")) ? new Gson().toJson(Map.of("tvlist", channels)) : null;
    }
}
