/*
 * Stub server, in stubs/ (JDK only). It stands in for the servers the app talks to and that cannot be
 * reached here: the panel page (R.string.url_panel_json, http://localhost/panel), Dailymotion's API
 * (https://api.dailymotion.com/videos) and video JSON (http://www.dailymotion.com/json/video/<id>), the
 * Vimeo player config service (the panel's urlVimeoService), and the video files and thumbnails these
 * hand out. Every answer is computed from the request and the plain files beside this one: panel.json
 * and the catalogue videos.tsv.
 *
 * Start it from the project's root: java stubs/server/StubServer.java
 * It listens on 127.0.0.1, HTTP on port 80 and HTTPS on port 443, with a keystore that the JDK's keytool
 * makes at target/stub-server.p12. stubs/hosts maps the hosts named above to 127.0.0.1.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer implements HttpHandler {
    /**
     * The panel file that /panel carries between its markers. Tests may point it at their own; while
     * it is missing, the page has no markers.
     */
    public static Path panel = Paths.get("stubs/server/panel.json");
    /**
     * While true, every request is answered 503, as when the servers cannot be reached.
     */
    public static volatile boolean down;
    static final Path CATALOGUE = Paths.get("stubs/server/videos.tsv");
    static final String KEYSTORE = "target/stub-server.p12", PASSWORD = "changeit", BASE = "http://localhost";
    /**
     * Dailymotion's stream field for each quality.
     */
    static final String[][] STREAMS = {{"240p", "stream_h264_ld_url"}, {"384p", "stream_h264_url"},
            {"480p", "stream_h264_hq_url"}, {"720p", "stream_h264_hd_url"}, {"1080p", "stream_h264_hd1080_url"}};
    private static boolean started;

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Stub server on http://127.0.0.1:80 and https://127.0.0.1:443");
    }

    /**
     * Starts both listeners once per JVM.
     */
    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        for (HttpServer server : new HttpServer[]{HttpServer.create(new InetSocketAddress(loopback, 80), 0), https}) {
            server.createContext("/", new StubServer());
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        started = true;
    }

    private static SSLContext sslContext() throws Exception {
        File store = new File(KEYSTORE);
        if (!store.exists()) {
            store.getAbsoluteFile().getParentFile().mkdirs();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "stub", "-keyalg", "RSA", "-validity", "3650", "-dname", "CN=localhost",
                    "-ext", "SAN=dns:api.dailymotion.com,dns:www.dailymotion.com,dns:localhost",
                    "-storetype", "PKCS12", "-keystore", KEYSTORE, "-storepass", PASSWORD).inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory managers = KeyManagerFactory.getInstance("SunX509");
        managers.init(keys, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(managers.getKeyManagers(), null, null);
        return context;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String page = path.length > 1 ? path[1] : "";
        // The video that /json/video/<id>, /vimeo/<id>/config or /files/<id>-<quality>.mp4 names.
        String[] video = path.length > 2
                ? find(path[page.equals("json") ? path.length - 1 : 2].replaceAll("-[^-]*\\.mp4$", "")) : null;
        if (down) {
            send(exchange, 503, "text/plain", "Service unavailable");
        } else if (page.equals("panel")) {
            send(exchange, 200, "text/html", Files.exists(panel)
                    ? "<html><body>#JSON#" + new String(Files.readAllBytes(panel), StandardCharsets.UTF_8) + "#JSON#</body></html>"
                    : "<html><body>No panel</body></html>");
        } else if (page.equals("videos")) {
            send(exchange, 200, "application/json", search(exchange.getRequestURI().getRawQuery()));
        } else if (page.equals("json") && video != null && video[0].equals("dailymotion")) {
            StringBuilder json = new StringBuilder("{\"title\":" + quote(video[2]) + ",\"thumbnail_240_url\":"
                    + quote(BASE + "/thumbs/" + video[1] + ".png"));
            for (String[] stream : STREAMS) {
                if (qualities(video).contains(stream[0])) {
                    json.append(",\"").append(stream[1]).append("\":").append(quote(fileUrl(video, stream[0])));
                }
            }
            send(exchange, 200, "application/json", json.append("}").toString());
        } else if (page.equals("vimeo") && video != null && video[0].equals("vimeo")) {
            List<String> files = new ArrayList<>();
            for (String quality : qualities(video)) {
                files.add("{\"quality\":" + quote(quality) + ",\"url\":" + quote(fileUrl(video, quality)) + "}");
            }
            send(exchange, 200, "text/html", "#JSON#{\"request\":{\"files\":{\"progressive\":[" + String.join(",", files)
                    + "]}},\"video\":{\"title\":" + quote(video[2]) + "}}#JSON#");
        } else if (page.equals("vimeo")) {
            send(exchange, 200, "text/html", "<html><body>Video not found</body></html>");
        } else if (page.equals("files") && video != null && qualities(video).contains(quality(path[2]))) {
            send(exchange, 200, "video/mp4", fileBytes(path[2]));
        } else if (page.equals("thumbs") && path.length == 3 && path[2].endsWith(".png")) {
            BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
            Graphics graphics = image.getGraphics();
            graphics.setColor(new Color(path[2].hashCode() & 0xffffff));
            graphics.fillRect(0, 0, 32, 32);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(exchange, 200, "image/png", png.toByteArray());
        } else {
            send(exchange, 404, "text/plain", "Not found");
        }
    }

    /**
     * The Dailymotion entries whose title holds every word of the query, ignoring case, at most limit.
     */
    static String search(String rawQuery) throws IOException {
        String query = "";
        int limit = 10;
        for (String pair : (rawQuery == null ? "" : rawQuery).split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue[0].equals("search") && keyValue.length == 2) {
                query = URLDecoder.decode(keyValue[1], "UTF-8").toLowerCase();
            } else if (keyValue[0].equals("limit") && keyValue.length == 2) {
                limit = Integer.parseInt(keyValue[1]);
            }
        }
        List<String> list = new ArrayList<>();
        int total = 0;
        rows:
        for (String[] video : catalogue()) {
            for (String word : query.trim().split("\\s+")) {
                if (!video[0].equals("dailymotion") || !video[2].toLowerCase().contains(word)) {
                    continue rows;
                }
            }
            if (total++ < limit) {
                list.add("{\"id\":" + quote(video[1]) + ",\"title\":" + quote(video[2]) + ",\"channel\":" + quote(video[4])
                        + ",\"owner\":" + quote(video[3]) + ",\"thumbnail_240_url\":" + quote(BASE + "/thumbs/" + video[1] + ".png")
                        + ",\"duration\":" + video[5] + "}");
            }
        }
        return "{\"page\":1,\"limit\":" + limit + ",\"total\":" + total + ",\"has_more\":" + (total > limit)
                + ",\"list\":[" + String.join(",", list) + "]}";
    }

    /**
     * The catalogue's rows: site, id, title, owner, channel, duration in seconds, qualities.
     */
    static List<String[]> catalogue() throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(CATALOGUE, StandardCharsets.UTF_8)) {
            if (!line.startsWith("#") && !line.trim().isEmpty()) {
                rows.add(line.split("\t"));
            }
        }
        return rows;
    }

    static String[] find(String id) throws IOException {
        for (String[] video : catalogue()) {
            if (video[1].equals(id)) {
                return video;
            }
        }
        return null;
    }

    static List<String> qualities(String[] video) {
        return Arrays.asList(video[6].split(","));
    }

    static String fileUrl(String[] video, String quality) {
        return BASE + "/files/" + video[1] + "-" + quality + ".mp4";
    }

    /**
     * The quality in a file name such as "x7abc01-720p.mp4".
     */
    static String quality(String fileName) {
        return fileName.replaceAll("^.*-|\\.mp4$", "");
    }

    /**
     * A file's bytes: its name repeated, 100 bytes for each line of its quality, so 720p has 72000.
     */
    static byte[] fileBytes(String fileName) {
        byte[] name = fileName.getBytes(StandardCharsets.UTF_8);
        byte[] bytes = new byte[100 * Integer.parseInt(quality(fileName).replaceAll("\\D", ""))];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = name[i % name.length];
        }
        return bytes;
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
