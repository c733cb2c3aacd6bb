// Stand-in for the app's backend server (the real one can't be had): a small HTTP server on this
// machine for the paths app.http.SsbApiService and app.http.LocationApi name. Requests and answers
// of the ssb/* paths are DES/Base64 text with the interceptors' placeholder keys; config and server
// list come from the data files beside this class (config.json, list.json), location from the
// caller's address (places.json), and the reports it receives are kept in plain form.
package backend;

import com.desecbbase64.common.DesEcbBase64;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BackendServer {

    /** The data files, relative to the repository root. */
    public static final File DATA_DIR = new File("stubs/backend");

    private static final String REQUEST_KEY = "REQUEST_KEY_PLACEHOLDER";
    private static final String RESPONSE_KEY = "RESPONSE_KEY_PLACEHOLDER";

    /** The ad revenue reports (ssb/events) received, as plain JSON. */
    public final List<String> events = Collections.synchronizedList(new ArrayList<>());
    /** The connection reports (ssb/stats) received, as plain JSON. */
    public final List<String> stats = Collections.synchronizedList(new ArrayList<>());

    private final File dataDir;
    private final HttpServer server;

    private BackendServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/ssb/config", exchange -> answer(exchange, dataFile("config.json")));
        server.createContext("/ssb/list", exchange -> answer(exchange, dataFile("list.json")));
        server.createContext("/ssb/events", exchange -> keep(exchange, events, "report_lists"));
        server.createContext("/ssb/stats", exchange -> keep(exchange, stats, "serverObj"));
        server.createContext("/json.gp", this::location);
    }

    /** Starts a server on 127.0.0.1:port that answers from the data files in dataDir. */
    public static BackendServer start(int port, File dataDir) throws IOException {
        BackendServer backend = new BackendServer(port, dataDir);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        start(port, DATA_DIR);
        System.out.println("Backend stand-in on http://127.0.0.1:" + port + "/ (data " + DATA_DIR.getAbsolutePath() + ")");
    }

    /** A data file's JSON, or null when the file is missing. */
    private JsonElement dataFile(String name) throws IOException {
        File file = new File(dataDir, name);
        if (!file.isFile()) return null;
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    /** Answers a config or list request with the data file. */
    private void answer(HttpExchange exchange, JsonElement data) throws IOException {
        JsonObject request = readRequest(exchange);
        if (request == null) {
            reply(exchange, 400, "The request is not an encrypted JSON object", null);
        } else if (data == null) {
            reply(exchange, 404, "No data for " + exchange.getRequestURI().getPath(), null);
        } else {
            reply(exchange, 200, "success", data);
        }
    }

    /** Keeps a report that carries the given member. */
    private void keep(HttpExchange exchange, List<String> reports, String member) throws IOException {
        JsonObject request = readRequest(exchange);
        if (request == null || !request.has(member)) {
            reply(exchange, 400, "The report lacks " + member, null);
            return;
        }
        reports.add(request.toString());
        System.out.println("[backend] " + exchange.getRequestURI().getPath() + " " + request);
        JsonObject kept = new JsonObject();
        kept.addProperty("kept", reports.size());
        reply(exchange, 200, "success", kept);
    }

    /** The decrypted request body, or null when it isn't a POST of an encrypted JSON object. */
    private static JsonObject readRequest(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (!"POST".equals(exchange.getRequestMethod())) return null;
        try {
            JsonElement json = JsonParser.parseString(
                    new String(DesEcbBase64.decrypt(body, REQUEST_KEY), StandardCharsets.UTF_8));
            return json.isJsonObject() ? json.getAsJsonObject() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Sends {"responseCode", "responseMsg", "response"} encrypted with the response key. */
    private static void reply(HttpExchange exchange, int code, String msg, JsonElement response) throws IOException {
        JsonObject json = new JsonObject();
        json.addProperty("responseCode", code);
        json.addProperty("responseMsg", msg);
        json.add("response", response);
        String text = DesEcbBase64.encrypt(json.toString().getBytes(StandardCharsets.UTF_8), null, RESPONSE_KEY);
        send(exchange, "text/plain; charset=utf-8", text);
    }

    /** Answers json.gp (plain JSON) with the place that places.json gives the caller's address. */
    private void location(HttpExchange exchange) throws IOException {
        String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
        JsonObject answer = new JsonObject();
        answer.addProperty("geoplugin_request", ip);
        JsonElement places = dataFile("places.json");
        JsonObject best = null;
        if (places != null) {
            for (JsonElement place : places.getAsJsonArray()) {
                String prefix = place.getAsJsonObject().get("prefix").getAsString();
                if (ip.startsWith(prefix) && (best == null
                        || prefix.length() > best.get("prefix").getAsString().length())) {
                    best = place.getAsJsonObject();
                }
            }
        }
        if (best != null) {
            for (String key : best.keySet()) {
                if (!key.equals("prefix")) answer.add(key, best.get(key));
            }
        }
        send(exchange, "application/json; charset=utf-8", answer.toString());
    }

    private static void send(HttpExchange exchange, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
