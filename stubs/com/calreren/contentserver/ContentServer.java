// Stand-in for the app's content server (not available here): a small JDK HTTP server answering the app's content calls from a folder of files.
package com.calreren.contentserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Serves the content calls below /v2 on 127.0.0.1 from a folder:
 * <ul>
 * <li>POST startup: {"success":true,"data": startup.json}</li>
 * <li>POST scene/&lt;id&gt;: {"success":true,"data": scenes/&lt;id&gt;.json}; 404 and success false when there is no such file</li>
 * <li>POST variables (vars = JSON list of names, empty for all): the named values of the variables kept in memory,
 * which start from variables.json</li>
 * <li>GET events: a server-sent event stream; {"data":{"variables":{...}}} with all values on connect, then with each
 * change (setVariables, or a POST of form fields to /admin/variables)</li>
 * <li>POST fences: {"success":true,"data": fences.json}; the app reads {"fences": [...]}, each fence an "id" with
 * "latitude", "longitude" and "radius" (meters) or "points" ([latitude, longitude] pairs), and an optional "label",
 * "trigger", "ttl" and "hardLimit"</li>
 * <li>POST trigger: {"success":true,"data": the entry of triggers.json named by the "trigger" field, else "default"}</li>
 * <li>POST submit (id, fields = JSON object, PIN): stores the fields under the form id and answers them as the
 * form's variables</li>
 * <li>POST report (reports = JSON list): stores the reports; {"success":true}</li>
 * <li>GET /files/&lt;name&gt;: the file files/&lt;name&gt; as it is (images, media)</li>
 * </ul>
 * {@link #answerWith} sets a status and headers for the answers below /v2 that follow.
 * Bodies are form-encoded string fields (plus session_key), as the app sends them. Start it with
 * {@code java -cp <classes>:<gson jar> com.calreren.contentserver.ContentServer <folder> [port]}.
 */
public final class ContentServer {
    private final File folder;
    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, JsonElement> variables = new LinkedHashMap<>();
    private final List<OutputStream> listeners = new CopyOnWriteArrayList<>();
    private final List<JsonElement> reports = new CopyOnWriteArrayList<>();
    private final Map<String, JsonObject> submits = new LinkedHashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private volatile Map<String, String> lastHeaders = new LinkedHashMap<>();
    private volatile int status;
    private volatile Map<String, String> extraHeaders = new LinkedHashMap<>();

    public ContentServer(File folder, int port) throws IOException {
        this.folder = folder;
        JsonElement initial = readJson("variables.json");
        if (initial != null && initial.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : initial.getAsJsonObject().entrySet()) {
                variables.put(entry.getKey(), entry.getValue());
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/v2/", this::handle);
        server.createContext("/admin/variables", exchange -> {
            Map<String, String> fields = readForm(exchange);
            JsonObject changed = new JsonObject();
            for (Map.Entry<String, String> entry : fields.entrySet()) {
                changed.add(entry.getKey(), parseValue(entry.getValue()));
            }
            setVariables(changed);
            send(exchange, 200, ok(changed));
        });
        server.createContext("/files/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/files/".length());
            requests.add(exchange.getRequestURI().getPath());
            File file = new File(new File(folder, "files"), new File(name).getName());
            if (!file.isFile()) {
                send(exchange, 404, new JsonObject());
                return;
            }
            byte[] bytes = Files.readAllBytes(file.toPath());
            String type = java.net.URLConnection.guessContentTypeFromName(file.getName());
            exchange.getResponseHeaders().add("Content-Type", type == null ? "application/octet-stream" : type);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: ContentServer <folder> [port]");
            System.exit(2);
        }
        ContentServer server = new ContentServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        server.start();
        System.out.println("content server on " + server.baseUrl() + " serving " + args[0]);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        for (OutputStream listener : listeners) {
            try {
                listener.close();
            } catch (IOException ignored) {
            }
        }
        server.stop(0);
    }

    /** "http://127.0.0.1:PORT", the address to give the app as its server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The paths asked for so far, e.g. "/v2/startup", in order. */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    public List<JsonElement> reports() {
        return new ArrayList<>(reports);
    }

    public synchronized JsonObject submitted(String formId) {
        return submits.get(formId);
    }

    /** The headers of the last request below /v2, by lower-case name. */
    public Map<String, String> lastRequestHeaders() {
        return lastHeaders;
    }

    /** Answers the calls below /v2 that follow with this status (0: as usual) and these extra headers. */
    public void answerWith(int status, Map<String, String> headers) {
        this.status = status;
        this.extraHeaders = new LinkedHashMap<>(headers);
    }

    /** Sends a "stop" event to every event stream listener, which ends their streams. */
    public void stopStreams() {
        for (OutputStream listener : listeners) {
            try {
                synchronized (listener) {
                    listener.write("event: stop\ndata: stop\n\n".getBytes(StandardCharsets.UTF_8));
                    listener.flush();
                }
            } catch (IOException ignored) {
            }
            listeners.remove(listener);
        }
    }

    public synchronized JsonElement variable(String name) {
        return variables.get(name);
    }

    /** Changes variables in memory and pushes the changed ones to every event stream listener. */
    public void setVariables(JsonObject changed) {
        synchronized (this) {
            for (Map.Entry<String, JsonElement> entry : changed.entrySet()) {
                variables.put(entry.getKey(), entry.getValue());
            }
        }
        push(changed);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        Map<String, String> headers = new LinkedHashMap<>();
        exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), String.join(",", values)));
        lastHeaders = headers;
        String call = path.substring("/v2/".length());
        if (call.equals("events")) {
            openEventStream(exchange);
            return;
        }
        Map<String, String> fields = readForm(exchange);
        if (call.startsWith("scene/")) {
            JsonElement scene = readJson("scenes/" + new File(call.substring("scene/".length())).getName() + ".json");
            if (scene == null) {
                JsonObject missing = new JsonObject();
                missing.addProperty("success", false);
                send(exchange, 404, missing);
            } else {
                send(exchange, 200, ok(scene));
            }
            return;
        }
        switch (call) {
            case "startup":
                send(exchange, 200, ok(orEmpty(readJson("startup.json"))));
                break;
            case "fences":
                send(exchange, 200, ok(orEmpty(readJson("fences.json"))));
                break;
            case "trigger": {
                JsonElement triggers = orEmpty(readJson("triggers.json"));
                String name = fields.containsKey("trigger") ? fields.get("trigger") : "default";
                JsonElement answer = triggers.getAsJsonObject().get(name);
                send(exchange, 200, ok(orEmpty(answer)));
                break;
            }
            case "variables": {
                JsonObject values = new JsonObject();
                String vars = fields.get("vars");
                JsonArray names = vars == null ? new JsonArray() : JsonParser.parseString(vars).getAsJsonArray();
                synchronized (this) {
                    for (Map.Entry<String, JsonElement> entry : variables.entrySet()) {
                        if (names.size() == 0 || names.contains(new com.google.gson.JsonPrimitive(entry.getKey()))) {
                            values.add(entry.getKey(), entry.getValue());
                        }
                    }
                }
                JsonObject data = new JsonObject();
                data.add("variables", values);
                send(exchange, 200, ok(data));
                break;
            }
            case "submit": {
                String json = fields.get("fields");
                JsonObject submitted = json == null ? new JsonObject() : JsonParser.parseString(json).getAsJsonObject();
                synchronized (this) {
                    submits.put(String.valueOf(fields.get("id")), submitted);
                }
                JsonObject data = new JsonObject();
                data.add("variables", submitted);
                send(exchange, 200, ok(data));
                break;
            }
            case "report": {
                String json = fields.get("reports");
                if (json != null) {
                    for (JsonElement report : JsonParser.parseString(json).getAsJsonArray()) {
                        reports.add(report);
                    }
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("success", true);
                send(exchange, 200, answer);
                break;
            }
            default: {
                JsonObject unknown = new JsonObject();
                unknown.addProperty("success", false);
                send(exchange, 404, unknown);
            }
        }
    }

    private void openEventStream(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", "text/event-stream");
        exchange.sendResponseHeaders(200, 0);
        OutputStream body = exchange.getResponseBody();
        JsonObject all;
        synchronized (this) {
            all = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : variables.entrySet()) {
                all.add(entry.getKey(), entry.getValue());
            }
        }
        if (writeEvent(body, all)) {
            listeners.add(body);
        }
    }

    private void push(JsonObject changed) {
        for (OutputStream listener : listeners) {
            if (!writeEvent(listener, changed)) {
                listeners.remove(listener);
            }
        }
    }

    private boolean writeEvent(OutputStream out, JsonObject values) {
        JsonObject data = new JsonObject();
        data.add("variables", values);
        JsonObject event = new JsonObject();
        event.add("data", data);
        try {
            synchronized (out) {
                out.write(("data: " + gson.toJson(event) + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private JsonElement readJson(String name) throws IOException {
        File file = new File(folder, name);
        if (!file.isFile()) {
            return null;
        }
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    private static JsonElement orEmpty(JsonElement element) {
        return element == null || element instanceof JsonNull ? new JsonObject() : element;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("data", data);
        return answer;
    }

    /** A form value as JSON when it parses as JSON, else as a string. */
    private static JsonElement parseValue(String value) {
        try {
            return JsonParser.parseString(value);
        } catch (RuntimeException e) {
            return new com.google.gson.JsonPrimitive(value);
        }
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            fields.put(key, value);
        }
        return fields;
    }

    private void send(HttpExchange exchange, int status, JsonElement answer) throws IOException {
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        if (exchange.getRequestURI().getPath().startsWith("/v2/")) {
            extraHeaders.forEach((name, value) -> exchange.getResponseHeaders().add(name, value));
            status = this.status != 0 ? this.status : status;
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
