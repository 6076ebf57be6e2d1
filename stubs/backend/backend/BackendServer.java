/*
 * Stand-in for the app's backend (not reachable here): a small HTTP server on this machine. It keeps the
 * registered devices (uuid -> password, sessions, time and bytes used, rewards granted), answers the limits
 * check with an isLimited code computed from their use against the limits, grants allowances on a reward,
 * and serves the server list from a JSON data file.
 *
 * Start: java backend.BackendServer [port] [servers.json] [limitSessions] [limitBytes] [limitSeconds]
 */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class BackendServer {
    /** What one reward grants. */
    public static final int REWARD_SESSIONS = 5;
    public static final long REWARD_BYTES = 500L * 1024 * 1024;
    public static final long REWARD_SECONDS = 60L * 60;

    public static class Device {
        public final String uuid;
        public final String password = UUID.randomUUID().toString();
        public final long id;
        public int sessions;
        public long seconds;
        public long bytes;
        public int addedSessions;
        public long addedBytes;
        public long addedSeconds;

        Device(long id, String uuid) {
            this.id = id;
            this.uuid = uuid;
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, Device> devices = new HashMap<>();
    public volatile Path serversFile;
    /** A field that the limits answers leave out, as a server that omits it would; null for none. */
    public volatile String omittedField;
    private final HttpServer server;
    public volatile int limitSessions;
    public volatile long limitBytes;
    public volatile long limitSeconds;

    public BackendServer(int port, Path serversFile, int limitSessions, long limitBytes, long limitSeconds)
            throws IOException {
        this.serversFile = serversFile;
        this.limitSessions = limitSessions;
        this.limitBytes = limitBytes;
        this.limitSeconds = limitSeconds;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
    }

    public BackendServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized Device device(String uuid) {
        return devices.get(uuid);
    }

    /** 0 none; else 1 connections, 2 traffic and 4 time, added up (3 and 5 are the pairs). */
    public synchronized int isLimited(Device d) {
        int code = 0;
        if (d.sessions >= limitSessions + d.addedSessions) code += 1;
        if (d.bytes >= limitBytes + d.addedBytes) code += 2;
        if (d.seconds >= limitSeconds + d.addedSeconds) code += 4;
        return code;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        try {
            if (path.equals("servers") || path.equals("android/servers")) {
                send(exchange, 200, Files.readString(serversFile));
                return;
            }
            Object body;
            synchronized (this) {
                String uuid = query.get("uuid");
                Device d = uuid == null ? null : devices.get(uuid);
                if (path.equals("devices/register") && uuid != null && !uuid.isEmpty()) {
                    if (d == null) {
                        d = new Device(devices.size() + 1, uuid);
                        devices.put(uuid, d);
                    }
                    body = limits(d);
                } else if (d == null) {
                    send(exchange, 404, "{\"error\":\"unknown device\"}");
                    return;
                } else if (path.equals("devices/check")) {
                    // A check that finds no limit reached opens a session.
                    if (isLimited(d) == 0) d.sessions++;
                    body = limits(d);
                } else if (path.equals("devices/reward")) {
                    d.addedSessions += REWARD_SESSIONS;
                    d.addedBytes += REWARD_BYTES;
                    d.addedSeconds += REWARD_SECONDS;
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", d.id);
                    m.put("uuid", d.uuid);
                    m.put("isLimited", isLimited(d));
                    body = m;
                } else if (path.equals("devices/stats")) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("uuid", d.uuid);
                    m.put("sessions", d.sessions);
                    m.put("active_time", d.seconds);
                    m.put("input_bytes", d.bytes / 2);
                    m.put("output_bytes", d.bytes - d.bytes / 2);
                    m.put("total_bytes", d.bytes);
                    body = m;
                } else {
                    send(exchange, 404, "{\"error\":\"not found\"}");
                    return;
                }
            }
            send(exchange, 200, gson.toJson(body));
        } catch (RuntimeException e) {
            send(exchange, 500, "{\"error\":\"" + e + "\"}");
        }
    }

    private Map<String, Object> limits(Device d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", d.id);
        m.put("uuid", d.uuid);
        m.put("password", d.password);
        m.put("hasActiveSubscription", false);
        m.put("isLimited", isLimited(d));
        m.put("limitSessions", limitSessions + d.addedSessions);
        m.put("limitSeconds", limitSeconds + d.addedSeconds);
        m.put("limitBytes", limitBytes + d.addedBytes);
        m.put("limitAddSessions", REWARD_SESSIONS);
        m.put("limitAddSeconds", REWARD_SECONDS);
        m.put("limitAddBytes", REWARD_BYTES);
        m.put("limitAddNoAdsSessions", 0);
        m.put("limitAddNoAdsSeconds", 0);
        m.put("limitAddNoAdsBytes", 0);
        m.remove(omittedField);
        return m;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        Path file = Path.of(args.length > 1 ? args[1] : "stubs/backend/servers.json");
        int sessions = args.length > 2 ? Integer.parseInt(args[2]) : 10;
        long bytes = args.length > 3 ? Long.parseLong(args[3]) : 1024L * 1024 * 1024;
        long seconds = args.length > 4 ? Long.parseLong(args[4]) : 24L * 3600;
        new BackendServer(port, file, sessions, bytes, seconds).start();
        System.out.println("backend listening on http://127.0.0.1:" + port + "/api/");
    }
}
