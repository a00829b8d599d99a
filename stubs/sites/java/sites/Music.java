package sites;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * search.kuwo.cn, from data/songs.tsv: /r.s?all= lists the songs whose name or singer holds the
 * keyword; /song?rid=MUSIC_ID is a song's play address (song.wav), cover and LRC lyrics.
 */
final class Music {

    static String answer(String path, Map<String, String> query) throws IOException {
        List<Map<String, String>> songs = new ArrayList<>();
        for (String[] song : Sites.rows("songs.tsv")) {
            if (path.equals("/song") && ("MUSIC_" + song[0]).equals(query.get("rid"))) {
                return new Gson().toJson(Map.of("url", "https://search.kuwo.cn/audio/" + song[0] + ".wav",
                        "pic", "https://search.kuwo.cn/pic/" + song[0] + ".png", "lrc", song[3].replace("|", "\n")));
            }
            String keyword = query.getOrDefault("all", "");
            if (path.equals("/r.s") && (song[1].contains(keyword) || song[2].contains(keyword))) {
                songs.add(Map.of("SONGNAME", song[1], "ARTIST", song[2], "MUSICRID", "MUSIC_" + song[0]));
            }
        }
        return path.equals("/r.s") ? new Gson().toJson(Map.of("abslist", songs)) : null;
    }
}
