/*
 * Stand-in for the app's vendor server (AppConstants.BASE_URL), which can't be had here. A small
 * loopback HTTP server that answers the calls RetrofitAPI declares, working on groups kept in
 * memory and seeded from a JSON file (stubs/seed.json). Login is a licence and expiry check, so it
 * always refuses; sign-up stands in for a sign-in service and records the registration.
 * Start: mvn -q test-compile exec:java   (seed stubs/seed.json, port 8080)
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class BackendStub {
    private final Map<String, JsonObject> groups = new HashMap<>();
    private JsonArray registrations = new JsonArray();
    private HttpServer server;

    public BackendStub(String seedJson) {
        load(seedJson);
    }

    /** Replaces every group with the seed's and forgets the registrations. */
    public synchronized void load(String seedJson) {
        groups.clear();
        registrations = new JsonArray();
        for (JsonElement group : new JsonParser().parse(seedJson).getAsJsonObject().getAsJsonArray("groups")) {
            groups.put(group.getAsJsonObject().get("g_id").getAsString(), group.getAsJsonObject());
        }
    }

    /** A group's current state, as the calls have left it. */
    public synchronized JsonObject group(String gId) {
        return groups.get(gId);
    }

    public synchronized JsonArray registrations() {
        return registrations;
    }

    /** Listens on the loopback address; port 0 takes a free one. Returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String call = exchange.getRequestURI().getPath().replaceAll(".*/", "");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
        JsonObject json = null;
        if (body.startsWith("{")) {
            json = new JsonParser().parse(body).getAsJsonObject();
            params.put("g_id", json.get("g_id").getAsString());
        } else {
            params.putAll(parseForm(body));
        }
        JsonObject answer;
        synchronized (this) {
            answer = answer(call, exchange.getRequestHeaders().getFirst("token"), params, json);
        }
        byte[] out = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject answer(String call, String token, Map<String, String> params, JsonObject json) {
        if (call.equals("login")) {
            return status(false, "Licence check refused: this stand-in cannot verify a licence key or its expiry.");
        }
        if (call.equals("signup")) {
            registrations.add(new Gson().toJsonTree(params));
            return status(true, "Registration received.");
        }
        JsonObject group = groups.get(params.get("g_id"));
        if (group == null || !group.get("token").getAsString().equals(token)) {
            return status(false, "Invalid token or g_id.");
        }
        JsonArray sites = group.getAsJsonArray("blocked_sites");
        JsonArray categories = group.getAsJsonArray("categories");
        JsonArray visits = group.getAsJsonArray("visits");
        JsonArray data = new JsonArray();
        switch (call) {
            case "block_sites":
                sites.forEach(site -> data.add(entry("visit_site", site)));
                return list(data);
            case "block_site":
                for (JsonElement site : json.getAsJsonArray("data")) {
                    JsonElement name = site.getAsJsonObject().get("visit_site");
                    if (!sites.contains(name)) {
                        sites.add(name);
                    }
                }
                return status(true, "Site blocked.");
            case "unblock_site":
                return sites.remove(new Gson().toJsonTree(params.get("visit_site")))
                        ? status(true, "Site unblocked.") : status(false, "This site is not blocked.");
            case "categories":
                return list(categories);
            case "blocked_categories":
                for (JsonElement category : categories) {
                    if (category.getAsJsonObject().get("status").getAsInt() == 1) {
                        JsonObject blocked = entry("category_id", category.getAsJsonObject().get("c_id"));
                        blocked.add("category_name", category.getAsJsonObject().get("category_name"));
                        data.add(blocked);
                    }
                }
                return list(data);
            case "category_status":
                for (JsonElement change : json.getAsJsonArray("data")) {
                    JsonObject category = findCategory(categories, change.getAsJsonObject().get("c_id").getAsInt());
                    if (category == null) {
                        return status(false, "Unknown category.");
                    }
                    category.add("status", change.getAsJsonObject().get("status"));
                }
                return status(true, "Category status changed.");
            case "youtube_history":
                return list(group.getAsJsonArray("youtube"));
            case "visits":
                for (int i = 0; i < visits.size(); i++) {
                    JsonObject visit = visits.get(i).getAsJsonObject().deepCopy();
                    visit.addProperty("id", i + 1);
                    data.add(visit);
                }
                return list(data);
            case "unique_visits":
            case "global_visits":
                // One entry per site, in order of first visit: the latest visit time, or the count
                // of visits with the first one's time as in_date.
                Map<String, JsonObject> perSite = new LinkedHashMap<>();
                for (JsonElement element : visits) {
                    JsonObject visit = element.getAsJsonObject();
                    String site = visit.get("visit_site").getAsString();
                    JsonObject seen = perSite.get(site);
                    if (seen == null) {
                        seen = entry("visit_site", visit.get("visit_site"));
                        seen.add("in_date", visit.get("mob_date_time"));
                        seen.addProperty("visit_count", "0");
                        perSite.put(site, seen);
                    }
                    seen.add("mob_date_time", visit.get("mob_date_time"));
                    seen.addProperty("visit_count", String.valueOf(seen.get("visit_count").getAsInt() + 1));
                }
                for (JsonObject site : perSite.values()) {
                    if (call.equals("unique_visits")) {
                        site.remove("in_date");
                        site.remove("visit_count");
                    } else {
                        site.remove("mob_date_time");
                    }
                    data.add(site);
                }
                return list(data);
            default:
                return null;
        }
    }

    private static JsonObject findCategory(JsonArray categories, int cId) {
        for (JsonElement category : categories) {
            if (category.getAsJsonObject().get("c_id").getAsInt() == cId) {
                return category.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject entry(String name, JsonElement value) {
        JsonObject entry = new JsonObject();
        entry.add(name, value);
        return entry;
    }

    private static JsonObject status(boolean status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", status);
        answer.addProperty("Message", message);
        return answer;
    }

    private static JsonObject list(JsonArray data) {
        JsonObject answer = status(true, data.size() + " entries.");
        answer.add("Data", data);
        return answer;
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> params = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    public static void main(String[] args) throws IOException {
        BackendStub stub = new BackendStub(new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8));
        int port = stub.start(args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Backend stand-in on http://127.0.0.1:" + port + "/ - run the app with -Dparentalcontrol.base_url=http://127.0.0.1:" + port + "/");
    }
}
