// Stands in for the program's backend (main API, auth and kiosk hosts) and the outside servers its jobs call (Here, Google Photos picker, Instagram, Dropbox, Facebook's Graph, Braze, referral links): an in-memory HTTP server on this machine.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Hosts, below http://localhost:PORT/: api/ (main), auth/, kiosk/, here/, photospicker/, braze/ and users/export/ids,
 * referral/, uploads/, photos/, payment/, tracking/. Requests for the fixed outside hosts (hereapi.com, instagram.com, dropboxapi.com, facebook.com),
 * which arrive through the proxy settings, are routed by their Host.
 */
public final class Backend {
    public static final int DEFAULT_PORT = 18080;
    /** The HTTPS proxy for the fixed outside hosts listens 363 ports above the server (18443 by default). */
    public static final int TUNNEL_OFFSET = 363;
    static final ObjectMapper JSON = new ObjectMapper();

    /** A mail that the auth host sends for a passwordless sign-in. */
    public record Mail(String to, String code, String secret, String link) {
    }

    private static HttpServer server;
    private static Tunnel tunnel;
    private static int port;
    static Catalog catalog;
    static Accounts accounts;
    static Shop shop;
    static Outside outside;
    static volatile boolean paid;
    static final Map<String, byte[]> served = new java.util.concurrent.ConcurrentHashMap<>();

    private Backend() {
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("backend stand-in on " + base() + ", HTTPS proxy for the fixed hosts on localhost:" + tunnel.port());
    }

    public static synchronized void start(int listenPort) {
        if (server != null) return;
        try {
            catalog = new Catalog(dataFolder());
            reset();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), listenPort), 50);
            port = server.getAddress().getPort();
            server.createContext("/", Backend::serve);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            tunnel = new Tunnel(listenPort == 0 ? 0 : listenPort + TUNNEL_OFFSET, port, new File(catalog.folder, "tls/backend.p12"));
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in can't start on " + listenPort, e);
        }
    }

    public static void start() {
        start(DEFAULT_PORT);
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        try {
            if (tunnel != null) tunnel.close();
        } catch (IOException ignored) {
        }
        tunnel = null;
    }

    /** Clears users, tokens, carts, orders, uploads and the outbox, and sets payments back to unpaid. */
    public static synchronized void reset() {
        accounts = new Accounts();
        shop = new Shop();
        outside = new Outside();
        paid = false;
        served.clear();
    }

    /** Test code: serves the given JSON in place of the config data file of that name until reset. */
    public static void serve(String dataName, String json) {
        served.put(dataName, json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** The payment stand-in answers unpaid until test code sets it to paid. */
    public static void setPaymentsPaid(boolean isPaid) {
        paid = isPaid;
    }

    /** The mails sent so far, oldest first. */
    public static List<Mail> outbox() {
        synchronized (accounts) {
            return new ArrayList<>(accounts.outbox);
        }
    }

    /** The last mail sent to this address, or null. */
    public static Mail lastMail(String to) {
        List<Mail> all = outbox();
        for (int i = all.size() - 1; i >= 0; i--) if (all.get(i).to().equalsIgnoreCase(to)) return all.get(i);
        return null;
    }

    /** Makes every access token issued so far expired, as time passing would. */
    public static void expireTokens() {
        accounts.expireAll();
    }

    /** Revokes every token issued so far, access and refresh, as signing out everywhere would. */
    public static void revokeTokens() {
        for (int user : new ArrayList<>(accounts.users.keySet())) accounts.revokeUser(user);
    }

    /** What was PUT at an upload URL (the path after uploads/), or null. */
    public static byte[] uploaded(String key) {
        return shop.uploads.get(key);
    }

    static String base() {
        return "http://localhost:" + port + "/";
    }

    private static File dataFolder() {
        String set = System.getProperty("backend.data");
        if (set != null) return new File(set);
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/backend/data");
            if (f.isDirectory()) return f;
        }
        throw new IllegalStateException("stubs/backend/data not found; set -Dbackend.data");
    }

    private static void serve(HttpExchange exchange) {
        Object reply;
        try {
            Req req = new Req(exchange);
            reply = route(req);
        } catch (Req.Fail f) {
            reply = f;
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Req.Fail(500, "server_error", String.valueOf(e));
        }
        try {
            send(exchange, reply);
        } catch (IOException ignored) {
        } finally {
            exchange.close();
        }
    }

    private static Object route(Req r) throws IOException {
        if (r.host.endsWith("hereapi.com")) return outside.here(r);
        if (r.host.endsWith("instagram.com")) return outside.instagram(r);
        if (r.host.endsWith("dropboxapi.com")) return outside.dropbox(r);
        if (r.host.endsWith("facebook.com")) return outside.facebook(r);
        String p = r.path;
        int slash = p.indexOf('/');
        String first = slash < 0 ? p : p.substring(0, slash);
        r.path = slash < 0 ? "" : p.substring(slash + 1);
        return switch (first) {
            case "api" -> r.header("X-Braze-Api-Key") != null ? outside.brazeSdk(r) : r.path.startsWith("v5/backoffice/") ? catalog.handle(r) : shop.handle(r);
            case "auth" -> accounts.handle(r);
            case "kiosk" -> shop.kiosk(r);
            case "uploads" -> shop.upload(r);
            case "payment" -> shop.providerPage(r);
            case "tracking" -> shop.trackingPage(r);
            case "here" -> outside.here(r);
            case "photospicker" -> outside.picker(r);
            case "photos" -> outside.photo(r);
            case "instagram" -> outside.instagram(r);
            case "dropbox" -> outside.dropbox(r);
            case "braze", "users" -> outside.braze(r);
            case "referral", "r" -> outside.referral(r, first);
            default -> throw new Req.Fail(404, "not_found", "No route for /" + p);
        };
    }

    private static void send(HttpExchange exchange, Object reply) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] bytes;
        if (reply instanceof Req.Fail f) {
            status = f.status;
            JsonNode body = f.body != null ? f.body : Req.o("code", f.status, "key", f.key, "message", f.getMessage(), "error", f.key);
            bytes = JSON.writeValueAsBytes(body);
        } else if (reply instanceof Req.Raw raw) {
            status = raw.status;
            type = raw.type;
            bytes = raw.bytes;
            for (Map.Entry<String, String> h : raw.headers.entrySet()) exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        } else {
            bytes = JSON.writeValueAsBytes(reply);
        }
        if (type != null) exchange.getResponseHeaders().set("Content-Type", type);
        boolean empty = status == 204 || bytes.length == 0;
        exchange.sendResponseHeaders(status, empty ? -1 : bytes.length);
        if (!empty) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
