// A small stand-in for the app's backend server, which can't be had: answers the app's API from a JSON data file.
package com.telvivo.qunyanzhujia.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * POST .../method, form body; every call's params are kept for received(). data[method] absent: a
 * submit, answered code 1. Else list_type picks e[list_type]; an array is paged (page 1-based,
 * pageSize default 10); with id, e[id] or code 0; otherwise e as is. Answers {"code","msg","data"}.
 */
public class BackendStub {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final JsonObject data;
    private final HttpServer server;
    private final Map<String, List<Map<String, String>>> received = new HashMap<>();

    private BackendStub(int port, JsonObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static BackendStub start(int port, String dataFile) throws IOException {
        String json = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        BackendStub stub = new BackendStub(port, GSON.fromJson(json, JsonObject.class));
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized List<Map<String, String>> received(String method) {
        return new ArrayList<>(received.getOrDefault(method, new ArrayList<>()));
    }

    private void handle(HttpExchange ex) throws IOException {
        JsonObject out;
        try {
            String path = ex.getRequestURI().getPath();
            Scanner in = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A");
            Map<String, String> params = new LinkedHashMap<>();
            for (String pair : (in.hasNext() ? in.next() : "").split("&")) {
                String[] kv = pair.split("=", 2);
                if (!pair.isEmpty()) params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            out = answer(path.substring(path.lastIndexOf('/') + 1), params);
        } catch (Exception e) {
            out = envelope(0, e.toString(), null);
        }
        byte[] body = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private JsonObject answer(String method, Map<String, String> params) {
        synchronized (this) {
            received.computeIfAbsent(method, k -> new ArrayList<>()).add(params);
        }
        JsonElement e = data.get(method);
        if (e == null) {
            return envelope(1, "提交成功", null);
        }
        String listType = params.get("list_type"), id = params.get("id");
        if (listType != null && e.isJsonObject()) e = e.getAsJsonObject().get(listType);
        if (e != null && e.isJsonArray()) {
            int page = Integer.parseInt(params.getOrDefault("page", "1"));
            int size = Integer.parseInt(params.getOrDefault("pageSize", "10"));
            JsonArray all = e.getAsJsonArray(), slice = new JsonArray();
            for (int i = Math.max(0, (page - 1) * size); i < Math.min(all.size(), page * size); i++) slice.add(all.get(i));
            e = slice;
        } else if (e != null && id != null) {
            e = e.isJsonObject() ? e.getAsJsonObject().get(id) : null;
            if (e == null) return envelope(0, "未找到该记录", null);
        }
        return envelope(1, "成功", e);
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        String file = args.length > 1 ? args[1] : "stubs/data.json";
        start(port, file);
        System.out.println("BackendStub listening on http://127.0.0.1:" + port + "/ (data " + file + ")");
    }
}
