package sites;

import java.io.IOException;
import java.util.Map;

/**
 * www.97kpz.com, from data/movies.tsv: /LIST/index.html lists the movies in LIST as cards;
 * /search.php?searchword= lists the movies whose name holds it; /movie/ID.html is a movie's page
 * with one playlist section per line and its episodes.
 */
final class Movies {
    private static final String HOST = "http://www.97kpz.com";

    static String answer(String path, Map<String, String> query) throws IOException {
        StringBuilder page = new StringBuilder("<html><body><ul>");
        boolean found = false;
        for (String[] movie : Sites.rows("movies.tsv")) {
            String thumb = " href=\"/movie/" + movie[0] + ".html\" title=\"" + movie[2] + "\" data-original=\"" + HOST + "/img/" + movie[0] + ".jpg\">"
                    + "<span class=\"pic-text\">" + movie[3] + "</span></a>";
            if (path.equals("/search.php") && movie[2].contains(query.getOrDefault("searchword", ""))) {
                page.append("<li class=\"active clearfix\"><a class=\"v-thumb\"").append(thumb).append("<p class=\"data\">").append(movie[4]).append("</p></li>\n");
            } else if (path.matches("/[a-z]+/index\\.html") && ("," + movie[1] + ",").contains("," + path.split("/")[1] + ",")) {
                page.append("<li><a class=\"stui-vodlist__thumb\"").append(thumb).append("</li>\n");
                found = true;
            } else if (path.equals("/movie/" + movie[0] + ".html")) {
                page.append("</ul><h1>").append(movie[2]).append("</h1>\n");
                String[] lines = movie[5].split(";");
                for (int line = 0; line < lines.length; line++) {
                    String[] named = lines[line].split(":");
                    page.append("<div class=\"stui-pannel stui-pannel-bg clearfix\" id=\"playlist\"><h3 class=\"title\"><img src=\"/statics/icon/icon_30.png\"/>")
                            .append(named[0]).append("</h3><ul class=\"stui-content__playlist\">");
                    String[] episodes = named[1].split(",");
                    for (int episode = 0; episode < episodes.length; episode++) {
                        page.append("<li><a title='").append(episodes[episode]).append("' href='/play/").append(movie[0]).append('-').append(line + 1)
                                .append('-').append(episode + 1).append(".html'>").append(episodes[episode]).append("</a></li>");
                    }
                    page.append("</ul></div>\n");
                }
                return page.append("<!-- 播放列表--></body></html>").toString();
            }
        }
        return found || path.equals("/search.php") ? page.append("</ul></body></html>").toString() : null;
    }
}
