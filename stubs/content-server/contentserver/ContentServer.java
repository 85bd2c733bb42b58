/*
 * Loads data.json and its followed tag ids once, then serves on the loopback through two handlers.
 * handleCall logs each call and gets its payload from answer under the instance lock, which also
 * guards the log and the follow, profile and report state that calls change. It then wraps the
 * payload under the key "" and replaces each {base} in the text with the request's Host. A name
 * that answer lacks gives 404, and a JSONException, from a body that is not a JSON object or from
 * a bad argument, gives 400. handleFile serves only flat names under files/, typed by extension.
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the app's content server (its backend, which can't be had): answers each {@code POST api/<call>} of
 * unnamed.EventSender from data.json beside it, as {@code {"": payload}}, and serves the placeholder files of files/
 * at {@code files/<name>}. What calls change (follow, profile, feedback, reactions, order reports) is kept in memory.
 * It never makes a user VIP; only tests may, through {@link #setVip}.
 */
public final class ContentServer {

    /** One call the server received. */
    public static final class Request {
        public final String method;
        public final String body;

        Request(String method, String body) {
            this.method = method;
            this.body = body;
        }
    }

    private final HttpServer http;
    private final File dir;
    private final JSONObject data;
    private final List<Request> log = new ArrayList<>();
    private final Set<Integer> followed = new LinkedHashSet<>();
    private final JSONArray feedback = new JSONArray();
    private final JSONArray orders = new JSONArray();
    private final JSONArray reactions = new JSONArray();
    private int sex;
    private String ageDesc = "";
    private boolean vip;

    private ContentServer(int port, File dir) throws IOException {
        this.dir = dir;
        try {
            data = new JSONObject(new String(Files.readAllBytes(new File(dir, "data.json").toPath()), StandardCharsets.UTF_8));
            JSONArray tags = data.getJSONArray("followedTags");
            for (int i = 0; i < tags.length(); i++) followed.add(tags.getInt(i));
        } catch (JSONException e) {
            throw new IOException("bad data.json", e);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/", this::handleCall);
        http.createContext("/files/", this::handleFile);
        http.start();
    }

    /** Starts a server on the loopback at {@code port} (0: a free one), serving the data of stubs/content-server. */
    public static ContentServer start(int port) throws IOException {
        File here = new File(System.getProperty("user.dir")).getAbsoluteFile();
        for (File root = here; root != null; root = root.getParentFile()) {
            File dir = new File(root, "stubs/content-server");
            if (new File(dir, "data.json").isFile()) return new ContentServer(port, dir);
        }
        throw new IOException("stubs/content-server not found above " + here);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Test only: makes the user a VIP (or not) in what the server answers. */
    public synchronized void setVip(boolean vip) {
        this.vip = vip;
    }

    /** Test only: the calls received so far, in order. */
    public synchronized List<Request> requests() {
        return new ArrayList<>(log);
    }

    private void handleCall(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestURI().getPath().substring("/api/".length());
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        int status = 200;
        Object payload;
        synchronized (this) {
            log.add(new Request(method, body));
            try {
                payload = answer(method, new JSONObject(body.isEmpty() ? "{}" : body));
                if (payload == null) {
                    status = 404;
                    payload = "no such call: " + method;
                }
            } catch (JSONException e) {
                status = 400;
                payload = "bad request: " + e.getMessage();
            }
        }
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        String text;
        try {
            text = new JSONObject().put("", payload).toString().replace("{base}", base);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        send(exchange, status, "application/json", text.getBytes(StandardCharsets.UTF_8));
    }

    private void handleFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        File file = new File(dir, "files/" + name);
        if (name.contains("/") || !file.isFile()) {
            send(exchange, 404, "text/plain", ("no such file: " + name).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, name.endsWith(".mp4") ? "video/mp4" : "image/png", Files.readAllBytes(file.toPath()));
        }
    }

    /** The payload of one call, or null for a call the app does not make. {@code last} is what the body holds under "". */
    private Object answer(String method, JSONObject body) throws JSONException {
        Object last = body.opt("");
        switch (method) {
            case "sendOpenEvent": return data.get("mainTabs");
            case "sendHintEvent": return data.get("adConfig");
            case "sendLevelEvent": return ofType(data.getJSONArray("categories"), body.optInt("type"));
            case "sendNoticeData": return homeItems(last instanceof Integer ? (Integer) last : -1);
            case "sendCancelEvent": return data.get("dayRecommendInfo");
            case "sendErrorData": case "sendCheckoutData": return data.get("wallpapers");
            case "sendMessageData": return ofType(data.getJSONArray("wallpapers"), 0);
            case "sendOrderData": return new JSONObject().put("wallpaperList", ofType(data.getJSONArray("wallpapers"), 0));
            case "sendSearchData": return topic();
            case "sendUpdateData": case "sendFeedbackData": case "sendProfileData": return tagGroups(false);
            case "sendPurchaseData": return tagGroups(true);
            case "sendTrackData": return dayRecommends(last instanceof Integer ? (Integer) last : 1); // the page
            case "sendHelpData": return data.get("gravities");
            case "sendGiftData": return byId(data.getJSONArray("wallpapers"), data.getJSONObject("setHistory").getJSONArray("wallpapers"));
            case "sendSignupData": return byId(data.getJSONArray("gravities"), data.getJSONObject("setHistory").getJSONArray("gravities"));
            case "sendNamedData": return data.getJSONObject("named").has(body.optString("method"))
                    ? data.getJSONObject("named").get(body.optString("method")) : data.get("wallpapers");
            case "sendShareEvent": return data.get("searchGuess");
            case "sendTypedEvent": return data.get("vipProducts");
            case "sendPauseEvent": return data.get("supportAuthor");
            case "sendDefaultEvent": return data.get("vipBanner");
            case "sendExitEvent": return new JSONObject().put("ageDesc", ageDesc).put("ageDescList", data.get("ageDescList"))
                    .put("sexDesc", data.getJSONArray("sexDescList").getString(sex));
            case "sendResumeEvent": return deviceInfo();
            case "sendAccountData": // gender: 1 or 2
                if (!(last instanceof Integer) || (Integer) last < 1 || (Integer) last > 2) throw new JSONException("gender 1 or 2");
                sex = (Integer) last;
                return true;
            case "sendInviteData": // age, one of ageDescList
                ageDesc = body.optString("");
                return true;
            case "sendLogoutData": // follow (1) or unfollow (2) the topic sendSearchData answers
                if (Integer.valueOf(1).equals(last)) followed.add(topicId());
                else if (Integer.valueOf(2).equals(last)) followed.remove(topicId());
                else throw new JSONException("1 follow or 2 unfollow");
                return true;
            case "sendSessionData": feedback.put(body); return true;
            case "sendSettingsData": orders.put(body); return true;
            case "sendAlertData": case "sendLoginData": case "sendRewardData": reactions.put(body); return true;
            default: return null;
        }
    }

    private static JSONArray ofType(JSONArray items, int type) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).getInt("wallpaperType") == type) out.put(items.get(i));
        }
        return out;
    }

    private static JSONArray byId(JSONArray items, JSONArray ids) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; i < ids.length(); i++) {
            for (int j = 0; j < items.length(); j++) {
                if (items.getJSONObject(j).getInt("id") == ids.getInt(i)) out.put(items.get(j));
            }
        }
        return out;
    }

    /** Home list of one tab (0 dynamic, 1 static; -1 both): wallpapers as items of type 0, then the cards. */
    private JSONArray homeItems(int tabType) throws JSONException {
        JSONArray wallpapers = tabType < 0 ? data.getJSONArray("wallpapers") : ofType(data.getJSONArray("wallpapers"), tabType);
        JSONArray out = new JSONArray();
        for (int i = 0; i < wallpapers.length(); i++) out.put(new JSONObject().put("type", 0).put("data", wallpapers.get(i)));
        JSONArray cards = data.getJSONArray("homeCards");
        for (int i = 0; i < cards.length(); i++) out.put(cards.get(i));
        return out;
    }

    private int topicId() throws JSONException {
        return data.getJSONArray("tagGroups").getJSONObject(0).getInt("id");
    }

    private JSONObject topic() throws JSONException {
        JSONObject tag = data.getJSONArray("tagGroups").getJSONObject(0);
        return new JSONObject().put("id", tag.getInt("id")).put("tagName", tag.getString("name"))
                .put("tagDes", tag.getString("tagDes")).put("concernCount", tag.getString("concernCount"))
                .put("alreadyConcern", followed.contains(tag.getInt("id"))).put("bgImgUrl", tag.getString("bgImgUrl"))
                .put("wallpaperList", byId(data.getJSONArray("wallpapers"), tag.getJSONArray("wallpapers")));
    }

    private JSONArray tagGroups(boolean followedOnly) throws JSONException {
        JSONArray tags = data.getJSONArray("tagGroups");
        JSONArray out = new JSONArray();
        for (int i = 0; i < tags.length(); i++) {
            JSONObject tag = tags.getJSONObject(i);
            if (followedOnly && !followed.contains(tag.getInt("id"))) continue;
            out.put(new JSONObject().put("id", tag.getInt("id")).put("name", tag.getString("name"))
                    .put("list", byId(data.getJSONArray("wallpapers"), tag.getJSONArray("wallpapers"))));
        }
        return out;
    }

    /** Page {@code page} (from 1) of the day recommendations, one day a page: none past the last day. */
    private JSONObject dayRecommends(int page) throws JSONException {
        JSONArray days = data.getJSONArray("dayRecommends");
        JSONArray list = new JSONArray();
        if (page >= 1 && page <= days.length()) {
            JSONObject day = days.getJSONObject(page - 1);
            list.put(new JSONObject().put("dayStr", day.getString("dayStr")).put("tagDes", day.getString("tagDes"))
                    .put("wallpaperList", byId(data.getJSONArray("wallpapers"), day.getJSONArray("wallpapers"))));
        }
        return new JSONObject().put("list", list);
    }

    private JSONObject deviceInfo() throws JSONException {
        JSONObject user = new JSONObject(data.getJSONObject("deviceUser").toString()).put("sex", sex);
        if (vip) {
            user.put("vip", 1).put("curVipName", "VIP").put("wallpaperVipDto", new JSONObject().put("wallpaperVipList",
                    new JSONArray().put(new JSONObject().put("vipType", 1).put("vipDate", "2099-12-31"))));
        }
        return new JSONObject().put("userInfo", user).put("vipDoc", data.getString("vipDoc"));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
