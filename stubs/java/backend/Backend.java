// Stand-in for the app's own backend (not available).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's own backend (not available): serves every host of the app over http (80)
 * and https (443) on 127.0.0.1, keeping users, love marks, comments, earnings and friends in
 * memory, seeded from stubs/backend-data.json. Replies are computed from that state and the
 * request; an unknown bearer gets 401 with "Rain: never stops"; sign-ins over plain http get 400.
 * Settings: -Dbackend.data (seed file), -Dbackend.keystore (PKCS12 key, password changeit).
 */
public class Backend {
    private static final Gson GSON = new Gson();
    private static final Pattern OAUTH_TOKEN = Pattern.compile("oauth_token=\"([^\"]*)\"");
    private final JsonObject seed;
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, User> usersByAccount = new HashMap<>();
    private final Map<String, User> usersByInviteCode = new HashMap<>();
    private final Map<String, Integer> loveCounts = new HashMap<>();
    private final Map<String, List<JsonObject>> comments = new HashMap<>();
    private final List<HttpServer> servers = new ArrayList<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(4);

    static class User {
        final String tn = UUID.randomUUID().toString();
        final String inviteCode = Long.toString(Math.abs(tn.hashCode()) % 1000000 + 1000000, 36).toUpperCase();
        String name = "Visitor";
        final long joined = System.currentTimeMillis() / 1000;
        final List<User> friends = new ArrayList<>();
        final List<JsonObject> earnings = new ArrayList<>();
        final Set<String> loved = new HashSet<>();
        final Set<String> done = new HashSet<>();
        final Set<String> installedAds = new HashSet<>();
        String fcmToken;

        /** A friend who has earned something is active. */
        boolean active() {
            return !earnings.isEmpty();
        }

        int balance() {
            int sum = 0;
            for (JsonObject earning : earnings) {
                sum += earning.get("i").getAsInt();
            }
            return sum;
        }
    }

    public Backend() throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(System.getProperty("backend.data", "stubs/backend-data.json"))), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement ad : seed.getAsJsonArray("ads")) {
            JsonObject o = ad.getAsJsonObject();
            loveCounts.put(o.get("ai").getAsString(), o.has("love") ? o.get("love").getAsInt() : 0);
        }
    }

    public static Backend start() throws Exception {
        Backend backend = new Backend();
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 50);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", backend::handle);
            server.setExecutor(backend.executor);
            server.start();
            backend.servers.add(server);
        }
        return backend;
    }

    public void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("backend stand-in serving on 127.0.0.1:80 and :443");
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("backend.keystore", "target/backend/backend.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if ("GET".equals(exchange.getRequestMethod())) {
                serveFile(exchange, path);
                return;
            }
            Map<String, String> params = parseForm(readAll(exchange.getRequestBody()));
            String reply;
            synchronized (this) {
                if (path.startsWith("/api/login/")) {
                    reply = login(path.substring("/api/login/".length()), params, exchange);
                } else {
                    String auth = exchange.getRequestHeaders().getFirst("Authorization");
                    User user = auth == null ? null : usersByToken.get(auth.replaceFirst("^Bearer ", ""));
                    if (user == null) {
                        exchange.getResponseHeaders().add("Rain", "never stops");
                        send(exchange, 401, "unknown token", "text/plain");
                        return;
                    }
                    reply = answer(path, user, params);
                }
            }
            if (reply == null) {
                send(exchange, 404, "no such path", "text/plain");
            } else {
                send(exchange, 200, reply, reply.startsWith("<") ? "text/html" : "application/json");
            }
        } catch (RuntimeException e) {
            send(exchange, 400, String.valueOf(e), "text/plain");
        }
    }

    private String login(String kind, Map<String, String> params, HttpExchange exchange) {
        User user;
        if ("new".equals(kind)) {
            user = newUser(null);
            User inviter = findInviter(params.get("referrer"));
            if (inviter != null) {
                inviter.friends.add(user);
            }
        } else {
            if (!(exchange instanceof HttpsExchange)) {
                throw new IllegalArgumentException("sign-in over plain http");
            }
            String account;
            if ("sms".equals(kind)) {
                Matcher matcher = OAUTH_TOKEN.matcher(String.valueOf(exchange.getRequestHeaders().getFirst("X-Verify-Credentials-Authorization")));
                if (!matcher.find()) {
                    throw new IllegalArgumentException("no OAuth echo");
                }
                account = "sms:" + matcher.group(1);
            } else if ("facebook".equals(kind) || "google".equals(kind)) {
                account = kind + ":" + required(params, "medic");
            } else {
                return null;
            }
            user = usersByAccount.get(account);
            if (user == null) {
                user = newUser(account);
                user.name = kind.substring(0, 1).toUpperCase() + kind.substring(1) + " user " + user.inviteCode;
                user.done.add("login");
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("tn", user.tn);
        reply.addProperty("invite_code", user.inviteCode);
        return reply.toString();
    }

    private User newUser(String account) {
        User user = new User();
        usersByToken.put(user.tn, user);
        usersByInviteCode.put(user.inviteCode, user);
        if (account != null) {
            usersByAccount.put(account, user);
        }
        return user;
    }

    /** A referrer names the inviter's code, alone or as a value of its query string. */
    private User findInviter(String referrer) {
        if (referrer == null) {
            return null;
        }
        for (String token : referrer.split("[&=]")) {
            User inviter = usersByInviteCode.get(token);
            if (inviter != null) {
                return inviter;
            }
        }
        return null;
    }

    private String answer(String path, User user, Map<String, String> params) {
        switch (path) {
            case "/api/p/home":
            case "/api/p/lockscreen":
                return adsFor(user).toString();
            case "/api/p/invite":
                return invite(user).toString();
            case "/api/p/invite/friends":
                return inviteFriends(user).toString();
            case "/api/p/history":
                JsonObject history = new JsonObject();
                history.addProperty("b", user.balance());
                history.add("i", GSON.toJsonTree(user.earnings));
                history.add("o", new JsonArray());
                return history.toString();
            case "/api/p/newbie":
                return newbie(user).toString();
            case "/api/p/saya":
                return saya(user).toString();
            case "/api/p/pulsa":
                return seed.get("operators").toString();
            case "/api/p/reader_view":
                JsonObject ad = ad(required(params, "ai"));
                return "<html><body><h1>" + ad.get("title").getAsString() + "</h1><p>" + ad.get("desc").getAsString() + "</p></body></html>";
            case "/api/p/comments":
                JsonObject list = new JsonObject();
                list.add("comments", GSON.toJsonTree(commentsOf(required(params, "ai"))));
                return list.toString();
            case "/api/p/comments/post":
                return postComment(user, required(params, "ai"), required(params, "comment")).toString();
            case "/api/p/home/love":
                return String.valueOf(love(user, required(params, "ai"), "1".equals(params.get("love"))));
            case "/api/e/fcmtoken":
                user.fcmToken = required(params, "token");
                return "ok";
            case "/api/e/ank":
                for (String ai : required(params, "a").split(",")) {
                    user.installedAds.add(ai);
                }
                return "ok";
            case "/api/e/ulb":
            case "/api/e/lsulb":
                user.done.add("ulb");
                return earn(user, "Unlock bonus", seed.get("ulb").getAsInt(), null);
            case "/api/e/ins":
                user.done.add("ins");
                return adEarning(user, params, "yi", "Installed ");
            case "/api/e/arun":
                return adEarning(user, params, "san", "Used ");
            case "/api/e/astill":
                return adEarning(user, params, "er", "Still installed: ");
            default:
                return null;
        }
    }

    private JsonObject adsFor(User user) {
        JsonObject reply = new JsonObject();
        JsonArray ads = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("ads")) {
            JsonObject ad = element.getAsJsonObject().deepCopy();
            String ai = ad.get("ai").getAsString();
            ad.addProperty("loved", user.loved.contains(ai));
            ad.addProperty("love", loveCounts.get(ai));
            ad.addProperty("cmt", commentsOf(ai).size());
            ads.add(ad);
        }
        reply.add("ads", ads);
        reply.addProperty("newbie", user.done.size() < seed.getAsJsonArray("tasks").size());
        reply.add("update", seed.get("update"));
        reply.add("ulb", seed.get("ulb"));
        reply.addProperty("ule", true);
        reply.add("ratio", seed.get("ratio"));
        reply.add("astill", seed.get("astill"));
        if (seed.has("msg")) {
            reply.add("msg", seed.get("msg"));
        }
        return reply;
    }

    private JsonObject invite(User user) {
        JsonObject settings = seed.getAsJsonObject("invite");
        int good = 0;
        int bonus = 0;
        for (User friend : user.friends) {
            good += friend.active() ? 1 : 0;
            bonus += friend.balance() * settings.get("ratio").getAsInt() / 100;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("tf", user.friends.size());
        reply.addProperty("if", good);
        reply.addProperty("fb", bonus);
        reply.add("gb", settings.get("goodFriendBonus"));
        reply.add("ra", settings.get("ratio"));
        reply.addProperty("mu", settings.get("url").getAsString() + user.inviteCode);
        return reply;
    }

    private JsonObject inviteFriends(User user) {
        JsonObject reply = seed.getAsJsonObject("inviteDetail").deepCopy();
        JsonArray friends = new JsonArray();
        for (User friend : user.friends) {
            JsonObject o = new JsonObject();
            o.addProperty("avatar", seed.get("avatar").getAsString());
            o.addProperty("name", friend.name);
            o.addProperty("ts", friend.joined);
            o.addProperty("good", friend.active());
            friends.add(o);
        }
        reply.add("friends", friends);
        return reply;
    }

    private JsonObject newbie(User user) {
        JsonObject reply = new JsonObject();
        JsonArray rewards = new JsonArray();
        int total = 0;
        for (JsonElement element : seed.getAsJsonArray("tasks")) {
            JsonObject task = element.getAsJsonObject().deepCopy();
            task.addProperty("done", user.done.contains(task.remove("key").getAsString()));
            total += task.get("bonus").getAsInt();
            rewards.add(task);
        }
        reply.addProperty("total", total);
        reply.add("rewards", rewards);
        return reply;
    }

    private JsonObject saya(User user) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", user.inviteCode);
        JsonObject profile = new JsonObject();
        profile.addProperty("avatar", seed.get("avatar").getAsString());
        profile.addProperty("name", user.name);
        reply.add("profile", profile);
        reply.add("pages", seed.get("pages"));
        reply.add("update", seed.get("update"));
        return reply;
    }

    private List<JsonObject> commentsOf(String ai) {
        return comments.computeIfAbsent(ai, k -> new ArrayList<>());
    }

    private JsonObject postComment(User user, String ai, String text) {
        ad(ai);
        JsonObject comment = new JsonObject();
        comment.addProperty("avatar", seed.get("avatar").getAsString());
        comment.addProperty("name", user.name);
        comment.addProperty("comment", text);
        comment.addProperty("ts", System.currentTimeMillis() / 1000);
        commentsOf(ai).add(0, comment);
        user.done.add("comment");
        return comment;
    }

    private int love(User user, String ai, boolean love) {
        ad(ai);
        boolean changed = love ? user.loved.add(ai) : user.loved.remove(ai);
        if (changed) {
            loveCounts.put(ai, loveCounts.get(ai) + (love ? 1 : -1));
        }
        return loveCounts.get(ai);
    }

    private String adEarning(User user, Map<String, String> params, String ratioKey, String title) {
        JsonObject ad = ad(required(params, "ai"));
        int amount = ad.get("b").getAsInt() * seed.getAsJsonObject("ratio").get(ratioKey).getAsInt() / 100;
        return earn(user, title + ad.get("title").getAsString(), amount, ad.get("logo").getAsString());
    }

    private String earn(User user, String title, int amount, String logo) {
        JsonObject earning = new JsonObject();
        earning.addProperty("ts", System.currentTimeMillis() / 1000);
        earning.addProperty("title", title);
        earning.addProperty("logo", logo == null ? seed.get("avatar").getAsString() : logo);
        earning.addProperty("i", amount);
        user.earnings.add(0, earning);
        return "+Rp" + amount;
    }

    private JsonObject ad(String ai) {
        for (JsonElement element : seed.getAsJsonArray("ads")) {
            if (element.getAsJsonObject().get("ai").getAsString().equals(ai)) {
                return element.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("no ad " + ai);
    }

    /** Image URLs get the stand-in's image, the update URL an unsigned package, pages plain HTML. */
    private void serveFile(HttpExchange exchange, String path) throws IOException {
        if (path.startsWith("/img/")) {
            byte[] image = Files.readAllBytes(Paths.get(System.getProperty("backend.data", "stubs/backend-data.json")).resolveSibling("image.png"));
            send(exchange, 200, image, "image/png");
        } else if (path.endsWith(".apk")) {
            byte[] apk = new byte[64 * 1024];
            for (int i = 0; i < apk.length; i++) {
                apk[i] = (byte) (i * 31);
            }
            send(exchange, 200, apk, "application/vnd.android.package-archive");
        } else {
            send(exchange, 200, "<html><body><h1>" + path + "</h1></body></html>", "text/html");
        }
    }

    private static String required(Map<String, String> params, String key) {
        String value = params.get(key);
        if (value == null) {
            throw new IllegalArgumentException("missing " + key);
        }
        return value;
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void send(HttpExchange exchange, int code, String body, String type) throws IOException {
        send(exchange, code, body.getBytes(StandardCharsets.UTF_8), type + "; charset=utf-8");
    }

    private static void send(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
