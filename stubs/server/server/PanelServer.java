// Stand-in for the IPTV panel (player_api.php) and the app's web services (playlist information,
// APK version check and download, contact details, IP check, weather, images) for the tests; it
// answers from stubs/panel-data.json (read once at start, path relative to the project root).
// Nothing is canned: every answer is computed from the request and that data.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class PanelServer {
    private static final String DATA_FILE = "stubs/panel-data.json";
    private static final String JSON = "application/json; charset=utf-8";
    private static final String TEXT = "text/plain; charset=utf-8";
    private static final DateTimeFormatter EPG_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final JSONObject data;
    private final HttpServer http;
    private final ExecutorService pool;

    /** One HTTP answer: status, content type and body bytes. */
    private static final class Reply {
        final int code; final String type; final byte[] body;
        Reply(int code, String type, byte[] body) { this.code = code; this.type = type; this.body = body; }
    }

    private PanelServer(JSONObject data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), 0), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "panel-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on 127.0.0.1 on a free port, reading stubs/panel-data.json. */
    public static PanelServer start() {
        try {
            String text = new String(Files.readAllBytes(Paths.get(DATA_FILE)), UTF_8);
            return new PanelServer(new JSONObject(text));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("PanelServer cannot start from " + DATA_FILE + ": " + e, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String base() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            r = route(ex);
        } catch (Exception e) {
            r = new Reply(500, JSON, "{\"error\":\"internal error\"}".getBytes(UTF_8));
        }
        try {
            ex.getResponseHeaders().set("Content-Type", r.type);
            boolean empty = r.body.length == 0 || "HEAD".equals(ex.getRequestMethod());
            ex.sendResponseHeaders(r.code, empty ? -1 : r.body.length);
            if (!empty) ex.getResponseBody().write(r.body);
        } finally {
            ex.close();
        }
    }

    private Reply route(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = form(ex.getRequestURI().getRawQuery());
        if (path.equals("/player_api.php")) {
            query.putAll(form(body(ex).trim()));   // body fields win over query fields
            return json(200, playerApi(query));
        }
        if (path.equals("/api/playlist_information")) return playlistInformation(body(ex));
        // The URL returned is this server's own base, so any address the app later builds from it
        // also reaches this stub rather than a real media domain.
        if (path.equals("/api/media/domain_Url")) return json(200, new JSONObject().put("url", base()));
        if (path.startsWith("/api/media/apk/version/")) return json(200, version(path.substring(23)));
        if (path.startsWith("/iptv/update/updaterequest/")) return json(200, version(path.substring(27)));
        if (path.startsWith("/download/")) return download(path.substring(10));
        if (path.equals("/api/media/contact_detail")) return json(200, data.getJSONObject("contact"));
        if (path.equals("/checkip")) {
            String ip = ex.getRemoteAddress().getAddress().getHostAddress() + "\n";
            return new Reply(200, TEXT, ip.getBytes(UTF_8));
        }
        if (path.equals("/weather")) return weather(query.get("q"), query.get("units"));
        if (path.startsWith("/weather/")) return weather(path.substring(9), query.get("units"));
        if (path.startsWith("/images/")) return image(path.substring(8));
        return notFound();
    }

    // ---------------------------------------------------------------- player_api.php

    private Object playerApi(Map<String, String> p) throws JSONException {
        JSONObject acc = find(data.getJSONArray("accounts"), "username", p.get("username"), false);
        if (acc == null || !acc.getString("password").equals(p.get("password"))) {
            return new JSONObject().put("user_info", new JSONObject().put("auth", 0));
        }
        long now = System.currentTimeMillis() / 1000;
        boolean expired = !acc.isNull("exp_date") && acc.getLong("exp_date") < now;
        String action = p.getOrDefault("action", "");
        if (expired || action.isEmpty()) return login(acc, expired, now);
        String category = p.get("category_id");
        switch (action) {
            case "get_live_categories": return categories("live");
            case "get_vod_categories": return categories("vod");
            case "get_series_categories": return categories("series");
            case "get_live_streams": return liveStreams(category);
            case "get_vod_streams": return movies(category, p.get("username"), p.get("password"));
            case "get_series": return seriesList(category);
            case "get_series_info": return seriesInfo(p.get("series_id"));
            case "get_short_epg": return shortEpg(p.get("stream_id"), p.get("limit"), now);
            default: return new JSONArray();
        }
    }

    private JSONObject login(JSONObject acc, boolean expired, long now) throws JSONException {
        JSONObject user = new JSONObject()
                .put("username", acc.getString("username"))
                .put("password", acc.getString("password"))
                .put("auth", "1")
                .put("status", expired ? "Expired" : "Active")
                .put("exp_date", acc.isNull("exp_date") ? JSONObject.NULL : str(acc, "exp_date"))
                .put("max_connections", "1");
        JSONObject server = new JSONObject()
                .put("url", "127.0.0.1")
                .put("port", String.valueOf(port()))
                .put("https_port", String.valueOf(port()))
                .put("server_protocol", "http")
                .put("timezone", data.getString("timezone"))
                .put("timestamp_now", now);
        return new JSONObject().put("user_info", user).put("server_info", server);
    }

    private JSONArray categories(String kind) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject c : items(data.getJSONObject("categories").getJSONArray(kind))) {
            String id = str(c, "id");
            out.put(new JSONObject().put("category_id", id).put("category_name", c.getString("name"))
                    .put("parent_id", 0).put("id", id).put("title", c.getString("name")));
        }
        return out;
    }

    private JSONArray liveStreams(String category) throws JSONException {
        JSONArray out = new JSONArray();
        int num = 0;
        for (JSONObject ch : items(data.getJSONArray("channels"))) {
            num++;   // numbering follows the full channel list, as a panel does
            if (!inCategory(ch, category)) continue;
            int id = ch.getInt("id");
            out.put(new JSONObject().put("num", num).put("name", ch.getString("name"))
                    .put("stream_type", "live").put("stream_id", id)
                    .put("stream_icon", base() + "/images/channel" + id + ".png")
                    .put("epg_channel_id", ch.optString("epg_channel_id"))
                    .put("category_id", str(ch, "category")));
        }
        return out;
    }

    private JSONArray movies(String category, String user, String pass) throws JSONException {
        JSONArray out = new JSONArray();
        int num = 0;
        for (JSONObject m : items(data.getJSONArray("movies"))) {
            num++;
            if (!inCategory(m, category)) continue;
            int id = m.getInt("id");
            String ext = m.optString("ext", "mp4");
            int minutes = m.getInt("minutes");
            out.put(new JSONObject().put("num", num).put("stream_id", id).put("id", String.valueOf(id))
                    .put("name", m.getString("name")).put("stream_type", "movie")
                    .put("category_id", str(m, "category"))
                    .put("added", str(m, "added"))
                    .put("rating", m.getString("rating")).put("rating_imdb", m.getString("rating"))
                    .put("description", m.getString("description"))
                    .put("screenshot_uri", m.getString("screenshot").replace("{base}", base()))
                    .put("stream_icon", base() + "/images/poster" + id + ".png")
                    .put("director", m.getString("director")).put("actors", m.getString("actors"))
                    .put("year", str(m, "year"))
                    .put("time", String.format("%02d:%02d:00", minutes / 60, minutes % 60))
                    .put("censored", "0").put("protocol", "http").put("container_extension", ext)
                    .put("cmd", "ffmpeg " + base() + "/movie/" + user + "/" + pass + "/" + id + "." + ext));
        }
        return out;
    }

    private JSONObject seriesFields(JSONObject s) throws JSONException {
        return new JSONObject().put("name", s.getString("name"))
                .put("cover", base() + "/images/series" + s.getInt("id") + ".png")
                .put("plot", s.getString("plot")).put("cast", s.getString("cast"))
                .put("director", s.getString("director")).put("genre", s.getString("genre"))
                .put("releaseDate", s.getString("released")).put("rating", s.getString("rating"))
                .put("category_id", str(s, "category"));
    }

    private JSONArray seriesList(String category) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject s : items(data.getJSONArray("series"))) {
            if (!inCategory(s, category)) continue;
            out.put(seriesFields(s).put("series_id", s.getInt("id"))
                    .put("last_modified", str(s, "modified")));
        }
        return out;
    }

    private JSONObject seriesInfo(String seriesId) throws JSONException {
        JSONObject s = find(data.getJSONArray("series"), "id", seriesId, false);
        if (s == null) {
            return new JSONObject().put("seasons", new JSONArray()).put("info", new JSONObject())
                    .put("episodes", new JSONObject());
        }
        JSONArray seasons = new JSONArray();
        JSONObject episodes = new JSONObject();
        JSONArray fromData = s.getJSONArray("seasons");
        int counter = 0;   // episode ids: series id followed by a running number ("3011", "3012", ...)
        for (int n = 1; n <= fromData.length(); n++) {
            seasons.put(new JSONObject().put("season_number", n).put("name", "Season " + n));
            JSONArray list = new JSONArray();
            JSONArray eps = fromData.getJSONArray(n - 1);
            for (int e = 0; e < eps.length(); e++) {
                JSONObject ep = eps.getJSONObject(e);
                list.put(new JSONObject().put("id", s.getInt("id") + "" + (++counter))
                        .put("episode_num", e + 1).put("title", ep.getString("title"))
                        .put("container_extension", "mp4").put("season", n)
                        .put("info", new JSONObject().put("duration_secs", ep.getInt("minutes") * 60)));
            }
            episodes.put(String.valueOf(n), list);
        }
        return new JSONObject().put("seasons", seasons).put("info", seriesFields(s)).put("episodes", episodes);
    }

    /** The channel's programme repeats from today's midnight; answers `limit` entries from the one on now. */
    private JSONObject shortEpg(String streamId, String limitText, long now) throws JSONException {
        JSONArray out = new JSONArray();
        JSONObject ch = find(data.getJSONArray("channels"), "id", streamId, false);
        JSONArray progs = ch == null ? null : data.getJSONObject("epg").optJSONArray(str(ch, "id"));
        if (progs != null && progs.length() > 0) {
            int limit = parseInt(limitText, 4);
            long[] secs = new long[progs.length()];
            long cycle = 0;
            for (int i = 0; i < secs.length; i++) cycle += secs[i] = Math.max(1, progs.getJSONObject(i).getLong("minutes")) * 60;
            // Unlike a live panel, which lists a real schedule, the channel's programme list is
            // looped from local midnight. For example, with programmes of 30 and 60 minutes the
            // cycle is 5400 s; at midnight plus 7000 s floorDiv gives one whole cycle, so start is
            // midnight plus 5400, and since 5400 plus 1800 is already past 7000 the loop below
            // stops at once and the 30-minute programme is the first entry, ending at midnight
            // plus 7200.
            ZoneId zone = ZoneId.systemDefault();
            long midnight = LocalDate.now(zone).atStartOfDay(zone).toEpochSecond();
            long start = midnight + Math.floorDiv(now - midnight, cycle) * cycle;
            int i = 0;
            while (start + secs[i] <= now) start += secs[i++];
            for (int k = 0; k < limit; k++, i = (i + 1) % secs.length) {
                JSONObject prog = progs.getJSONObject(i);
                long end = start + secs[i];
                // Panels of this API send title and description base64-encoded in short EPG
                // listings; this stub sends both as plain text.
                out.put(new JSONObject().put("id", ch.getInt("id") + "-" + start)
                        .put("epg_id", str(ch, "id"))
                        .put("title", prog.getString("title")).put("description", prog.getString("description"))
                        .put("start", EPG_TIME.format(Instant.ofEpochSecond(start).atZone(zone)))
                        .put("end", EPG_TIME.format(Instant.ofEpochSecond(end).atZone(zone)))
                        .put("start_timestamp", String.valueOf(start)).put("stop_timestamp", String.valueOf(end))
                        .put("channel_id", ch.optString("epg_channel_id")));
                start = end;
            }
        }
        return new JSONObject().put("epg_listings", out);
    }

    // ---------------------------------------------------------------- web services

    private Reply playlistInformation(String body) throws Exception {
        String mac;
        try {
            String text = new JSONObject(body).getString("data").replaceAll("\\s", "")
                    .replace('+', '-').replace('/', '_').replace("=", "");
            byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256")
                    .digest(data.getString("playlist_key").getBytes(UTF_8)), 16);
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            byte[] plain = aes.doFinal(Base64.getUrlDecoder().decode(text));
            mac = new JSONObject(new String(plain, UTF_8)).getString("mac_address");
        } catch (JSONException | GeneralSecurityException | IllegalArgumentException e) {
            return json(400, new JSONObject().put("status", false).put("message", "Bad data"));
        }
        JSONObject device = null;
        for (JSONObject d : items(data.getJSONArray("devices"))) {
            if (!hex(mac).isEmpty() && hex(d.getString("mac")).equals(hex(mac))) device = d;
        }
        if (device == null) {
            return json(200, new JSONObject().put("status", false).put("message", "Device not registered"));
        }
        JSONObject out = new JSONObject().put("status", true).put("device_key", device.getString("device_key"));
        JSONObject acc = find(data.getJSONArray("accounts"), "username", device.optString("playlist", null), false);
        if (acc != null) {
            out.put("playlist", new JSONObject().put("url", base()).put("username", acc.getString("username"))
                    .put("password", acc.getString("password")).put("backup_url", base()));
        }
        return json(200, out);
    }

    /** MAC compared case-insensitively and whatever the separators. */
    private static String hex(String mac) {
        return mac.replaceAll("[^0-9A-Fa-f]", "").toUpperCase();
    }

    private JSONObject version(String given) throws JSONException {
        JSONObject app = data.getJSONObject("app");
        String latest = app.getString("latest_version");
        boolean update = compareVersions(given, latest) < 0;
        JSONObject out = new JSONObject().put("current_version", given).put("latest_version", latest)
                .put("update_available", update);
        if (update) out.put("apk_url", base() + "/download/" + app.getString("apk"));
        return out;
    }

    /** Numeric, part by part: "1.0" < "1.1" < "1.10"; missing or non-numeric parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(versionPart(x, i), versionPart(y, i));
            if (c != 0) return c;
        }
        return 0;
    }

    private static long versionPart(String[] parts, int i) {
        if (i >= parts.length) return 0;
        String digits = parts[i].replaceFirst("^\\D*", "").replaceFirst("\\D.*$", "");
        try {
            return digits.isEmpty() ? 0 : Long.parseLong(digits);
        } catch (NumberFormatException e) {
            return Long.MAX_VALUE;
        }
    }

    /** The APK body: `size` bytes repeating a line built from the version text. */
    private Reply download(String name) throws JSONException {
        JSONObject app = data.getJSONObject("app");
        if (!name.equals(app.getString("apk"))) return notFound();
        byte[] seed = ("KidOpen APK " + app.getString("latest_version") + "\n").getBytes(UTF_8);
        // The body is the seed line repeated to the configured size, not a package archive, so
        // only length, content type and bytes can be checked; Android would refuse to install it.
        byte[] body = new byte[app.getInt("size")];
        for (int i = 0; i < body.length; i++) body[i] = seed[i % seed.length];
        return new Reply(200, "application/vnd.android.package-archive", body);
    }

    /** OpenWeatherMap shape; kelvin by default, Celsius for units=metric, Fahrenheit for units=imperial. */
    private Reply weather(String q, String units) throws JSONException {
        // Only the city part of q is matched, case-insensitively; a country code after the comma
        // is dropped and no API key is read, whereas the public weather service narrows the match
        // by country and rejects a request that has no key.
        String city = q == null ? "" : q.split(",")[0].trim();
        JSONObject w = find(data.getJSONArray("weather"), "city", city, true);
        if (w == null) return json(404, new JSONObject().put("cod", "404").put("message", "city not found"));
        JSONObject main = new JSONObject()
                .put("temp", temperature(w.getDouble("temp_c"), units))
                .put("temp_min", temperature(w.getDouble("min_c"), units))
                .put("temp_max", temperature(w.getDouble("max_c"), units))
                .put("humidity", w.getInt("humidity"));
        JSONObject sky = new JSONObject().put("id", w.getInt("id")).put("main", w.getString("main"))
                .put("description", w.getString("description")).put("icon", w.getString("icon"));
        return json(200, new JSONObject().put("weather", new JSONArray().put(sky)).put("main", main)
                .put("name", w.getString("city")).put("sys", new JSONObject().put("country", w.getString("country")))
                .put("cod", 200));
    }

    private static double temperature(double celsius, String units) {
        double t = "metric".equals(units) ? celsius : "imperial".equals(units) ? celsius * 9 / 5 + 32 : celsius + 273.15;
        return Math.round(t * 100) / 100.0;
    }

    /** A 16x16 solid-colour PNG whose colour comes from the name's hash. */
    private Reply image(String file) throws IOException {
        if (!file.matches("[A-Za-z0-9_.-]+\\.png")) return notFound();
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        // The colour is the low 24 bits of the hash of the name without ".png", so the same name
        // always gives the same picture and different names usually differ; any well-formed name
        // gets an image made on the spot instead of a stored picture.
        int rgb = new Color(file.substring(0, file.length() - 4).hashCode() & 0xFFFFFF).getRGB();
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return new Reply(200, "image/png", png.toByteArray());
    }

    // ---------------------------------------------------------------- helpers

    private static Reply json(int code, Object value) {
        return new Reply(code, JSON, value.toString().getBytes(UTF_8));
    }

    private static Reply notFound() {
        return new Reply(404, JSON, "{\"error\":\"not found\"}".getBytes(UTF_8));
    }

    private static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), UTF_8);
    }

    /** Parses a=b&c=d (URL-decoded; empty pieces such as a trailing '&' are skipped). */
    private static Map<String, String> form(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            out.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return out;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static JSONObject[] items(JSONArray array) throws JSONException {
        JSONObject[] out = new JSONObject[array.length()];
        for (int i = 0; i < out.length; i++) out[i] = array.getJSONObject(i);
        return out;
    }

    /** The first item whose `key` (as text) equals `value`, or null. */
    private static JSONObject find(JSONArray array, String key, String value, boolean ignoreCase) throws JSONException {
        if (value == null) return null;
        for (JSONObject o : items(array)) {
            String v = o.has(key) ? String.valueOf(o.get(key)) : null;
            if (v != null && (ignoreCase ? v.equalsIgnoreCase(value) : v.equals(value))) return o;
        }
        return null;
    }

    private static String str(JSONObject o, String key) throws JSONException {
        return String.valueOf(o.get(key));
    }

    private static boolean inCategory(JSONObject item, String category) throws JSONException {
        return category == null || category.isEmpty() || category.equals(str(item, "category"));
    }

    private static int parseInt(String text, int fallback) {
        try {
            int n = Integer.parseInt(text.trim());
            return n > 0 ? n : fallback;
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
