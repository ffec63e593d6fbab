// Stands in for the backend's back-office configuration (v5/backoffice/...): serves the catalogue data files of stubs/backend/data and prices products from them.
package backend;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Catalog {
    final File folder;
    private final Map<String, byte[]> raw = new HashMap<>();
    private final Map<String, JsonNode> data = new HashMap<>();

    Catalog(File folder) throws IOException {
        this.folder = folder;
        File[] files = folder.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) throw new IOException("No data in " + folder);
        for (File f : files) {
            String name = f.getName().substring(0, f.getName().length() - 5);
            raw.put(name, Files.readAllBytes(f.toPath()));
            data.put(name, Backend.JSON.readTree(raw.get(name)));
        }
    }

    JsonNode get(String name) {
        JsonNode n = data.get(name);
        if (n == null) throw new IllegalStateException("Missing data file " + name + ".json");
        return n;
    }

    Object handle(Req r) {
        if (r.is("GET", "v5/backoffice/products/prices")) return raw("prices");
        if (r.is("GET", "v5/backoffice/promotions")) return raw("promotions");
        if (r.is("GET", "v5/backoffice/countries")) return raw("countries");
        if (r.is("GET", "v5/backoffice/client-update")) return raw("client-update");
        if (r.is("GET", "v5/backoffice/catalog")) {
            String name = r.q("name");
            List<JsonNode> found = new ArrayList<>();
            for (JsonNode c : get("catalog")) if (name == null || name.equals(c.path("name").asText())) found.add(c);
            if (found.isEmpty()) for (JsonNode c : get("catalog")) if (!c.has("name")) found.add(c);
            return found;
        }
        if (r.is("GET", "v5/backoffice/catalog-content")) {
            JsonNode c = r.q("deeplink") != null ? contentByDeepLink(r.q("deeplink")) : content(r.q("catalog_content_id"), get("catalog-content"));
            if (c == null) throw new Req.Fail(404, "catalog_content_not_found", "No catalog content");
            return List.of(c);
        }
        if (r.is("GET", "v5/backoffice/products")) {
            List<JsonNode> found = new ArrayList<>();
            String deepLink = r.q("deeplink");
            for (JsonNode p : get("products")) {
                if (deepLink != null ? linked(p.path("deeplinks"), deepLink) : r.q("sku") != null && matches(p, r.q("sku"))) found.add(p);
            }
            if (found.isEmpty()) throw new Req.Fail(404, "product_not_found", "No product for " + r.query);
            return found;
        }
        if (r.is("GET", "v5/backoffice/accessories")) {
            List<JsonNode> found = new ArrayList<>();
            JsonNode product = product(r.q("sku"));
            if (product != null) for (JsonNode sku : product.path("accessories")) found.add(product(sku.asText()));
            return found;
        }
        if (r.is("GET", "v5/backoffice/assets-calendar")) {
            JsonNode c = get("calendar").path(r.q("sku") == null ? "" : r.q("sku"));
            return c.isMissingNode() ? get("calendar").path("default") : c;
        }
        if (r.is("GET", "v5/backoffice/layout-setting")) {
            JsonNode product = product(r.q("sku"));
            JsonNode l = get("layouts").path(product == null ? r.q("sku") : product.path("layouts").asText(r.q("sku")));
            return l.isMissingNode() ? Req.o("layouts", List.of()) : l;
        }
        if (r.is("GET", "v5/backoffice/pattern-colors")) {
            List<JsonNode> found = new ArrayList<>();
            for (JsonNode p : get("patterns")) if (!p.has("skus") || contains(p.path("skus"), r.q("sku"))) found.add(p);
            return found;
        }
        if (r.is("GET", "v5/backoffice/warmzones")) {
            List<JsonNode> found = new ArrayList<>();
            for (JsonNode w : get("warmzones")) {
                if (contains(w.path("currencies"), r.q("currency")) && contains(w.path("client_types"), r.q("client_type"))) found.add(w);
            }
            return found;
        }
        throw new Req.Fail(404, "not_found", "No config route " + r.path);
    }

    private Req.Raw raw(String name) {
        get(name);
        byte[] served = Backend.served.getOrDefault(name, raw.get(name));
        return new Req.Raw(200, "application/json; charset=utf-8", served);
    }

    /** Whether the list holds the value; an absent list holds everything. */
    static boolean contains(JsonNode list, String value) {
        if (list.isMissingNode() || list.isNull()) return true;
        for (JsonNode v : list) if (v.asText().equals(value)) return true;
        return false;
    }

    /** Whether the list holds this deep link, given whole or, as the app sends it, by its last path segment. */
    private static boolean linked(JsonNode list, String deepLink) {
        String p = path(deepLink);
        for (JsonNode v : list) if (v.asText().equals(p) || v.asText().endsWith("/" + p)) return true;
        return false;
    }

    private static String path(String deepLink) {
        String p = deepLink.replaceFirst("^[a-z]+://", "").replaceFirst("[?#].*$", "");
        return (p.contains("/") && p.substring(0, p.indexOf('/')).contains(".") ? p.substring(p.indexOf('/')) : p).replaceFirst("^/+", "");
    }

    private static boolean matches(JsonNode product, String sku) {
        if (product.path("sku").asText().equals(sku)) return true;
        for (JsonNode s : product.path("product_skus")) if (s.asText().equals(sku)) return true;
        for (JsonNode v : product.path("variants")) if (v.path("sku").asText().equals(sku)) return true;
        return false;
    }

    /** The catalogue product whose sku, group sku or variant sku this is. */
    JsonNode product(String sku) {
        if (sku != null) for (JsonNode p : get("products")) if (matches(p, sku)) return p;
        return null;
    }

    JsonNode variant(String variantSku) {
        JsonNode p = product(variantSku);
        if (p != null) for (JsonNode v : p.path("variants")) if (v.path("sku").asText().equals(variantSku)) return v;
        return null;
    }

    private JsonNode content(String id, JsonNode list) {
        for (JsonNode c : list) {
            if (c.path("catalog_content_id").asText().equals(id)) return c;
            JsonNode t = c.path("type");
            for (String key : new String[]{"products", "category_items", "carousel_items"}) {
                JsonNode inner = content(id, t.path(key));
                if (inner != null) return inner;
            }
        }
        return null;
    }

    private JsonNode contentByDeepLink(String deepLink) {
        for (JsonNode c : get("catalog-content")) {
            if (c.has("deeplinks") && linked(c.path("deeplinks"), deepLink)) return c;
        }
        return null;
    }

    /** Base price of a group sku in a currency, or null when it has none. */
    Double price(String groupSku, String currency, String kind) {
        JsonNode p = get("prices").path(groupSku).path(kind).path(currency.toUpperCase());
        return p.isNumber() ? p.asDouble() : null;
    }

    /** Promotions that apply to a variant sku. */
    List<JsonNode> promotions(String variantSku) {
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode c : get("promotions")) {
            if (c.path("sku").asText().equals(variantSku) || c.has("variant_codes") && contains(c.path("variant_codes"), variantSku)) {
                c.path("promotions").forEach(found::add);
            }
        }
        return found;
    }
}
