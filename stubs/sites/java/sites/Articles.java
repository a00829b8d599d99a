package sites;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

/** meiriyiwen.com: / is the page of one article of data/articles.tsv, picked at random each time. */
final class Articles {

    static String answer(String path, Map<String, String> query) throws IOException {
        if (!path.equals("/")) {
            return null;
        }
        List<String[]> articles = Sites.rows("articles.tsv");
        String[] article = articles.get(ThreadLocalRandom.current().nextInt(articles.size()));
        return "<html><body><div id=\"article_show\"><h1>" + article[0] + "</h1>\n<p class=\"article_author\"><span>"
                + article[1] + "</span></p>\n<div class=\"article_text\"><p>" + article[2] + "</p></div></div></body></html>";
    }
}
