// Stands in for the outside services the jobs call: Here geocoding and autocomplete (from the gazetteer in places.json), the Google Photos picker, Instagram, Dropbox and Facebook's Graph (from the sample photos in data/photos, with one sample person behind every token for sign-in), Braze's user id export and its SDK's data and content-card requests, and the referral-link service.
package backend;

import backend.Accounts.User;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Outside {
    private record Photo(String name, File file, int width, int height) {
        String mime() {
            return name.endsWith(".png") ? "image/png" : "image/jpeg";
        }

        String url() {
            return Backend.base() + "photos/" + name;
        }
    }

    private final Map<String, ObjectNode> sessions = new HashMap<>();
    private final Set<String> instagramTokens = new HashSet<>();
    private final Map<String, String> brazeIds = new HashMap<>();
    private final Map<String, ObjectNode> brazeUsers = new HashMap<>();
    private List<Photo> photos;

    private synchronized List<Photo> photos() {
        if (photos == null) {
            photos = new ArrayList<>();
            File[] files = new File(Backend.catalog.folder, "photos").listFiles();
            if (files != null) {
                Arrays.sort(files);
                for (File f : files) {
                    try {
                        BufferedImage image = ImageIO.read(f);
                        if (image != null) photos.add(new Photo(f.getName(), f, image.getWidth(), image.getHeight()));
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        return photos;
    }

    private Photo photo(String name) {
        for (Photo p : photos()) if (p.name.equals(name)) return p;
        throw new Req.Fail(404, "not_found", "No photo " + name);
    }

    /** A sample photo; Google-style size suffixes ("=w100-h100", "=d") are ignored. */
    Object photo(Req r) throws IOException {
        // Because the size suffix is dropped, this stub always returns the full-size file, whereas
        // Google scales the image to the requested width and height.
        Photo p = photo(r.path.replaceFirst("=.*$", ""));
        return new Req.Raw(200, p.mime(), Files.readAllBytes(p.file.toPath()));
    }

    // ------------------------------------------------------------------ Here

    private static String fold(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
    }

    private static ObjectNode hereItem(JsonNode place, Integer distance) {
        String label = place.path("houseNumber").asText() + " " + place.path("street").asText() + ", " + place.path("postalCode").asText()
                + " " + place.path("city").asText() + ", " + place.path("countryName").asText();
        ObjectNode address = Req.o("label", label.trim());
        for (String f : new String[]{"countryCode", "countryName", "stateCode", "state", "county", "city", "district", "street", "postalCode", "houseNumber"}) {
            address.put(f, place.path(f).asText(""));
        }
        ObjectNode position = Req.o("lat", place.path("lat").asDouble(), "lng", place.path("lng").asDouble());
        // This stub always sets resultType to houseNumber, while Here gives street, locality,
        // place and other types depending on what the match is.
        ObjectNode item = Req.o("title", label.trim(), "id", place.path("id").asText(), "resultType", "houseNumber", "address", address,
                "position", position, "access", List.of(position));
        if (distance != null) item.put("distance", distance);
        return item;
    }

    Object here(Req r) {
        // This stub accepts any non-empty apikey, whereas Here answers 401 for a key it does not
        // recognise.
        if (r.q("apikey") == null || r.q("apikey").isEmpty()) {
            throw new Req.Fail(401, "unauthorized", "apiKey invalid", Req.o("error", "Unauthorized", "error_description", "apiKey invalid"));
        }
        JsonNode places = Backend.catalog.get("places").path("gazetteer");
        int limit = r.q("limit") == null ? 20 : Integer.parseInt(r.q("limit"));
        List<JsonNode> items = new ArrayList<>();
        if (r.path.endsWith("v1/revgeocode")) {
            String[] at = r.q("at") == null ? new String[0] : r.q("at").split(",");
            if (at.length != 2) throw new Req.Fail(400, "bad_request", "at=lat,lng is required");
            double lat = Double.parseDouble(at[0]), lng = Double.parseDouble(at[1]);
            List<JsonNode> sorted = new ArrayList<>();
            places.forEach(sorted::add);
            sorted.sort((a, b) -> Double.compare(Shop.distance(lat, lng, a.path("lat").asDouble(), a.path("lng").asDouble()),
                    Shop.distance(lat, lng, b.path("lat").asDouble(), b.path("lng").asDouble())));
            for (JsonNode p : sorted.subList(0, Math.min(limit, sorted.size()))) {
                items.add(hereItem(p, (int) Shop.distance(lat, lng, p.path("lat").asDouble(), p.path("lng").asDouble())));
            }
        } else if (r.path.endsWith("v1/autocomplete") || r.path.endsWith("v1/geocode")) {
            String q = r.q("q");
            if (q == null || q.isBlank()) throw new Req.Fail(400, "bad_request", "q is required");
            String[] words = fold(q).split("[\\s,]+");
            for (JsonNode p : places) {
                String label = fold(hereItem(p, null).path("title").asText() + " " + p.path("state").asText() + " " + p.path("district").asText());
                boolean all = true;
                for (String w : words) all &= label.contains(w);
                if (all && items.size() < limit) items.add(hereItem(p, null));
            }
        } else {
            throw new Req.Fail(404, "not_found", "No Here route " + r.path);
        }
        return Req.o("items", items);
    }

    // ------------------------------------------------------------------ Google Photos picker

    private static Req.Fail googleError(int code, String status, String message) {
        return new Req.Fail(code, status, message, Req.o("error", Req.o("code", code, "message", message, "status", status)));
    }

    synchronized Object picker(Req r) {
        // This route replaces the user choosing photos on Google's own picker page. Opening it
        // marks the session's media as set at once and picks the first count sample photos, or all
        // of them when count is absent.
        if (r.is("GET", "pick/*")) {
            ObjectNode s = sessions.get(r.arg(0));
            if (s == null) throw googleError(404, "NOT_FOUND", "No session");
            int count = r.q("count") == null ? photos().size() : Math.min(photos().size(), Integer.parseInt(r.q("count")));
            s.put("mediaItemsSet", true).put("picked", count);
            return Req.html("<html><body>" + count + " photos picked</body></html>");
        }
        String auth = r.header("Authorization");
        // Any non-empty Bearer value passes in this stub, whereas Google checks the OAuth token
        // and its scope and answers 401 UNAUTHENTICATED when the token is not valid.
        if (auth == null || !auth.startsWith("Bearer ") || auth.length() < 8) throw googleError(401, "UNAUTHENTICATED", "Missing credentials");
        if (r.is("POST", "v1/sessions")) {
            String id = UUID.randomUUID().toString();
            ObjectNode s = Req.o("id", id, "pickerUri", Backend.base() + "photospicker/pick/" + id, "mediaItemsSet", false,
                    "expireTime", Accounts.iso(new java.util.Date(System.currentTimeMillis() + 3600_000L), false),
                    "pollingConfig", Req.o("pollInterval", "1s", "timeoutIn", "1800s"));
            sessions.put(id, s);
            return view(s);
        }
        if (r.is("GET", "v1/sessions/*") || r.is("DELETE", "v1/sessions/*")) {
            ObjectNode s = r.method.equals("GET") ? sessions.get(r.arg(0)) : sessions.remove(r.arg(0));
            if (s == null) throw googleError(404, "NOT_FOUND", "No session " + r.arg(0));
            return r.method.equals("GET") ? view(s) : Req.o();
        }
        if (r.is("GET", "v1/mediaItems")) {
            ObjectNode s = sessions.get(r.q("sessionId"));
            if (s == null) throw googleError(404, "NOT_FOUND", "No session");
            if (!s.path("mediaItemsSet").asBoolean()) throw googleError(400, "FAILED_PRECONDITION", "The user hasn't picked media items yet");
            int size = r.q("pageSize") == null ? 100 : Integer.parseInt(r.q("pageSize"));
            int from = r.q("pageToken") == null ? 0 : Integer.parseInt(r.q("pageToken"));
            int to = Math.min(s.path("picked").asInt(), from + size);
            List<JsonNode> items = new ArrayList<>();
            for (Photo p : photos().subList(Math.min(from, to), to)) {
                items.add(Req.o("id", "gp-" + p.name, "createTime", "2024-05-01T10:00:00Z", "type", "PHOTO",
                        "mediaFile", Req.o("baseUrl", p.url(), "mimeType", p.mime(), "filename", p.name,
                                "mediaFileMetadata", Req.o("width", p.width, "height", p.height))));
            }
            return Req.o("mediaItems", items, "nextPageToken", to < s.path("picked").asInt() ? String.valueOf(to) : null);
        }
        throw googleError(404, "NOT_FOUND", "No picker route " + r.path);
    }

    private static ObjectNode view(ObjectNode s) {
        ObjectNode v = s.deepCopy();
        v.remove("picked");
        return v;
    }

    // ------------------------------------------------------------------ Instagram

    synchronized Object instagram(Req r) {
        // Instagram shows its login and consent page at this point. This stub issues a code and
        // redirects at once, and it does not check client_id against a registered app.
        if (r.is("GET", "oauth/authorize")) {
            if (r.q("client_id") == null || r.q("redirect_uri") == null) throw new Req.Fail(400, "invalid_request", "client_id and redirect_uri are required");
            String code = "igc-" + UUID.randomUUID();
            instagramTokens.add(code);
            return Req.redirect(r.q("redirect_uri") + (r.q("redirect_uri").contains("?") ? "&" : "?") + "code=" + code
                    + (r.q("state") == null ? "" : "&state=" + r.q("state")));
        }
        if (r.is("POST", "oauth/access_token")) {
            // This stub checks only the code, whereas Instagram also requires client_id,
            // client_secret, grant_type and a redirect_uri that matches the one used to authorize.
            if (!instagramTokens.remove(r.need("code"))) {
                throw new Req.Fail(400, "OAuthException", "Invalid authorization code", Req.o("error_type", "OAuthException", "code", 400, "error_message", "Invalid authorization code"));
            }
            String token = "igt-" + UUID.randomUUID();
            instagramTokens.add(token);
            // This stub returns the same fixed user_id for every sign-in, whereas Instagram
            // returns the id of the user who signed in.
            return Req.o("access_token", token, "user_id", 17841400000000000L);
        }
        if (!instagramTokens.contains(r.q("access_token"))) {
            throw new Req.Fail(400, "OAuthException", "Invalid OAuth access token",
                    Req.o("error", Req.o("message", "Invalid OAuth access token", "type", "OAuthException", "code", 190)));
        }
        List<Photo> all = photos();
        if (r.is("GET", "me/media")) {
            List<JsonNode> items = new ArrayList<>();
            if (all.size() > 3) items.add(Req.o("id", "album-1", "media_type", "CAROUSEL_ALBUM", "media_url", all.get(0).url(), "timestamp", "2024-05-02T10:00:00+0000"));
            for (Photo p : all) items.add(Req.o("id", "ig-" + p.name, "media_type", "IMAGE", "media_url", p.url(), "timestamp", "2024-05-01T10:00:00+0000"));
            int from = r.q("after") == null ? 0 : Integer.parseInt(r.q("after"));
            int to = Math.min(items.size(), from + 10);
            ObjectNode cursors = Req.o("before", String.valueOf(from), "after", String.valueOf(to));
            ObjectNode paging = Req.o("cursors", cursors);
            if (to < items.size()) paging.put("next", "https://graph.instagram.com/me/media?after=" + to);
            return Req.o("data", items.subList(from, to), "paging", paging);
        }
        if (r.is("GET", "*/children")) {
            if (!r.arg(0).equals("album-1") || all.size() <= 3) throw new Req.Fail(404, "OAuthException", "Unknown media");
            List<JsonNode> items = new ArrayList<>();
            for (Photo p : all.subList(0, 3)) items.add(Req.o("id", "ig-" + p.name, "media_type", "IMAGE", "media_url", p.url(), "timestamp", "2024-05-02T10:00:00+0000"));
            return Req.o("data", items);
        }
        throw new Req.Fail(404, "not_found", "No Instagram route " + r.path);
    }

    // ------------------------------------------------------------------ Dropbox

    Object dropbox(Req r) throws IOException {
        // This stub accepts any Bearer value, whereas Dropbox answers 401 invalid_access_token for
        // a token it does not recognise.
        if (r.bearer() == null) throw new Req.Fail(401, "invalid_access_token", "Missing token", Req.o("error_summary", "invalid_access_token/", "error", Req.o(".tag", "invalid_access_token")));
        List<Photo> all = photos();
        if (r.is("POST", "2/files/list_folder") || r.is("POST", "2/files/list_folder/continue")) {
            String path = r.path.endsWith("continue") ? r.json().path("cursor").asText().substring(7) : r.json().path("path").asText("");
            List<JsonNode> entries = new ArrayList<>();
            if (path.isEmpty()) entries.add(Req.o(".tag", "folder", "name", "Camera", "id", "id:camera", "path_lower", "/camera", "path_display", "/Camera"));
            else if (!path.equalsIgnoreCase("/camera")) throw new Req.Fail(409, "path/not_found/", "No folder " + path, Req.o("error_summary", "path/not_found/", "error", Req.o(".tag", "path", "path", Req.o(".tag", "not_found"))));
            for (Photo p : path.isEmpty() ? all.subList(0, Math.min(2, all.size())) : all) {
                String file = (path.isEmpty() ? "" : "/Camera") + "/" + p.name;
                entries.add(Req.o(".tag", "file", "name", p.name, "id", "id:" + p.name, "path_lower", file.toLowerCase(), "path_display", file,
                        "client_modified", "2024-05-01T10:00:00Z", "server_modified", "2024-05-01T10:00:00Z", "rev", "0123456789abcdef",
                        "size", p.file.length(), "is_downloadable", true));
            }
            return Req.o("entries", entries, "cursor", "cursor:" + path, "has_more", false);
        }
        // For get_thumbnail and get_thumbnail_v2, this stub returns the original file's bytes,
        // whereas Dropbox returns an image scaled down to the requested size and format.
        if (r.is("POST", "2/files/get_thumbnail") || r.is("POST", "2/files/get_thumbnail_v2") || r.is("POST", "2/files/download")) {
            String arg = r.header("Dropbox-API-Arg");
            JsonNode a = arg == null ? Req.o() : Backend.JSON.readTree(arg);
            String path = a.path("path").isTextual() ? a.path("path").asText() : a.path("resource").path("path").asText();
            Photo p = photo(path.replaceFirst("^.*/", "").replaceFirst("^id:", ""));
            String file = "/Camera/" + p.name;
            ObjectNode meta = Req.o("name", p.name, "id", "id:" + p.name, "path_lower", file.toLowerCase(), "path_display", file,
                    "client_modified", "2024-05-01T10:00:00Z", "server_modified", "2024-05-01T10:00:00Z", "rev", "0123456789abcdef", "size", p.file.length());
            JsonNode result = r.path.endsWith("_v2") ? Req.o("file_metadata", meta.put(".tag", "file")) : meta;
            return new Req.Raw(200, "application/octet-stream", Files.readAllBytes(p.file.toPath()))
                    .with("Dropbox-API-Result", Backend.JSON.writeValueAsString(result));
        }
        throw new Req.Fail(404, "not_found", "No Dropbox route " + r.path);
    }

    // ------------------------------------------------------------------ Facebook Graph

    private static ObjectNode facebookPhoto(Photo p) {
        return Req.o("id", "fb-" + p.name, "created_time", "2024-05-01T10:00:00+0000",
                "images", List.of(Req.o("width", p.width, "height", p.height, "source", p.url())));
    }

    Object facebook(Req r) {
        // This stub accepts any non-empty access_token, whereas the Graph API checks it and
        // answers an OAuthException with code 190 for a token that is invalid or expired.
        if (r.q("access_token") == null || r.q("access_token").isEmpty()) {
            throw new Req.Fail(400, "OAuthException", "An active access token must be used",
                    Req.o("error", Req.o("message", "An active access token must be used", "type", "OAuthException", "code", 2500)));
        }
        List<Photo> all = photos();
        r.path = r.path.replaceFirst("^v[0-9.]+/", "");
        if (r.is("GET", "me")) {
            return Req.o("id", "1001", "email", "sam.berg@example.com", "first_name", "Sam", "last_name", "Berg", "name", "Sam Berg");
        }
        if (r.is("GET", "me/albums")) {
            return Req.o("data", List.of(Req.o("id", "fb-album-1", "name", "Camera", "count", all.size(), "cover_photo", Req.o("id", "fb-" + all.get(0).name))));
        }
        if (r.is("GET", "me/photos/uploaded") || r.is("GET", "*/photos")) {
            if (!r.path.startsWith("me/") && !r.arg(0).equals("fb-album-1")) throw new Req.Fail(404, "OAuthException", "Unknown album " + r.arg(0));
            List<JsonNode> items = new ArrayList<>();
            for (Photo p : r.path.startsWith("me/") ? all.subList(0, Math.min(2, all.size())) : all) items.add(facebookPhoto(p));
            return Req.o("data", items);
        }
        if (r.is("GET", "*/picture")) {
            return Req.redirect(r.arg(0).equals("me") ? all.get(0).url() : photo(r.arg(0).replaceFirst("^fb-", "")).url());
        }
        throw new Req.Fail(404, "not_found", "No Facebook route " + r.path);
    }

    // ------------------------------------------------------------------ Braze and referral links

    synchronized Object braze(Req r) {
        if (!r.path.endsWith("export/ids") || !r.method.equals("POST")) throw new Req.Fail(404, "not_found", "No Braze route " + r.path);
        // Any Bearer key passes in this stub, whereas Braze checks that the REST API key is valid
        // and allowed to export users.
        if (r.bearer() == null) throw new Req.Fail(401, "unauthorized", "Invalid API key", Req.o("message", "Invalid API key: missing"));
        String device = r.json().path("device_id").asText();
        if (device.isEmpty()) return Req.o("users", List.of(), "message", "success");
        String id = brazeIds.computeIfAbsent(device, d -> UUID.nameUUIDFromBytes(d.getBytes()).toString().replace("-", "").substring(0, 24));
        ObjectNode user = Req.o("braze_id", id);
        for (JsonNode field : r.json().path("fields_to_export")) {
            JsonNode value = brazeUsers.getOrDefault(device, Req.o()).get(field.asText());
            if (value != null) user.set(field.asText(), value);
        }
        return Req.o("users", List.of(user), "message", "success");
    }

    /** The Braze SDK's own requests: the user attributes each device sends are kept; content cards come from braze-cards.json. */
    synchronized Object brazeSdk(Req r) {
        long now = System.currentTimeMillis() / 1000;
        if (r.path.endsWith("content_cards/sync")) {
            JsonNode cards = Backend.catalog.get("braze-cards");
            return Req.o("cards", cards, "full_sync", true, "last_full_sync_at", now, "last_card_updated_at", now);
        }
        JsonNode body = r.json();
        ObjectNode user = brazeUsers.computeIfAbsent(body.path("device_id").asText(), d -> Req.o());
        for (JsonNode attributes : body.path("attributes")) user.setAll((ObjectNode) attributes);
        return Req.o("config", Req.o("time", now, "content_cards", Req.o("enabled", true)));
    }

    Object referral(Req r, String first) {
        if (first.equals("r")) {
            User sponsor = Backend.accounts.byPgCode(r.path);
            if (sponsor == null) throw new Req.Fail(404, "not_found", "Unknown referral code");
            return Req.redirect("dalsadex://referral?pg_code=" + sponsor.pgCode);
        }
        if (!r.method.equals("POST")) throw new Req.Fail(404, "not_found", "No referral route");
        String code = r.json().path("pgCode").asText();
        if (Backend.accounts.byPgCode(code) == null) throw new Req.Fail(400, "unknown_pg_code", "Unknown referral code " + code);
        return Req.o("shortUrl", Backend.base() + "r/" + code);
    }
}
