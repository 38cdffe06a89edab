// Stand-in for the app's admin backend, which can't be had here. It answers POST .../api.php
// (form field "package") with that package's {"appdetail", "adsdetail"} record from a data file
// of JSON lines, and 404 for a package it does not hold.
// Start: java stubs/admin-backend/adminbackend/AdminBackend.java [port, default 8080] [data file]

package adminbackend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdminBackend {
    private static final Pattern PACKAGE = Pattern.compile("^\\{\\s*\"package\"\\s*:\\s*\"([^\"]+)\"");

    /** Serves the records of dataFile on this machine's loopback address; port 0 picks a free one. */
    public static HttpServer start(int port, Path dataFile) throws IOException {
        Map<String, String> records = new HashMap<>();
        for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            Matcher matcher = PACKAGE.matcher(line);
            if (matcher.find()) {
                records.put(matcher.group(1), line);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> answer(exchange, records));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Map<String, String> records) throws IOException {
        String record = null;
        if ("POST".equals(exchange.getRequestMethod()) && exchange.getRequestURI().getPath().endsWith("/api.php")) {
            try (InputStream body = exchange.getRequestBody()) {
                for (String field : new String(body.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                    String[] pair = field.split("=", 2);
                    if (pair.length == 2 && URLDecoder.decode(pair[0], StandardCharsets.UTF_8).equals("package")) {
                        record = records.get(URLDecoder.decode(pair[1], StandardCharsets.UTF_8));
                    }
                }
            }
        }
        byte[] response = (record != null ? record : "{\"error\":\"not found\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(record != null ? 200 : 404, response.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dataFile = Paths.get(args.length > 1 ? args[1] : "stubs/admin-backend/apps.jsonl");
        HttpServer server = start(port, dataFile);
        System.out.println("Admin backend on http://127.0.0.1:" + server.getAddress().getPort() + "/admin-app/");
    }
}
