// Test-only stand-in for the app's API server (the real one can't be had): serves api.php from one data file
// (stubs/server/api-data.json), computing each answer (search, category, newest, most viewed, most rated) from it.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.*;
import java.util.*;
import java.util.function.Predicate;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class ApiServer {
    private HttpServer http;
    private JSONObject data;

    public static ApiServer start() {
        return start(Paths.get("stubs/server/api-data.json"));
    }

    public static ApiServer start(Path dataFile) {
        try {
            ApiServer server = new ApiServer();
            server.data = new JSONObject(Files.readString(dataFile));
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.http.createContext("/", server::handle);
            server.http.start();
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] body = null;
        try {
            if (ex.getRequestURI().getPath().endsWith("/api.php")) body = answer(query(ex.getRequestURI().getRawQuery()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (body != null) out.write(body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String part : raw == null ? new String[0] : raw.split("&")) {
            int i = part.indexOf('=');
            q.put(URLDecoder.decode(i < 0 ? part : part.substring(0, i), UTF_8),
                    i < 0 ? "" : URLDecoder.decode(part.substring(i + 1), UTF_8));
        }
        return q;
    }

    private static boolean has(JSONObject o, String key, String text) {
        return o.optString(key).toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT));
    }

    private byte[] answer(Map<String, String> q) throws Exception {
        Predicate<JSONObject> all = o -> true;
        Object result;
        if (q.containsKey("homegif")) {
            JSONObject home = new JSONObject();
            home.put("latest_homegif", list("gifs", 'g', all, "id", 10));
            home.put("most_viewed_homegif", list("gifs", 'g', all, "views", 10));
            home.put("most_rated_homegif", list("gifs", 'g', all, "avg", 10));
            home.put("today_homegif", list("gifs", 'g', all, "id", 1));
            home.put("wall_homegif", list("walls", 'w', o -> "image".equals(o.optString("type")), "id", 10));
            home.put("live_homegif", list("walls", 'w', o -> "live".equals(o.optString("type")), "id", 10));
            home.put("mesg_homegif", list("messages", 'm', all, null, 10));
            home.put("mesgfest_homegif", list("fests", 'm', all, null, 10));
            result = home;
        } else if (q.containsKey("latest_gif")) {
            result = list("gifs", 'g', all, "id", 0);
        } else if (q.containsKey("gif_search_text")) {
            String text = q.get("gif_search_text"), cat = q.getOrDefault("gcat_id", "");
            result = list("gifs", 'g', o -> has(o, "tags", text) && (cat.isEmpty() || cat.equals(o.optString("cat"))), "id", 0);
        } else if (q.containsKey("search_text")) {
            String text = q.get("search_text");
            result = list("walls", 'w', o -> has(o, "name", text) || has(o, "tags", text), "id", 0);
        } else if (q.containsKey("cat_id")) {
            String cat = q.get("cat_id");
            result = list("wallpapers", 'p', o -> cat.equals(o.optString("cat")), "id", 0);
        } else if (q.containsKey("latest")) {
            result = list("wallpapers", 'p', all, "id", 0);
        } else if (q.containsKey("get_wallpaper_most_viewed")) {
            result = list("wallpapers", 'p', all, "views", 0);
        } else if (q.containsKey("get_wallpaper_most_rated")) {
            result = list("wallpapers", 'p', all, "avg", 0);
        } else if (q.containsKey("mesgitem")) {
            result = list("message_categories", 'c', all, null, 0);
        } else if (q.containsKey("cat_list")) {
            result = list("categories", 'c', all, null, 0);
        } else {
            return null;
        }
        return new JSONObject().put("HD_WALLPAPER", result).toString().getBytes(UTF_8);
    }

    /** The entity's items that keep, sorted by sortKey descending (null: file order), at most limit (0: all). */
    private JSONArray list(String entity, char shape, Predicate<JSONObject> keep, String sortKey, int limit) throws Exception {
        JSONArray rows = data.getJSONArray(entity);
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            if (keep.test(rows.getJSONObject(i))) items.add(rows.getJSONObject(i));
        }
        if (sortKey != null) items.sort(Comparator.comparingDouble((JSONObject o) -> -o.optDouble(sortKey)));
        JSONArray out = new JSONArray();
        for (JSONObject o : items.subList(0, limit > 0 ? Math.min(limit, items.size()) : items.size())) out.put(shape(o, shape));
        return out;
    }

    private String catName(String id) throws Exception {
        JSONArray cats = data.getJSONArray("categories");
        for (int i = 0; i < cats.length(); i++) {
            if (id.equals(cats.getJSONObject(i).optString("id"))) return cats.getJSONObject(i).optString("name");
        }
        return "";
    }

    private JSONObject shape(JSONObject o, char kind) throws Exception {
        String id = o.optString("id"), image = o.optString("image"), cat = o.optString("cat");
        JSONObject r = new JSONObject();
        switch (kind) {
            case 'g':
                return r.put("id", id).put("gif_image", image).put("gif_imagethumb", image)
                        .put("total_views", o.optString("views")).put("total_rate", o.optString("rates"))
                        .put("rate_avg", o.optString("avg")).put("gif_tags", o.optString("tags")).put("vip", o.optString("vip"));
            case 'w':
                return r.put("image_id", id).put("image_url", image).put("image_thumb_url", image)
                        .put("image_name", o.optString("name")).put("type", o.optString("type"))
                        .put("view_count", o.optInt("views")).put("download_count", o.optInt("downloads"))
                        .put("set_count", o.optInt("sets")).put("share_count", o.optInt("shares"))
                        .put("cat_id", cat).put("cat_name", catName(cat)).put("tags", o.optString("tags"))
                        .put("clid", cat).put("clname", catName(cat)).put("vip", o.optInt("vip"));
            case 'p':
                return r.put("id", id).put("cat_id", cat).put("category_name", catName(cat))
                        .put("wallpaper_image", image).put("wallpaper_image_thumb", image)
                        .put("total_views", o.optString("views")).put("total_rate", o.optString("rates"))
                        .put("rate_avg", o.optString("avg")).put("total_download", o.optString("downloads"))
                        .put("tags", o.optString("tags")).put("vip", o.optString("vip"));
            case 'c':
                return r.put("cid", id).put("category_name", o.optString("name")).put("category_image", image);
            default: // messages: the data file already uses the response's names
                return o;
        }
    }
}
