// Stands in for the backend's shop (main and kiosk hosts): carts priced from the catalogue, checkout, orders, addresses, user profile and loyalty, subscriptions, payments through a stand-in provider that answers unpaid unless a test sets it to paid, and upload storage.
package backend;

import backend.Accounts.User;
import com.elnerix.fullservice.core.client.SecureVaultClient;
import com.elnerix.fullservice.core.models.PaymentCardToken;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class Shop {
    private static final Set<String> EXTERNAL = Set.of("paypal", "google pay", "sofort", "ideal", "bancontact", "giropay");
    private static final int PAGE = 20;

    static final class Cart {
        long id;
        String orderIdentifier;
        int userId;
        String currency = "EUR";
        List<JsonNode> products = new ArrayList<>();
        String coupon;
        boolean promotion;
        boolean pot;
        boolean subscriptionOff;
        String shippingType;
        String deliveryPoint;
        String phone;
        Long addressId;
        boolean inStore;
        final Map<String, String> recipients = new HashMap<>();
        int version = 1;
        Order order;
    }

    static final class Order {
        int number;
        Cart cart;
        String status = "awaiting_payment";
        Date created = new Date();
        ObjectNode priced;
        ObjectNode address;
        ObjectNode userInfo;
        String message;
        boolean kiosk;
        String kioskSku;
        String store;
        int userId;
        String payment;
    }

    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> expected = new HashMap<>();
    private final Map<Long, Cart> carts = new LinkedHashMap<>();
    private final Map<Integer, Order> orders = new LinkedHashMap<>();
    private final Map<String, Order> kioskOrders = new LinkedHashMap<>();
    private final Map<Long, ObjectNode> addresses = new LinkedHashMap<>();
    private final Map<String, Long> payments = new HashMap<>();
    private final Map<String, JsonNode> paymentReplies = new HashMap<>();
    private final Set<String> usedCodes = new HashSet<>();
    final List<JsonNode> tickets = new ArrayList<>();
    private long nextCart = 5001;
    private int nextOrder = 70001;
    private long nextAddress = 301;
    private int nextCard = 1;
    private int nextPayment = 1;

    private static JsonNode shop() {
        return Backend.catalog.get("shop");
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static User user(Req r) {
        return Backend.accounts.user(r, true);
    }

    // ------------------------------------------------------------------ main host

    synchronized Object handle(Req r) {
        Object reply = publicCalls(r);
        if (reply != null) return reply;
        if ((reply = cartCalls(r)) != null) return reply;
        if ((reply = orderCalls(r)) != null) return reply;
        if ((reply = userCalls(r)) != null) return reply;
        if ((reply = paymentCalls(r)) != null) return reply;
        throw new Req.Fail(404, "not_found", "No route " + r.method + " " + r.path);
    }

    private Object publicCalls(Req r) {
        if (r.is("GET", "v4/shipping-price-infos")) {
            if (Backend.catalog.product(r.q("sku")) == null) throw new Req.Fail(404, "product_not_found", "Unknown sku " + r.q("sku"));
            country(r.q("country"));
            List<JsonNode> infos = new ArrayList<>();
            for (JsonNode s : shop().path("shipping")) infos.add(Req.o("type", s.path("type").asText(), "name_i18n", s.path("label").asText(), "prices", s.path("cost")));
            return infos;
        }
        if (r.is("GET", "v4/carriers/*/relay-points") || r.is("GET", "v5/carts/*/shipping/delivery-points")) {
            return near(Backend.catalog.get("places").path("relays"), r.q("latitude"), r.q("longitude"), r.q("country"), 0, 10);
        }
        if (r.is("GET", "v3/lalagame/*")) {
            JsonNode game = shop().path("lala").path(r.arg(0).toUpperCase());
            if (game.isMissingNode()) throw new Req.Fail(404, "lalagame_code_not_found", "Unknown code");
            if (!usedCodes.add("lala:" + r.arg(0).toUpperCase())) throw new Req.Fail(409, "lalagame_code_used", "This code was already played");
            return Req.o("contains_gift", game.path("gift").asBoolean(), "gift_message", game.path("message").asText());
        }
        if (r.is("GET", "v1/users/*/exists")) {
            if (Backend.accounts.byEmail(r.arg(0)) == null) throw new Req.Fail(404, "user_not_found", "No account for " + r.arg(0));
            return Req.o("pwbAccountExist", false);
        }
        if (r.is("POST", "v3/support/ticket")) {
            JsonNode t = r.json();
            if (t.path("email").asText().isEmpty() || t.path("message").asText().isEmpty()) throw new Req.Fail(400, "missing_fields", "email and message are required");
            tickets.add(t);
            return Req.o("ticket_id", tickets.size());
        }
        return null;
    }

    private JsonNode country(String code) {
        for (JsonNode c : Backend.catalog.get("countries")) {
            if (c.path("enable").asBoolean() && (c.path("code").asText().equalsIgnoreCase(code) || c.path("iso3").asText().equalsIgnoreCase(code))) return c;
        }
        throw new Req.Fail(400, "country_not_available", "No shipping to " + code);
    }

    /** Points of a list sorted by distance from a place, with their distance in metres. */
    static List<JsonNode> near(JsonNode points, String lat, String lng, String country, int offset, int limit) {
        double la, ln;
        try {
            la = Double.parseDouble(lat);
            ln = Double.parseDouble(lng);
        } catch (RuntimeException e) {
            throw new Req.Fail(400, "missing_coordinates", "latitude and longitude are required");
        }
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode p : points) {
            if (country != null && !p.path("country").asText().equalsIgnoreCase(country)) continue;
            ObjectNode copy = p.deepCopy();
            copy.put("distance", (int) distance(la, ln, p.path("latitude").asDouble(), p.path("longitude").asDouble()));
            found.add(copy);
        }
        found.sort((a, b) -> a.path("distance").asInt() - b.path("distance").asInt());
        return found.subList(Math.min(offset, found.size()), Math.min(offset + limit, found.size()));
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ------------------------------------------------------------------ carts

    /** The cart the path names; a user's cart needs that user's token, a guest cart none. */
    private Cart cart(Req r, long id) {
        Cart c = carts.get(id);
        User u = Backend.accounts.user(r, false);
        if (c == null || c.userId != 0 && (u == null || u.id != c.userId)) {
            if (c != null && u == null) throw new Req.Fail(401, "unauthorized", "Missing access token");
            throw new Req.Fail(404, "cart_not_found", "Unknown cart " + id);
        }
        if (c.userId == 0 && u != null) c.userId = u.id;
        if (c.order != null && !c.order.status.equals("awaiting_payment")) throw new Req.Fail(400, "cart_not_compatible", "The cart is already ordered");
        return c;
    }

    private Cart newCart(int userId, String currency) {
        Cart c = new Cart();
        c.id = nextCart++;
        c.orderIdentifier = "ORD-" + c.id + "-" + UUID.randomUUID().toString().substring(0, 8);
        c.userId = userId;
        if (currency != null && !currency.isEmpty()) c.currency = currency.toUpperCase();
        carts.put(c.id, c);
        return c;
    }

    private Object cartCalls(Req r) {
        if (r.is("POST", "v3/carts") || r.is("POST", "v3/carts/guest")) {
            User u = r.path.endsWith("guest") ? null : user(r);
            String currency = r.need("currency").toUpperCase();
            if (!Set.of("EUR", "GBP", "USD").contains(currency)) throw new Req.Fail(400, "currency_not_supported", currency);
            Cart c = newCart(u == null ? 0 : u.id, currency);
            return Req.o("cart_id", c.id, "order_identifier", c.orderIdentifier, "version", c.version);
        }
        if (r.is("PUT", "v3/carts/*/refresh") || r.is("PUT", "v3/carts/*/refresh/guest")) {
            if (!r.path.endsWith("guest")) user(r);
            Cart c = cart(r, r.argLong(0));
            List<JsonNode> lines = new ArrayList<>();
            for (JsonNode p : r.json().path("products")) {
                if (Backend.catalog.product(p.path("variantSku").asText()) == null) throw new Req.Fail(400, "product_not_found", "Unknown variant " + p.path("variantSku").asText());
                lines.add(p);
            }
            c.products = lines;
            JsonNode sub = r.json().path("subscriptionId");
            if (sub.isNumber()) subscribe(c, Backend.accounts.user(r, false), sub.asLong());
            c.version++;
            return refreshed(c, price(c));
        }
        if (r.is("GET", "v3/me/cart")) {
            User u = user(r);
            Cart c = null;
            for (Cart each : carts.values()) {
                if (each.userId == u.id && (each.order == null || each.order.status.equals("awaiting_payment")) && !each.products.isEmpty()) c = each;
            }
            if (c == null) throw new Req.Fail(404, "cart_not_found", "No cart");
            return myCart(c, u);
        }
        if (r.is("PUT", "v3/carts/*/confirm")) {
            User u = user(r);
            Cart c = cart(r, r.argLong(0));
            ObjectNode priced = price(c);
            if (!priced.path("is_order_ok").asBoolean()) throw new Req.Fail(400, "cart_incomplete", "The cart needs products, an address and a shipping method");
            Order o = c.order != null ? c.order : new Order();
            if (c.order == null) {
                o.number = nextOrder++;
                o.cart = c;
                o.userId = u.id;
                orders.put(o.number, o);
                c.order = o;
            }
            snapshot(o, priced, u);
            return Req.o("order_id", o.cart.orderIdentifier, "order_number", o.number);
        }
        if (r.is("PUT", "v3/cart/*/products/recipients")) {
            Cart c = cart(r, r.argLong(0));
            for (JsonNode p : r.json().path("recipients")) {
                String email = p.path("email").asText();
                if (!email.contains("@")) throw new Req.Fail(400, "invalid_email", "Bad recipient " + email);
                c.recipients.put(p.path("uuid").asText(), email);
            }
            return Req.o("done", true);
        }
        if (r.is("PUT", "v3/carts/*/shipping")) {
            Cart c = cart(r, r.argLong(0));
            JsonNode type = null;
            for (JsonNode s : shop().path("shipping")) {
                if (s.path("type").asText().equals(r.f("shippingType")) || s.path("id").asText().equals(r.f("shippingMethod"))) type = s;
            }
            if (type == null) throw new Req.Fail(400, "shipping_method_not_found", "Unknown shipping method");
            c.shippingType = type.path("type").asText();
            if (r.f("deliveryPoint") != null) c.deliveryPoint = r.f("deliveryPoint");
            if (r.f("phoneNumber") != null) c.phone = r.f("phoneNumber");
            boolean needPoint = type.path("relay").asBoolean() && c.deliveryPoint == null;
            return Req.o("done", !needPoint, "need_delivery_point", needPoint);
        }
        if (r.is("PUT", "v5/carts/*/shipping/delivery-point")) {
            Cart c = cart(r, r.argLong(0));
            String point = r.json().path("deliveryPoint").asText("");
            if (findPoint(point) == null) throw new Req.Fail(404, "delivery_point_not_found", "Unknown delivery point " + point);
            c.deliveryPoint = point;
            return Req.o("done", true);
        }
        if (r.is("PUT", "v3/carts/*/currency")) {
            Cart c = cart(r, r.argLong(0));
            String currency = r.need("currency").toUpperCase();
            if (!Set.of("EUR", "GBP", "USD").contains(currency)) throw new Req.Fail(400, "currency_not_supported", currency);
            c.currency = currency;
            return Req.o("done", true);
        }
        if (r.is("PUT", "v5/carts/*/addresses")) {
            User u = user(r);
            Cart c = cart(r, r.argLong(0));
            ObjectNode a = address(u, Long.parseLong(r.need("shippingAddressId")));
            country(a.path("country").asText());
            c.addressId = a.path("id").asLong();
            if (c.shippingType == null) c.shippingType = shop().path("shipping").get(0).path("type").asText();
            return Req.o("done", true);
        }
        if (r.is("PUT", "v3/carts/*/coupon") || r.is("PUT", "v3/carts/*/promotion")) {
            Cart c = cart(r, r.argLong(0));
            boolean promotion = r.path.endsWith("promotion");
            String code = r.need(promotion ? "promotionCode" : "couponCode").toUpperCase();
            if (promotion ? !promotionExists(code) : shop().path("coupons").path(code).isMissingNode()) {
                throw new Req.Fail(404, "coupon_not_found", "Unknown code " + code);
            }
            if (!promotion && usedCodes.contains("coupon:" + c.userId + ":" + code)) throw new Req.Fail(409, "coupon_already_used", "Code already used");
            String before = c.coupon;
            boolean wasPromotion = c.promotion;
            c.coupon = code;
            c.promotion = promotion;
            if (!promotion && price(c).path("coupons_price").asDouble() == 0) {
                c.coupon = before;
                c.promotion = wasPromotion;
                throw new Req.Fail(400, "coupon_not_applicable", "The code doesn't apply to this cart");
            }
            return Req.o("done", true);
        }
        if (r.is("DELETE", "v3/carts/*/coupon")) {
            Cart c = cart(r, r.argLong(0));
            c.coupon = null;
            c.promotion = false;
            return Req.o("done", true);
        }
        if (r.is("POST", "v3/carts/*/pot") || r.is("DELETE", "v3/carts/*/pot")) {
            User u = user(r);
            Cart c = cart(r, r.argLong(0));
            if (r.method.equals("POST") && u.creditsTotal() <= 0) throw new Req.Fail(400, "no_credits", "No credits to use");
            c.pot = r.method.equals("POST");
            return Req.o("done", true);
        }
        return null;
    }

    private boolean promotionExists(String code) {
        for (JsonNode c : Backend.catalog.get("promotions")) {
            for (JsonNode p : c.path("promotions")) if (p.path("coupon_code").asText().equalsIgnoreCase(code)) return true;
        }
        return false;
    }

    private static JsonNode findPoint(String id) {
        for (String kind : new String[]{"relays", "stores"}) {
            for (JsonNode p : Backend.catalog.get("places").path(kind)) if (p.path("id").asText().equals(id)) return p;
        }
        return null;
    }

    private void subscribe(Cart c, User u, long id) {
        if (u == null || u.subscription == null || u.subscription.path("id").asLong() != id || !active(u.subscription)) {
            throw new Req.Fail(400, "subscription_not_available", "No active subscription " + id);
        }
        c.subscriptionOff = false;
    }

    private static boolean active(JsonNode sub) {
        return sub != null && sub.path("status").asText().equals("active") && sub.path("expires").asLong() > System.currentTimeMillis();
    }

    /** Prices a cart from the catalogue: lines, promotions or coupon, subscription, shipping and credits pot. */
    private ObjectNode price(Cart c) {
        Catalog cat = Backend.catalog;
        User u = Backend.accounts.users.get(c.userId);
        JsonNode sub = u != null && !c.subscriptionOff && active(u.subscription) ? u.subscription : null;
        int subLeft = sub == null ? 0 : sub.path("remaining_product").asInt();
        JsonNode coupon = c.coupon == null || c.promotion ? null : shop().path("coupons").path(c.coupon);
        String cur = c.currency;
        ArrayNode lines = Backend.JSON.createArrayNode();
        double original = 0, discounts = 0;
        int covered = 0;
        for (JsonNode p : c.products) {
            String group = p.path("sku").asText(), variant = p.path("variantSku").asText();
            int qty = Math.max(1, p.path("quantity").asInt()), subQty = Math.max(1, p.path("subQuantity").asInt());
            int min = Math.max(1, cat.variant(variant) == null ? 1 : cat.variant(variant).path("image_selection_definition").path("range_min").asInt(1));
            int extraCount = Math.max(0, subQty - min);
            double unit;
            double extra = 0;
            if (variant.equals("giftcard")) {
                unit = p.path("giftcardPrice").asDouble();
            } else if (variant.startsWith("kiosk_print_")) {
                unit = kioskPrice(qty * subQty) / qty;
            } else {
                Double base = cat.price(group, cur, "base_price");
                if (base == null) base = cat.price(variant, cur, "base_price");
                if (base == null) throw new Req.Fail(400, "price_not_found", "No " + cur + " price for " + group);
                Double e = cat.price(group, cur, "extra_prices");
                extra = e == null ? 0 : e * extraCount;
                unit = base + extra;
            }
            double lineOriginal = round(unit * qty);
            double discount = 0;
            boolean inSubscription = false;
            if (subLeft > 0 && Catalog.contains(sub.path("skus"), variant)) {
                inSubscription = true;
                subLeft--;
                covered++;
                discount = lineOriginal;
            } else if (c.coupon != null && c.promotion) {
                int count = subQty > 1 ? subQty : qty;
                for (JsonNode promo : cat.promotions(variant)) {
                    if (promo.path("coupon_code").asText().equalsIgnoreCase(c.coupon) && count >= promo.path("min_quantity").asInt()
                            && count <= promo.path("max_quantity").asInt(Integer.MAX_VALUE)) {
                        discount = round(lineOriginal * promo.path("percentage_discount").asDouble());
                    }
                }
            } else if (coupon != null && coupon.has("percent")) {
                discount = round(lineOriginal * coupon.path("percent").asDouble());
            }
            original += lineOriginal;
            discounts += discount;
            JsonNode option = p.path("options").path(0);
            ObjectNode line = Req.o("uuid", p.path("uuid").asText(), "sku", group, "variant_sku", variant, "quantity", qty,
                    "sub_quantity", subQty, "unique_items_quantity", p.path("uniqueItemsQuantity").asInt(), "extra_quantity", extraCount,
                    "unit_price", round(unit), "original_price", lineOriginal, "extra_price", (int) Math.round(extra), "coupons_price", discount,
                    "applied_price", round(lineOriginal - discount), "subscription", Req.o("is_enabled", inSubscription),
                    "sent_by_email", c.recipients.containsKey(p.path("uuid").asText()));
            if (option.has("optionId")) line.put("option_id", option.path("optionId").asText()).put("choice_id", option.path("choiceId").asText());
            lines.add(line);
        }
        if (coupon != null && coupon.has("amount") && original >= coupon.path("min_total").path(cur).asDouble()) {
            double amount = Math.min(coupon.path("amount").path(cur).asDouble(), original - discounts);
            for (JsonNode l : lines) {
                double share = original == 0 ? 0 : round(amount * l.path("original_price").asDouble() / original);
                ((ObjectNode) l).put("coupons_price", round(l.path("coupons_price").asDouble() + share))
                        .put("applied_price", round(l.path("applied_price").asDouble() - share));
            }
            discounts += amount;
        }
        discounts = round(discounts);
        JsonNode ship = shipping(c.shippingType == null ? "standard" : c.shippingType);
        double shippingOriginal = c.products.isEmpty() || c.inStore ? 0 : ship.path("cost").path(cur).asDouble();
        double shippingPrice = shippingOriginal;
        if (original - discounts >= ship.path("free_from").path(cur).asDouble(Double.MAX_VALUE)) shippingPrice = 0;
        if (covered > 0 && sub.path("remaining_shipping").asInt() > 0) shippingPrice = 0;
        double due = round(original - discounts + shippingPrice);
        double pot = c.pot && u != null ? Math.min(u.creditsTotal(), due) : 0;
        ArrayNode coupons = Backend.JSON.createArrayNode();
        if (c.coupon != null) coupons.add(Req.o("coupon_code", c.coupon, "type", c.promotion ? "promotion" : "coupon"));
        boolean relay = ship.path("relay").asBoolean();
        boolean ok = !c.products.isEmpty() && c.shippingType != null && (relay ? c.deliveryPoint != null : c.addressId != null);
        return Req.o("cart_id", c.id, "user_id", c.userId, "order_id", c.orderIdentifier, "status", c.order == null ? "open" : c.order.status,
                "currency", cur, "original_price", round(original), "shipping_price", shippingPrice, "original_shipping_price", shippingOriginal,
                "coupons_price", discounts, "pot_price", round(pot), "applied_price", round(due - pot), "products", lines, "coupons", coupons,
                "covered_shipping", covered > 0 && shippingPrice == 0 && shippingOriginal > 0, "covered_products", covered, "is_order_ok", ok);
    }

    private static double kioskPrice(int count) {
        return round(count * (count >= 50 ? 0.30 : count >= 20 ? 0.35 : 0.39));
    }

    private static JsonNode shipping(String type) {
        for (JsonNode s : shop().path("shipping")) if (s.path("type").asText().equals(type)) return s;
        throw new Req.Fail(400, "shipping_method_not_found", "Unknown shipping type " + type);
    }

    private static ObjectNode refreshed(Cart c, ObjectNode priced) {
        ObjectNode out = priced.deepCopy();
        out.remove(List.of("original_shipping_price", "covered_shipping", "covered_products", "is_order_ok"));
        out.put("order_id", c.order == null ? null : c.orderIdentifier);
        return out;
    }

    private ObjectNode myCart(Cart c, User u) {
        ObjectNode priced = price(c);
        ObjectNode a = c.addressId == null ? null : addresses.get(c.addressId);
        String cur = c.currency;
        ArrayNode types = Backend.JSON.createArrayNode(), methods = Backend.JSON.createArrayNode();
        for (JsonNode s : shop().path("shipping")) {
            double cost = s.path("cost").path(cur).asDouble();
            String date = Accounts.iso(new Date(System.currentTimeMillis() + s.path("days").asLong() * 86_400_000L), false).substring(0, 10);
            types.add(Req.o("type", s.path("type").asText(), "label", s.path("label").asText(), "cost", cost, "original_cost", cost,
                    "processing_cost", 0, "original_processing_cost", 0, "phone_required", s.path("phone_required").asBoolean(),
                    "tracking_included", s.path("tracking").asBoolean(), "delivery_date_tag", date, "advantages", List.of()));
            methods.add(Req.o("id", s.path("id").asInt(), "name", s.path("label").asText(), "label", s.path("label").asText(),
                    "supplier", s.path("carrier").asText(), "carrier", s.path("carrier").asText(), "code", s.path("code").asText(),
                    "type", s.path("type").asText(), "relay", s.path("relay").asBoolean(), "express", s.path("type").asText().equals("express"),
                    "tracking", s.path("tracking").asBoolean(), "phone_required", s.path("phone_required").asBoolean(),
                    "shipping_cost", cost, "original_shipping_cost", cost, "delivery_date_tag", date, "advantages", List.of()));
        }
        ArrayNode products = Backend.JSON.createArrayNode();
        for (JsonNode l : priced.path("products")) {
            ObjectNode p = ((ObjectNode) l).deepCopy();
            p.remove(List.of("subscription", "unique_items_quantity", "option_id", "choice_id"));
            if (l.path("option_id").asText().matches("\\d+")) p.put("option_id", l.path("option_id").asInt()).put("choice_id", l.path("choice_id").asInt());
            String to = c.recipients.get(l.path("uuid").asText());
            if (to != null) p.set("recipient", Req.o("email", to));
            products.add(p);
        }
        Integer methodId = null;
        if (c.shippingType != null) methodId = shipping(c.shippingType).path("id").asInt();
        return Req.o("user_infos", Req.o("user_first_name", a == null ? u.firstName : a.path("first_name").asText(),
                        "user_last_name", a == null ? u.lastName : a.path("last_name").asText(), "phone", c.phone != null ? c.phone : a == null ? null : a.path("phone").asText()),
                "shipping_address", a == null ? Req.o() : Req.o("street", a.path("street_name").asText(), "postal_code", a.path("zip_code").asText(),
                        "town", a.path("city").asText(), "state", a.path("state").isNull() ? null : a.path("state").asText(), "country", a.path("country").asText()),
                "shipping_method_chosen", methodId, "shipping_methods", methods, "shipping_type_chosen", c.shippingType, "shipping_types", types,
                "delivery_point", c.deliveryPoint, "products", products, "coupon_code", c.coupon == null ? "" : c.coupon,
                "total_credits", u.creditsTotal(), "currency", cur, "version", c.version, "advantages", List.of(),
                "is_order_ok", priced.path("is_order_ok").asBoolean(),
                "prices", Req.o("original_price", priced.path("original_price").asDouble(), "shipping_price", priced.path("shipping_price").asDouble(),
                        "original_shipping_price", priced.path("original_shipping_price").asDouble(),
                        "discounted_shipping_price", priced.path("shipping_price").asDouble(),
                        "coupons_price", priced.path("coupons_price").asDouble(), "applied_price", priced.path("applied_price").asDouble(),
                        "pot_price", priced.path("pot_price").asDouble(), "processing_price", 0.0));
    }

    private void snapshot(Order o, ObjectNode priced, User u) {
        o.priced = priced;
        ObjectNode a = o.cart.addressId == null ? null : addresses.get(o.cart.addressId);
        JsonNode point = o.cart.deliveryPoint == null ? null : findPoint(o.cart.deliveryPoint);
        if (point != null && shipping(o.cart.shippingType).path("relay").asBoolean()) {
            o.address = Req.o("street", point.path("addressLines").path(0).asText(), "postal_code", point.path("zipCode").asText(),
                    "town", point.path("city").asText(), "country", point.path("country").asText());
        } else if (a != null) {
            o.address = Req.o("street", a.path("street_name").asText(), "postal_code", a.path("zip_code").asText(), "town", a.path("city").asText(),
                    "state", a.path("state").isNull() ? null : a.path("state").asText(), "country", a.path("country").asText());
        } else {
            o.address = Req.o();
        }
        o.userInfo = Req.o("user_first_name", a == null ? u.firstName : a.path("first_name").asText(),
                "user_last_name", a == null ? u.lastName : a.path("last_name").asText(), "phone", o.cart.phone);
    }

    // ------------------------------------------------------------------ orders and uploads

    private Order order(User u, String id) {
        for (Order o : orders.values()) {
            if (o.userId == u.id && (o.cart != null && o.cart.orderIdentifier.equals(id) || String.valueOf(o.number).equals(id))) return o;
        }
        throw new Req.Fail(404, "order_not_found", "Unknown order " + id);
    }

    private List<UploadUrl> uploadUrls(String folder, List<String> paths) {
        List<UploadUrl> urls = new ArrayList<>();
        Set<String> want = expected.computeIfAbsent(folder, k -> new LinkedHashSet<>());
        for (String path : paths) {
            if (path == null || path.isEmpty()) throw new Req.Fail(400, "missing_path", "path is required");
            String clean = path.replaceFirst("^/+", "");
            want.add(folder + "/" + clean);
            urls.add(new UploadUrl(path, Backend.base() + "uploads/" + folder + "/" + clean));
        }
        return urls;
    }

    record UploadUrl(String path, String url) {
    }

    private List<String> missing(String folder) {
        List<String> missing = new ArrayList<>();
        for (String key : expected.getOrDefault(folder, Set.of())) if (!uploads.containsKey(key)) missing.add(key.substring(folder.length() + 1));
        return missing;
    }

    Object upload(Req r) {
        if (r.method.equals("PUT")) {
            synchronized (this) {
                if (expected.values().stream().noneMatch(keys -> keys.contains(r.path))) {
                    throw new Req.Fail(403, "upload_url_not_issued", "No upload URL was issued for " + r.path);
                }
            }
            if (r.body.length == 0) throw new Req.Fail(400, "empty_upload", "Empty file");
            uploads.put(r.path, r.body);
            return Req.o("done", true);
        }
        byte[] bytes = uploads.get(r.path);
        if (bytes == null) throw new Req.Fail(404, "not_found", "No upload " + r.path);
        return new Req.Raw(200, "application/octet-stream", bytes);
    }

    private Object orderCalls(Req r) {
        if (r.is("GET", "v4/orders/*/assets/upload")) {
            order(user(r), r.arg(0));
            return uploadUrls(r.arg(0), List.of(r.q("path") == null ? "" : r.q("path")));
        }
        if (r.is("GET", "v5/carts/*/assets/upload")) {
            Cart c = cart(r, r.argLong(0));
            return uploadUrls(c.orderIdentifier, List.of(r.q("path") == null ? "" : r.q("path")));
        }
        if (r.is("GET", "v2/orders/*/verify")) {
            Order o = order(user(r), r.arg(0));
            List<String> missing = missing(o.cart.orderIdentifier);
            if (!missing.isEmpty()) throw new Req.Fail(409, "missing_files", "Files not uploaded: " + missing);
            return Req.o("verified", true, "files", expected.getOrDefault(o.cart.orderIdentifier, Set.of()).size());
        }
        if (r.is("POST", "v1/orders/*/message")) {
            order(user(r), r.arg(0)).message = r.need("message");
            return Req.o("done", true);
        }
        if (r.is("GET", "v3/orders")) {
            User u = user(r);
            List<Order> mine = new ArrayList<>();
            for (Order o : orders.values()) if (o.userId == u.id && !o.status.equals("awaiting_payment")) mine.add(0, o);
            return page(mine, r.q("offset"));
        }
        if (r.is("POST", "v3/orders/*/reorder-v2")) {
            User u = user(r);
            Order o = order(u, r.arg(0));
            if (o.status.equals("awaiting_payment")) throw new Req.Fail(400, "order_not_reorderable", "The order isn't paid");
            Cart c = newCart(u.id, o.cart.currency);
            List<JsonNode> pairs = new ArrayList<>();
            for (JsonNode item : r.json().path("items")) {
                for (JsonNode line : o.cart.products) {
                    if (!line.path("uuid").asText().equals(item.path("uuid").asText())) continue;
                    ObjectNode copy = line.deepCopy();
                    String uuid = UUID.randomUUID().toString();
                    copy.put("uuid", uuid).put("quantity", Math.max(1, item.path("quantity").asInt(1)));
                    c.products.add(copy);
                    pairs.add(Req.o("uuid", uuid, "original_uuid", line.path("uuid").asText()));
                }
            }
            if (pairs.isEmpty()) throw new Req.Fail(400, "no_products", "None of the items is in the order");
            c.addressId = o.cart.addressId;
            c.shippingType = o.cart.shippingType;
            c.deliveryPoint = o.cart.deliveryPoint;
            return Req.o("order_id", c.orderIdentifier, "cart_id", c.id, "products", pairs);
        }
        if (r.is("PUT", "v3/orders/*/shipping/address")) {
            Order o = order(user(r), r.arg(0));
            if (!o.status.equals("paid")) throw new Req.Fail(400, "address_not_editable", "The order can't be changed any more");
            country(r.need("country"));
            o.address = Req.o("street", r.need("street"), "postal_code", r.need("postalCode"), "town", r.f("town") != null ? r.f("town") : o.address.path("town").asText(),
                    "state", r.f("state"), "country", r.need("country"));
            o.userInfo = Req.o("user_first_name", r.need("firstName"), "user_last_name", r.need("lastName"), "phone", r.f("phone"));
            if (r.f("deliveryPoint") != null) {
                if (findPoint(r.f("deliveryPoint")) == null) throw new Req.Fail(404, "delivery_point_not_found", r.f("deliveryPoint"));
                o.cart.deliveryPoint = r.f("deliveryPoint");
            }
            return true;
        }
        if (r.is("PUT", "v3/orders/*/address")) {
            User u = user(r);
            Order o = order(u, r.arg(0));
            ObjectNode a = address(u, Long.parseLong(r.need("addressId")));
            o.cart.addressId = a.path("id").asLong();
            snapshot(o, o.priced, u);
            return Req.o("done", true);
        }
        return null;
    }

    private ObjectNode page(List<Order> list, String offsetText) {
        int offset = offsetText == null ? 0 : Integer.parseInt(offsetText);
        ArrayNode items = Backend.JSON.createArrayNode();
        for (Order o : list.subList(Math.min(offset, list.size()), Math.min(offset + PAGE, list.size()))) items.add(placed(o));
        return Req.o("items", items, "metadatas", Req.o("page_size", PAGE, "current_page", offset / PAGE + 1, "total_count", list.size(),
                "total_pages", (list.size() + PAGE - 1) / PAGE));
    }

    private ObjectNode placed(Order o) {
        String folder = o.kiosk ? "kiosk/" + o.kioskSku : o.cart.orderIdentifier;
        ArrayNode products = Backend.JSON.createArrayNode();
        Map<String, String> thumbs = new LinkedHashMap<>();
        for (String key : expected.getOrDefault(folder, Set.of())) if (uploads.containsKey(key)) thumbs.put(key.substring(folder.length() + 1), Backend.base() + "uploads/" + key);
        for (JsonNode l : o.priced.path("products")) {
            JsonNode p = Backend.catalog.product(l.path("variant_sku").asText());
            products.add(Req.o("uuid", l.path("uuid").asText(), "name_i18n", p == null ? "" : p.path("name_i18n").asText(), "sku", l.path("sku").asText(),
                    "variant_sku", l.path("variant_sku").asText(), "quantity", l.path("quantity").asInt(), "sub_quantity", l.path("sub_quantity").asInt(),
                    "extra_quantity", l.path("extra_quantity").asInt(), "unit_price", l.path("unit_price").asDouble(),
                    "original_price", l.path("original_price").asDouble(), "coupons_price", l.path("coupons_price").asDouble(),
                    "applied_price", (int) Math.round(l.path("applied_price").asDouble()), "thumbs", thumbs,
                    "preview", thumbs.isEmpty() ? null : thumbs.values().iterator().next(),
                    "reorder", !o.kiosk, "is_subscription", l.path("variant_sku").asText().startsWith("subscription_")));
        }
        boolean relay = o.cart.shippingType != null && shipping(o.cart.shippingType).path("relay").asBoolean();
        boolean tracked = !o.kiosk && o.status.equals("paid") && o.cart.shippingType != null && shipping(o.cart.shippingType).path("tracking").asBoolean();
        String created = Accounts.iso(o.created, false);
        return Req.o("order", Req.o("order_id", o.number, "order_temp_id", o.kiosk ? o.kioskSku : o.cart.orderIdentifier, "cart_id", o.cart.id,
                        "code", "D" + o.number, "user_infos", o.userInfo, "shipping_address", o.address, "relay", relay,
                        "is_phone_required", false, "shipping_method_chose", o.cart.shippingType == null ? 0 : shipping(o.cart.shippingType).path("id").asInt(),
                        "datecreation", created, "status", o.status, "applied_price", String.valueOf(o.priced.path("applied_price").asDouble()),
                        "currency", o.cart.currency, "number_of_shipments", 1, "tracking", tracked ? Backend.base() + "tracking/D" + o.number : null),
                "products", products, "kiosk", o.kiosk, "reorder", !o.kiosk,
                "reorder_limit", Accounts.iso(new Date(o.created.getTime() + 30L * 86_400_000L), false), "edit_address", o.status.equals("paid") && !o.kiosk,
                "default_thumb", thumbs.isEmpty() ? "" : thumbs.values().iterator().next());
    }

    /** The carrier's tracking page stand-in: the order's number and status. */
    synchronized Object trackingPage(Req r) {
        for (Order o : orders.values()) if (("D" + o.number).equals(r.path)) return Req.html("<html><body>" + o.number + ": " + o.status + "</body></html>");
        throw new Req.Fail(404, "order_not_found", "No tracking for " + r.path);
    }

    // ------------------------------------------------------------------ user, addresses, loyalty, subscriptions

    private ObjectNode address(User u, long id) {
        ObjectNode a = addresses.get(id);
        if (a == null || a.path("user").asInt() != u.id) throw new Req.Fail(404, "address_not_found", "Unknown address " + id);
        return a;
    }

    private static ObjectNode publicAddress(ObjectNode a) {
        ObjectNode copy = a.deepCopy();
        copy.remove("user");
        return copy;
    }

    private ObjectNode writeAddress(User u, ObjectNode into, JsonNode in) {
        for (String field : new String[]{"firstName", "lastName", "streetName", "zipCode", "city", "country"}) {
            if (in.path(field).asText().isBlank()) throw new Req.Fail(400, "missing_" + field, field + " is required");
        }
        JsonNode country = country(in.path("country").asText());
        into.put("user", u.id).put("first_name", in.path("firstName").asText()).put("last_name", in.path("lastName").asText())
                .put("street_name", in.path("streetName").asText()).put("details", in.path("details").asText(""))
                .put("zip_code", in.path("zipCode").asText()).put("city", in.path("city").asText())
                .put("state", in.hasNonNull("state") ? in.path("state").asText() : null).put("country", country.path("code").asText())
                .put("display_country", country.path("name_i18n").path("en").asText(country.path("code").asText()))
                .put("phone", in.path("phone").asText("")).put("is_selected", in.path("isSelected").asBoolean());
        if (into.path("is_selected").asBoolean()) {
            for (ObjectNode other : addresses.values()) if (other != into && other.path("user").asInt() == u.id) other.put("is_selected", false);
        }
        return into;
    }

    private Object userCalls(Req r) {
        if (r.is("GET", "v3/addresses")) {
            User u = user(r);
            List<JsonNode> mine = new ArrayList<>();
            for (ObjectNode a : addresses.values()) if (a.path("user").asInt() == u.id) mine.add(publicAddress(a));
            return mine;
        }
        if (r.is("POST", "v3/addresses")) {
            User u = user(r);
            ObjectNode a = Req.o("id", nextAddress++);
            writeAddress(u, a, r.json());
            addresses.put(a.path("id").asLong(), a);
            return publicAddress(a);
        }
        if (r.is("PUT", "v3/addresses/*")) {
            User u = user(r);
            return publicAddress(writeAddress(u, address(u, r.argLong(0)), r.json()));
        }
        if (r.is("DELETE", "v3/addresses/*")) {
            User u = user(r);
            addresses.remove(address(u, r.argLong(0)).path("id").asLong());
            return Req.o("done", true);
        }
        if (r.is("GET", "v3/user/profile") || r.is("PUT", "v3/user/profile")) {
            User u = user(r);
            if (r.method.equals("PUT")) {
                u.firstName = valueOr(r.f("firstName"), u.firstName);
                u.lastName = valueOr(r.f("lastName"), u.lastName);
                u.birthday = valueOr(r.f("birthday"), u.birthday);
                u.gender = valueOr(r.f("gender"), u.gender);
                u.udid = valueOr(r.f("udid"), u.udid);
            }
            JsonNode s = u.subscription;
            return Req.o("user_id", String.valueOf(u.id), "first_name", u.firstName, "last_name", u.lastName, "udid", u.udid,
                    "client_type", u.firstOrder == null ? "visitor" : "customer",
                    "first_order_date", Accounts.iso(u.firstOrder, false), "last_order_date", Accounts.iso(u.lastOrder, false),
                    "subscription", Req.o("is_user_subscribed", active(s), "has_expired_subscription", s != null && !active(s),
                            "has_used_subscription", s != null && s.path("remaining_product").asInt() < s.path("total_product").asInt()),
                    "advantages", List.of());
        }
        if (r.is("GET", "v3/user/optins")) return user(r).optins;
        if (r.is("PUT", "v3/user/optins")) {
            User u = user(r);
            r.json().fields().forEachRemaining(e -> {
                if (u.optins.has(e.getKey()) || e.getKey().startsWith("crm_")) u.optins.set(e.getKey(), e.getValue());
            });
            return true;
        }
        if (r.is("GET", "v3/user/deletion-reasons")) {
            user(r);
            return shop().path("deletion_reasons");
        }
        if (r.is("DELETE", "v3/user/me")) {
            User u = user(r);
            int reason = r.json().path("reasonId").asInt();
            boolean known = false;
            for (JsonNode d : shop().path("deletion_reasons")) known |= d.path("reason_id").asInt() == reason;
            if (!known) throw new Req.Fail(400, "invalid_reason", "Unknown reason " + reason);
            u.deleted = true;
            u.deletionReason = reason;
            Backend.accounts.revokeUser(u.id);
            return Req.o("deleted", true);
        }
        if (r.is("GET", "v3/user/me/crm")) {
            User u = user(r);
            int paidOrders = 0;
            double spent = 0;
            for (Order o : orders.values()) if (o.userId == u.id && !o.status.equals("awaiting_payment")) {
                paidOrders++;
                spent += o.priced == null ? 0 : o.priced.path("applied_price").asDouble();
            }
            boolean reached = spent >= shop().path("reward_amount_threshold").asDouble();
            int sponsored = 0;
            for (User other : Backend.accounts.users.values()) if (u.pgCode.equals(other.sponsorCode)) sponsored++;
            JsonNode referral = shop().path("referral");
            return Req.o("user_id", u.id, "credits", u.credits,
                    "loyalty_status", List.of(Req.o("type", "status_pink", "validate", true, "steps", Req.o("amount_threshold_reached", reached)),
                            Req.o("type", "status_gold", "validate", paidOrders >= 3 && reached, "steps", Req.o("amount_threshold_reached", reached))),
                    "referral", Req.o("pg_code", u.pgCode, "sponsor_credit", referral.path("sponsor_credit").asDouble(),
                            "sponsored_max", referral.path("sponsored_max").asInt(), "sponsored_left", Math.max(0, referral.path("sponsored_max").asInt() - sponsored),
                            "sponsored_discount", referral.path("sponsored_discount").asDouble()));
        }
        if (r.is("PUT", "v3/giftcard")) {
            User u = user(r);
            String code = r.need("giftcardCode").toUpperCase();
            JsonNode card = shop().path("giftcards").path(code);
            if (card.isMissingNode()) throw new Req.Fail(404, "giftcard_not_found", "Unknown gift card");
            if (!usedCodes.add("giftcard:" + code)) throw new Req.Fail(409, "giftcard_already_used", "This gift card was already used");
            u.credits.add(Req.o("type", "giftcard", "amount", card.path("amount").asDouble(), "expiry_date", System.currentTimeMillis() + 365L * 86_400_000L));
            return Req.o("done", true, "amount", card.path("amount").asDouble());
        }
        if (r.is("GET", "v4/subscription")) {
            User u = user(r);
            if (u.subscription == null) throw new Req.Fail(404, "subscription_not_found", "No subscription");
            ObjectNode s = u.subscription.deepCopy();
            s.remove(List.of("skus", "expires"));
            if (!active(u.subscription)) s.put("status", "expired");
            return s;
        }
        if (r.is("PUT", "v4/subscription/activate")) {
            User u = user(r);
            String code = r.need("activationCode").toUpperCase();
            String offer = shop().path("subscription_codes").path(code).asText(null);
            if (offer == null) throw new Req.Fail(404, "activation_code_not_found", "Unknown activation code");
            if (active(u.subscription)) throw new Req.Fail(409, "subscription_already_active", "A subscription is already active");
            if (!usedCodes.add("subscription:" + code)) throw new Req.Fail(409, "activation_code_used", "This code was already used");
            startSubscription(u, offer);
            return Req.o("done", true);
        }
        if (r.is("POST", "v4/subscription/*") || r.is("DELETE", "v4/subscription/*")) {
            User u = user(r);
            Cart c = cart(r, Long.parseLong(r.need("cartId")));
            if (r.method.equals("POST")) subscribe(c, u, r.argLong(0));
            else c.subscriptionOff = true;
            return Req.o("done", true);
        }
        return null;
    }

    private static String valueOr(String value, String current) {
        return value == null || value.isEmpty() ? current : value;
    }

    private static void startSubscription(User u, String offer) {
        JsonNode o = shop().path("subscriptions").path(offer);
        long now = System.currentTimeMillis(), end = now + o.path("months").asLong() * 30L * 86_400_000L;
        u.subscription = Req.o("id", now % 1_000_000, "label", o.path("label").asText(), "status", "active",
                "started_at", Accounts.iso(new Date(now), true), "expired_at", Accounts.iso(new Date(end), true), "expires", end,
                "total_product", o.path("products").asInt(), "remaining_product", o.path("products").asInt(),
                "total_shipping", o.path("shipping").asInt(), "remaining_shipping", o.path("shipping").asInt(), "skus", o.path("skus"));
    }

    // ------------------------------------------------------------------ payments

    private Cart payable(Req r, long cartId) {
        Cart c = cart(r, cartId);
        if (c.order == null) throw new Req.Fail(400, "cart_not_confirmed", "Confirm the cart first");
        return c;
    }

    private Object paymentCalls(Req r) {
        if (r.is("POST", "v4/payments/free/pay")) {
            User u = user(r);
            Cart c = payable(r, Long.parseLong(r.need("cartId")));
            ObjectNode priced = price(c);
            if (priced.path("applied_price").asDouble() != 0) {
                return Req.o("state", "refused", "forward_url", null, "error", "The order total isn't zero");
            }
            complete(c.order, priced, u, "free");
            return Req.o("state", "completed", "forward_url", null, "error", null);
        }
        if (r.is("POST", "v4/payments/bank-card/register")) {
            User u = user(r);
            JsonNode in = r.json();
            String token = in.path("token").asText();
            if (token.isEmpty()) throw new Req.Fail(400, "missing_token", "Card token is required");
            PaymentCardToken vaulted = SecureVaultClient.VAULT.get(token);
            if (vaulted == null) throw new Req.Fail(404, "card_not_found", "Unknown card token");
            int id = nextCard++;
            u.cards.put(id, Req.o("card_id", id, "last4", token.substring(token.length() - 4),
                    "type", vaulted.getBrand(), "expiry_month", String.format("%02d", vaulted.getExpiryMonth()),
                    "expiry_year", String.valueOf(vaulted.getExpiryYear()), "status", "pending",
                    "datecreation", Accounts.iso(new Date(), false).replace("Z", "")));
            return Req.o("state", "forwarding", "forward_url", Backend.base() + "payment/3ds/" + id, "error", null);
        }
        if (r.is("POST", "v4/payments/bank-card/confirm")) {
            User u = user(r);
            String callback = r.need("elnerixCallbackId");
            ObjectNode card = callback.startsWith("cb-") ? u.cards.get(Integer.parseInt(callback.substring(3))) : null;
            if (card == null) throw new Req.Fail(404, "card_not_found", "Unknown card callback " + callback);
            card.put("status", "approved");
            return Req.o("done", true);
        }
        if (r.is("GET", "v4/user/bank-cards")) return new ArrayList<>(user(r).cards.values());
        if (r.is("DELETE", "v4/user/bank-cards/*")) {
            if (user(r).cards.remove((int) r.argLong(0)) == null) throw new Req.Fail(404, "card_not_found", "Unknown card");
            return Req.o("done", true);
        }
        if (r.is("POST", "v4/payments/*/pay")) {
            User u = user(r);
            String method = r.arg(0).toLowerCase();
            String requestId = r.header("x-dalsadex-payment-request-id");
            if (requestId != null && paymentReplies.containsKey(requestId)) return paymentReplies.get(requestId);
            JsonNode in = r.json();
            Cart c = payable(r, in.path("cartId").asLong());
            ObjectNode priced = price(c);
            JsonNode reply;
            if (method.equals("bank-card")) {
                if (in.hasNonNull("cardId")) {
                    JsonNode card = u.cards.get(in.path("cardId").asInt());
                    if (card == null || !card.path("status").asText().equals("approved")) throw new Req.Fail(400, "card_not_usable", "Unknown or unapproved card");
                }
                if (!Backend.paid) throw new Req.Fail(402, "payment_refused", "The payment was refused");
                complete(c.order, priced, u, "bank-card");
                reply = Req.o("state", "completed", "forward_url", null, "error", null);
            } else if (method.equals("google pay")) {
                if (!Backend.paid) throw new Req.Fail(402, "payment_refused", "The payment was refused");
                complete(c.order, priced, u, method);
                reply = Req.o("state", "completed", "forward_url", null, "error", null);
            } else if (EXTERNAL.contains(method)) {
                String id = "pay-" + nextPayment++;
                payments.put(id, c.id);
                c.order.payment = method;
                reply = Req.o("state", "pending", "forward_url", Backend.base() + "payment/page/" + id, "error", null);
            } else {
                throw new Req.Fail(404, "payment_method_not_found", "Unknown payment method " + method);
            }
            if (requestId != null) paymentReplies.put(requestId, reply);
            return reply;
        }
        if (r.is("POST", "v4/payments/*/validate")) {
            User u = user(r);
            Cart c = payable(r, Long.parseLong(r.need("cartId")));
            if (!r.arg(0).equalsIgnoreCase(c.order.payment)) throw new Req.Fail(400, "payment_not_started", "No " + r.arg(0) + " payment for this cart");
            if (!Backend.paid) throw new Req.Fail(402, "payment_refused", "The payment was refused");
            complete(c.order, price(c), u, c.order.payment);
            return Req.o("state", "completed");
        }
        return null;
    }

    /** Marks an order paid: uses the credits pot and the subscription, and starts subscriptions bought. */
    private void complete(Order o, ObjectNode priced, User u, String method) {
        snapshot(o, priced, u);
        o.status = "paid";
        o.payment = method;
        o.created = new Date();
        double pot = priced.path("pot_price").asDouble();
        if (pot > 0) u.credits.add(Req.o("type", "order", "amount", -pot));
        if (o.cart.coupon != null && !o.cart.promotion) usedCodes.add("coupon:" + u.id + ":" + o.cart.coupon);
        if (priced.path("covered_products").asInt() > 0) {
            u.subscription.put("remaining_product", u.subscription.path("remaining_product").asInt() - priced.path("covered_products").asInt());
            if (priced.path("covered_shipping").asBoolean()) u.subscription.put("remaining_shipping", u.subscription.path("remaining_shipping").asInt() - 1);
        }
        for (JsonNode l : priced.path("products")) {
            if (shop().path("subscriptions").has(l.path("variant_sku").asText())) startSubscription(u, l.path("variant_sku").asText());
        }
        if (u.firstOrder == null) u.firstOrder = o.created;
        u.lastOrder = o.created;
    }

    /** The payment provider's page stand-in: it sends the browser on to the success or failure callback. */
    Object providerPage(Req r) {
        if (r.is("GET", "page/*")) {
            synchronized (this) {
                if (!payments.containsKey(r.arg(0))) throw new Req.Fail(404, "payment_not_found", "Unknown payment");
            }
            return Req.redirect(Backend.base() + (Backend.paid ? "payment/callback/success?orderid=" + r.arg(0) : "payment/callback/fail?orderid=" + r.arg(0)));
        }
        if (r.is("GET", "3ds/*")) return Req.redirect(Backend.base() + "payment/callback/success?orderid=cb-" + r.arg(0));
        if (r.is("GET", "callback/success") || r.is("GET", "callback/fail")) return Req.html("<html><body>" + r.path + "</body></html>");
        throw new Req.Fail(404, "not_found", "No payment page " + r.path);
    }

    // ------------------------------------------------------------------ kiosk host

    synchronized Object kiosk(Req r) {
        JsonNode stores = Backend.catalog.get("places").path("stores");
        if (r.is("GET", "v1/stores/*")) {
            user(r);
            JsonNode s = findPoint(r.arg(0));
            if (s == null || !s.path("kiosk").asBoolean()) throw new Req.Fail(404, "store_not_found", "Unknown store " + r.arg(0));
            return s;
        }
        if (r.is("GET", "v1/stores")) {
            user(r);
            int offset = r.q("offset") == null ? 0 : Integer.parseInt(r.q("offset"));
            int limit = r.q("limit") == null ? 25 : Integer.parseInt(r.q("limit"));
            return near(stores, r.q("latitude"), r.q("longitude"), null, offset, limit);
        }
        if (r.is("GET", "v1/orders")) {
            User u = user(r);
            List<Order> mine = new ArrayList<>();
            for (Order o : kioskOrders.values()) if (o.userId == u.id && o.status.equals("paid")) mine.add(0, o);
            return page(mine, r.q("offset"));
        }
        if (r.is("POST", "v1/orders")) {
            User u = user(r);
            String sku = r.need("sku");
            if (!sku.startsWith("kiosk_print_") || Backend.catalog.product(sku) == null) throw new Req.Fail(400, "product_not_found", "Not a kiosk product: " + sku);
            Order o = new Order();
            o.kiosk = true;
            o.userId = u.id;
            o.number = nextOrder++;
            o.kioskSku = UUID.randomUUID().toString();
            o.cart = newCart(u.id, "EUR");
            o.cart.inStore = true;
            o.userInfo = Req.o("user_first_name", u.firstName, "user_last_name", u.lastName);
            o.cart.products.add(Req.o("uuid", o.kioskSku, "sku", sku, "variantSku", sku, "quantity", 0, "subQuantity", 1));
            carts.remove(o.cart.id);
            kioskOrders.put(o.kioskSku, o);
            return Req.o("uuid", o.kioskSku);
        }
        if (r.is("POST", "v1/orders/*/generate-upload-urls")) {
            kioskOrder(r);
            List<String> paths = new ArrayList<>();
            if (r.form.containsKey("paths")) paths.addAll(r.form.get("paths"));
            else if (r.form.containsKey("paths[]")) paths.addAll(r.form.get("paths[]"));
            else for (JsonNode p : r.json().path("paths")) paths.add(p.asText());
            if (paths.isEmpty()) throw new Req.Fail(400, "missing_paths", "paths are required");
            return uploadUrls("kiosk/" + r.arg(0), paths);
        }
        if (r.is("POST", "v1/orders/*/finalize")) {
            Order o = kioskOrder(r);
            JsonNode in = r.json();
            JsonNode store = findPoint(in.path("storeId").asText());
            if (store == null || !store.path("kiosk").asBoolean()) throw new Req.Fail(404, "store_not_found", "Unknown store");
            int count = 0;
            for (JsonNode f : in.path("files")) {
                if (!uploads.containsKey("kiosk/" + r.arg(0) + "/" + f.path("path").asText().replaceFirst("^/+", ""))) {
                    throw new Req.Fail(409, "missing_files", "File not uploaded: " + f.path("path").asText());
                }
                count += Math.max(1, f.path("quantity").asInt(1));
            }
            if (count == 0) throw new Req.Fail(400, "no_files", "No files to print");
            double price = kioskPrice(count);
            if (Math.abs(price - in.path("price").asDouble()) > 0.005) throw new Req.Fail(400, "price_mismatch", "The price is " + price);
            ((ObjectNode) o.cart.products.get(0)).put("quantity", count);
            o.priced = price(o.cart);
            o.store = store.path("id").asText();
            o.status = "paid";
            o.address = Req.o("street", store.path("addressLines").path(0).asText(), "postal_code", store.path("zipCode").asText(),
                    "town", store.path("city").asText(), "country", store.path("country").asText());
            return Req.o("done", true);
        }
        throw new Req.Fail(404, "not_found", "No kiosk route " + r.method + " " + r.path);
    }

    private Order kioskOrder(Req r) {
        User u = user(r);
        Order o = kioskOrders.get(r.arg(0));
        if (o == null || o.userId != u.id) throw new Req.Fail(404, "order_not_found", "Unknown kiosk order");
        if (o.status.equals("paid")) throw new Req.Fail(400, "order_finalized", "The order is already finalized");
        return o;
    }
}
