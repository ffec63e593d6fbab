/*
 * Forwards app, screen, cart, login, upload and purchase events from the UI to several analytics
 * SDKs: Segment `Analytics` for track, screen and identify calls, Adjust events keyed by fixed
 * tokens, the Google Analytics tracker from `App`, the Facebook app events logger, and Firebase
 * for a few events. Every member is static, so callers use it without an instance. Product-related
 * Segment events share a base property set built from the SKU's `ProductInfoConfig`, and many
 * values are repeated under a `batch_` prefixed key. Cart and purchase events group products into
 * bunches before deriving catalog ids and Criteo products. The only shared mutable state is the
 * Adjust attribution and a pending flag, which let an app-open event that arrived before
 * attribution be replayed once attribution is known.
 */
package com.altetec.polagram.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.criteo.AdjustCriteo;
import com.adjust.sdk.criteo.CriteoProduct;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.altetec.polagram.App;
import com.altetec.polagram.R;
import com.altetec.polagram.domain.CategoryConfig;
import com.altetec.polagram.domain.GalleryPictureSource;
import com.altetec.polagram.domain.ImagesSortType;
import com.altetec.polagram.domain.PhotoEditAction;
import com.altetec.polagram.domain.Product;
import com.altetec.polagram.domain.ProductInfoConfig;
import com.altetec.polagram.domain.Promo;
import com.altetec.polagram.domain.ShippingMethod;
import com.altetec.polagram.domain.WarmZone;
import com.altetec.polagram.initializer.DependencyInitializer;
import com.altetec.polagram.service.CatalogConfigService;
import com.altetec.polagram.service.OrderPhase;
import com.altetec.polagram.service.OrderService;
import com.altetec.polagram.service.PricesService;
import com.altetec.polagram.service.ProductInfoConfigService;
import com.altetec.polagram.service.PropertiesService;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.segment.analytics.Traits;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class AnalyticsEventHelper {

    /**
     * Adjust event tokens. Each is passed to `new AdjustEvent` by the method whose screen or
     * action it is named after. The two purchase tokens are chosen by `isFirstOrder` in
     * `sendAdjustProductsPurchaseEvents`.
     */
    private static final String ADJUST_EVENT_TOKEN_FIRST_ORDER_PURCHASE = "wub7k6";
    private static final String ADJUST_EVENT_TOKEN_HOME_OPENED = "jph9h7";
    private static final String ADJUST_EVENT_TOKEN_GALLERY_OPENED = "12qa4r";
    private static final String ADJUST_EVENT_TOKEN_CART_OPENED = "8sxtck";
    private static final String ADJUST_EVENT_TOKEN_ORDER_PURCHASE = "msj9l2";
    private static final String ADJUST_EVENT_TOKEN_PRODUCT_OPENED = "vn7v90";
    private static final String ADJUST_EVENT_TOKEN_PAYMENT_OPENED = "cygmtv";
    private static final String ADJUST_EVENT_TOKEN_UPLOAD_OPENED = "z7t14k";
    private static final String ADJUST_EVENT_TOKEN_EDIT_ADDRESS_OPENED = "9a1qv4";
    private static final String ADJUST_EVENT_TOKEN_SELECT_PAYMENT = "s9dfej";

    private static final String LOG_TAG = "Analytics";
    /**
     * Latest attribution handed to `onAdjustAttributionChanged`. It stays null until the first
     * callback, and `onAppOpened` reads it to fill the "App Open" properties.
     */
    private static AdjustAttribution adjustAttribution;
    /**
     * Set by `onAppOpened` when it had to skip sending because no attribution existed yet.
     * `onAdjustAttributionChanged` checks it to replay that call.
     */
    private static boolean sendAnalyticsAppOpenEvent;

    /**
     * Tracks "App Download" with the install date string as given, under both a display key and a
     * `batch_` key.
     */
    public static void onAppInstall(Context applicationContext, String dateInstalled) {
        // When no `App` instance exists yet, dependencies are initialised from the passed context
        // so the Segment call below has something to work with.
        if (App.getInstance() == null) {
            DependencyInitializer.onApplicationInstall(applicationContext);
        }
        Properties eventProperties = new Properties();
        eventProperties.put("Date", dateInstalled);
        //Batch event fields
        eventProperties.put("batch_date", dateInstalled);
        Analytics.with(applicationContext)
                .track("App Download", eventProperties);
    }

    /**
     * Sends "App Open" with the six attribution fields, each under a display key and a `batch_`
     * key. Trace: a first call with no attribution sets the flag and sends nothing. When
     * attribution later arrives, `onAdjustAttributionChanged` stores it, sees the flag and calls
     * back here. This time the flag is cleared and the event is sent. Any later call with
     * attribution present sends immediately.
     */
    public static void onAppOpened(Context context) {
        // Without attribution the event is sent later, once attribution arrives
        sendAnalyticsAppOpenEvent = adjustAttribution == null;
        if (adjustAttribution != null) {
            Properties eventProperties = new Properties();
            eventProperties.put("Adjust trackerToken", adjustAttribution.trackerToken);
            eventProperties.put("Adjust trackerName", adjustAttribution.trackerName);
            eventProperties.put("Adjust network", adjustAttribution.network);
            eventProperties.put("Adjust campaign", adjustAttribution.campaign);
            eventProperties.put("Adjust adgroup", adjustAttribution.adgroup);
            eventProperties.put("Adjust creative", adjustAttribution.creative);
            //Batch additional fields
            eventProperties.put("batch_adjust_trackertoken", adjustAttribution.trackerToken);
            eventProperties.put("batch_adjust_trackername", adjustAttribution.trackerName);
            eventProperties.put("batch_adjust_network", adjustAttribution.network);
            eventProperties.put("batch_adjust_campaign", adjustAttribution.campaign);
            eventProperties.put("batch_adjust_adgroup", adjustAttribution.adgroup);
            eventProperties.put("batch_adjust_creative", adjustAttribution.creative);
            Analytics.with(context)
                    .track("App Open", eventProperties);
        }
    }

    /**
     * Reports a Google Analytics screen view named after the activity's class.
     */
    public static void onScreenOpened(Activity activity) {
        String activityName = activity.getClass().getSimpleName();

        // `getSimpleName()` is empty for anonymous classes. The fallback keeps the text after the
        // last dot of the full name, so "com.a.MainActivity$1" becomes "MainActivity$1".
        if (StringUtils.isEmpty(activityName)) {
            activityName = activity.getClass().getName();
            int lastPointPos = activityName.lastIndexOf('.');
            if (lastPointPos != -1) {
                activityName = activityName.substring(lastPointPos + 1);
            }
        }

        // The screen name must be set on the tracker before `send`, because the hit takes the
        // tracker's current name and the tracker keeps it for later hits too.
        App.getGATracker().setScreenName(activityName);
        App.getGATracker().send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Called on each resume. It activates Facebook app events for the application and notifies the
     * Adjust SDK.
     */
    public static void onScreenResumed(Activity activity) {
        AppEventsLogger.activateApp(activity.getApplication());
        Adjust.onResume();
    }

    public static void onNavigationMenuClick(String sectionName) {
        Analytics.with(App.getInstance())
                .track("View Menu Item", new Properties().putValue("Category", sectionName));
    }

    /**
     * Sends the Adjust home-screen event and then records the Segment "Home" screen.
     */
    public static void onHomeScreenOpened(Context context) {
        AdjustEvent event = new AdjustEvent(ADJUST_EVENT_TOKEN_HOME_OPENED);
        Adjust.trackEvent(event);

        Analytics.with(context).screen("Home");
    }

    public static void onSignInScreenOpened() {
        Analytics.with(App.getInstance())
                .track("Signin viewed", null);
    }

    public static void onSignUpScreenOpened() {
        Analytics.with(App.getInstance())
                .track("Signup viewed", null);
    }

    /**
     * Sends "Select Product" with the product's base properties plus its price. A null price from
     * `PricesService` is reported as 0 after formatting.
     */
    public static void onProductSelected(ProductInfoConfig productConfig) {
        Properties props = createProductTrackingEventProperties(productConfig);

        Double productPrice = PricesService.INSTANCE.getPrice(productConfig);

        props.putValue("Price", AnalyticsHelper.formatPrice(productPrice != null ? productPrice : 0));
        //Batch event fields
        props.putValue("batch_price", AnalyticsHelper.formatPrice(productPrice != null ? productPrice : 0));

        Analytics.with(App.getInstance()).track("Select Product", props);
    }

    /**
     * Looks up the category config. When the config is missing or its tracking code is null or
     * empty, nothing is sent.
     */
    public static void onCategoryScreenOpened(String categoryId) {
        CategoryConfig categoryConfig = CatalogConfigService.getInstance()
                .getConfig(categoryId);
        if(categoryConfig == null || StringUtils.isEmpty(categoryConfig.getTrackingCode())) {
            return;
        }
        Analytics.with(App.getInstance())
                .track("View Category", new Properties().putValue("Product Category", categoryConfig.getTrackingCode()).putValue("batch_product_category", categoryConfig.getTrackingCode()));
    }

    /**
     * Records the Segment "Product" screen before looking up the config, so an unknown SKU still
     * counts as a screen view but sends nothing else. With a config, it sends the Adjust product
     * event, the Segment "View Product" track and a Facebook viewed-content event whose value is
     * the price, or 0 when there is none.
     */
    public static void onProductScreenOpened(String productSku) {
        Analytics.with(App.getInstance()).screen("Product");

        ProductInfoConfig productInfoConfig = ProductInfoConfigService.INSTANCE.getConfig(productSku);
        if (productInfoConfig == null) {
            return;
        }
        PricesService prices = PricesService.INSTANCE;
        AdjustEvent event = new AdjustEvent(ADJUST_EVENT_TOKEN_PRODUCT_OPENED);
        // The integer catalog id is turned into its decimal text, for example 1234 becomes "1234".
        // That text is used as the Adjust partner parameter, the Criteo product id and the
        // Facebook content id.
        String trackingFacebookCatalogId = Integer.toString(productInfoConfig.getTrackingFacebookCatalogId());
        event.addPartnerParameter("item_ids", trackingFacebookCatalogId);
        // Criteo data is added to the same event object, so it has to happen before
        // `Adjust.trackEvent` sends it.
        AdjustCriteo.injectViewProductIntoEvent(event, trackingFacebookCatalogId);

        Adjust.trackEvent(event);

        Properties props = createProductTrackingEventProperties(productInfoConfig);
        Analytics.with(App.getInstance()).track("View Product", props);

        Double productPrice = prices.getPrice(productInfoConfig);
        Bundle fbParams = new Bundle();
        fbParams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        fbParams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, Integer.toString(productInfoConfig.getTrackingFacebookCatalogId()));
        fbParams.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, prices.getCurrency());

        App.getFacebookLogger().logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, productPrice != null ? productPrice : 0, fbParams);
    }

    /**
     * "Pack" is the promo's minimum quantity as an int, or 1 when no promo is passed. The category
     * is fixed to "Prints".
     */
    public static void onProductPromoSelect(Promo promo) {
        Analytics.with(App.getInstance()).track("Choose_Upsell",
                new Properties()
                        .putValue("Pack", promo != null ? promo.getMinQuantity().intValue() : 1)
                        .putValue("Product Category", "Prints")
                        //Batch
                        .putValue("batch_pack", promo != null ? promo.getMinQuantity().intValue() : 1)
                        .putValue("batch_product_category", "Prints"));
    }

    /**
     * Book products send one event name with a "Type" property. Other products send two separate
     * event names without properties. A sort type not covered by the switches sends nothing.
     */
    public static void onProductSortSelect(String productId, ImagesSortType type) {
        if(ProductHelper.isBookProduct(productId)) {
            switch (type) {
                case SELECTION:
                    Analytics.with(App.getInstance()).track("Image order selected", new Properties().putValue("Type", "Selection"));
                    break;
                case CHRONOLOGY:
                    Analytics.with(App.getInstance()).track("Image order selected", new Properties().putValue("Type", "Chronological"));
                    break;
            }
        }
        else {
            switch (type) {
                case SELECTION:
                    Analytics.with(App.getInstance()).track("Choose Selection Order");
                    break;
                case CHRONOLOGY:
                    Analytics.with(App.getInstance()).track("Choose Chronological Order");
                    break;
            }
        }

    }

    /**
     * Records the Segment "Gallery" screen and sends the Adjust gallery event.
     */
    public static void onGalleryScreenOpened(String productSku) {
        Analytics.with(App.getInstance()).screen( "Gallery");

        AdjustEvent event = new AdjustEvent(ADJUST_EVENT_TOKEN_GALLERY_OPENED);
        Adjust.trackEvent(event);
    }

    /**
     * The picker label is computed before the null check, so `source` must be non-null even when
     * no config is passed. A missing config sends nothing.
     */
    public static void onGallerySourceOpened(GalleryPictureSource source, ProductInfoConfig productInfoConfig) {

        String pickerType = getPickerType(source);

        if(productInfoConfig == null) {
            return;
        }

        Properties properties = createProductTrackingEventProperties(productInfoConfig);
        properties.putValue("Picker Type", pickerType);

        Analytics.with(App.getInstance()).track("View Picker", properties);
    }

    public static void onSelectByDay(
                              GalleryPictureSource source) {
        // Sends "Select by day" with only the picker label.
        String pickerType = getPickerType(source);
        Analytics.with(App.getInstance()).track("Select by day", new Properties().putValue("Picker Type", pickerType));
    }

    /**
     * Maps a gallery source to the label used in Segment properties. A source without a case keeps
     * its lowercased enum name, so a constant ABC_DEF would be reported as "abc_def".
     */
    private static String getPickerType(GalleryPictureSource source) {
        String pickerType = source.name().toLowerCase();
        switch (source) {
            case PHONE:
                pickerType = "Native";
                break;
            case FACEBOOK:
                pickerType = "Facebook";
                break;
            case INSTAGRAM:
                pickerType = "Instagram";
                break;
            case GOOGLE_PHOTOS:
                pickerType = "Google Photos Albums";
                break;
            case GOOGLE_PHOTOS_SHARED:
                pickerType = "Google Photos Shared Albums";
                break;
            case DROPBOX:
                pickerType = "Dropbox";
                break;
        }
        return pickerType;
    }
    /**
     * Builds the set of picker labels of every source used, so each label appears once. An empty
     * source set sends an empty collection.
     */
    public static void onSelectionCompleted(int numberOfPicturesSelected, Set<GalleryPictureSource> sourcesUsed, double selectionQuality) {

        Set<String> pickerTypes = new HashSet<>();
        for (GalleryPictureSource source : sourcesUsed) {
            pickerTypes.add(getPickerType(source));
        }
        // Formats to one decimal place with English symbols so the separator is always a dot
        // whatever the device locale. For example, 0.86 becomes "0.9".
        String quality = String.format(Locale.ENGLISH, "%.1f", selectionQuality);

        Analytics.with(App.getInstance())
                .track("Selection completed", new Properties()
                        .putValue("Number of picture selected", numberOfPicturesSelected)
                        .putValue("Picker method", pickerTypes)
                        .putValue("Quality", quality));
    }

    /**
     * Google Analytics cart "modify" event labelled with the SKU. No Segment or Facebook event is
     * sent here.
     */
    public static void onChangedProductInCart(Product product) {
        App.getGATracker().send(new HitBuilders.EventBuilder()
                .setCategory("cart")
                .setAction("modify")
                .setLabel(product.getSku()).build());
    }

    public static void onClearBookPages() {
        Analytics.with(App.getInstance())
                .track("Empty book clicked");
    }

    public static void onRemoveAllProductFromCart() {
        Analytics.with(App.getInstance())
                .track("Empty Cart");
    }

    public static void onRemoveProductFromCart(Product product) {
        onCartProductUpdated(product, false);
    }

    /**
     * One add event per product, in list order. An empty list sends nothing.
     */
    public static void onAddProductsToCart(List<Product> products) {
        for(Product product : products) {
            onCartProductUpdated(product, true);
        }
    }

    /**
     * The Google Analytics add or remove event is sent first, even for a SKU without config. The
     * Segment event, and the Facebook event for adds, need the product's config and are skipped
     * without one.
     */
    private static void onCartProductUpdated(Product product, boolean isAdding) {

        App.getGATracker().send(new HitBuilders.EventBuilder()
                .setCategory("cart")
                .setAction(isAdding ? "add" : "remove")
                .setLabel(product.getSku()).build());



        PricesService prices = PricesService.INSTANCE;
        final Double productPrice = prices.getProductPrice(product);
        // The cart total is computed from `App.getCart()` at the moment of the call. Whether it
        // includes this product depends on whether the caller changed the cart before calling.
        final double cartTotal = ProductHelper.getProductsPrice(App.getCart().listProducts());

        ProductInfoConfig productInfoConfig = ProductInfoConfigService.INSTANCE.getConfig(product.getSku());
        if (productInfoConfig == null) {
            return;
        }
        Properties props = createProductTrackingEventProperties(productInfoConfig);
        props.putValue("Project ID", product.getUniqueId());
        props.putValue("Cart Total", AnalyticsHelper.formatPrice(cartTotal));
        // A null price is reported as 0. The same formatted value goes to "Price" and
        // "batch_price".
        props.putValue("Price", AnalyticsHelper.formatPrice(productPrice != null ? productPrice : 0));
        //Batch event fields
        props.putValue("batch_project_id", product.getUniqueId());
        props.putValue("batch_cart_total", AnalyticsHelper.formatPrice(cartTotal));
        props.putValue("batch_price", AnalyticsHelper.formatPrice(productPrice != null ? productPrice : 0));

        Analytics.with(App.getInstance()).track(isAdding ? "Add to Cart" : "Remove to Cart", props);

        // Only additions reach Facebook, as added-to-cart with the price or 0 as value and the
        // current currency code.
        if(isAdding) {
            Bundle fbParams = new Bundle();
            fbParams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
            fbParams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, Integer.toString(productInfoConfig.getTrackingFacebookCatalogId()));
            fbParams.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, prices.getCurrency());


            App.getFacebookLogger().logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, productPrice != null ? productPrice : 0, fbParams);
        }
    }

    public static void onCartCheckout() {
        Analytics.with(App.getInstance()).track("Confirm Cart");
    }

    /**
     * Groups the cart into bunches and attaches their catalog ids and Criteo products to the
     * Adjust cart event. It then records the Segment "Cart" screen and marks the cart as viewed.
     */
    public static void onCartScreenOpened() {
        AdjustEvent event = new AdjustEvent(ADJUST_EVENT_TOKEN_CART_OPENED);
        List<List<Product>> productsBunches = getProductsBunches(App.getCart().listProducts());
        event.addPartnerParameter("item_ids", getProductsFacebookCatalogIds(productsBunches));
        AdjustCriteo.injectCartIntoEvent(event, createCriteoProducts(productsBunches));
        Adjust.trackEvent(event);

        Analytics.with(App.getInstance()).screen("Cart");

        // `setViewed` runs only when the cart is not yet marked viewed, so repeat visits leave it
        // unchanged.
        if(!App.getCart().isViewed()) {
            App.getCart().setViewed();
        }
    }

    /**
     * Joins one catalog id per bunch, taken from the bunch's first product, with commas. Bunches
     * whose SKU has no config are skipped. For example, ids 12 and 34 give "12,34", and no known
     * SKU gives "". `list.get(0)` relies on `getProductsBunches` never producing an empty list.
     */
    private static String getProductsFacebookCatalogIds(List<List<Product>> productsBunches) {
        StringBuilder ids = new StringBuilder();
        for (List<Product> list : productsBunches) {
            String productSku = list.get(0).getSku();
            ProductInfoConfig productInfoConfig = ProductInfoConfigService.INSTANCE.getConfig(productSku);
            if(productInfoConfig == null) {
                continue;
            }
            ids.append(productInfoConfig.getTrackingFacebookCatalogId());
            ids.append(',');
        }
        // Drops the trailing comma. The length check keeps an empty builder from being set to
        // length -1, which would throw.
        if (ids.length() > 0) {
            ids.setLength(ids.length() - 1);
        }
        return ids.toString();
    }

    /**
     * Nothing is sent for an unknown SKU. "Project ID" is added only when non-empty. Books get a
     * track event, while other products get a Segment screen with the same properties.
     */
    public static void onProductEditScreenOpened(String productSku, String projectId) {
        Properties props = createProductTrackingEventProperties(productSku);
        if(props == null) {
            return;
        }
        if(StringUtils.isNotEmpty(projectId)) {
            props.putValue("Project ID", projectId);
        }
        if(ProductHelper.isBookProduct(productSku)) {
            Analytics.with(App.getInstance()).track("Edition viewed", props);
        }
        else {
            Analytics.with(App.getInstance()).screen("Product Edit", props);
        }


    }

    public static void onWalkthroughScreenOpened(Context context) {
        Analytics.with(context).screen("Walkthrough");
    }

    public static void onWalkthroughCompleted(Context context, boolean isSkipped) {
        // The skipped flag is sent as the text "Yes" or "No", not as a boolean.
        Analytics.with(context).track("Complete Walkthrough", new Properties().putValue("Skipped", isSkipped ? "Yes" : "No"));
    }

    public static void onContactUsScreenOpened() {
        Analytics.with(App.getInstance()).screen("Contact");
    }

    /**
     * When the flag is true nothing is sent, so a screen rebuilt from saved state is not counted
     * again. The following screen methods use the same pattern.
     */
    public static void onFAQScreenOpened(boolean savedInstanceState) {
        if(savedInstanceState) return;
        Analytics.with(App.getInstance()).screen("FAQ");
    }

    public static void onSettingsScreenOpened(boolean restoredState) {
        if(!restoredState) {
            Analytics.with(App.getInstance()).screen("Settings");
        }
    }

    public static void onInTheBoxScreenOpened(boolean restoredState) {
        if(!restoredState) {
            Analytics.with(App.getInstance()).screen("Lalagame");
        }
    }

    public static void onMyOrdersScreenOpened(boolean savedInstanceState) {
        if(savedInstanceState) return;
        Analytics.with(App.getInstance()).screen("My Orders");
    }

    public static void onReferralsScreenOpened() {
        Analytics.with(App.getInstance()).screen("Referral");
    }

    public static void onThanksScreenOpened() {
        Analytics.with(App.getInstance()).screen("Thankyou");
    }

    /**
     * "Method" carries the share type under both keys. The code itself is not included in the
     * properties.
     */
    public static void onShareReferralCode(String shareType, String code) {
        Properties props = new Properties();
        props.putValue("Method", shareType);
        //Batch event fields
        props.putValue("batch_method", shareType);
        Analytics.with(App.getInstance()).track("Share", props);
    }

    public static void onEmailScreenOpened() {
        Analytics.with(App.getInstance()).screen("Login");
    }

    public static void onLogOut() {
        Analytics.with(App.getInstance()).track("Logout");
    }

    public static void onWarmZoneScrolled(WarmZone warmZone) {
        // Sent as a Segment screen, not a track, with the warm zone's name as its type.
        Analytics.with(App.getInstance()).screen("WarmZone Scrolled", new Properties().putValue("WarmZone Type", warmZone.getName()));
    }

    /**
     * Sends the deep link, id and name of the clicked warm zone, each under a display key and a
     * `batch_` key.
     */
    public static void onWarmZoneClick(WarmZone item) {
        Analytics.with(App.getInstance()).track("Warmzone clicked",
                new Properties()
                        .putValue("Warmzone deeplink", item.getDeepLinkUri())
                        .putValue("Warmzone id", item.getId())
                        .putValue("Warmzone type", item.getName())
                        ///Batch additional fields
                        .putValue("batch_warmzone_deeplink", item.getDeepLinkUri())
                        .putValue("batch_warmzone_id", item.getId())
                        .putValue("batch_warmzone_type", item.getName())
        );
    }

    /**
     * Sends a Google Analytics cancel event only when the order phase is UPLOAD, PAYMENT or
     * SHIPPING. The label is the lowercased phase name, for example PAYMENT gives "payment". Other
     * phases send nothing.
     */
    public static void onOrderCancelled() {
        OrderPhase currentPhase = OrderService.getInstance().getOrderPhase();

        switch (currentPhase) {
            case UPLOAD:
            case PAYMENT:
            case SHIPPING:

                App.getGATracker().send(new HitBuilders.EventBuilder()
                        .setCategory("order")
                        .setAction("cancel")
                        .setLabel(currentPhase.name().toLowerCase()).build());
                break;
        }
    }

    public static void onOptionsViewed(String productSku) {
        // Nothing is sent for an unknown SKU. Otherwise "Options viewed" carries only the base
        // product properties.
        Properties props = createProductTrackingEventProperties(productSku);
        if(props == null) {
            return;
        }
        Analytics.with(App.getInstance()).track("Options viewed", props);
    }

    /**
     * "Mat" is true only when the paper type id equals "matte" exactly. `StringUtils.equals` makes
     * a null id give false instead of throwing.
     */
    public static void onOptionSelected(String productSku, String paperTypeId, boolean hasBorders) {
        Properties props = createProductTrackingEventProperties(productSku);
        if(props == null) {
            return;
        }

        props.putValue("Format option", productSku);
        props.putValue("Mat", Boolean.valueOf(StringUtils.equals(paperTypeId, "matte")));
        props.putValue("Borders", hasBorders);
        //Batch event fields:
        props.putValue("batch_format_option", productSku);
        props.putValue("batch_mat", Boolean.valueOf(StringUtils.equals(paperTypeId, "matte")));
        props.putValue("batch_borders", hasBorders);

        Analytics.with(App.getInstance()).track("Option selected", props);
    }

    public static void onUpsellViewed() {
    }

    public static void onUpsellSelected() {
    }

    public static void onUpsellAdded() {
    }

    /**
     * No upsell choice is passed, so the event carries only the product's base properties. The
     * config must be non-null.
     */
    public static void onUpsellViewed(ProductInfoConfig productInfoConfig) {
        Properties props = createUpsellEventProperties(productInfoConfig, null);
        Analytics.with(App.getInstance()).track("Upsell viewed", props);
    }

    /**
     * A null choice code from `AnalyticsHelper` sends nothing. An empty code still sends the
     * event, but without the "Upsell chosen" keys.
     */
    public static void onUpsellSelected(ProductInfoConfig productInfoConfig, String upsellProductSku, String upsellOptionId) {
        String upsellChoice = AnalyticsHelper.getUpsellChoiceCode(upsellProductSku, upsellOptionId);
        if (upsellChoice == null) {
            return;
        }
        Properties props = createUpsellEventProperties(productInfoConfig, upsellChoice);
        Analytics.with(App.getInstance()).track("Upsell selected", props);
    }

    public static void onUpsellAdded(ProductInfoConfig productInfoConfig, String upsellProductSku, String upsellOptionId) {
        String upsellChoice = AnalyticsHelper.getUpsellChoiceCode(upsellProductSku, upsellOptionId);
        if (upsellChoice == null) {
            return;
        }
        Properties props = createUpsellEventProperties(productInfoConfig, upsellChoice);
        Analytics.with(App.getInstance()).track("Upsell added", props);
    }

    /**
     * Builds the base product properties and adds the choice under two keys only when the choice
     * is non-empty. `productInfoConfig` must not be null, because it is used directly.
     */
    private static Properties createUpsellEventProperties(ProductInfoConfig productInfoConfig, String upsellChoice) {
        Properties props = createProductTrackingEventProperties(productInfoConfig);
        if (StringUtils.isNotEmpty(upsellChoice)) {
            props.putValue("Upsell chosen", upsellChoice);
            //Batch event fields
            props.putValue("batch_upsell_chosen", upsellChoice);
        }
        return props;
    }

    /**
     * The event name depends on sign-in versus sign-up, and "Success" carries the validation
     * result as a boolean.
     */
    public static void onAuthorizationValidate(boolean signIn, boolean isValid) {
        Properties props = new Properties();
        props.putValue("Success", isValid);
        String event = "Signin clicked on login";
        if (!signIn) {
            event = "Signup clicked on create account";
        }
        Analytics.with(App.getInstance()).track(event, props);
    }

    public static void onAuthorizationConfirmShown(boolean signIn) {
        String event = "Signin check your email viewed";
        if (!signIn) {
            event = "Signup check your email viewed";
        }
        Analytics.with(App.getInstance()).track(event, null);
    }

    /**
     * "Email client" carries the package name of the mail app the user picked.
     */
    public static void onAuthorizationConfirmByEmail(Context context, boolean signIn, String packageName) {
        Properties props = new Properties();
        props.putValue("Email client", packageName);
        String event = "Signin clicked on client email";
        if (!signIn) {
            event = "Signup clicked on client email";
        }
        Analytics.with(context).track(event, props);
    }

    /**
     * First identifies the user with profile, locale and currency traits. It then sends "Logged
     * in" or "Account created" with the login type, and finally "Complete Login" with the login
     * origin.
     */
    public static void onAuthorizationComplete(boolean signIn) {
        PricesService prices = PricesService.INSTANCE;
        PropertiesService propertiesService = PropertiesService.getInstance();

        Traits traits = new Traits();
        traits.putFirstName(propertiesService.getFirstName());
        traits.putLastName(propertiesService.getLastName());
        traits.putEmail(propertiesService.getEmail());
        traits.putGender(propertiesService.getGender());

        // The language comes from the localized string resource and is lowercased before it is
        // sent.
        traits.put("Language", App.getInstance().getString(R.string.locale_language).toLowerCase());
        traits.put("Client Type", "Visitor");
        traits.put("Currency Symbol", prices.getCurrencySymbol());
        traits.put("Currency", prices.getCurrency());
        traits.put("Platform", "Android");
        Analytics.with(App.getInstance()).identify(traits);

        String fbId = propertiesService.getAuthorizedWithFacebookId();
        String googleId = propertiesService.getAuthorizedWithGooglePlusId();
        String huaweiId = propertiesService.getAuthorizedWithHuaweiId();
        String method, origin;
        // The checks go in order Facebook, Google, Huawei, then Email. When both a Facebook and a
        // Google id are stored, the result is "FB" and "Facebook". Type and origin differ only for
        // Facebook and Google.
        if (StringUtils.isNotEmpty(fbId)) {
            method = "FB";
            origin = "Facebook";
        } else if (StringUtils.isNotEmpty(googleId)) {
            method = "Google";
            origin = "GooglePlus";
        } else if (StringUtils.isNotEmpty(huaweiId)) {
            method = "Huawei";
            origin = method;
        }
        else {
            method = "Email";
            origin = method;
        }

        Properties props = new Properties();
        props.putValue("Type", method);
        //Batch additional fields
        props.putValue("batch_type", method);

        String event = "Logged in";
        if (!signIn) {
            event = "Account created";
        }
        Analytics.with(App.getInstance()).track(event, props);

        Properties props2 = new Properties();
        props2.putValue("Method", origin);
        //Batch additional fields
        props2.putValue("batch_method", origin);

        Analytics.with(App.getInstance()).track("Complete Login", props2);
    }

    /**
     * Identifies again with only the two currency traits, so the user's currency traits follow the
     * newly chosen currency.
     */
    public static void onCurrencyChanged() {
        PricesService prices = PricesService.INSTANCE;
        Traits traits = new Traits();
        traits.put("Currency Symbol", prices.getCurrencySymbol());
        traits.put("Currency", prices.getCurrency());
        Analytics.with(App.getInstance()).identify(traits);
    }

    /**
     * The Segment event is sent first and outside the `try`. The Google Analytics event is
     * labelled "new" when no files were uploaded yet and "resumed" otherwise, with the order id's
     * hash as value. Any exception while building or sending it, such as from a null `orderId`, is
     * logged and not rethrown.
     */
    public static void onUploadResume(final String orderId, final int uploadedFilesCount) {
        Analytics.with(App.getInstance()).track("upload started");

        try {
            App.getGATracker().send(new HitBuilders.EventBuilder()
                    .setCategory("upload")
                    .setAction("start")
                    .setLabel(uploadedFilesCount == 0 ? "new" : "resumed")
                    .setValue(orderId.hashCode())
                    .build());
        } catch (Exception e) {
            Logger.error("AppAnalytics", "Failed to track upload resume event", e);
        }

    }

    /**
     * The Segment event is sent only for finished uploads. Google Analytics gets an end event
     * either way, labelled "cancelled" or "finished".
     */
    public static void onUploadComplete(final String orderId, final boolean isCancelled) {
        if (!isCancelled) {
            Analytics.with(App.getInstance()).track("upload completed");
        }

        App.getGATracker().send(new HitBuilders.EventBuilder()
                .setCategory("upload")
                .setAction("end")
                .setLabel(isCancelled ? "cancelled" : "finished")
                .setValue(orderId.hashCode())
                .build());
    }

    public static void onAddressesScreenOpened(Context context) {
        Analytics.with(context).screen("Recipients");
    }

    public static void onEditAddressScreenOpened(Context context) {
        AdjustEvent event = new AdjustEvent(ADJUST_EVENT_TOKEN_EDIT_ADDRESS_OPENED);
        Adjust.trackEvent(event);
    }

    public static void onAddAddressScreenOpened(Context context) {
        Analytics.with(context).screen("Add Recipient");
    }

    public static void onSelectShippingMethodScreenOpened(boolean savedInstanceState) {
        if(savedInstanceState) {
            return;
        }
        Analytics.with(App.getInstance()).screen("Delivery Methods");
    }

    /**
     * The screen view, the Adjust event and the Google Analytics screen are sent only on a fresh
     * creation. "View Summary" is tracked on every call, including restored ones.
     */
    public static void onPaymentScreenOpened(final boolean savedInstanceState, final String orderId) {
        if(!savedInstanceState) {
            Analytics.with(App.getInstance()).screen("Summary");
            AdjustEvent event = new AdjustEvent(ADJUST_EVENT_TOKEN_PAYMENT_OPENED);
            Adjust.trackEvent(event);

            App.getGATracker().setScreenName("SummaryActivity");
            App.getGATracker().send(new HitBuilders.ScreenViewBuilder().build());
        }

        Properties props = new Properties();
        int numberOfProducts = App.getCart().getCountProducts();
        List<String> productsInSummary = new ArrayList<>();

        List<Product> cartProducts = App.getCart().listProducts();
        // One SKU per cart product in cart order, so repeated SKUs appear more than once.
        for (Product prod : cartProducts) {
            String sku = prod.getSku();
            productsInSummary.add(sku);
        }

        props.putValue("Product(s) in Summary", productsInSummary);
        props.putValue("Number of products", numberOfProducts);

        Analytics.with(App.getInstance()).track("View Summary", props);
    }

    /**
     * Sent as a Segment screen carrying the payment adapter's name.
     */
    public static void onPaymentSelect(String adapterClassName) {
        Properties props = new Properties();
        props.putValue("Payment Method", adapterClassName);
        Analytics.with(App.getInstance()).screen("Select Payment", props);
    }

    /**
     * Google Analytics screen "PaymentActivity" plus the Adjust select-payment event.
     */
    public static void onSelectPaymentScreenOpened() {
        App.getGATracker().setScreenName("PaymentActivity");
        App.getGATracker().send(new HitBuilders.ScreenViewBuilder().build());

        AdjustEvent event = new AdjustEvent(ADJUST_EVENT_TOKEN_SELECT_PAYMENT);
        Adjust.trackEvent(event);
    }

    /**
     * Sends the Segment, Adjust and Google Analytics screen events for the upload screen.
     */
    public static void onUploadScreenOpened() {
        Analytics.with(App.getInstance()).screen("Upload");

        AdjustEvent event = new AdjustEvent(ADJUST_EVENT_TOKEN_UPLOAD_OPENED);
        Adjust.trackEvent(event);

        App.getGATracker().setScreenName("UploadActivity");
        App.getGATracker().send(new HitBuilders.ScreenViewBuilder().build());
    }

    public static void onProjectsScreenOpened() {
        // The number of drafts is the size of the cart's project list.
        int numberOfProjects = App.getCart().listProjects().size();
        Properties props = new Properties();
        props.putValue("Number of drafts", numberOfProjects);
        //Batch event fields
        props.putValue("batch_number_of_drafts", numberOfProjects);
        Analytics.with(App.getInstance())
                .screen("Projects viewed", props);
    }

    public static void onProjectSaved(Product product) {
        // Manual save: "Autosave" is the constant false. Nothing is sent for a SKU without config.
        Properties props = createProductTrackingEventProperties(product.getSku());
        if(props == null) {
            return;
        }
        props.putValue("Project ID", product.getUniqueId());
        props.putValue("Autosave", false);
        //Batch event fields
        props.putValue("batch_project_id", product.getUniqueId());
        props.putValue("batch_autosave", false);
        Analytics.with(App.getInstance()).track("Project saved", props);
    }

    /**
     * Like `onProjectSaved` but without the autosave or `batch_` keys.
     */
    public static void onProjectEdited(Product product) {
        Properties props = createProductTrackingEventProperties(product.getSku());
        if(props == null) {
            return;
        }
        props.putValue("Project ID", product.getUniqueId());
        Analytics.with(App.getInstance()).track("Project edited", props);
    }

    public static void onProjectDeleted(Product product) {
        Properties props = createProductTrackingEventProperties(product.getSku());
        if(props == null) {
            return;
        }
        props.putValue("Project ID", product.getUniqueId());
        props.putValue("batch_project_id", product.getUniqueId());
        Analytics.with(App.getInstance()).track("Project deleted", props);
    }

    public static void onCartItemMovedToProjects(Product product) {
        Properties props = createProductTrackingEventProperties(product.getSku());
        if(props == null) {
            return;
        }
        props.putValue("batch_project_id", product.getUniqueId());
        props.putValue("Project ID", product.getUniqueId());
        Analytics.with(App.getInstance()).track("Moved to projects", props);
    }

    /**
     * Order of sends: Google Analytics, then Adjust, then a return when there are no products.
     * After that come "Product Purchase" for the first product, "Complete Purchase", the
     * first-purchase or repeat event, and the Facebook purchase.
     */
    public static void onOrderPurchaseCompleted(String userId,
                                                boolean isFirstOrder,
                                                String orderId,
                                                double shippingPrice,
                                                double total,
                                                String currency,
                                                String payMethod,
                                                String couponCode,
                                                List<Product> products,
                                                ShippingMethod shippingMethod) {
        String paymentMethod = payMethod;
        // Exact comparison: only a total of exactly 0 reports "Free", and any other total keeps
        // the given method.
        if(total == 0) {
            paymentMethod = "Free";
        }
        App.getGATracker().send(new HitBuilders.EventBuilder()
                .setCategory("order")
                .setAction("completed")
                .setLabel("payed")
                .setValue(orderId.hashCode())
                .build());

        // Runs before the empty check, so the Adjust revenue event is sent even for an order
        // without products.
        sendAdjustProductsPurchaseEvents(userId, isFirstOrder, orderId, total, currency, products);

        if(products.isEmpty()) {
            return;
        }
        String productSku = products.get(0).getSku();

        // Gets the raw total, which that method formats itself. The line below then replaces
        // `total` with its formatted value for every later send.
        sendProductPurchaseEvent(products.get(0), total, products);

        total = AnalyticsHelper.formatPrice(total);

        List<String> productsInSummary = new ArrayList<>();
        for (Product prod : products) {
            String sku = prod.getSku();
            productsInSummary.add(sku);
        }
        // The coupon is uppercased when present. "Coupon Applied" is true whenever a coupon string
        // is passed, even an empty one.
        Analytics.with(App.getInstance()).track("Complete Purchase", new Properties()
                .putValue("OrderID", orderId)
                .putValue("Coupon Code", couponCode != null ? couponCode.toUpperCase() : null)
                .putValue("Payment Method", paymentMethod)
                .putValue("Purchase Amount", total)
                .putValue("Shipping", AnalyticsHelper.formatPrice(shippingPrice))
                .putValue("Revenue", total)
                .putValue("Currency", currency)
                .putValue("Total", total)
                .putValue("Order Size", products.size())
                .putValue("Product(s) in cart", productsInSummary)
                .putValue("Coupon Applied", couponCode != null)
                //Batch event fields
                .putValue("batch_orderid", orderId)
                .putValue("batch_coupon_code", couponCode != null ? couponCode.toUpperCase() : null)
                .putValue("batch_payment_method", paymentMethod)
                .putValue("batch_purchase_amount", total)
                .putValue("batch_shipping", AnalyticsHelper.formatPrice(shippingPrice))
                .putValue("batch_currency", currency)
                .putValue("batch_shipping_carrier", shippingMethod.getCarrier())
                .putValue("batch_shipping_code", shippingMethod.getCode())
        );

        // First orders and repeat orders use different event names but carry the same properties.
        String event = isFirstOrder ? "First Purchase" : "Purchase Payment Made";
        Analytics.with(App.getInstance()).track(event, new Properties()
                .putValue("coupon", couponCode != null ? couponCode.toUpperCase() : null)
                .putValue("revenue", total)
                .putValue("currency", currency)
                .putValue("order_id", orderId)
                .putValue("shipping", AnalyticsHelper.formatPrice(shippingPrice))
                //Batch additional fields
                .putValue("batch_coupon", couponCode != null ? couponCode.toUpperCase() : null)
                .putValue("batch_revenue", total)
                .putValue("batch_currency", currency)
                .putValue("batch_order_id", orderId)
                .putValue("batch_shipping", AnalyticsHelper.formatPrice(shippingPrice))

        );

        // Facebook gets the formatted total and the first product's catalog id.
        sendFacebookPurchaseEvent(productSku, total);

    }

    /**
     * Logs a Facebook purchase for the given SKU. Nothing is sent when the SKU has no config. The
     * currency comes from `PricesService`, not from the order's currency argument.
     */
    private static void sendFacebookPurchaseEvent(String productSku, double total) {
        ProductInfoConfig productInfoConfig = ProductInfoConfigService.INSTANCE.getConfig(productSku);
        if (productInfoConfig == null) {
            return;
        }
        Bundle fbParams = new Bundle();
        fbParams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        fbParams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, Integer.toString(productInfoConfig.getTrackingFacebookCatalogId()));

        // `Currency.getInstance` needs an ISO 4217 code and throws `IllegalArgumentException`
        // otherwise. `BigDecimal.valueOf` goes through `Double.toString`, so 19.9 stays 19.9
        // rather than its long binary expansion.
        App.getFacebookLogger().logPurchase(BigDecimal.valueOf(total), Currency.getInstance(PricesService.INSTANCE.getCurrency()), fbParams);
    }

    /**
     * The order revenue is set on the first-order or repeat-order event. With products, one
     * per-SKU Adjust purchase event is sent per bunch first. Then the catalog ids and the Criteo
     * transaction (order id and user id) are attached before the main event is tracked.
     */
    private static void sendAdjustProductsPurchaseEvents(String userId, final boolean isFirstOrder,
                                                         String orderId, double total,
                                                         String currency, List<Product> products) {
        AdjustEvent event = new AdjustEvent(isFirstOrder ? ADJUST_EVENT_TOKEN_FIRST_ORDER_PURCHASE : ADJUST_EVENT_TOKEN_ORDER_PURCHASE);
        event.setRevenue(total, currency);
        // With no products, the bare revenue event is sent and bunching is skipped.
        if(products.isEmpty()) {
            Adjust.trackEvent(event);
            return;
        }
        List<List<Product>> productsBunches = getProductsBunches(products);

        for (List<Product> list : productsBunches) {
            String productSku = list.get(0).getSku();
            sendAdjustProductPurchaseEvent(productSku);
        }
        event.addPartnerParameter("item_ids", getProductsFacebookCatalogIds(productsBunches));
        AdjustCriteo.injectTransactionConfirmedIntoEvent(event, createCriteoProducts(productsBunches), orderId, userId);

        Adjust.trackEvent(event);
    }

    // Bunch-view products with the same SKU share one group; every other product gets its own
    private static List<List<Product>> getProductsBunches(List<Product> products) {
        // Bunches keep first-appearance order, and each list holds at least one product. With A
        // bunch-view and B not, the input [A, B, A, B] gives [[A, A], [B], [B]].
        List<List<Product>> productsBunches = new ArrayList<>();
        Map<String, List<Product>> productsMap = new HashMap<>();
        for(Product product : products) {
            List<Product> list;
            if(ProductHelper.isBunchViewProduct(product.getSku())) {
                list = productsMap.get(product.getSku());
                if (list == null) {
                    list = new ArrayList<>();
                    productsMap.put(product.getSku(), list);
                    productsBunches.add(list);
                }
            }
            else {
                list = new ArrayList<>(1);
                productsBunches.add(list);
            }
            list.add(product);
        }
        return productsBunches;
    }

    /**
     * Builds one Criteo product per bunch whose SKU has a config. Its price is the sum of the
     * non-null product prices, and its quantity is the sum of `getCount()`. For example, prices
     * 5.0 and 7.5 with counts 2 and 1 give price 12.5 and quantity 3. The price is narrowed to
     * float.
     */
    private static List<CriteoProduct> createCriteoProducts(List<List<Product>> productBunches) {
        List<CriteoProduct> result = new ArrayList<>();
        for (List<Product> list : productBunches) {
            String productSku = list.get(0).getSku();
            ProductInfoConfig productInfoConfig = ProductInfoConfigService.INSTANCE.getConfig(productSku);
            if(productInfoConfig == null) {
                continue;
            }
            double totalPrice = 0;
            int productsCount = 0;
            for(Product product : list) {
                Double productPrice = PricesService.INSTANCE.getProductPrice(product);
                if(productPrice != null) {
                    totalPrice += productPrice;
                }
                productsCount += product.getCount();
            }

            result.add(new CriteoProduct(Double.valueOf(totalPrice).floatValue(), productsCount, Integer.toString(productInfoConfig.getTrackingFacebookCatalogId())));
        }
        return result;
    }


    /**
     * Sends the SKU's own Adjust purchase event. When `AnalyticsHelper` has no token for it (null
     * or empty), nothing is sent.
     */
    private static void sendAdjustProductPurchaseEvent(String productSku) {
        String token = AnalyticsHelper.getAdjustPurchaseToken(productSku);
        if (StringUtils.isEmpty(token)) {
            return;
        }
        AdjustEvent event = new AdjustEvent(token);
        Adjust.trackEvent(event);
    }

    /**
     * Poster is checked before canvas mosaic, so a SKU matching both reports "Poster". Quantity is
     * set only for bunch-view SKUs, as the summed counts of all order products with that SKU;
     * counts 2 and 3 give 5. For other SKUs it stays null and "Qty" is left out.
     */
    private static void sendProductPurchaseEvent(Product product, double total, List<Product> cartProducts) {
        String mosaicType = null;
        if (ProductHelper.isPosterProduct(product.getSku())) {
            mosaicType = "Poster";
        }
        else if(ProductHelper.isCanvasMosaicProduct(product.getSku())) {
            mosaicType = "CanvasMosaic";
        }
        Integer quantity = null;
        if(ProductHelper.isBunchViewProduct(product.getSku())) {
            quantity = 0;
            for(Product productItem : cartProducts) {
                if(productItem.getSku().equals(product.getSku())) {
                    quantity+=productItem.getCount();
                }
            }
        }
        sendProductPurchaseEvent(product, mosaicType, quantity, total);
    }

    /**
     * Nothing is sent for a SKU without config. Mosaic type and quantity are added only when
     * non-null. "Purchase Amount" carries the whole order total passed in, formatted, not this
     * product's price.
     */
    private static void sendProductPurchaseEvent(Product product, String mosaicType, Integer qty, double total) {
        Properties props = createProductTrackingEventProperties(product.getSku());
        if(props == null) {
            return;
        }
        props.putValue("Project ID", product.getUniqueId());
        props.putValue("batch_project_id", product.getUniqueId());
        if (mosaicType != null) {
            props.putValue("Mosaic Type", mosaicType);
            props.putValue("batch_mosaic_type", mosaicType);
        }
        if(qty != null) {
            props.putValue("Qty", qty);
            props.putValue("batch_qty", qty);
        }
        props.putValue("Purchase Amount", AnalyticsHelper.formatPrice(total));
        props.putValue("batch_purchase_amount", AnalyticsHelper.formatPrice(total));
        Analytics.with(App.getInstance()).track("Product Purchase", props);
    }

    /**
     * Stores the attribution for later `onAppOpened` calls. When an app-open event is pending, it
     * is replayed now with the application instance as context.
     */
    public static void onAdjustAttributionChanged(AdjustAttribution attribution) {
        adjustAttribution = attribution;
        if(sendAnalyticsAppOpenEvent) {
            onAppOpened(App.getInstance());
        }
    }



    public static void onDeliveryAddressSaved(String countryName) {
        Properties props = new Properties();
        props.putValue("Country", countryName);
        Analytics.with(App.getInstance())
                .track("Delivery address saved", props);
    }

    public static void onCouponAppliedWithSuccess(String couponCode) {
        Properties props = new Properties();
        props.putValue("Coupon Code", couponCode);
        Analytics.with(App.getInstance()).track("Coupon applied with success", props);
    }

    public static void onCouponAppliedInError(String errorType) {
        Properties props = new Properties();
        props.putValue("Error Type", errorType);
        Analytics.with(App.getInstance()).track("Coupon applied in error", props);
    }

    public static void onPotUsed() {
        Analytics.with(App.getInstance()).track("Pot used");
    }

    /**
     * Nothing is sent for an action without a mapped name or for a SKU without config. Books put
     * the action name under "option used", while other products get a true flag keyed by the name,
     * for example "crop": true.
     */
    public static void onPhotoEditAction(String productSku, String projectId, PhotoEditAction action) {
        String actionProperty = getPhotoEditActionProperty(action);
        if(actionProperty == null) {
            return;
        }
        Properties props = createProductTrackingEventProperties(productSku);
        if(props == null) {
            return;
        }
        if(StringUtils.isNotEmpty(projectId)) {
            props.putValue("Project ID", projectId);
        }
        if(ProductHelper.isBookProduct(productSku)) {
            props.put("option used", actionProperty);
        }
        else {
            props.put(actionProperty, true);
        }

        Analytics.with(App.getInstance()).track("Edition options used", props);
    }

    /**
     * Only CROP, EFFECTS, ROTATION and RESET have names. Any other action yields null, which makes
     * `onPhotoEditAction` send nothing.
     */
    private static String getPhotoEditActionProperty(PhotoEditAction action) {
        switch (action) {
            case CROP:
                return "crop";
            case EFFECTS:
                return "filters";
            case ROTATION:
                return "rotation";
            case RESET:
                return "reset";
        }
        return null;
    }

    public static void onNewsLetterOptionSelected(Context context, boolean optionSelected) {
        // Consent is sent as "Yes" or "No" under both a display key and a `batch_` key.
        Analytics.with(context).track("NewsLetter", new Properties()
        .putValue("Accepted", optionSelected ? "Yes" : "No")
        //Batch additional fields
        .putValue("batch_accepted", optionSelected ? "Yes" : "No")
        );
    }

    /**
     * Returns null for a SKU without config, and each caller that uses this overload checks for
     * null before adding its own keys.
     */
    private static Properties createProductTrackingEventProperties(String productSku) {
        ProductInfoConfig productInfoConfig = ProductInfoConfigService.INSTANCE.getConfig(productSku);
        if(productInfoConfig == null) {
            return null;
        }
        return createProductTrackingEventProperties(productInfoConfig);
    }

    /**
     * Base product properties: tracking category and tracking name, each under a display key and a
     * `batch_` key. The config must not be null.
     */
    private static Properties createProductTrackingEventProperties(ProductInfoConfig productInfoConfig) {
        Properties props = new Properties();

        props.putValue("Product Category", productInfoConfig.getTrackingCategoryName());
        props.putValue("Product Code", productInfoConfig.getTrackingName());
        //Batch event fields
        props.putValue("batch_product_category", productInfoConfig.getTrackingCategoryName());
        props.putValue("batch_product_code", productInfoConfig.getTrackingName());
        return props;
    }

    /**
     * Logs the failing warm-zone deep link to Firebase under the "link" key.
     */
    public static void onWarmzoneClickError(final Context context, WarmZone warmZone) {
        Bundle bundle = new Bundle();
        bundle.putString("link", warmZone.getDeepLinkUri());
        FirebaseAnalytics.getInstance(context)
                .logEvent("warmzone_link_error", bundle);
    }

    public static void onImageDeletedWarningShown(Context context) {
        FirebaseAnalytics.getInstance(context).logEvent("images_deleted_warning_shown", null);
    }

    public static void onChatBotClicked(Context context) {
        Analytics.with(context)
                .track("Chat clicked");
    }

}
