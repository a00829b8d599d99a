package sites;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * www.chok8.com, from data/anime.tsv: /vodtype/CATEGORY-PAGE.html lists a category four titles a
 * page (dongman: every title); /search.php?searchword= the titles whose name holds it;
 * /voddetail/ID.html a title's playlists.
 */
final class Anime {
    static final int PAGE = 4;

    static String answer(String path, Map<String, String> query) throws IOException {
        List<String[]> titles = new ArrayList<>();
        for (String[] title : Sites.rows("anime.tsv")) {
            if (path.equals("/voddetail/" + title[0] + ".html")) {
                StringBuilder page = new StringBuilder("<html><body><h1>" + title[2] + "</h1>\n");
                String[] lines = title[5].split(";");
                for (int line = 0; line < lines.length; line++) {
                    String[] named = lines[line].split(":");
                    page.append("<div class=\"stui-pannel clearfix\" id=\"playlist\"><h3 class=\"title\">播放类型：").append(named[0]).append("</h3><ul>");
                    String[] episodes = named[1].split(",");
                    for (int episode = 0; episode < episodes.length; episode++) {
                        page.append("<li><a class=\"copy_text\">").append(episodes[episode]).append("<span class=\"hidden-xs\">$https://www.chok8.com/play/")
                                .append(title[0]).append('-').append(line + 1).append('-').append(episode + 1).append(".m3u8</span></a></li>");
                    }
                    page.append("</ul></div>\n");
                }
                return page.append("<!-- end 播放模块 --></body></html>").toString();
            }
            if (path.equals("/search.php") ? title[2].contains(query.getOrDefault("searchword", ""))
                    : path.startsWith("/vodtype/dongman-") || path.startsWith("/vodtype/" + title[1] + "-")) {
                titles.add(title);
            }
        }
        int from = 0;
        if (path.startsWith("/vodtype/")) {
            from = (Integer.parseInt(path.replaceAll(".*-(\\d+)\\.html$", "$1")) - 1) * PAGE;
            titles = titles.subList(Math.min(from, titles.size()), Math.min(from + PAGE, titles.size()));
        } else if (!path.equals("/search.php")) {
            return null;
        }
        StringBuilder page = new StringBuilder("<html><body><ul class=\"stui-vodlist clearfix\">");
        for (String[] title : titles) {
            page.append("<li class=\"col-md-7 col-sm-4 col-xs-3\"><div class=\"stui-vodlist__box\"><a href=\"/voddetail/").append(title[0])
                    .append(".html\" title=\"").append(title[2]).append("\" data-original=\"https://www.chok8.com/img/").append(title[0])
                    .append(".jpg\" class=\"stui-vodlist__thumb\"><span class=\"pic-text text-right\">").append(title[3])
                    .append("</span></a><p class=\"text text-overflow text-muted hidden-xs\">").append(title[4]).append("</p></div></li>\n");
        }
        return page.append("</ul></body></html>").toString();
    }
}
