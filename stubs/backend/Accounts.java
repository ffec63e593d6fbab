// Stands in for the auth host (passwordless sign-in, tokens, user information, logout) and keeps the users of the backend stand-in.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

final class Accounts {
    static final long ACCESS_TTL = 3600_000L;
    static final long REFRESH_TTL = 30L * 24 * 3600_000L;

    /** A user with what the backend keeps about them. */
    static final class User {
        int id;
        String email;
        String firstName = "";
        String lastName = "";
        String birthday = "";
        String gender = "";
        String udid = "";
        String createdAt;
        String pgCode;
        String sponsorCode;
        Date firstOrder;
        Date lastOrder;
        boolean deleted;
        int deletionReason;
        final List<ObjectNode> credits = new ArrayList<>();
        ObjectNode optins = Req.o("crm_terms", true, "crm_analytics", true, "crm_optin_newsletter", false, "crm_optin_push", false);
        final Map<Integer, ObjectNode> cards = new LinkedHashMap<>();
        ObjectNode subscription;

        double creditsTotal() {
            double sum = 0;
            for (JsonNode c : credits) sum += c.path("amount").asDouble();
            return Math.round(sum * 100) / 100.0;
        }
    }

    private record Token(int userId, long expires, String pair) {
    }

    private record Pending(String email, String secret) {
    }

    final List<Backend.Mail> outbox = new ArrayList<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Token> access = new HashMap<>();
    private final Map<String, Token> refresh = new HashMap<>();
    private final Map<String, Pending> pending = new HashMap<>();
    private int nextUser = 1001;

    static String iso(Date d, boolean millis) {
        SimpleDateFormat f = new SimpleDateFormat(millis ? "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" : "yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return d == null ? null : f.format(d);
    }

    synchronized User byEmail(String email) {
        for (User u : users.values()) if (!u.deleted && u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    synchronized User byPgCode(String code) {
        for (User u : users.values()) if (!u.deleted && u.pgCode.equalsIgnoreCase(code)) return u;
        return null;
    }

    private User create(String email) {
        User u = new User();
        u.id = nextUser++;
        u.email = email;
        u.createdAt = iso(new Date(), true);
        u.pgCode = "PG" + u.id;
        users.put(u.id, u);
        return u;
    }

    /**
     * The user that the request's Bearer token names. A token that is unknown or expired gets 401; with no token,
     * 401 too when required, else null (a guest).
     */
    synchronized User user(Req r, boolean required) {
        String token = r.bearer();
        if (token == null) {
            if (required) throw new Req.Fail(401, "unauthorized", "Missing access token");
            return null;
        }
        Token t = access.get(token);
        if (t == null || t.expires < System.currentTimeMillis()) throw new Req.Fail(401, "unauthorized", "Invalid or expired access token");
        User u = users.get(t.userId);
        if (u == null || u.deleted) throw new Req.Fail(401, "unauthorized", "Unknown user");
        return u;
    }

    synchronized void expireAll() {
        access.replaceAll((k, t) -> new Token(t.userId, 0, t.pair));
    }

    synchronized void revokeUser(int userId) {
        access.values().removeIf(t -> t.userId == userId);
        refresh.values().removeIf(t -> t.userId == userId);
    }

    private ObjectNode issue(User u) {
        long now = System.currentTimeMillis();
        String a = "at-" + UUID.randomUUID();
        String rf = "rt-" + UUID.randomUUID();
        access.put(a, new Token(u.id, now + ACCESS_TTL, rf));
        refresh.put(rf, new Token(u.id, now + REFRESH_TTL, a));
        return Req.o("accessToken", a, "refreshToken", rf,
                "accessTokenExpiresAt", iso(new Date(now + ACCESS_TTL), true),
                "refreshTokenExpiresAt", iso(new Date(now + REFRESH_TTL), true));
    }

    synchronized Object handle(Req r) {
        if (r.is("POST", "v2/passwordless/generate")) {
            JsonNode body = r.json();
            String email = body.path("receiver").asText(body.path("email").asText(""));
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Req.Fail(400, "invalid_email", "A valid receiver email is required");
            User u = byEmail(email);
            if (u == null) u = create(email);
            JsonNode social = body.path("socialProviderAuthInfo");
            if (social.hasNonNull("idToken") || social.hasNonNull("authCode")) {
                return issue(u);
            }
            String code = String.format("%06d", (int) (Math.random() * 1_000_000));
            String secret = UUID.randomUUID().toString().replace("-", "");
            pending.put(code + ":" + secret, new Pending(u.email, secret));
            outbox.add(new Backend.Mail(u.email, code, secret, "dalsadex://callback?code=" + code + "&secret=" + secret));
            return Req.noContent();
        }
        if (r.is("POST", "v1/passwordless/autologin")) {
            Pending p = pending.remove(r.need("code") + ":" + r.need("secret"));
            User u = p == null ? null : byEmail(p.email);
            if (u == null) throw new Req.Fail(400, "invalid_code", "Unknown or used sign-in link");
            return issue(u);
        }
        if (r.is("POST", "v1/auth/token")) {
            if (!"refresh_token".equals(r.f("grant_type"))) throw new Req.Fail(400, "unsupported_grant_type", "grant_type must be refresh_token");
            Token t = refresh.remove(r.need("refresh_token"));
            User u = t == null ? null : users.get(t.userId);
            if (t == null || t.expires < System.currentTimeMillis() || u == null || u.deleted) {
                throw new Req.Fail(401, "invalid_grant", "Invalid or expired refresh token");
            }
            access.remove(t.pair);
            return issue(u);
        }
        if (r.is("GET", "v1/auth/me")) {
            User u = user(r, true);
            return Req.o("user", Req.o("id", String.valueOf(u.id), "userId", u.id, "username", u.email, "email", u.email,
                    "device_id", u.udid, "createdAt", u.createdAt, "updatedAt", u.createdAt, "pgCode", u.pgCode,
                    "totalPot", u.creditsTotal(), "userFirstName", u.firstName, "userLastName", u.lastName));
        }
        if (r.is("DELETE", "v1/auth/token")) {
            user(r, true);
            Token t = access.remove(r.bearer());
            refresh.remove(t.pair);
            return "ok";
        }
        throw new Req.Fail(404, "not_found", "No auth route " + r.method + " " + r.path);
    }
}
