package sites;

import java.io.IOException;
import java.util.Map;

/** pics.example: /NAME.html is a page showing the images of gallery NAME in data/pics.tsv. */
final class Pictures {

    static String answer(String path, Map<String, String> query) throws IOException {
        String gallery = path.replaceFirst("^/(.*)\\.html$", "$1");
        StringBuilder page = new StringBuilder("<html><body><h1>" + gallery + "</h1>\n");
        int images = 0;
        for (String[] row : Sites.rows("pics.tsv")) {
            if (row[0].equals(gallery)) {
                page.append("<p><img class=\"photo\" src=\"").append(row[1]).append("\" alt=\"").append(images++).append("\"></p>\n");
            }
        }
        return images == 0 ? null : page.append("</body></html>").toString();
    }
}
