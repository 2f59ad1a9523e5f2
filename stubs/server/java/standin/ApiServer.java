// Stand-in for the app's web API, which can't be had here: the paths the app asks for, kept in
// memory and seeded from stubs/server/seed.json, on a free loopback port. Pictures are served
// from stubs/server/img.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Every request, JSON or image, goes through handle, which is synchronized. The member data that
 * signup and the update actions change is therefore read and written by one request at a time. The
 * changes last until the server stops and are never written back to the seed file.
 */
public class ApiServer {
    /** How many members one page of member/list holds. */
    public static final int PAGE_SIZE = 3;
    /**
     * The path is relative, so seed.json and img are found only when the process runs from the
     * project root.
     */
    private static final Path DIR = Paths.get("stubs", "server");
    private final HttpServer server;
    private final String base;
    private final JSONObject seed;
    /**
     * members is the seed's members array. signup appends to it, and the update actions edit its
     * entries in place.
     */
    private final JSONArray members;

    public ApiServer() throws IOException, JSONException {
        seed = new JSONObject(new String(Files.readAllBytes(DIR.resolve("seed.json")), StandardCharsets.UTF_8));
        members = seed.getJSONArray("members");
        // Port 0 lets the system pick a free port, which is read back to build base. A backlog of
        // 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::handle);
        // No executor is set, so requests run on the thread that start creates.
        server.start();
    }

    /** The server's address, ending with "/": what UrlConstant.Base_url is set to. */
    public String url() {
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        // Drops the leading slash, so "/member/list" becomes "member/list", the form that answer
        // splits.
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body;
        int code = 200;
        String type = "application/json";
        Path file = DIR.resolve(path).normalize();
        // normalize folds ".." segments, so "img/../seed.json" resolves to seed.json, fails the
        // startsWith check and is answered as JSON instead. Every file served by this branch is
        // labelled image/png.
        if (path.startsWith("img/") && file.startsWith(DIR.resolve("img")) && Files.isRegularFile(file)) {
            body = Files.readAllBytes(file);
            type = "image/png";
        } else {
            String answer = "{\"status\":false,\"message\":\"Not found\"}";
            try {
                JSONObject json = answer(path, form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                // answer gives null for a path it does not know, which keeps the not-found body
                // and sends status 404.
                code = json == null ? 404 : 200;
                answer = json == null ? answer : json.toString();
            } catch (JSONException e) {
                // A JSON error, such as a seed member missing a key read with getString, gives
                // status 500 and still sends the not-found body.
                code = 500;
            }
            body = answer.getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        // The body length is known in advance, so the response is sent with a fixed
        // Content-Length.
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Parses a URL-encoded form body. Pairs with no "=" or an empty name are skipped, and a
     * repeated name keeps its last value. A "+" decodes to a space, and an empty body yields an
     * empty map.
     */
    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /**
     * Routes "member/<action>" with an optional third segment as the id, so "member/profile/1"
     * gives action profile and id 1. Anything else returns null, which handle turns into 404.
     */
    private JSONObject answer(String path, Map<String, String> form) throws JSONException {
        String[] parts = path.split("/");
        if (parts.length < 2 || !parts[0].equals("member")) {
            return null;
        }
        String id = parts.length > 2 ? parts[2] : "";
        // The member is looked up by the form's user_id if one is sent, else by the path id, and
        // stays null when neither matches. login replaces it with the member found by email.
        JSONObject member = find("user_admin_id", form.containsKey("user_id") ? form.get("user_id") : id);
        switch (parts[1]) {
            case "list":
                return list(form);
            case "connections":
                // Connections are keyed by the path id. An id with no entry, or an empty list,
                // gets status false.
                JSONArray ids = seed.getJSONObject("connections").optJSONArray(id);
                JSONArray users = new JSONArray();
                for (int i = 0; ids != null && i < ids.length(); i++) {
                    users.put(user(find("user_admin_id", ids.getString(i))));
                }
                return users.length() == 0 ? message(false, "No connections") : message(true, "").put("users", users);
            case "membership":
                return membership(id);
            case "login":
                member = find("email", form.get("email"));
                // A missing password makes equals return false, so it is treated as a wrong
                // password.
                if (member == null || !member.getString("password").equals(form.get("password"))) {
                    return message(false, "Invalid email or password");
                }
                JSONArray inbox = seed.getJSONObject("messages").optJSONArray(member.getString("user_admin_id"));
                JSONObject membership = membership(member.getString("user_admin_id"));
                // count is the number of messages stored for the member, sent as a string. The
                // membership fields come from the same lookup that the membership action uses.
                return message(true, "Login successful").put("user_admin_id", member.getString("user_admin_id"))
                        .put("name", member.getString("name")).put("user_type", member.getString("user_type"))
                        .put("user_status", member.getString("user_status")).put("count", String.valueOf(inbox == null ? 0 : inbox.length()))
                        .put("membership_status", membership.getString("membership_status")).put("plan_id", membership.getString("plan_id"));
            case "signup":
                // All four fields must be present and non-empty.
                for (String key : new String[]{"name", "email", "password", "user_type"}) {
                    if (form.getOrDefault(key, "").isEmpty()) {
                        return message(false, "Please fill in every field");
                    }
                }
                // find compares case-insensitively, so an email that differs only in case counts
                // as taken.
                if (find("email", form.get("email")) != null) {
                    return message(false, "This email is already registered");
                }
                // The new id is one more than the highest numeric id, so ids up to 8 give 9. The
                // new member gets every key that user reads, but no school or partner; list reads
                // those two with opt methods.
                int highest = 0;
                for (int i = 0; i < members.length(); i++) {
                    highest = Math.max(highest, Integer.parseInt(members.getJSONObject(i).getString("user_admin_id")));
                }
                members.put(new JSONObject().put("user_admin_id", String.valueOf(highest + 1)).put("name", form.get("name"))
                        .put("email", form.get("email")).put("password", form.get("password")).put("user_type", form.get("user_type"))
                        .put("sports", "").put("experience", "").put("picture", "").put("bio", "").put("location", "").put("user_status", ""));
                return message(true, "Signup successful, please log in");
            case "change_status":
            case "update_profile":
                if (member == null) {
                    return message(false, "Unknown member");
                }
                // Both actions copy whichever of these five keys the form sends. change_status can
                // therefore also rename a member, and update_profile can also change the status.
                for (String key : new String[]{"user_status", "name", "sports", "location", "bio"}) {
                    if (form.containsKey(key)) {
                        member.put(key, form.get(key));
                    }
                }
                return message(true, parts[1].equals("change_status") ? "Status updated" : "Profile updated");
            case "profile":
                if (member == null) {
                    return message(false, "Unknown member");
                }
                JSONArray media = new JSONArray();
                // Media are keyed by the path id, not by user_id, and each url is made absolute
                // with base.
                JSONArray items = seed.getJSONObject("media").optJSONArray(id);
                for (int i = 0; items != null && i < items.length(); i++) {
                    media.put(new JSONObject().put("url", base + items.getJSONObject(i).getString("url")).put("type", items.getJSONObject(i).getString("type")));
                }
                return message(true, "").put("user", user(member)).put("media", media);
            case "messages":
                JSONArray messages = seed.getJSONObject("messages").optJSONArray(id);
                return message(true, "").put("messages", messages == null ? new JSONArray() : messages);
            case "slider":
                // The slides are copied through toString, so adding base edits only the copy. The
                // seed's slides stay relative, and a second request does not add the prefix twice.
                JSONArray slides = new JSONArray(seed.getJSONArray("slides").toString());
                for (int i = 0; i < slides.length(); i++) {
                    slides.getJSONObject(i).put("image", base + slides.getJSONObject(i).getString("image"));
                }
                // Unlike the other answers, the slider answer has no status or message.
                return new JSONObject().put("slides", slides);
            case "sports":
            case "plans":
                // sports and plans each return the seed array under a key named after the action.
                return message(true, "").put(parts[1], seed.getJSONArray(parts[1]));
            default:
                return null;
        }
    }

    /**
     * Members of one type; search_type narrows them to a school's coaches (institution, keyword
     * is the school's name), the partner schools (affiliated_school) or a sport's members
     * (Spots_list, sports is the sport's id). A page (1, 2, ...) holds PAGE_SIZE of them.
     */
    private JSONObject list(Map<String, String> form) throws JSONException {
        String search = form.getOrDefault("search_type", "");
        String sport = "";
        JSONArray sports = seed.getJSONArray("sports");
        // Turns the sports id from the form into the sport's name, which is what members store. An
        // id not in the seed leaves the name empty.
        for (int i = 0; i < sports.length(); i++) {
            if (sports.getJSONObject(i).getString("id").equals(form.get("sports"))) {
                sport = sports.getJSONObject(i).getString("name");
            }
        }
        JSONArray users = new JSONArray();
        for (int i = 0; i < members.length(); i++) {
            JSONObject m = members.getJSONObject(i);
            // Every search first requires the member type, compared case-insensitively. If the
            // form has no member field, nothing matches.
            boolean match = m.getString("user_type").equalsIgnoreCase(form.get("member"));
            // Any other search_type, or none, adds no filter beyond the member type.
            if (search.equals("institution")) {
                match &= m.optString("school").equalsIgnoreCase(form.get("keyword"));
            } else if (search.equals("affiliated_school")) {
                match &= m.optBoolean("partner");
            } else if (search.equals("Spots_list")) {
                match &= m.getString("sports").equalsIgnoreCase(sport);
            }
            if (match) {
                users.put(user(m));
            }
        }
        if (form.containsKey("page")) {
            // Pages start at 1. With PAGE_SIZE 3, page 2 takes indices 3 to 5, so four matches
            // give one member there and page 3 gives none.
            int from = (Integer.parseInt(form.get("page")) - 1) * PAGE_SIZE;
            JSONArray page = new JSONArray();
            for (int i = from; i < Math.min(from + PAGE_SIZE, users.length()); i++) {
                page.put(users.get(i));
            }
            users = page;
        }
        // An empty result, whether nothing matched or the page is past the end, gets status false
        // and has no users key.
        return users.length() == 0 ? message(false, "No members found") : message(true, "").put("users", users);
    }

    /** A member's membership: Active with the plan's id where the seed gives one a plan, else "". */
    private JSONObject membership(String id) throws JSONException {
        // A member id missing from the memberships map gives an empty plan and an empty status.
        String plan = seed.getJSONObject("memberships").optString(id, "");
        return new JSONObject().put("membership_status", plan.isEmpty() ? "" : "Active").put("plan_id", plan);
    }

    private JSONObject find(String key, String value) throws JSONException {
        for (int i = 0; i < members.length(); i++) {
            // Returns the first match. A null value matches nothing, since equalsIgnoreCase(null)
            // is false.
            if (members.getJSONObject(i).getString(key).equalsIgnoreCase(value)) {
                return members.getJSONObject(i);
            }
        }
        return null;
    }

    /** A member as the app sees one: every key present, the picture served here. */
    private JSONObject user(JSONObject m) throws JSONException {
        JSONObject user = new JSONObject();
        // getString throws when a key is missing, so every member needs all seven keys; signup
        // supplies them.
        for (String key : new String[]{"user_admin_id", "name", "sports", "experience", "bio", "location", "user_status"}) {
            user.put(key, m.getString(key));
        }
        // A stored picture path is made absolute with base, and an empty one stays empty.
        return user.put("picture", m.getString("picture").isEmpty() ? "" : base + m.getString("picture"));
    }

    private static JSONObject message(boolean status, String message) throws JSONException {
        return new JSONObject().put("status", status).put("message", message);
    }
}
