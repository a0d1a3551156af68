/*
 * Stand-in for the app's content server (content-server.example), which can't be had here:
 * answers every request the app makes, computed from stubs/movies.json.
 * Requests arrive in proxy form (absolute URI); image.tmdb.org requests get a generated PNG.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class ContentServer {
    public static final String HOST = "content-server.example";
    private static final String BASE = "http://" + HOST + "/movies/";
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d{0,18})-(\\d{0,18})");
    private static final Map<Integer, String> GENRES = new LinkedHashMap<>();
    static {
        String[] names = {"Action", "Adventure", "Animation", "Biography", "Comedy", "Crime", "Documentary", "Drama",
                "Family", "Fantasy", "History", "Horror", "Musical", "Mystery", "Romance", "Sci-Fi", "Sport",
                "Thriller", "War", "Western"};
        for (int i = 0; i < names.length; i++) GENRES.put(5 + i, names[i]);
    }

    /** One request as received: method, absolute URI and the first value of each header. */
    public static final class Recorded {
        public final String method, uri;
        public final Map<String, String> headers;

        Recorded(String method, String uri, Map<String, String> headers) {
            this.method = method;
            this.uri = uri;
            this.headers = Collections.unmodifiableMap(headers);
        }

        @Override public String toString() { return method + " " + uri + " " + headers; }
    }

    private final JsonObject data;
    private final List<JsonObject> movies = new ArrayList<>();
    private final Map<Integer, AtomicInteger> views = new ConcurrentHashMap<>();
    private final List<Recorded> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);

    private ContentServer(int port, Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("movies")) {
            JsonObject m = e.getAsJsonObject();
            movies.add(m);
            views.put(m.get("id").getAsInt(), new AtomicInteger(m.has("views") ? m.get("views").getAsInt() : 0));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public static ContentServer start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("stubs.data", "stubs/movies.json")));
    }

    public static ContentServer start(int port, Path data) throws IOException {
        return new ContentServer(port, data);
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public List<Recorded> requests() { return Collections.unmodifiableList(requests); }

    public static void main(String[] args) throws IOException {
        ContentServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.port());
    }

    // ---- routing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k, v.isEmpty() ? "" : v.get(0)));
            requests.add(new Recorded(ex.getRequestMethod(), uri.toString(), headers));
            String host = uri.getHost() != null ? uri.getHost() : headers.getOrDefault("Host", "").replaceFirst(":\\d+$", "");
            String path = uri.getPath() == null ? "" : uri.getPath();
            if (host.equalsIgnoreCase("image.tmdb.org")) {
                send(ex, 200, "image/png", png(path));
            } else if (!host.equalsIgnoreCase(HOST) && !host.equals("127.0.0.1") && !host.equals("localhost")) {
                notFound(ex);
            } else if (path.equals("/movies/dif1.json")) {
                json(ex, data.get("config"));
            } else if (path.equals("/movies/api/dif1.php")) {
                JsonElement answer = api(query(uri.getRawQuery()));
                if (answer == null) notFound(ex); else json(ex, answer);
            } else if (path.startsWith("/movies/countshow=")) {
                JsonElement answer = countShow(path.substring("/movies/countshow=".length()));
                if (answer == null) notFound(ex); else json(ex, answer);
            } else if (path.matches("/movies/media/\\d+\\.webm") && movie(number(path)) != null) {
                sendRanged(ex, "video/webm", webm(number(path)));
            } else if (path.matches("/movies/subtitle/\\d+\\.srt") && movie(number(path)) != null) {
                send(ex, 200, "application/x-subrip", srt(movie(number(path))).getBytes(StandardCharsets.UTF_8));
            } else {
                notFound(ex);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "application/json; charset=utf-8", "{\"error\":\"internal\"}".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonElement api(Map<String, String> q) {
        if (q.containsKey("home")) return home();
        if (q.containsKey("channel_id")) {
            JsonObject related = new JsonObject();
            related.add("related", related(parseInt(q.get("channel_id"))));
            return wrap(single(related));
        }
        if (q.containsKey("search")) {
            String needle = q.get("search").toLowerCase(Locale.ROOT);
            return wrap(items(movies.stream().filter(m -> str(m, "title").toLowerCase(Locale.ROOT).contains(needle))
                    .collect(Collectors.toList()), 0));
        }
        if (q.containsKey("app_details")) {
            JsonObject details = new JsonObject();
            details.addProperty("app_privacy_policy", str(data, "privacy_policy"));
            return wrap(single(details));
        }
        if (q.containsKey("cat_id")) {
            int cat = parseInt(q.get("cat_id"));
            return wrap(items(sorted(byGenre(cat), newest()), cat));
        }
        if (q.containsKey("latest")) return wrap(items(sorted(movies, newest()), 0));
        if (q.containsKey("mostwatch")) return wrap(items(sorted(movies, mostViewed()), 0));
        if (q.containsKey("countshow")) return countShow(q.get("countshow"));
        return null;
    }

    private JsonElement home() {
        JsonObject rows = new JsonObject();
        Comparator<JsonObject> rating = Comparator.comparingDouble(m -> parseDouble(str(m, "imdbrating")));
        rows.add("popular_channels", items(limit(sorted(movies, rating.reversed()), 8), 0));
        rows.add("new_channels", items(limit(sorted(movies, newest()), 10), 0));
        rows.add("mostwatch_channels", items(limit(sorted(movies, mostViewed()), 10), 0));
        GENRES.forEach((id, name) -> rows.add(name.toLowerCase(Locale.ROOT), items(sorted(byGenre(id), newest()), id)));
        JsonObject root = new JsonObject();
        root.add("GTEMPAT", rows);
        return root;
    }

    private JsonArray related(int id) {
        JsonObject self = movie(id);
        if (self == null) return new JsonArray();
        List<Integer> genres = genres(self);
        return items(movies.stream().filter(m -> m != self && genres(m).stream().anyMatch(genres::contains))
                .collect(Collectors.toList()), 0);
    }

    private JsonElement countShow(String idText) {
        AtomicInteger count = views.get(parseInt(idText));
        if (count == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("id", parseInt(idText));
        o.addProperty("views", count.incrementAndGet());
        return wrap(single(o));
    }

    // ---- movie items ----

    private JsonArray items(List<JsonObject> list, int cid) {
        JsonArray a = new JsonArray();
        for (JsonObject m : list) a.add(item(m, cid));
        return a;
    }

    private JsonObject item(JsonObject m, int cid) {
        int id = m.get("id").getAsInt();
        List<Integer> genres = genres(m);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("cid", String.valueOf(cid != 0 ? cid : genres.isEmpty() ? 0 : genres.get(0)));
        o.addProperty("channel_title", str(m, "title"));
        o.addProperty("channel_quality", str(m, "quality"));
        o.addProperty("channel_url", BASE + "media/" + id + ".webm");
        o.addProperty("channel_thumbnail", str(m, "poster"));
        o.addProperty("channel_urlembed", "");
        o.addProperty("channel_desc", str(m, "description"));
        o.addProperty("channel_trailer", str(m, "trailer"));
        o.addProperty("download", "");
        o.addProperty("category_name", genres.stream().map(g -> GENRES.getOrDefault(g, "")).collect(Collectors.joining(",")));
        o.addProperty("category_image", "");
        o.addProperty("channel_director", str(m, "director"));
        boolean subtitle = m.has("subtitle") && m.get("subtitle").getAsBoolean();
        o.addProperty("channel_subtitle", subtitle ? BASE + "subtitle/" + id + ".srt" : "");
        for (String k : new String[] {"year", "imdbrating", "rated", "runtime", "director", "writer", "stars"}) {
            o.addProperty(k, str(m, k));
        }
        o.addProperty("image_tmdb", str(m, "poster"));
        o.addProperty("country", str(m, "country"));
        o.addProperty("cat_id", genres.stream().map(String::valueOf).collect(Collectors.joining(",")));
        return o;
    }

    private JsonObject movie(int id) {
        return movies.stream().filter(m -> m.get("id").getAsInt() == id).findFirst().orElse(null);
    }

    private List<JsonObject> byGenre(int genre) {
        return movies.stream().filter(m -> genres(m).contains(genre)).collect(Collectors.toList());
    }

    private static List<Integer> genres(JsonObject m) {
        List<Integer> ids = new ArrayList<>();
        if (m.has("genres")) for (JsonElement g : m.getAsJsonArray("genres")) ids.add(g.getAsInt());
        return ids;
    }

    private Comparator<JsonObject> newest() {
        return Comparator.comparing((JsonObject m) -> str(m, "added")).thenComparingInt(m -> m.get("id").getAsInt()).reversed();
    }

    private Comparator<JsonObject> mostViewed() {
        return Comparator.comparingInt((JsonObject m) -> -views.get(m.get("id").getAsInt()).get())
                .thenComparingInt(m -> m.get("id").getAsInt());
    }

    private static List<JsonObject> sorted(List<JsonObject> list, Comparator<JsonObject> order) {
        List<JsonObject> copy = new ArrayList<>(list);
        copy.sort(order);
        return copy;
    }

    private static List<JsonObject> limit(List<JsonObject> list, int n) { return list.subList(0, Math.min(n, list.size())); }

    // ---- generated media ----

    /**
     * A 30 s WebM: a 320x240 VP8 track (a one-byte frame each second; the host's decoder passes
     * frames through) and a 16-bit mono PCM tone, in one cluster that Cues make seekable.
     */
    private static byte[] webm(int id) {
        int rate = 8000, seconds = 30;
        double freq = 330 + 20 * (id % 10);
        ByteArrayOutputStream blocks = new ByteArrayOutputStream();
        for (int s = 0; s < seconds; s++) {
            ByteBuffer pcm = ByteBuffer.allocate(rate * 2).order(ByteOrder.LITTLE_ENDIAN);
            for (int i = s * rate; i < (s + 1) * rate; i++) pcm.putShort((short) (2000 * Math.sin(2 * Math.PI * freq * i / rate)));
            blocks.writeBytes(ebml(0xA3, simpleBlock(1, s * 1000, new byte[] {0})));
            blocks.writeBytes(ebml(0xA3, simpleBlock(2, s * 1000, pcm.array())));
        }
        byte[] info = ebml(0x1549A966, ebml(0x2AD7B1, uint(1000000)), ebml(0x4489, ByteBuffer.allocate(8).putDouble(seconds * 1000.0).array()));
        byte[] tracks = ebml(0x1654AE6B,
                ebml(0xAE, ebml(0xD7, uint(1)), ebml(0x73C5, uint(1)), ebml(0x83, uint(1)), ebml(0x86, ascii("V_VP8")),
                        ebml(0xE0, ebml(0xB0, uint(320)), ebml(0xBA, uint(240)))),
                ebml(0xAE, ebml(0xD7, uint(2)), ebml(0x73C5, uint(2)), ebml(0x83, uint(2)), ebml(0x86, ascii("A_PCM/INT/LIT")),
                        ebml(0xE1, ebml(0xB5, ByteBuffer.allocate(8).putDouble(rate).array()), ebml(0x9F, uint(1)), ebml(0x6264, uint(16)))));
        // CueClusterPosition counts from the segment's content; fixed-width numbers keep the Cues' own size known.
        int cuesSize = cues(0).length;
        byte[] cues = cues(info.length + tracks.length + cuesSize);
        byte[] cluster = ebml(0x1F43B675, ebml(0xE7, uint(0)), blocks.toByteArray());
        return join(ebml(0x1A45DFA3, ebml(0x4286, uint(1)), ebml(0x42F7, uint(1)), ebml(0x42F2, uint(4)), ebml(0x42F3, uint(8)),
                        ebml(0x4282, ascii("webm")), ebml(0x4287, uint(2)), ebml(0x4285, uint(2))),
                ebml(0x18538067, info, tracks, cues, cluster));
    }

    private static byte[] cues(long clusterPosition) {
        return ebml(0x1C53BB6B, ebml(0xBB, ebml(0xB3, uint(0)), ebml(0xB7, ebml(0xF7, uint(1)), ebml(0xF1, uint(clusterPosition)))));
    }

    private static byte[] simpleBlock(int track, int timecode, byte[] frame) {
        return ByteBuffer.allocate(4 + frame.length).put((byte) (0x80 | track)).putShort((short) timecode).put((byte) 0x80).put(frame).array();
    }

    /** An EBML element: its ID's bytes, an 8-byte size and the children's bytes. */
    private static byte[] ebml(int id, byte[]... children) {
        byte[] body = join(children);
        ByteBuffer b = ByteBuffer.allocate(4 + 8 + body.length);
        for (int shift = 24; shift >= 0; shift -= 8) if ((id >>> shift) != 0) b.put((byte) (id >>> shift));
        b.putLong(0x0100000000000000L | body.length).put(body);
        return Arrays.copyOf(b.array(), b.position());
    }

    private static byte[] uint(long value) { return ByteBuffer.allocate(8).putLong(value).array(); }

    private static byte[] ascii(String s) { return s.getBytes(StandardCharsets.US_ASCII); }

    private static byte[] join(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.writeBytes(p);
        return out.toByteArray();
    }

    private static String srt(JsonObject m) {
        String title = str(m, "title");
        return "1\n00:00:00,000 --> 00:00:00,400\n" + title + "\n\n"
                + "2\n00:00:00,400 --> 00:00:00,800\n(" + str(m, "year") + ")\n\n"
                + "3\n00:00:00,800 --> 00:00:01,000\nEnd of " + title + "\n";
    }

    private static byte[] png(String path) throws IOException {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(200, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(path.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 200, 300);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- responses and helpers ----

    private void json(HttpExchange ex, JsonElement body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "application/json; charset=utf-8", "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Answers a single "bytes=a-b", "bytes=a-" or "bytes=-n" range with 206, anything else with the whole body. */
    private static void sendRanged(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher r = range == null ? null : RANGE.matcher(range.trim());
        if (r == null || !r.matches() || (r.group(1).isEmpty() && r.group(2).isEmpty())) {
            send(ex, 200, type, body);
            return;
        }
        int n = body.length;
        long from = r.group(1).isEmpty() ? Math.max(0, n - Long.parseLong(r.group(2))) : Long.parseLong(r.group(1));
        long to = r.group(1).isEmpty() || r.group(2).isEmpty() ? n - 1 : Math.min(n - 1, Long.parseLong(r.group(2)));
        if (from >= n || from > to) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + n);
            send(ex, 416, type, new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + n);
        byte[] part = new byte[(int) (to - from + 1)];
        System.arraycopy(body, (int) from, part, 0, part.length);
        send(ex, 206, type, part);
    }

    /** Parses "a&b=c&&d=e" (leading "&" allowed); values are URL-decoded, keys without "=" map to "". */
    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8);
            q.putIfAbsent(key, eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static JsonObject wrap(JsonElement e) {
        JsonObject o = new JsonObject();
        o.add("GTEMPAT", e);
        return o;
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int number(String path) {
        return parseInt(path.replaceAll("\\D", ""));
    }

    private static int parseInt(String s) {
        return s != null && s.trim().matches("\\d{1,9}") ? Integer.parseInt(s.trim()) : -1;
    }

    private static double parseDouble(String s) {
        return s.matches("\\d+(\\.\\d+)?") ? Double.parseDouble(s) : 0;
    }
}
