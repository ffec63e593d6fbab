/*
 * Runs the payment step of checkout: it loads and updates the server order, shows the cart
 * products, the shipping address with a map, the shipping methods, the coupon, the referral pot,
 * the gift card recipient and the chosen payment method, and then hands a PaymentSession to
 * PaymentService. Order work runs through numbered loaders. On resume, checkOrderLoaded starts 504
 * (update) on the first load and 501 (fetch) after that. A finished 504, 506 or 509 chains into
 * 501, and each 501 result goes through onOrderLoaded, which refreshes the fields and views.
 * Dialogs report back through EventBus events that carry the same numeric ids, and payment
 * progress arrives through PaymentService LiveData under id 587. A shared set of running task ids
 * decides when the blocking preloader is shown.
 */
package com.altetec.polagram.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.InputType;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.eventbus.Subscribe;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.altetec.polagram.App;
import com.altetec.polagram.R;
import com.altetec.polagram.activity.AuthorizeActivity;
import com.altetec.polagram.activity.BaseActivity;
import com.altetec.polagram.activity.ConfigureMondialRelayActivity;
import com.altetec.polagram.activity.ThanksActivity;
import com.altetec.polagram.adapter.CheckoutProductsAdapter;
import com.altetec.polagram.adapter.SelectShippingMethodRecyclerViewAdapter;
import com.altetec.polagram.domain.BancontactPaymentInterface;
import com.altetec.polagram.domain.CountryConfig;
import com.altetec.polagram.domain.CurrentOrder;
import com.altetec.polagram.domain.GiropayPaymentInterface;
import com.altetec.polagram.domain.IDealPaymentInterface;
import com.altetec.polagram.domain.MondialRelayShippingAddress;
import com.altetec.polagram.domain.Order;
import com.altetec.polagram.domain.PayPalPaymentInterface;
import com.altetec.polagram.domain.PaymentInterface;
import com.altetec.polagram.domain.PaymentPhase;
import com.altetec.polagram.domain.PaymentSession;
import com.altetec.polagram.domain.ProductBunch;
import com.altetec.polagram.domain.Promo;
import com.altetec.polagram.domain.SavedCardPaymentInterface;
import com.altetec.polagram.domain.ShippingAddress;
import com.altetec.polagram.domain.ShippingMethod;
import com.altetec.polagram.domain.SofortPaymentInterface;
import com.altetec.polagram.domain.here.HereGeocode;
import com.altetec.polagram.domain.here.Location;
import com.altetec.polagram.domain.here.ResultItem;
import com.altetec.polagram.domain.here.ViewItem;
import com.altetec.polagram.event.DialogCloseEvent;
import com.altetec.polagram.event.DialogRetryEvent;
import com.altetec.polagram.event.EventBus;
import com.altetec.polagram.event.InputSaveEvent;
import com.altetec.polagram.event.PaymentProcessState;
import com.altetec.polagram.extension.HereExtensionKt;
import com.altetec.polagram.lifecycle.LiveDataState;
import com.altetec.polagram.lifecycle.PaymentIDealIssuersLiveData;
import com.altetec.polagram.loader.ApplyCouponLoader;
import com.altetec.polagram.loader.OrderLoader;
import com.altetec.polagram.loader.TaskLoaderResult;
import com.altetec.polagram.loader.UpdateOrderLoader;
import com.altetec.polagram.loader.UpdateOrderShippingMethodLoader;
import com.altetec.polagram.loader.WebServiceTaskLoader;
import com.altetec.polagram.mvvm.views.activity.SelectAddressActivity;
import com.altetec.polagram.mvvm.views.activity.SelectPaymentMethodActivity;
import com.altetec.polagram.service.CountryConfigService;
import com.altetec.polagram.service.HereApiService;
import com.altetec.polagram.service.OrderPhase;
import com.altetec.polagram.service.OrderService;
import com.altetec.polagram.service.PaymentService;
import com.altetec.polagram.service.PricesService;
import com.altetec.polagram.service.ProductService;
import com.altetec.polagram.service.PropertiesService;
import com.altetec.polagram.service.StorageService;
import com.altetec.polagram.service.UploadService;
import com.altetec.polagram.service.WebServiceException;
import com.altetec.polagram.util.AnalyticsEventHelper;
import com.altetec.polagram.util.DeviceUtils;
import com.altetec.polagram.util.Logger;
import com.altetec.polagram.util.MapFormat;
import com.altetec.polagram.util.OrderHelper;
import com.altetec.polagram.util.PreloaderTouchListener;
import com.altetec.polagram.util.ProductHelper;
import com.altetec.polagram.util.ViewHelper;

import java.net.HttpURLConnection;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loader ids 501, 504, 506 and 509 are order loaders. Id 587 stands for payment processing in the
 * preloader set and in its error dialog. Dialog event ids 492, 506, 510, 560, 570, 575 and 577 are
 * routed through onDialogRetry, onDialogClose and onInputSaveClick, so changing an id means
 * changing every switch that matches it.
 */
public class CheckoutPaymentFragment extends BaseLoaderFragment implements LoaderManager.LoaderCallbacks<TaskLoaderResult> {
    private static final String LOG_TAG = "CheckoutPayment";
    /**
     * Request codes passed to startActivityForResult and told apart again in onActivityResult.
     */
    private static final int REQUEST_CODE_SELECT_ADDRESS = 2010;
    private static final int REQUEST_CODE_FAILURE_MESSAGE_REPORT = 2025;
    private static final int REQUEST_CODE_CONFIGURE_MONDIAL_RELAY = 2035;
    private static final int REQUEST_CODE_SELECT_PAYMENT_METHOD = 2045;

    /**
     * Set to true on the 587 error dialog when the server message equals
     * "payment_error_orderpaid", ignoring case. When that dialog closes,
     * onCloseFailedPaymentDialog then treats the order as completed instead of offering support
     * email.
     */
    private static final String ARGUMENT_ORDER_PAID = "OrderPaid";

    /**
     * The photo count is stored only when it is non-null, so checkOrderLoaded checks containsKey
     * and passes null otherwise. The address may be null, and then onCreate starts with no
     * shipping address.
     */
    public static CheckoutPaymentFragment createInstance(String orderId, boolean reorder, Integer numberPhotos, ShippingAddress shippingAddress) {
        Bundle arguments = new Bundle();
        arguments.putString("orderId", orderId);
        arguments.putBoolean("reorder", reorder);

        if (numberPhotos != null) {
            arguments.putInt("uploadedFilesCount", numberPhotos);
        }

        arguments.putParcelable("address", shippingAddress);

        CheckoutPaymentFragment fragment = new CheckoutPaymentFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Copied from the last loaded order. onSelectPaymentClick and onOrderLoaded refuse to continue
     * while it is false.
     */
    private boolean orderOk = false;
    /**
     * True until the first onOrderLoaded. It makes checkOrderLoaded send the full update (504)
     * instead of a plain fetch (501), and it also marks the first load for the automatic promo
     * coupon.
     */
    private boolean initialLoad = true;
    /**
     * Cleared once an order has loaded and set again in onDestroyView, so a recreated view reloads
     * the order on its next resume.
     */
    private boolean reloadOrder = true;
    /**
     * Set after a successful coupon apply (506) so that the following 501 result reports the
     * coupon's outcome exactly once.
     */
    private boolean checkingCoupon;
    private boolean reorder;

    private String orderId;
    private String currency;
    /**
     * Amount still to pay for the loaded order. When it is zero, payment method selection is
     * skipped and the order is confirmed directly.
     */
    private double payPrice;
    private double shippingPrice;
    private String couponCode;
    /**
     * Matched against ShippingMethod ids in getSelectedShippingMethod. It is not an index into
     * shippingMethods.
     */
    private int selectedShippingMethodId;
    private ShippingMethod[] shippingMethods;
    /**
     * Gift card recipient. When it is null, the recipient view falls back to the account email. It
     * is sent with each later 504 update and with the payment session.
     */
    private String additionalEmail;
    private ShippingAddress shippingAddress;
    private String orderMessage;
    private ImageView mapView;

    private String cardHolder;
    private String cardNumber;
    private String cardMonth;
    private String cardYear;
    private boolean cardSave;

    /**
     * Worked out from the cart in onCreate. Both true means a mixed cart. Only the gift card flag
     * true hides the address and shipping method sections.
     */
    private boolean hasGiftCardProducts;
    private boolean hasNonGiftCardProducts;

    /**
     * Whether the referral pot is applied. It is passed to every OrderLoader and overwritten from
     * each loaded order.
     */
    private boolean referralPotIncluded;
    private double referralPotToUse;

    /**
     * Ids of the tasks now running. The preloader stays visible while the set is non-empty. For
     * example, start 504 and 587, stop 504 and the preloader stays; stop 587 and it hides. Because
     * it is a set, starting the same id twice needs only one stop.
     */
    private ConcurrentSkipListSet<Integer> preloadersTasks = new ConcurrentSkipListSet<>();

    /**
     * Issuers for iDEAL, loaded on demand. continuePayment records that a Pay click is waiting for
     * them, so the selection opens as soon as they arrive.
     */
    private PaymentIDealIssuersLiveData iDealIssuersLiveData = new PaymentIDealIssuersLiveData();
    private boolean continuePayment;

    /**
     * Reads the fragment arguments rather than the orderId field, so it works before onCreate has
     * run.
     */
    public String getOrderId() {
        return getArguments().getString("orderId");
    }

    /**
     * Only shippingAddress, orderMessage and the gift card flags are read back in onCreate.
     * Everything else saved here is read back in onCreateView, so any new key must be restored in
     * one of the two.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("initialLoad", initialLoad);
        outState.putBoolean("orderOk", orderOk);
        outState.putString("orderMessage", orderMessage);

        outState.putString("couponCode", couponCode);
        outState.putDouble("shippingPrice", shippingPrice);
        outState.putString("currency", currency);

        outState.putDouble("payPrice", payPrice);
        outState.putDouble("referralPotToUse", referralPotToUse);
        outState.putBoolean("referralPotIncluded", referralPotIncluded);

        outState.putInt("selectedShippingMethodId", selectedShippingMethodId);
        outState.putParcelableArray("shippingMethods", shippingMethods);

        outState.putString("cardHolder", cardHolder);
        outState.putString("cardNumber", cardNumber);
        outState.putString("cardMonth", cardMonth);
        outState.putString("cardYear", cardYear);
        outState.putBoolean("cardSave", cardSave);

        outState.putString("additionalEmail", additionalEmail);
        outState.putParcelable("shippingAddress", shippingAddress);

        outState.putBoolean("hasGiftCardProducts", hasGiftCardProducts);
        outState.putBoolean("hasNonGiftCardProducts", hasNonGiftCardProducts);
    }

    /**
     * Restores the address from saved state, or takes it from the arguments on first creation. The
     * gift card flags are then worked out again from the cart.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        orderId = arguments.getString("orderId");
        reorder = arguments.getBoolean("reorder");

        if (savedInstanceState != null) {
            shippingAddress = savedInstanceState.getParcelable("shippingAddress");
            orderMessage = savedInstanceState.getString("orderMessage");
            hasGiftCardProducts = savedInstanceState.getBoolean("hasGiftCardProducts");
            hasNonGiftCardProducts = savedInstanceState.getBoolean("hasNonGiftCardProducts");
        } else {
            shippingAddress = getArguments().getParcelable("address");
        }

        // A non-empty cart overrides the restored gift card flags. With an empty cart the restored
        // values, or false, stay. For example, 3 products of which 1 is a gift card gives both
        // flags true.
        int countProducts = App.getCart().getCountProducts();
        if (countProducts > 0) {
            int giftCardCount = App.getCart().getCount("giftcard");
            hasGiftCardProducts = giftCardCount > 0;
            hasNonGiftCardProducts = countProducts > giftCardCount;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The shipping method section starts hidden and is shown by updateShippingMethodsViews
        // once the order has supplied its methods. A cart holding only gift cards also hides the
        // address section.
        View view = inflater.inflate(R.layout.checkout_payment, container, false);

        ((BaseActivity)getActivity()).getSupportActionBar().setTitle(R.string.payment_title);

        changeShippingMethodVisibility(view, View.GONE);
        if (hasGiftCardProducts && !hasNonGiftCardProducts) {
            changeShippingAddressVisibility(view, View.GONE);
        }

        // preloader swallows touches
        View preloader = view.findViewById(R.id.checkout_payment_preloader);
        preloader.setOnTouchListener(new PreloaderTouchListener());

        Button promoButton = view.findViewById(R.id.checkout_payment_promo_code);
        promoButton.setPaintFlags(promoButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        promoButton.setOnClickListener(clickListener);

        view.findViewById(R.id.checkout_payment_next).setOnClickListener(this::onSelectPaymentClick);
        view.findViewById(R.id.checkout_payment_change_method).setOnClickListener(this::onModifyPaymentClick);
        view.findViewById(R.id.checkout_payment_complete).setOnClickListener(this::onCompletePaymentClick);

        view.findViewById(R.id.checkout_payment_shipping_address_view).setOnClickListener(clickListener);
        view.findViewById(R.id.mondial_relay_address_view).setOnClickListener(this::onMondialRelayShippingAddressClick);

        CheckBox checkBox = view.findViewById(R.id.checkout_payment_use_referral_pot);
        // The lambda fires only on a real change of checked state, which includes calls to
        // setChecked from onOrderLoaded.
        checkBox.setOnCheckedChangeListener((button, checked) -> onReferralPotChanged(button, checked));

        // On first creation this puts the order into the PAYMENT phase and takes the order message
        // and the stored pot preference. On recreation every field comes back from saved state
        // instead.
        if (savedInstanceState == null) {
            OrderService.getInstance().setOrderPhase(OrderPhase.PAYMENT);
            orderMessage = OrderService.getInstance().getOrderMessage();

            referralPotIncluded = PropertiesService.getInstance(getContext()).getCurrentOrderUsePot();
        } else {
            initialLoad = savedInstanceState.getBoolean("initialLoad");
            orderOk = savedInstanceState.getBoolean("orderOk");
            orderMessage = savedInstanceState.getString("orderMessage");

            couponCode = savedInstanceState.getString("couponCode");
            shippingPrice = savedInstanceState.getDouble("shippingPrice");
            currency = savedInstanceState.getString("currency");

            payPrice = savedInstanceState.getDouble("payPrice");
            referralPotToUse = savedInstanceState.getDouble("referralPotToUse");
            referralPotIncluded = savedInstanceState.getBoolean("referralPotIncluded");

            selectedShippingMethodId = savedInstanceState.getInt("selectedShippingMethodId");
            // getParcelableArray returns Parcelable[], which cannot be cast to ShippingMethod[] as
            // a whole, so each element is cast and copied into a new typed array.
            Parcelable[] temp = savedInstanceState.getParcelableArray("shippingMethods");
            if (temp != null) {
                shippingMethods = new ShippingMethod[temp.length];
                for (int i = 0; i < temp.length; i++) {
                    shippingMethods[i] = (ShippingMethod) temp[i];
                }
            }

            cardHolder = savedInstanceState.getString("cardHolder");
            cardNumber = savedInstanceState.getString("cardNumber");
            cardMonth = savedInstanceState.getString("cardMonth");
            cardYear = savedInstanceState.getString("cardYear");
            cardSave = savedInstanceState.getBoolean("cardSave");

            additionalEmail = savedInstanceState.getString("additionalEmail");
        }

        // The gift card recipient section is shown only for a new order whose cart holds a gift
        // card product, never for a reorder.
        boolean showGiftCardData = false;
        if (!reorder) {
            showGiftCardData = App.getCart().hasAnyProduct("giftcard");
        }

        if (showGiftCardData) {
            String recipient = additionalEmail;
            if (recipient == null) {
                recipient = PropertiesService.getInstance(this).getEmail();
            }
            TextView recipientText = view.findViewById(R.id.checkout_payment_gift_card_recipient);
            recipientText.setText(recipient);

            View editButton = view.findViewById(R.id.checkout_payment_gift_card_edit);
            editButton.setOnClickListener((v) -> onEditGiftCardClick(v));
        }

        view.findViewById(R.id.checkout_payment_gift_card_title).setVisibility(showGiftCardData ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.checkout_payment_gift_card_content).setVisibility(showGiftCardData ? View.VISIBLE : View.GONE);

        // The flag tells the analytics helper whether the screen was recreated from saved state.
        AnalyticsEventHelper.onPaymentScreenOpened(savedInstanceState != null, orderId);

        createProductsView(view);
        setupShippingAddressMapView(view);

        return view;
    }

    /**
     * Groups the cart's products into bunches for the adapter. If there are no bunches, the
     * products title and content are both hidden.
     */
    private void createProductsView(View view) {
        List<ProductBunch> cartBunches = ProductHelper.getProductBunches(ProductService.INSTANCE.getCartLiveData().getValue().listProducts());

        CheckoutProductsAdapter adapter = new CheckoutProductsAdapter(cartBunches);
        RecyclerView recyclerView = view.findViewById(R.id.checkout_payment_products);
        recyclerView.setAdapter(adapter);

        if (adapter.getItemCount() == 0) {
            view.findViewById(R.id.checkout_payment_products_title).setVisibility(View.GONE);
            view.findViewById(R.id.checkout_payment_products_content).setVisibility(View.GONE);
        }
    }


    private void changeShippingAddressVisibility(View view, int visibility) {
        view.findViewById(R.id.checkout_payment_shipping_address_title).setVisibility(visibility);
        view.findViewById(R.id.checkout_payment_shipping_address_content).setVisibility(visibility);
    }

    private void changeShippingMethodVisibility(View view, int visibility) {
        view.findViewById(R.id.checkout_payment_shipping_method_title).setVisibility(visibility);
        view.findViewById(R.id.checkout_payment_shipping_method_content).setVisibility(visibility);
    }

    /**
     * Keeps the map image view in a field so the asynchronous geocode callback can draw into it
     * later.
     */
    private void setupShippingAddressMapView(View view) {
        mapView = view.findViewById(R.id.checkout_payment_shipping_address_view).findViewById(R.id.address_map_image_view);
        loadShippingAddressMap();
    }

    /**
     * Returns without drawing when there is no address or when the selected shipping method
     * overrides the address. Coordinates of exactly 0,0 count as unknown and start a geocode
     * request. Any other coordinates are drawn straight away.
     */
    private void loadShippingAddressMap() {
        if (shippingAddress == null || isSelectedShippingMethodOverridesAddress()) {
            return;
        }

        if (shippingAddress.getLongitude() == 0 && shippingAddress.getLatitude() == 0) {
            // The query is lowercased. For example, address1 "1 Main St", postal code "75001",
            // city "Paris" and country "FR" give "1 main st 75001 paris fr".
            String addr = String.format("%s %s %s %s",
                    shippingAddress.getAddress1(),
                    shippingAddress.getPostalCode(),
                    shippingAddress.getCity(),
                    shippingAddress.getCountry())
                    .toLowerCase();

            new HereApiService()
                    .getApi()
                    .getGeoCoordinatesForAddress(addr, getString(R.string.here_api_key))
                    .enqueue(new Callback<HereGeocode>() {
                                 @Override
                                 public void onResponse(Call<HereGeocode> call, Response<HereGeocode> response) {
                                     // Unsuccessful HTTP responses are dropped without logging.
                                     // Only the first view and its first result are used, and an
                                     // empty list at either level is logged as a bad query.
                                     if (response.isSuccessful()) {
                                         List<ViewItem> view = response.body().getResponse().getView();
                                         if (view.isEmpty()) {
                                             logWrongQuery(addr);
                                             return;
                                         }

                                         List<ResultItem> results = view.get(0).getResult();
                                         if (results.isEmpty()) {
                                             logWrongQuery(addr);
                                             return;
                                         }

                                         Location location = results.get(0).getLocation();

                                         double latitude = location.getDisplayPosition().getLatitude();
                                         double longitude = location.getDisplayPosition().getLongitude();

                                         // The coordinates are written back onto the address
                                         // object, so later calls draw directly and do not geocode
                                         // again.
                                         shippingAddress.setLatitude(latitude);
                                         shippingAddress.setLongitude(longitude);

                                         HereExtensionKt.displayAddressMap(mapView,
                                                 Double.toString(latitude),
                                                 Double.toString(longitude));
                                     }
                                 }

                                 @Override
                                 public void onFailure(Call<HereGeocode> call, Throwable t) {
                                     Logger.error(LOG_TAG, "getGeoCoordinatesForAddress: " + t.toString());
                                 }
                             }
                    );
        } else {
            HereExtensionKt.displayAddressMap(mapView,
                    Double.toString(shippingAddress.getLatitude()),
                    Double.toString(shippingAddress.getLongitude()));
        }
    }

    /**
     * Reports a geocode query that matched nothing, both to the log and as a Firebase Analytics
     * event that carries the query text.
     */
    private void logWrongQuery(String query) {
        Logger.error(LOG_TAG, "here_geocode_wrong_query: " + query);

        Bundle bundle = new Bundle();
        bundle.putString("query", query);

        FirebaseAnalytics.getInstance(getContext()).logEvent("here_geocode_wrong_query", bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Makes sure the next onResume reloads the order into the new view.
        reloadOrder = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with register in onResume, so dialog events reach this fragment only while it is
        // resumed.
        EventBus.unregister(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and attach again with the next view.
        PaymentService
                .INSTANCE
                .getPaymentProcessLiveData()
                .observe(getViewLifecycleOwner(), this::onPaymentProcessChange);

        iDealIssuersLiveData.observe(getViewLifecycleOwner(), this::onIDealIssuersLoaded);
    }

    /**
     * LOAD and the outcomes share task id 587 for the preloader. A FINISH in INIT or PREPARE calls
     * processPayment again to move to the next phase, and a FINISH in FINALIZE completes the
     * order. An ERROR shows a 587 dialog, whose retry and close events are handled under that id.
     */
    private void onPaymentProcessChange(PaymentProcessState result) {
        if (result == null) {
            return;
        }

        switch (result.getState()) {
            case LOAD:
                onStartTaskWithPreloader(587);
                break;

            case FINISH: {
                onStopTaskWithPreloader(587);

                switch (result.getPhase()) {
                    case INIT:
                    case PREPARE:
                        PaymentService.INSTANCE.processPayment(getActivity());
                        break;

                    case FINALIZE:
                        onOrderCompleted(false);
                        break;
                }
                break;
            }

            case ERROR: {
                onStopTaskWithPreloader(587);

                Bundle arguments = new Bundle();
                if (result.getError() instanceof WebServiceException) {
                    WebServiceException error = (WebServiceException) result.getError();
                    arguments.putBoolean(ARGUMENT_ORDER_PAID, StringUtils.equalsIgnoreCase(error.getServerMessage(), "payment_error_orderpaid"));
                }

                processLoaderError(587, arguments, result.getError());

                // force clearing payment state
                PaymentService.INSTANCE.getPaymentProcessLiveData().postValue(null);
                break;
            }
        }
    }

    /**
     * Address and payment views are refreshed first because other activities may have changed the
     * shared state, and only then is the order load checked.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.register(this);

        updateShippingAddressView();
        updatePaymentMethodSelectionView();

        checkOrderLoaded();
    }

    /**
     * Does nothing once an order has loaded or while an auth error is shown. An order already in
     * the COMPLETED phase goes straight to the thanks screen. Otherwise the first load sends the
     * full update (504) with email, recipient, currency, address, language and photo count, and
     * later loads only fetch (501).
     */
    private void checkOrderLoaded() {
        if (reloadOrder && !isShowingAuthError()) {
            CurrentOrder currentOrder = OrderService.getInstance().getOrder();

            if (currentOrder != null && currentOrder.getPhase() == OrderPhase.COMPLETED) {
                onOrderCompleted(false);
            } else {
                if (initialLoad) {
                    String email = PropertiesService.getInstance(this).getEmail();

                    Bundle arguments = UpdateOrderLoader.createArguments(orderId, email, additionalEmail, currency, shippingAddress, null, getString(R.string.locale_language), getArguments().containsKey("uploadedFilesCount") ? getArguments().getInt("uploadedFilesCount") : null);
                    restartLoaderWithPreloader(504, arguments);
                } else {
                    Bundle arguments = OrderLoader.createArguments(orderId, referralPotIncluded);
                    restartLoaderWithPreloader(501, arguments);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The session is cleared only when the activity is really finishing, so a configuration
        // change keeps an in-progress payment.
        Activity activity = getActivity();
        if (activity != null && activity.isFinishing()) {
            PaymentService.INSTANCE.clearSession();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_SELECT_ADDRESS: {
                if (resultCode == Activity.RESULT_OK) {
                    onSelectAddressResult(data);
                }
                break;
            }

            case REQUEST_CODE_FAILURE_MESSAGE_REPORT: {
                // Every return from the support email screen completes the order, whatever
                // resultCode it brings.
                onOrderCompleted(true);
                break;
            }

            case REQUEST_CODE_CONFIGURE_MONDIAL_RELAY: {
                if (resultCode == Activity.RESULT_OK) {
                    onConfigureMondialRelayShippingAddressResult(data);
                }
                break;
            }

            case REQUEST_CODE_SELECT_PAYMENT_METHOD: {
                if (resultCode == Activity.RESULT_OK) {
                    updatePaymentMethodSelectionView();
                }
                break;
            }

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * The relay screen may return another method id, and the current one stays as the default. The
     * relay address is stored in OrderService before the reload so that onShippingAddressChanged
     * can add it to the update.
     */
    private void onConfigureMondialRelayShippingAddressResult(Intent data) {
        selectedShippingMethodId = data.getIntExtra("ExtraMethodId", selectedShippingMethodId);

        MondialRelayShippingAddress relayAddress = data.getParcelableExtra("ExtraRelayAddress");
        OrderService.getInstance().setMondialRelayShippingAddress(relayAddress);

        ShippingMethod selectedMethod = getSelectedShippingMethod();
        if (selectedMethod == null) {
            return;
        }

        // reload order
        onSelectShippingMethodResult(selectedMethod);
    }

    @Override
    protected boolean isShowingError() {
        // Also counts the "paymentError" dialog as a shown error, beside what the base class
        // checks.
        return super.isShowingError() || getParentFragmentManager().findFragmentByTag("paymentError") != null;
    }

    private void onSelectAddressResult(Intent data) {
        onShippingAddressChanged(data.getParcelableExtra("Address"));
    }

    /**
     * A relay method goes through the relay configuration screen first, and its result comes back
     * to onConfigureMondialRelayShippingAddressResult. Any other method shows the normal address
     * again and is applied at once.
     */
    private void onClickSelectShippingMethodResult(ShippingMethod method) {
        Logger.debug(LOG_TAG, "onClickSelectShippingMethodResult: " + method.toString());

        if (isMondialRelayShippingMethod(method)) {
            configureMondialRelayShippingMethod(method);
        } else {
            showShippingAddressAndHideRelayAddress();
            onSelectShippingMethodResult(method);
        }
    }

    private void showShippingAddressAndHideRelayAddress() {
        changeShippingAddressVisibility(getView(), View.VISIBLE);
        getView().findViewById(R.id.mondial_relay_address_view).setVisibility(View.GONE);
    }

    /**
     * When a phone number is needed, a dialog with event id 492 asks for it, carrying the method
     * id, and onPhoneSaveClick applies the method after saving. Otherwise the method update (509)
     * and an address update (504) start together as separate loaders, and the preloader waits for
     * both.
     */
    private void onSelectShippingMethodResult(ShippingMethod method) {
        if (shouldRequestPhoneNumber(method)) {
            Bundle arguments = new Bundle();
            arguments.putInt("shippingMethodId", method.getId());

            new InputDialogFragment.Builder()
                    .setEventId(492)
                    .setEventArguments(arguments)
                    .setTitle(method.getCarrier())
                    .setMessage(getString(R.string.askphonenumber_popup))

                    .setInputHint(getString(R.string.edit_address_phone))
                    .setInputType(InputType.TYPE_CLASS_PHONE)

                    .setInputValidators(
                            new Pattern[] {
                                    null,
                                    Pattern.compile(".{6,}"), // any symbols from 6
                                    Patterns.PHONE},
                            new String[] {
                                    getString(R.string.askphonenumber_empty),
                                    getString(R.string.askphonenumber_invalid),
                                    getString(R.string.askphonenumber_invalid)})

                    .build()

                    .show(getParentFragmentManager(), "deliveryPhone");
        } else {
            Bundle arguments = UpdateOrderShippingMethodLoader.createArguments(orderId, method.getId());
            restartLoaderWithPreloader(509, arguments);

            onShippingAddressChanged(shippingAddress);
        }
    }

    /**
     * Methods that do not require a phone never ask.
     */
    private boolean shouldRequestPhoneNumber(ShippingMethod method) {
        if (!method.isPhoneRequired()) {
            return false;
        }

        if (isMondialRelayShippingMethod(method)) {
            MondialRelayShippingAddress relayAddress = OrderService.getInstance().getMondialRelayShippingAddress();
            if (relayAddress != null && StringUtils.isNotEmpty(relayAddress.getPhoneNumber())) {
                return false;
            }
        }

        // Without a shipping address there is nowhere to keep the phone, so nothing is asked. A relay
        // address that already has a phone number satisfies the requirement without asking.
        return shippingAddress != null && StringUtils.isEmpty(shippingAddress.getPhone());
    }

    /**
     * Only reopens the relay configuration when the selected method is the relay method. Otherwise
     * the click is ignored.
     */
    private void onMondialRelayShippingAddressClick(View view) {
        ShippingMethod selectedMethod = getSelectedShippingMethod();
        if (!isMondialRelayShippingMethod(selectedMethod)) {
            return;
        }

        configureMondialRelayShippingMethod(selectedMethod);
    }

    private void configureMondialRelayShippingMethod(ShippingMethod method) {
        // The intent needs the shipping address, so without one nothing opens.
        if (shippingAddress == null) {
            return;
        }

        startActivityForResult(ConfigureMondialRelayActivity.createIntent(requireContext(), method, shippingAddress), REQUEST_CODE_CONFIGURE_MONDIAL_RELAY);
    }

    /**
     * The id goes into the preloader set before the restart. restartLoader replaces any loader
     * already running under the same id, so only the newest request for that id delivers.
     */
    private void restartLoaderWithPreloader(final int loaderId, final Bundle arguments) {
        onStartTaskWithPreloader(loaderId);
        getLoaderManager().restartLoader(loaderId, arguments, this);
    }

    /**
     * Recorded even when there is no view, so a preloader started while detached is still counted
     * for the stop that follows.
     */
    protected void onStartTaskWithPreloader(final int taskId) {
        preloadersTasks.add(taskId);
        if (getView() != null) {
            View preloader = getView().findViewById(R.id.checkout_payment_preloader);
            preloader.setVisibility(View.VISIBLE);
        }
    }

    protected void onStopTaskWithPreloader(final int taskId) {
        preloadersTasks.remove(taskId);
        // Hides only after the last running id has been removed.
        if (preloadersTasks.size() == 0) {
            if (getView() != null) {
                View preloader = getView().findViewById(R.id.checkout_payment_preloader);
                preloader.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public Loader onCreateLoader(final int id, final Bundle args) {
        switch (id) {
            case 501:
                return new OrderLoader(getActivity(), args);

            case 504:
                return new UpdateOrderLoader(getActivity(), args);

            case 506:
                return new ApplyCouponLoader(getActivity(), args);

            case 509:
                return new UpdateOrderShippingMethodLoader(getActivity(), args);

            default:
                // Each id listed here must also be handled in onLoadFinished and onDialogRetry.
                throw new IllegalArgumentException("Unsupported loader: " + id);
        }
    }

    @Override
    public void onLoadFinished(@NonNull Loader loader, TaskLoaderResult result) {
        // Results that arrive while the activity is not valid are dropped, and the loader stays
        // undestroyed.
        if (!isActivityValid()) {
            return;
        }

        // Destroying the loader at once keeps its result from being delivered again when the
        // fragment is reattached. The preloader id is released before any follow-up loader starts.
        getLoaderManager().destroyLoader(loader.getId());
        onStopTaskWithPreloader(loader.getId());

        // Each update chains into a fetch, so every change ends in onOrderLoaded. For example, a
        // new address runs 504, then 501, then a view refresh. A 504 whose arguments hold
        // shippingMethodId applies that method (509) first. Failures go to processLoaderError,
        // which may later bring a retry or close event under the same id.
        if (result.isSuccess()) {
            Bundle arguments = ((WebServiceTaskLoader) loader).getArguments();

            switch (loader.getId()) {
                case 501:
                    onOrderLoaded((Order) result.getData());
                    break;

                case 504:
                    if (arguments.containsKey("shippingMethodId")) {
                        restartLoaderWithPreloader(509, UpdateOrderShippingMethodLoader.createArguments(orderId, arguments.getInt("shippingMethodId")));
                    } else {
                        restartLoaderWithPreloader(501, OrderLoader.createArguments(orderId, referralPotIncluded));
                    }
                    break;

                case 506:
                    // Marks the next order result as the one that reports the coupon's validity.
                    checkingCoupon = true;
                    restartLoaderWithPreloader(501, OrderLoader.createArguments(orderId, referralPotIncluded));
                    break;

                case 509:
                    restartLoaderWithPreloader(501, OrderLoader.createArguments(orderId, referralPotIncluded));
                    break;
            }
        } else {
            processLoaderError(loader, result);
        }
    }

    @Override
    protected boolean isRetryableError(int loaderId, Exception error) {
        // service unavailable errors are retried
        if (error instanceof WebServiceException && ((WebServiceException) error).getCode() == HttpURLConnection.HTTP_UNAVAILABLE) {
            return true;
        }

        return super.isRetryableError(loaderId, error);
    }

    @Override
    protected void onAuthorizationFailed(boolean verificationRequired, boolean emailOpened, boolean cancelled) {
        // Opens authorization again unless an email was already opened for verification.
        if (!emailOpened) {
            startActivity(new Intent(getActivity(), AuthorizeActivity.class));
        }
    }

    @Subscribe
    public void onDialogRetry(final DialogRetryEvent event) {
        // match filters out events meant for other fragments. Loader retries start again with the
        // arguments the error or confirm dialog carried, and 587 restarts payment processing from
        // the session already stored.
        if (event.match(this)) {
            switch (event.getId()) {
                case 501:
                case 504:
                case 506:
                case 509:
                    restartLoaderWithPreloader(event.getId(), event.getArguments());
                    break;

                case 587:
                    PaymentService.INSTANCE.processPayment(getActivity());
                    break;
            }
        }
    }

    @Subscribe
    public void onDialogClose(final DialogCloseEvent event) {
        // Closing an error on the first loads (501, 504) or on a method update (509) finishes the
        // activity. 510 also completes the order and asks for a new one first. 506 puts the promo
        // label back to the current coupon. 560 reloads the order.
        if (event.match(this)) {
            switch (event.getId()) {
                case 501:
                case 504:
                    getActivity().finish();
                    break;

                case 506:
                    ((TextView) getView().findViewById(R.id.checkout_payment_promo_code)).setText(StringUtils.isEmpty(couponCode) ? null : Html.fromHtml(getString(R.string.checkout_payment_promo_value, couponCode)));
                    break;

                case 510:
                    OrderService.getInstance().completeAndRequestNewOrder();
                    // fall through

                case 509:
                    getActivity().finish();
                    break;

                case 587:
                    onCloseFailedPaymentDialog(event.getArguments());
                    break;

                case 570:
                    onOrderCompleted(true);
                    break;

                case 560:
                    restartLoaderWithPreloader(501, OrderLoader.createArguments(orderId, referralPotIncluded));
                    break;
            }
        }
    }

    @Deprecated
    private void onCloseFailedPaymentDialog(Bundle arguments) {
        // A server report that the order is already paid goes straight to completion.
        if (arguments.getBoolean(ARGUMENT_ORDER_PAID, false)) {
            onOrderCompleted(true);
            return;
        }

        // check if payment session, payment interface and token is still in place
        PaymentService service = PaymentService.INSTANCE;

        PaymentSession paymentSession = service.getPaymentSession();
        PaymentInterface paymentInterface = service.getPaymentInterface();

        // Support email is offered only for a failure in the FINALIZE phase, with both session and
        // interface still present and a non-empty payment token. In any other case closing the
        // dialog does nothing more.
        if (paymentSession != null && paymentInterface != null && paymentSession.getPhase() == PaymentPhase.FINALIZE) {
            String token = service.getPaymentToken();

            // contact support via email
            if (StringUtils.isNotEmpty(token)) {
                openFailedPaymentContactSupportEmail(token);
            }
        }
    }

    /**
     * Tries a mailto view first, then an ACTION_SEND chooser, then a message dialog (570) showing
     * the same details. Every path ends in onOrderCompleted(true), either through request code
     * 2025 or through the 570 close event.
     */
    private void openFailedPaymentContactSupportEmail(String paymentToken) {
        final String emailHint = getString(R.string.contact_email);
        final String subjectHint = getString(R.string.checkout_payment_service_fail_subject);

        final String emailTemplate = getString(R.string.checkout_payment_service_fail_email);

        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("transaction_id", paymentToken);

        try {
            Intent emailIntent = new Intent(Intent.ACTION_VIEW);
            // Subject and body are URI-encoded for the mailto query, and the template is filled
            // with order_id and transaction_id through MapFormat.
            emailIntent.setData(Uri.parse(MessageFormat.format("mailto:{0}?subject={1}&body={2}", emailHint, Uri.encode(subjectHint), Uri.encode(MapFormat.formatWithMap(emailTemplate, params)))));

            startActivityForResult(emailIntent, REQUEST_CODE_FAILURE_MESSAGE_REPORT);
        } catch (Exception ex) {
            try {
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("text/plain");
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subjectHint);
                emailIntent.putExtra(Intent.EXTRA_TEXT, MapFormat.formatWithMap(emailTemplate, params));

                startActivityForResult(Intent.createChooser(emailIntent, "Send by"), REQUEST_CODE_FAILURE_MESSAGE_REPORT);
            } catch (Exception subEx) {
                new MessageDialogFragment.Builder()
                        .setEventId(570)
                        .setMessage(MapFormat.formatWithMap(getString(R.string.checkout_payment_service_fail_email_fallback), params))
                        .build()
                        .show(getParentFragmentManager(), "info");
            }
        }
    }

    @Subscribe
    public void onInputSaveClick(InputSaveEvent event) {
        // Values from the input dialogs are trimmed before use. The phone dialog also returns the
        // method id it was opened with.
        if (event.match(this)) {
            switch (event.getId()) {
                case 575:
                    onCouponSaveClick(event.getValue().trim());
                    break;

                case 577:
                    onGiftCardSaveClick(event.getValue().trim());
                    break;

                case 492:
                    onPhoneSaveClick(event.getValue().trim(), event.getArguments());
                    break;
            }
        }
    }

    /**
     * A payment interface counts only when payPrice is above zero, so a free order always shows
     * the plain next button and never the pay block.
     */
    private void updatePaymentMethodSelectionView() {
        if (getView() == null) {
            return;
        }

        PaymentInterface payment = null;
        if (payPrice > 0) {
            payment = PaymentService.INSTANCE.getPaymentInterface();
        }

        getView().findViewById(R.id.checkout_payment_next).setVisibility(payment != null ? View.GONE : View.VISIBLE);
        getView().findViewById(R.id.checkout_payment_complete_content).setVisibility(payment != null ? View.VISIBLE : View.GONE);

        if (payment == null) {
            return;
        }

        int cardIcon = 0;
        String cardTitle = "";

        if (payment instanceof SavedCardPaymentInterface) {
            // A saved card shows its last four digits after asterisks, such as "**** 4242". When
            // the type has no icon, the type is put in front, for example "[maestro] **** 4242".
            cardTitle = String.format("**** %s", ((SavedCardPaymentInterface) payment).getLast4());
            cardIcon = ViewHelper.getPaymentMethodIcon(((SavedCardPaymentInterface) payment).getType());
            if (cardIcon == 0) {
                cardTitle = String.format(Locale.ENGLISH, "[%s] %s", ((SavedCardPaymentInterface) payment).getType(), cardTitle);
            }
        } else if (payment instanceof PayPalPaymentInterface) {
            cardIcon = R.drawable.ic_payment_paypal;
        } else if (payment instanceof IDealPaymentInterface) {
            cardIcon = R.drawable.ic_payment_ideal;
        } else if (payment instanceof GiropayPaymentInterface) {
            cardIcon = R.drawable.ic_payment_giropay;
        } else if (payment instanceof SofortPaymentInterface) {
            cardIcon = R.drawable.ic_payment_sofort;
        } else if (payment instanceof BancontactPaymentInterface) {
            cardIcon = R.drawable.ic_payment_bancontact;
        }

        ((ImageView) getView().findViewById(R.id.checkout_payment_card_type)).setImageResource(cardIcon);
        ((TextView) getView().findViewById(R.id.checkout_payment_card_number)).setText(cardTitle);
    }

    /**
     * Empty input and a code equal to the current coupon, ignoring case, are ignored. For example,
     * with couponCode "SPRING", typing "spring" sends nothing. Offline, a confirm dialog 506
     * carries the loader arguments so that a retry can apply the coupon later.
     */
    private void onCouponSaveClick(String coupon) {
        if (coupon.length() > 0 && !coupon.equalsIgnoreCase(couponCode != null ? couponCode : "")) {
            if (DeviceUtils.isInternetAvailable()) {
                restartLoaderWithPreloader(506, ApplyCouponLoader.createArguments(orderId, coupon));
            } else {
                new ConfirmDialogFragment.Builder()
                        .setEventId(506)
                        .setEventArguments(ApplyCouponLoader.createArguments(orderId, coupon))
                        .setMessage(getString(R.string.webservice_internet_unavailable))
                        .build()
                        .show(getParentFragmentManager(), "message");
            }
        }
    }

    private void onGiftCardSaveClick(String value) {
        // Kept only locally. The server gets it with the next 504 update and in the payment
        // session.
        additionalEmail = value;
        ((TextView) getView().findViewById(R.id.checkout_payment_gift_card_recipient)).setText(value);
    }

    /**
     * An address id of Long.MIN_VALUE marks an address that is not stored, so the phone is kept
     * only in memory. After that the chosen method is applied (509) and the address is updated
     * (504).
     */
    private void onPhoneSaveClick(String value, Bundle args) {
        if (shippingAddress != null) {
            shippingAddress.setPhone(value);
            if (shippingAddress.getId() != Long.MIN_VALUE) {
                StorageService.getInstance().save(shippingAddress);
            }
        }

        Bundle arguments = UpdateOrderShippingMethodLoader.createArguments(orderId, args.getInt("shippingMethodId"));
        restartLoaderWithPreloader(509, arguments);

        onShippingAddressChanged(shippingAddress);
    }

    /**
     * A null address is ignored. The country check must run before shippingAddress is replaced,
     * because it compares the old country with the new one.
     */
    private void onShippingAddressChanged(ShippingAddress address) {
        if (address == null) {
            return;
        }

        // clears payment if its country no longer matches
        PaymentService service = PaymentService.INSTANCE;

        PaymentInterface paymentInterface = service.getPaymentInterface();

        // A country-specific payment is dropped on a country change. For example, a choice made
        // for FR is cleared when the address moves to DE, and the pay block falls back to the next
        // button.
        if (paymentInterface != null
                && shippingAddress != null
                && paymentInterface.isCountrySpecific()
                && !StringUtils.equalsIgnoreCase(shippingAddress.getCountry(), address.getCountry())) {

            service.setPaymentInterface(null);
            service.setPaymentSession(null);

            updatePaymentMethodSelectionView();
        }

        // assign new and sync with view
        shippingAddress = address;
        updateShippingAddressView();

        // reload order
        String email = PropertiesService.getInstance(this).getEmail();
        String locale = App.getResourceString(R.string.locale_language);
        ShippingMethod selectedMethod = getSelectedShippingMethod();
        // The relay address is sent only when the selected method is the relay method. Otherwise
        // null is passed.
        MondialRelayShippingAddress relayAddress = isMondialRelayShippingMethod(selectedMethod) ? OrderService.getInstance().getMondialRelayShippingAddress() : null;

        Bundle arguments = UpdateOrderLoader.createArguments(orderId, email, additionalEmail, currency, shippingAddress, null, locale, null, relayAddress);
        restartLoaderWithPreloader(504, arguments);
    }

    /**
     * Fills the address card and redraws the map. The country shows its configured name in the app
     * language and falls back to the raw country value when there is no config.
     */
    private void updateShippingAddressView() {
        if (shippingAddress == null) {
            return;
        }

        View view = getView().findViewById(R.id.checkout_payment_shipping_address_view);

        ((TextView) view.findViewById(R.id.address_recipient_text_view)).setText(MessageFormat.format("{0} {1}", shippingAddress.getFirstName(), shippingAddress.getLastName()));

        ((TextView) view.findViewById(R.id.address_street_text_view)).setText(shippingAddress.getAddress1());

        CountryConfig config = CountryConfigService.getConfig(shippingAddress.getCountry());
        String locale = App.getResourceString(R.string.locale_language);
        String country = shippingAddress.getCountry();

        if (config != null) {
            country = config.getName().get(locale);
        }

        ((TextView) view.findViewById(R.id.address_postalcode_and_city_text_view)).setText(MessageFormat.format("{0} {1} {2}", shippingAddress.getPostalCode(), shippingAddress.getCity(), country));

        loadShippingAddressMap();
    }

    /**
     * Only for the relay method with a stored relay address. The relay card then takes the place
     * of the shipping address section.
     */
    private void updateMondialRelayAddressView() {
        ShippingMethod shippingMethod = getSelectedShippingMethod();
        if (!isMondialRelayShippingMethod(shippingMethod)) {
            return;
        }

        final MondialRelayShippingAddress relayAddress = OrderService.getInstance().getMondialRelayShippingAddress();
        if (relayAddress == null) {
            return;
        }

        final View view = getView().findViewById(R.id.mondial_relay_address_view);

        ((ImageView) view.findViewById(R.id.address_map_pin)).setImageResource(R.drawable.ic_mondial_relay_pin);

        view.setVisibility(View.VISIBLE);
        changeShippingAddressVisibility(getView(), View.GONE);

        ((TextView) view.findViewById(R.id.address_recipient_text_view)).setText(relayAddress.getName());
        ((TextView) view.findViewById(R.id.address_street_text_view)).setText(relayAddress.getAddress());
        ((TextView) view.findViewById(R.id.address_postalcode_and_city_text_view)).setText(String.format(Locale.ENGLISH, "%s, %s", relayAddress.getPostalCode(), relayAddress.getCity()));

        // The map is drawn only when both coordinate strings are non-empty.
        if (!StringUtils.isEmpty(relayAddress.getLatitude()) && !StringUtils.isEmpty(relayAddress.getLongitude())) {
            ImageView mapView = view.findViewById(R.id.address_map_image_view);
            HereExtensionKt.displayAddressMap(mapView, relayAddress.getLatitude(), relayAddress.getLongitude());
        }
    }

    /**
     * Handles the promo button and the address card. The coupon dialog (575) opens with the
     * current code filled in.
     */
    @Deprecated
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (getView() == null) {
                return;
            }

            switch (view.getId()) {

                case R.id.checkout_payment_promo_code:
                    new InputDialogFragment.Builder()
                            .setEventId(575)
                            .setTitle(getString(R.string.dialog_coupon_title))
                            .setInputHint(getString(R.string.dialog_coupon_hint))
                            .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)
                            .setInputValue(couponCode)
                            .build()
                            .show(getParentFragmentManager(), "editCoupon");
                    break;

                case R.id.checkout_payment_shipping_address_view:
                    // The address selector gets the current address only when it is stored, that
                    // is when its id is not Long.MIN_VALUE, so no preselection happens otherwise.
                    Intent intent = SelectAddressActivity.createIntent(getActivity(), shippingAddress != null && shippingAddress.getId() != Long.MIN_VALUE ? shippingAddress : null);
                    startActivityForResult(intent, REQUEST_CODE_SELECT_ADDRESS);
                    break;
            }
        }
    };

    /**
     * Opens the recipient dialog (577) with the current value, at most 250 characters, and the
     * empty and email checks given in matching order. The saved value arrives in
     * onGiftCardSaveClick.
     */
    private void onEditGiftCardClick(View v) {
        new InputDialogFragment.Builder()
                .setEventId(577)
                .setTitle(getString(R.string.checkout_payment_gift_card_edit_title))
                .setMessage(getString(R.string.checkout_payment_gift_card_edit_message))
                .setInputMaxLength(250)
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                .setInputValidators(new Pattern[] { null, Patterns.EMAIL_ADDRESS }, new String[] { getString(R.string.edit_email_empty), getString(R.string.edit_email_incorrect)})
                .setInputValue(additionalEmail)
                .build()
                .show(handler, getParentFragmentManager(),"editGiftRecipient");
    }

    /**
     * Without a chosen method it opens method selection. For iDEAL an issuer must be picked first:
     * a cached list is shown at once, otherwise a single load starts and continuePayment lets
     * onIDealIssuersLoaded open the selection when the list arrives. Other methods start payment
     * directly.
     */
    private void onCompletePaymentClick(View view) {
        PaymentInterface payment = PaymentService.INSTANCE.getPaymentInterface();
        if (payment == null) {
            Intent intent = SelectPaymentMethodActivity.createIntent(getContext(), shippingAddress);
            startActivityForResult(intent, REQUEST_CODE_SELECT_PAYMENT_METHOD);
        } else {
            continuePayment = true;

            // additional step - load ideal issuers
            if (payment instanceof IDealPaymentInterface) {
                List<String> issuers = iDealIssuersLiveData.getValue();

                if (issuers != null && issuers.size() > 0) {
                    showIDealIssuersSelection(issuers);
                } else {
                    if (!iDealIssuersLiveData.isLoading()) {
                        iDealIssuersLiveData.loadIssuers(orderId);
                    }
                }
            } else {
                startPayment();
            }
        }
    }

    private void startPayment() {
        // Cleared first so that a late issuer load cannot open the selection after payment has
        // begun.
        continuePayment = false;

        createPaymentSession();
        PaymentService.INSTANCE.processPayment(getActivity());
    }

    private void onModifyPaymentClick(View view) {
        Intent intent = SelectPaymentMethodActivity.createIntent(getContext(), shippingAddress);
        startActivityForResult(intent, REQUEST_CODE_SELECT_PAYMENT_METHOD);
    }

    /**
     * Ignored unless OrderService holds this same order. The checks run in order: an unloaded
     * order is fetched, an invalid order shows dialog 510, a missing address for shippable
     * products opens the address selector, a free order is confirmed at once, and anything else
     * goes to method selection.
     */
    private void onSelectPaymentClick(View v) {
        CurrentOrder order = OrderService.getInstance(getContext()).getOrder();
        if (order == null || !order.getId().equals(orderId)) {
            return;
        }

        if (initialLoad) {
            restartLoaderWithPreloader(501, OrderLoader.createArguments(orderId, referralPotIncluded));
        } else if (!orderOk) {
            new MessageDialogFragment.Builder()
                    .setEventId(510)
                    .setMessage(getString(R.string.api_invalid_order))
                    .build()
                    .show(getParentFragmentManager(), "invalidOrder");
        } else if (shippingAddress == null && hasNonGiftCardProducts) {
            Intent intent = new Intent(getActivity(), SelectAddressActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT_ADDRESS);
        } else {
            if (payPrice == 0) {
                createPaymentSession();
                PaymentService.INSTANCE.processPayment(getActivity());
            } else {
                Intent intent = SelectPaymentMethodActivity.createIntent(getContext(), shippingAddress);
                startActivityForResult(intent, REQUEST_CODE_SELECT_PAYMENT_METHOD);
            }
        }
    }

    /**
     * Builds the session from the current fields. The currency falls back to the prices service
     * when empty. The address is sent only when it is stored and not overridden by the shipping
     * method, while its phone is sent in every case where an address exists.
     */
    private synchronized void createPaymentSession() {
        String finalCurrency = (currency != null && currency.length() > 0) ? currency : PricesService.INSTANCE.getCurrency();
        String finalAddressPhone = null;
        ShippingAddress finalShippingAddress = null;

        if (shippingAddress != null) {
            finalAddressPhone = shippingAddress.getPhone();
            finalShippingAddress = shippingAddress.getId() != Long.MIN_VALUE && !isSelectedShippingMethodOverridesAddress() ? shippingAddress : null;
        }

        PaymentSession session = new PaymentSession(orderId, reorder, additionalEmail, finalAddressPhone, finalShippingAddress, payPrice, shippingPrice, finalCurrency, couponCode, orderMessage, getSelectedShippingMethod());
        PaymentService.INSTANCE.setPaymentSession(session);
    }

    /**
     * Payment counts as blocked while the order is temporarily locked or while any non-error
     * payment state is pending. Views and fields still update when blocked, but the dialogs, the
     * coupon report and the automatic promo are skipped. checkingCoupon stays set, so a later
     * unblocked load reports it.
     */
    private void onOrderLoaded(final Order order) {
        boolean paymentProcessBlocked = OrderService.getInstance().isTemporaryLocked();
        if (!paymentProcessBlocked) {
            PaymentProcessState processState = PaymentService.INSTANCE.getPaymentProcessLiveData().getValue();
            paymentProcessBlocked = processState != null && processState.getState() != LiveDataState.ERROR;
        }

        boolean firstTimeLoaded = initialLoad;

        reloadOrder = false;

        initialLoad = false;
        orderOk = order.isOk();
        currency = order.getCurrency();
        payPrice = order.getPayPrice();
        // Only a valid coupon is kept, and it is uppercased.
        couponCode = order.getCoupon().isValid() ? order.getCoupon().getCode().toUpperCase() : null;
        shippingPrice = order.getShippingPrice();
        shippingMethods = order.getShippingMethods();
        selectedShippingMethodId = order.getSelectedShippingMethodId();

        referralPotIncluded = !order.isDontUsePot();
        // With the pot included this is the amount actually used, otherwise the whole pot. For
        // example, with a pot of 10 of which 4 are used, the line shows -4 while checked.
        referralPotToUse = !order.isDontUsePot() ? order.getReferralPotUsed() : order.getReferralPot();

        View view = getView();

        ((TextView) view.findViewById(R.id.checkout_payment_products_price)).setText(ViewHelper.getDisplayPrice(order.getRawPrice()));
        ((TextView) view.findViewById(R.id.checkout_payment_shipping_cost)).setText(ViewHelper.getDisplayPrice(order.getShippingPrice()));

        CheckBox referralPotCheckBox = view.findViewById(R.id.checkout_payment_use_referral_pot);
        // Because referralPotIncluded already holds the new value, the change listener sees no
        // difference and starts no further reload, which stops a load loop.
        referralPotCheckBox.setChecked(referralPotIncluded);
        referralPotCheckBox.setText(getString(R.string.checkout_payment_referral_pot, ViewHelper.getDisplayPrice(order.getReferralPot())));
        view.findViewById(R.id.checkout_payment_referral_pot_content).setVisibility(order.getReferralPot() > 0 ? View.VISIBLE : View.GONE);
        refreshReferralPotView(referralPotIncluded);

        if (referralPotIncluded) {
            AnalyticsEventHelper.onPotUsed();
        }

        // update selected payment view
        updatePaymentMethodSelectionView();

        ((TextView) getView().findViewById(R.id.checkout_payment_promo_code)).setText(StringUtils.isEmpty(couponCode) ? null : Html.fromHtml(getString(R.string.checkout_payment_promo_value, couponCode)));
        ((TextView) getView().findViewById(R.id.checkout_payment_promo_discount)).setText(order.getCoupon().isValid() ? ViewHelper.getDisplayPrice(order.getCoupon().getDiscount()) : null);

        if (checkingCoupon && !paymentProcessBlocked) {
            checkingCoupon = false;
            if (!order.getCoupon().isValid()) {
                String error = OrderHelper.getCouponErrorMessage(order.getCoupon());

                new MessageDialogFragment.Builder().setMessage(error).build().show(handler, getParentFragmentManager(), "couponError");
                AnalyticsEventHelper.onCouponAppliedInError(error);
            } else {
                AnalyticsEventHelper.onCouponAppliedWithSuccess(order.getCoupon().getCode());
            }
        }

        // An empty currency from the order leaves the prices service unchanged.
        if (order.getCurrency() != null && order.getCurrency().length() > 0) {
            PricesService.INSTANCE.setCurrency(order.getCurrency(), false);
        }

        updateShippingMethodsViews(view);

        if (paymentProcessBlocked) return;

        if (order.isBlacklisted()) {
            new MessageDialogFragment.Builder()
                    .setEventId(510)
                    .setMessage("error 53")
                    .build()
                    .show(handler, getParentFragmentManager(), "validationOrderFailed");
        } else if (!orderOk) {
            new MessageDialogFragment.Builder()
                    .setEventId(510)
                    .setMessage(getString(R.string.api_invalid_order))
                    .build()
                    .show(handler, getParentFragmentManager(), "invalidOrder");
        } else {
            // The cart's promo coupon is tried automatically only on the first load, when no valid
            // coupon exists and the order is not a reorder.
            if (firstTimeLoaded && !order.getCoupon().isValid() && !reorder) {
                applyPromoCoupon();
            }
        }
    }

    /**
     * Skipped for a gift-card-only cart or before any methods are known. Otherwise the list is
     * rebuilt with the current selection and the relay card is refreshed.
     */
    private void updateShippingMethodsViews(View view) {
        if (hasGiftCardProducts && !hasNonGiftCardProducts) {
            return;
        }

        if (shippingMethods == null) {
            return;
        }

        RecyclerView shippingMethodView = view.findViewById(R.id.checkout_payment_shipping_method_list);
        shippingMethodView.setAdapter(new SelectShippingMethodRecyclerViewAdapter(shippingMethods, selectedShippingMethodId, method -> onClickSelectShippingMethodResult(method)));

        changeShippingMethodVisibility(view, View.VISIBLE);
        Logger.debug(LOG_TAG, "selectedShippingMethodId: " + selectedShippingMethodId);

        updateMondialRelayAddressView();
    }

    /**
     * Applies a coupon only when the cart's promo has a non-empty code. The 506 result then
     * reports success or error through checkingCoupon.
     */
    private void applyPromoCoupon() {
        Promo promo = ProductHelper.getAcceptableProductsPromo(App.getCart().listProducts());
        if (promo == null || StringUtils.isEmpty(promo.getCouponCode())) {
            return;
        }

        restartLoaderWithPreloader(506, ApplyCouponLoader.createArguments(orderId, promo.getCouponCode()));
    }

    /**
     * The labels update at once with the amounts already known. A reload with the new choice
     * starts only when the choice differs from the last loaded state.
     */
    private void onReferralPotChanged(View button, boolean checked) {
        refreshReferralPotView(checked);

        if (referralPotIncluded != checked) {
            restartLoaderWithPreloader(501, OrderLoader.createArguments(orderId, checked));
        }
    }

    /**
     * Shows the pot deduction as a negative amount only while checked. The next button reads as
     * confirm for a free order and as add payment method otherwise.
     */
    private void refreshReferralPotView(boolean checked) {
        ((TextView) getView().findViewById(R.id.checkout_payment_referral_pot)).setText(checked ? ViewHelper.getDisplayPrice(-referralPotToUse) : null);
        ((TextView) getView().findViewById(R.id.checkout_payment_total)).setText(ViewHelper.getDisplayPrice(payPrice));
        ((Button) getView().findViewById(R.id.checkout_payment_complete)).setText(String.format("%s %s", getString(R.string.pay), ViewHelper.getDisplayPrice(payPrice)));
        if (payPrice == 0) {
            ((Button) getView().findViewById(R.id.checkout_payment_next)).setText(R.string.dialog_button_confirm);
        } else {
            ((Button) getView().findViewById(R.id.checkout_payment_next)).setText(R.string.add_payment_method);
        }
    }

    /**
     * False when no method is selected.
     */
    private boolean isSelectedShippingMethodOverridesAddress() {
        ShippingMethod selectedMethodId = getSelectedShippingMethod();
        return selectedMethodId != null && selectedMethodId.isOverridesAddress();
    }

    private boolean isMondialRelayShippingMethod(ShippingMethod method) {
        // The relay method is recognised by the code "MRPRL", ignoring case.
        return method != null && "MRPRL".equalsIgnoreCase(method.getCode());
    }

    /**
     * Linear search by id. Returns null when no methods have loaded yet or no method matches the
     * selected id.
     */
    private ShippingMethod getSelectedShippingMethod() {
        if (shippingMethods == null) {
            return null;
        }

        for (ShippingMethod method : shippingMethods) {
            if (method.getId() == selectedShippingMethodId) {
                return method;
            }
        }

        return null;
    }

    private void onIDealIssuersLoaded(@Nullable List<? extends String> issuers) {
        // Opens the selection only when a Pay click is waiting and the chosen method is still
        // iDEAL.
        if (issuers != null && continuePayment && PaymentService.INSTANCE.getPaymentInterface() instanceof IDealPaymentInterface) {
            showIDealIssuersSelection(issuers);
        }
    }

    /**
     * The interface is checked again at tap time because it may have changed while the dialog was
     * open.
     */
    private void showIDealIssuersSelection(List<? extends String> issuers) {
        continuePayment = false;

        final String[] issuersArray = issuers.toArray(new String[0]);

        new AlertDialog.Builder(getContext())
                            .setTitle(R.string.choose_bank)
                            .setItems(issuersArray, (dialog, which) -> {
                                dialog.dismiss();

                                PaymentInterface payment = PaymentService.INSTANCE.getPaymentInterface();
                                if (payment instanceof IDealPaymentInterface) {
                                    ((IDealPaymentInterface) payment).setIssuer(issuersArray[which]);

                                    startPayment();
                                }
                            })
                            .create()
                            .show();
    }

    /**
     * Returns early if the activity is already finishing, so repeated completion signals open the
     * thanks screen only once. serviceFailure marks the paths that bypass the normal FINALIZE step
     * and notifies PaymentService of the finished order there. After that the upload session is
     * closed, the thanks screen opens and the activity finishes.
     */
    private void onOrderCompleted(boolean serviceFailure) {
        Activity activity = getActivity();
        if (activity.isFinishing()) {
            return;
        }

        if (serviceFailure) {
            PaymentService.INSTANCE.onOrderFinished(orderId, reorder);
        }

        UploadService.getInstance().closeSession();
        startActivity(ThanksActivity.createIntent(activity, hasGiftCardProducts, hasNonGiftCardProducts, !reorder));
        activity.finish();
    }

    @Override
    public void onLoaderReset(Loader<TaskLoaderResult> loader) {

    }
}
