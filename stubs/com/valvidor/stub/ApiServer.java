// Stand-in for the app's API server: a small local HTTP server keeping everything in memory.
package com.valvidor.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ApiServer {
    private static final String DATA_FILE = "stubs/com/valvidor/stub/api-data.json";
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final List<JsonObject> channels = new ArrayList<>();
    private final List<JsonObject> recipes = new ArrayList<>();
    private final List<Map<String, String>> users = new ArrayList<>();
    private final List<Map<String, String>> notes = new ArrayList<>();
    private final List<Map<String, String>> devices = new ArrayList<>();
    private String failPrefix;
    private int failStatus;
    private String failBody;
    private HttpServer server;

    public ApiServer(String json) {
        JsonElement root = json == null || json.isBlank() ? null : JsonParser.parseString(json);
        JsonObject data = root != null && root.isJsonObject() ? root.getAsJsonObject() : new JsonObject();
        for (JsonObject o : objects(data, "channels")) channels.add(o);
        for (JsonObject o : objects(data, "recipes")) recipes.add(o);
        for (JsonObject o : objects(data, "users")) {
            users.add(map("email", str(o, "email"), "password", str(o, "password"), "token", str(o, "token")));
        }
    }

    public static String readData() {
        try {
            Path file = Path.of(DATA_FILE);
            if (Files.exists(file)) return Files.readString(file, StandardCharsets.UTF_8);
            try (InputStream in = ApiServer.class.getResourceAsStream("api-data.json")) {
                if (in == null) throw new IOException("api-data.json not found");
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + DATA_FILE, e);
        }
    }

    public ApiServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int getPort() { return server.getAddress().getPort(); }
    public String getBaseUrl() { return "http://127.0.0.1:" + getPort() + "/"; }
    public void stop() { if (server != null) server.stop(0); }
    public synchronized List<Map<String, String>> getNotes() { return copy(notes); }
    public synchronized List<Map<String, String>> getDevices() { return copy(devices); }
    public synchronized int getUserCount() { return users.size(); }

    public synchronized void setFailure(String pathPrefix, int status, String body) {
        failPrefix = pathPrefix;
        failStatus = status;
        failBody = body == null ? "{}" : body;
    }

    private void handle(HttpExchange ex) throws IOException {
        int status;
        String body;
        try {
            String[] reply = route(ex);
            status = Integer.parseInt(reply[0]);
            body = reply[1];
        } catch (JsonParseException e) {
            status = 400;
            body = errors("Bad request");
        } catch (RuntimeException e) {
            status = 500;
            body = errors("Internal error");
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private synchronized String[] route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (failPrefix != null && path.startsWith(failPrefix)) {
            String[] reply = reply(failStatus, failBody);
            failPrefix = null;
            return reply;
        }
        String[] parts = path.replaceAll("^/+|/+$", "").split("/");
        boolean post = method.equals("POST");
        if (method.equals("GET") && path.equals("/sync")) {
            if (user(ex) == null) return reply(401, errors("Unauthorized"));
            JsonObject out = new JsonObject();
            out.add("recipes", gson.toJsonTree(recipes));
            out.add("channels", gson.toJsonTree(channels));
            return reply(200, gson.toJson(out));
        }
        if (post && parts.length == 3 && parts[0].equals("recipes") && parts[2].equals("notes")) {
            Map<String, String> user = user(ex);
            if (user == null) return reply(401, errors("Unauthorized"));
            JsonObject in = parse(raw);
            if (recipes.stream().noneMatch(r -> parts[1].equals(str(r, "id")))) {
                return reply(404, errors("Recipe not found"));
            }
            String text = str(in, "text");
            if (text.isBlank()) return reply(422, errors("Text can't be blank"));
            notes.add(map("recipeId", parts[1], "text", text, "source", str(in, "source"), "token", user.get("token")));
            return reply(201, one("id", parts[1]));
        }
        if (post && path.equals("/devices")) {
            Map<String, String> user = user(ex);
            if (user == null) return reply(401, errors("Unauthorized"));
            JsonObject in = parse(raw);
            String apid = str(in, "apid");
            devices.removeIf(d -> d.get("apid").equals(apid));
            devices.add(map("apid", apid, "appId", str(in, "appId"), "token", user.get("token")));
            return reply(201, "{}");
        }
        if (post && (path.equals("/users/validate") || path.equals("/users"))) {
            JsonObject in = parse(raw);
            String email = str(in, "email").trim();
            String password = str(in, "password");
            Map<String, List<String>> problems = validate(email, password);
            if (path.equals("/users/validate")) {
                return reply(problems.isEmpty() ? 200 : 422, gson.toJson(problems));
            }
            if (!problems.isEmpty()) {
                List<String> messages = new ArrayList<>();
                problems.forEach((field, list) -> list.forEach(m ->
                        messages.add(Character.toUpperCase(field.charAt(0)) + field.substring(1) + " " + m)));
                return reply(422, errors(messages.toArray(new String[0])));
            }
            String token = UUID.randomUUID().toString();
            users.add(map("email", email, "password", password, "token", token));
            return reply(201, one("token", token));
        }
        return reply(404, errors("Not found"));
    }

    private Map<String, List<String>> validate(String email, String password) {
        Map<String, List<String>> problems = new LinkedHashMap<>();
        String emailProblem = email.isBlank() || !email.contains("@") ? "is invalid"
                : users.stream().anyMatch(u -> u.get("email").equalsIgnoreCase(email)) ? "has already been taken" : null;
        if (emailProblem != null) problems.put("email", List.of(emailProblem));
        if (password.length() < 8) problems.put("password", List.of("is too short (minimum is 8 characters)"));
        return problems;
    }

    private Map<String, String> user(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Token ")) return null;
        String token = header.substring(6).trim();
        if (token.isEmpty()) return null;
        return users.stream().filter(u -> token.equals(u.get("token"))).findFirst().orElse(null);
    }

    private static JsonObject parse(String raw) {
        if (raw.isBlank()) return new JsonObject();
        JsonElement e = JsonParser.parseString(raw);
        if (!e.isJsonObject()) throw new JsonParseException("not an object");
        return e.getAsJsonObject();
    }

    private static List<JsonObject> objects(JsonObject data, String key) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement e = data.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) if (item.isJsonObject()) list.add(item.getAsJsonObject());
        }
        return list;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    private static List<Map<String, String>> copy(List<Map<String, String>> list) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> m : list) out.add(new LinkedHashMap<>(m));
        return out;
    }

    private static String[] reply(int status, String body) {
        return new String[] {String.valueOf(status), body == null ? "{}" : body};
    }

    private String one(String key, String value) {
        JsonObject out = new JsonObject();
        out.addProperty(key, value);
        return gson.toJson(out);
    }

    private String errors(String... messages) {
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        for (String m : messages) list.add(m);
        out.add("errors", list);
        return gson.toJson(out);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ApiServer api = new ApiServer(readData()).start(port);
        System.out.println(api.getBaseUrl());
        Thread.currentThread().join();
    }
}
