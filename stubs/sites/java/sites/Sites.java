package sites;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the web sites the app reads, which can't be reached here: one plain-JDK server on
 * 127.0.0.1 (ports 80, 443 with TLS, 8090 and 9999) that picks the site by the Host header. Each
 * site computes its answer from the request and a small data file in stubs/sites/data; every image
 * path answers with one placeholder image, every .wav path with one short song. stubs/hosts points
 * the sites' names at 127.0.0.1 and sites.p12 holds the certificate that the test JVM trusts.
 */
public final class Sites {
    public static final String DIR = "stubs/sites/";

    public interface Site {
        /** The body for this request, or null for 404. */
        String answer(String path, Map<String, String> query) throws IOException;
    }

    public static final Map<String, Site> SITES = new HashMap<>();

    static {
        SITES.put("garbage.hzb-it.com", Garbage::answer);
        SITES.put("pics.example", Pictures::answer);
        SITES.put("www.chuxincw.com", Poems::answer);
        SITES.put("meiriyiwen.com", Articles::answer);
        SITES.put("tv.example", Tv::answer);
        SITES.put("service.picasso.adesk.com", Wallpapers::answer);
        SITES.put("image.dbbqb.com", Emoji::answer);
        SITES.put("avatar.example", Avatars::answer);
        SITES.put("www.97kpz.com", Movies::answer);
        SITES.put("www.chok8.com", Anime::answer);
        SITES.put("search.kuwo.cn", Music::answer);
        SITES.put("config.example", file("/config.json"));
        SITES.put("agreement.example", file("/yhxy.html"));
        SITES.put("privacy.example", file("/policy.html"));
    }

    /** A site that answers one path with the data file of that name. */
    private static Site file(String name) {
        return (path, query) -> path.equals(name) ? Files.readString(Paths.get(DIR + "data" + name)) : null;
    }

    /** Starts the server once per JVM (Robolectric loads this class anew for each sandbox). */
    public static synchronized void start() throws Exception {
        if (System.getProperty("sites.started") != null) {
            return;
        }
        for (int port : new int[] {80, 8090, 9999}) {
            serve(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
        }
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(DIR + "sites.p12")) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        serve(https);
        System.setProperty("sites.started", "true");
    }

    private static void serve(HttpServer server) {
        server.createContext("/", Sites::handle);
        server.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type;
        if (path.matches("(?i).*\\.(png|jpe?g|gif|webp)")) {
            body = Files.readAllBytes(Paths.get(DIR + "placeholder.png"));
            type = "image/png";
        } else if (path.endsWith(".wav")) {
            body = Files.readAllBytes(Paths.get(DIR + "song.wav"));
            type = "audio/wav";
        } else {
            String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
            Site site = SITES.get(host);
            String text = site == null ? null : site.answer(path, query(exchange.getRequestURI().getRawQuery()));
            if (text == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            body = text.getBytes(StandardCharsets.UTF_8);
            type = text.startsWith("{") || text.startsWith("[") ? "application/json; charset=utf-8" : "text/html; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    /** The rows of a tab-separated data file. */
    public static List<String[]> rows(String name) throws IOException {
        return Files.readAllLines(Paths.get(DIR + "data/" + name)).stream().filter(line -> !line.isEmpty()).map(line -> line.split("\t")).toList();
    }
}
