// One request to the backend stand-in (stands in for the servers' request parsing): path, query, form and JSON body, and the replies.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Req {
    final HttpExchange exchange;
    final String method;
    final String host;
    /** Path below the service prefix, without leading slash. */
    String path;
    final byte[] body;
    final Map<String, List<String>> query = new LinkedHashMap<>();
    final Map<String, List<String>> form = new LinkedHashMap<>();
    final List<String> args = new ArrayList<>();
    private JsonNode json;

    Req(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        method = exchange.getRequestMethod().toUpperCase();
        String h = exchange.getRequestURI().getHost();
        if (h == null) h = exchange.getRequestHeaders().getFirst("Host");
        host = h == null ? "localhost" : h.replaceFirst(":\\d+$", "").toLowerCase();
        String p = exchange.getRequestURI().getRawPath();
        path = p.startsWith("/") ? p.substring(1) : p;
        parse(exchange.getRequestURI().getRawQuery(), query);
        body = exchange.getRequestBody().readAllBytes();
        String type = header("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), form);
        }
    }

    private static void parse(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    String q(String name) {
        List<String> v = query.get(name);
        return v == null ? null : v.get(0);
    }

    String f(String name) {
        List<String> v = form.get(name);
        return v == null ? null : v.get(0);
    }

    /** A form field that must be present. */
    String need(String name) {
        String v = f(name);
        if (v == null || v.isEmpty()) v = q(name);
        if (v == null || v.isEmpty()) throw new Fail(400, "missing_" + name, name + " is required");
        return v;
    }

    JsonNode json() {
        if (json == null) {
            try {
                json = body.length == 0 ? Backend.JSON.createObjectNode() : Backend.JSON.readTree(body);
            } catch (IOException e) {
                throw new Fail(400, "bad_json", e.getMessage());
            }
        }
        return json;
    }

    /** Matches "METHOD a/*&#47;b" against this request; each * is captured (decoded) into args. */
    boolean is(String m, String pattern) {
        if (!method.equals(m)) return false;
        String[] want = pattern.split("/");
        String[] got = path.split("/", -1);
        if (want.length != got.length) return false;
        List<String> found = new ArrayList<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].equals("*")) found.add(decode(got[i]));
            else if (!want[i].equals(got[i])) return false;
        }
        args.clear();
        args.addAll(found);
        return true;
    }

    String arg(int i) {
        return args.get(i);
    }

    long argLong(int i) {
        try {
            return Long.parseLong(args.get(i));
        } catch (NumberFormatException e) {
            throw new Fail(404, "not_found", "Unknown id " + args.get(i));
        }
    }

    String bearer() {
        String a = header("Authorization");
        return a != null && a.startsWith("Bearer ") ? a.substring(7).trim() : null;
    }

    /** Replies with a status and raw bytes. */
    static final class Raw {
        final int status;
        final String type;
        final byte[] bytes;
        final Map<String, String> headers = new LinkedHashMap<>();

        Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }

        Raw with(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    static Raw noContent() {
        return new Raw(204, null, new byte[0]);
    }

    static Raw html(String text) {
        return new Raw(200, "text/html; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    static Raw redirect(String to) {
        return new Raw(302, "text/plain", new byte[0]).with("Location", to);
    }

    /** An error reply: its status and the error body the app reads (code, key, message). */
    static final class Fail extends RuntimeException {
        final int status;
        final String key;
        final JsonNode body;

        Fail(int status, String key, String message) {
            this(status, key, message, null);
        }

        Fail(int status, String key, String message, JsonNode body) {
            super(message);
            this.status = status;
            this.key = key;
            this.body = body;
        }
    }

    static ObjectNode o(Object... kv) {
        ObjectNode n = Backend.JSON.createObjectNode();
        for (int i = 0; i < kv.length; i += 2) n.set((String) kv[i], Backend.JSON.valueToTree(kv[i + 1]));
        return n;
    }

    static ArrayNode list(Iterable<?> items) {
        ArrayNode a = Backend.JSON.createArrayNode();
        for (Object i : items) a.add(Backend.JSON.<JsonNode>valueToTree(i));
        return a;
    }
}
