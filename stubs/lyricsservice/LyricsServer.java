/*
 * Stand-in for the online lyrics service (which can't be had here), for runs and tests: a small
 * HTTP server on this machine that serves the lyrics files of a folder. GET /search?q=words
 * answers the text of the file whose name (without its extension) holds every word of the query,
 * the one with the fewest other words when several do, or 404. Point the app's setting
 * lyrics_service_url at it (http://localhost:PORT/).
 * Run: java -cp target/classes lyricsservice.LyricsServer FOLDER [PORT]
 */
package lyricsservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LyricsServer {
    private final File folder;
    private final HttpServer server;

    /** Port 0 takes a free one. */
    public LyricsServer(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/search", this::search);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String word : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }

    /** The best file for the query, or null. */
    public File find(String query) {
        List<String> wanted = words(query);
        File best = null;
        int bestSize = Integer.MAX_VALUE;
        File[] files = folder.listFiles();
        if (wanted.isEmpty() || files == null) {
            return null;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().replaceFirst("\\.[^.]*$", "");
            List<String> have = words(name);
            if (file.isFile() && have.containsAll(wanted) && have.size() < bestSize) {
                best = file;
                bestSize = have.size();
            }
        }
        return best;
    }

    private void search(HttpExchange exchange) throws IOException {
        String query = "";
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            if (pair.startsWith("q=")) {
                query = URLDecoder.decode(pair.substring(2), "UTF-8");
            }
        }
        File file = find(query);
        byte[] body = file == null ? new byte[0] : Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(file == null ? HttpURLConnection.HTTP_NOT_FOUND : HttpURLConnection.HTTP_OK, file == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        LyricsServer server = new LyricsServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8180);
        System.out.println("Lyrics stand-in on http://localhost:" + server.getPort() + "/ serving " + args[0]);
    }
}
