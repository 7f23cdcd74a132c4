// Stand-in for the app's backend (not in this tree): a small HTTP server on 127.0.0.1 that computes
// each answer from the data files in stubs/server/data. Tests and the start runner start it in-process.
package standin;

import app.config.AppConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class StandInServer {

    public static final String ROOT_KEY = "kanale24_te_qifsha_ropt_nqs_i_vjedh";
    public static final File DATA = new File(System.getProperty("standin.data", "stubs/server/data"));

    /** When set, the main addresses answer an empty body, so the apps turn to their backup addresses. */
    public static volatile boolean emptyMain;
    /** When set, the backup addresses answer an empty body too. */
    public static volatile boolean emptyBackup;
    /** How many list requests (api/...) reached the server, main and backup. */
    public static final AtomicInteger listRequests = new AtomicInteger();
    /** Values a test has the config (appdata.json) answer in place of the file's, until it clears them. */
    public static final Map<String, String> appdata = new ConcurrentHashMap<>();
    /** Each report the app sent, as the text it sent plus "&channel_id=" and the channel id. */
    public static final List<String> reports = Collections.synchronizedList(new ArrayList<>());

    private static HttpServer server;
    /** The server's own user:password, taken from AppConfig at start (a test may then change the app's). */
    private static String credentials;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        URI uri = URI.create(AppConfig.server);
        credentials = AppConfig.authUser + ":" + AppConfig.authPassword;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
        } catch (java.net.BindException e) {
            return; // already serving in this JVM (started under another class loader)
        }
        server.createContext("/", StandInServer::handle);
        server.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            boolean backup = path.startsWith("/backup/");
            if (backup) {
                path = path.substring("/backup".length());
            }
            String query = param(exchange, "q");
            if (path.equals("/config/appdata.json")) {
                if (!authorised(exchange)) {
                    send(exchange, 401, "text/plain", "unauthorised");
                } else {
                    JSONObject config = new JSONObject(read("appdata.json"));
                    for (Map.Entry<String, String> value : appdata.entrySet()) {
                        config.put(value.getKey(), value.getValue());
                    }
                    send(exchange, 200, "application/json", config.toString());
                }
            } else if (path.equals("/status/check.json")) {
                send(exchange, 200, "application/json", read("status.json"));
            } else if (path.startsWith("/ipinfo/")) {
                JSONObject info = new JSONObject(read("ipinfo.json"));
                info.put("query", exchange.getRemoteAddress().getAddress().getHostAddress());
                send(exchange, 200, "application/json", info.toString());
            } else if (path.startsWith("/useragent/")) {
                String agent = exchange.getRequestHeaders().getFirst("User-Agent");
                send(exchange, 200, "application/json", new JSONObject().put("UA", agent == null ? "" : agent).toString());
            } else if (path.equals("/elite/token")) {
                // Elite HD token: {"data": Base64 of "?token=<hex>"}, the encoding the app decodes
                String token = "?token=" + Integer.toHexString((path + System.nanoTime()).hashCode());
                send(exchange, 200, "application/json", new JSONObject().put("data",
                        Base64.getEncoder().encodeToString(token.getBytes(StandardCharsets.UTF_8))).toString());
            } else if (path.startsWith("/token/")) {
                send(exchange, 200, "text/plain", "?token=" + Integer.toHexString((path + System.nanoTime()).hashCode()));
            } else if (path.startsWith("/pages/")) {
                String name = path.substring("/pages/".length());
                File page = new File(DATA, "pages/" + name);
                String body = page.isFile() ? new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8)
                        : "<html><body><h1>" + name + "</h1></body></html>";
                send(exchange, 200, "text/html", body);
            } else if (path.startsWith("/images/")) {
                File image = new File(DATA, path.substring(1));
                byte[] png = Files.readAllBytes((image.isFile() ? image : new File(DATA, "images/channel.png")).toPath());
                exchange.getResponseHeaders().add("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, png.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(png);
                }
            } else if (path.startsWith("/files/")) {
                send(exchange, 200, "application/vnd.android.package-archive", "update apk " + path);
            } else if (path.startsWith("/report")) {
                String text = param(exchange, "text");
                reports.add(text + "&channel_id=" + param(exchange, "channel_id"));
                send(exchange, 200, "application/json", read("report.json"));
            } else if (path.startsWith("/api/channels") && param(exchange, "channel_id") != null) {
                send(exchange, 200, "application/json", channel(param(exchange, "channel_id")));
            } else if (path.startsWith("/api/")) {
                listRequests.incrementAndGet();
                if (backup ? emptyBackup : emptyMain) {
                    send(exchange, 200, "application/json", "");
                    return;
                }
                send(exchange, 200, "application/json", list(path.substring("/api/".length()), query));
            } else {
                send(exchange, 404, "text/plain", "not found");
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    /** api/categories, api/channels/CID, api/adult/PAGE, api/films/PAGE, api/search?q=Q, api/elite/channels,
     *  api/elite/search?q=Q */
    private static String list(String what, String query) throws IOException, JSONException {
        String[] parts = what.split("/");
        JSONArray items = new JSONArray();
        if (parts[0].equals("categories")) {
            items = new JSONArray(read("categories.json"));
        } else {
            JSONArray channels = new JSONArray(read("channels.json"));
            for (int i = 0; i < channels.length(); i++) {
                JSONObject channel = channels.getJSONObject(i);
                String list = channel.getString("list");
                boolean keep;
                if (parts.length == 2 && parts[1].equals("search")) {
                    // a server's own search, e.g. api/elite/search?q=Q
                    keep = list.equals(parts[0]) && query != null && channel.getString("channel_title")
                            .toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT));
                } else if (parts[0].equals("search")) {
                    keep = query != null && channel.getString("channel_title").toLowerCase(Locale.ROOT)
                            .contains(query.toLowerCase(Locale.ROOT));
                } else if (parts[0].equals("channels")) {
                    // no category id: the whole channel list of the server (every category)
                    keep = parts.length > 1 ? list.equals(parts[1]) : list.matches("\\d+");
                } else {
                    keep = list.equals(parts[0]);
                }
                if (keep) {
                    items.put(channel);
                }
            }
        }
        return new JSONObject().put(ROOT_KEY, items).toString();
    }

    /** One channel with the other channels of its list as "related" (the channel screen). */
    private static String channel(String id) throws IOException, JSONException {
        JSONArray channels = new JSONArray(read("channels.json"));
        JSONArray items = new JSONArray();
        for (int i = 0; i < channels.length(); i++) {
            JSONObject channel = channels.getJSONObject(i);
            if (String.valueOf(channel.getInt("id")).equals(id)) {
                JSONArray related = new JSONArray();
                for (int j = 0; j < channels.length(); j++) {
                    JSONObject other = channels.getJSONObject(j);
                    if (j != i && other.getString("list").equals(channel.getString("list"))) {
                        related.put(new JSONObject().put("rel_id", String.valueOf(other.getInt("id")))
                                .put("rel_channel_title", other.getString("channel_title"))
                                .put("rel_channel_thumbnail", other.getString("channel_thumbnail")));
                    }
                }
                items.put(new JSONObject(channel.toString()).put("related", related));
            }
        }
        return new JSONObject().put(ROOT_KEY, items).toString();
    }

    private static boolean authorised(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        String expected = Base64.getEncoder().encodeToString(
                credentials.getBytes(StandardCharsets.UTF_8));
        return header != null && header.trim().equals("Basic " + expected);
    }

    private static String param(HttpExchange exchange, String name) {
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) {
            return null;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    public static String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(DATA, name).toPath()), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
