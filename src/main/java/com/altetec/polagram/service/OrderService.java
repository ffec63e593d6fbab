/*
 * Keeps the app's single current order and publishes it through a live data of loader results that
 * screens observe. The constructor restores a saved order id, reorder flag and create time from
 * PropertiesService, plus any saved relay pickup address for that order. requestNewOrder marks
 * loading, clears the published value and posts to the main looper, where a create loader is
 * started with two observers. The state observer tracks loading and publishes errors, and the data
 * observer persists and publishes the new order, then starts a background update call. A 60-second
 * temporary lock set by setTemporaryLock holds back change notifications to UploadService.
 */
package com.altetec.polagram.service;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.annotation.UiThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.altetec.polagram.App;
import com.altetec.polagram.R;
import com.altetec.polagram.domain.CurrentOrder;
import com.altetec.polagram.domain.MondialRelayShippingAddress;
import com.altetec.polagram.domain.OrderIdData;
import com.altetec.polagram.lifecycle.InstantLiveData;
import com.altetec.polagram.lifecycle.LiveDataResult;
import com.altetec.polagram.lifecycle.LiveDataState;
import com.altetec.polagram.lifecycle.LoaderLiveData;
import com.altetec.polagram.lifecycle.OrderUpdateLiveData;
import com.altetec.polagram.lifecycle.ProtectedLoaderLiveData;
import com.altetec.polagram.loader.TaskLoaderResult;
import com.altetec.polagram.util.DeviceUtils;
import com.altetec.polagram.util.LoaderUtils;
import com.altetec.polagram.util.Logger;

import java.text.MessageFormat;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;

public class OrderService {

    private final static String LOG_TAG = "OrderService";

    /**
     * Created lazily by either getInstance overload; the first call's context is used and contexts
     * passed in later calls are ignored.
     */
    private static OrderService instance;

    /**
     * Bound to the context's main looper so initLiveData runs on the UI thread, where the
     * observers can call setValue directly.
     */
    private final Handler handler;
    private final PropertiesService propertiesService;

    /**
     * Epoch milliseconds of the last setTemporaryLock; 0 means unlocked, since 0 + 60000 is far
     * below any current clock value.
     */
    private long lockTime;

    /**
     * True from requestNewOrder until the create call succeeds, fails or is dropped by
     * startReorder or destroy; it blocks a second concurrent request.
     */
    private boolean loading;

    private InstantLiveData<TaskLoaderResult<CurrentOrder>> orderLiveData;
    private MondialRelayShippingAddress mondialRelayShippingAddress;

    /**
     * The in-flight create loader, or null when none runs; both observers check for null, so
     * callbacks arriving after startReorder or destroy are ignored.
     */
    private OrderCreateLiveData orderCreateLiveData;

    private OrderService(Context context) {
        this.orderLiveData = new InstantLiveData<>();

        this.propertiesService = PropertiesService.getInstance(context);

        this.handler = new Handler(context.getMainLooper());

        // The restored order always starts at phase NONE; postValue is used because it works from
        // whichever thread first calls getInstance.
        String orderId = this.propertiesService.getCurrentOrderId();
        if (StringUtils.isNotEmpty(orderId)) {
            this.orderLiveData.postValue(new TaskLoaderResult<>(
                    new CurrentOrder(orderId,
                            this.propertiesService.getCurrentReorder(),
                            this.propertiesService.getCurrentOrderCreateTime(),
                            OrderPhase.NONE)
            ));

            // A relay address is restored only when an order id was saved.
            this.mondialRelayShippingAddress = getSavedMondialRelayShippingAddress(orderId);
        }
    }

    /**
     * Uses the application instance as the context.
     */
    public synchronized static OrderService getInstance() {
        if (OrderService.instance == null) {
            OrderService.instance = new OrderService(App.getInstance());
        }

        return OrderService.instance;
    }

    public synchronized static OrderService getInstance(Context context) {
        if (OrderService.instance == null) {
            OrderService.instance = new OrderService(context);
        }

        return OrderService.instance;
    }

    /**
     * Returns the saved relay address only if a delivery point number is saved and its stored
     * order id is null or matches forOrder; otherwise null. A null stored id comes from saving an
     * address while no order existed, so that address applies to whichever order is restored next.
     */
    private MondialRelayShippingAddress getSavedMondialRelayShippingAddress(String forOrder) {
        MondialRelayShippingAddress result;

        String deliveryPointNumber = this.propertiesService.getLastRelayInfoDeliveryPointNumber();
        if (StringUtils.isEmpty(deliveryPointNumber)) {
            result = null;
        } else {
            String orderId = this.propertiesService.getLastRelayInfoOrderId();
            // The stored id is tested with String.matches, so forOrder must match the whole stored
            // id.
            if ((orderId == null) || orderId.matches(forOrder)) {
                result = new MondialRelayShippingAddress(this.propertiesService.getLastRelayInfoName(),
                        this.propertiesService.getLastRelayInfoAddress(),
                        this.propertiesService.getLastRelayInfoPostalCode(),
                        this.propertiesService.getLastRelayInfoCity(),
                        this.propertiesService.getLastRelayInfoLatitude(),
                        this.propertiesService.getLastRelayInfoLongitude(),
                        deliveryPointNumber,
                        this.propertiesService.getLastRelayInfoFirstName(),
                        this.propertiesService.getLastRelayInfoLastName(),
                        this.propertiesService.getLastRelayInfoPhoneNumber());
            } else {
                result = null;
            }
        }

        return result;
    }

    public LiveData<TaskLoaderResult<CurrentOrder>> getOrderLiveData() {
        return this.orderLiveData;
    }

    /**
     * Null when nothing is published, for example right after requestNewOrder or destroy.
     */
    public CurrentOrder getOrder() {
        TaskLoaderResult<CurrentOrder> prevValue = this.orderLiveData.getValue();

        return (prevValue != null) ? prevValue.getData() : null;
    }

    /**
     * Records the last locale and currency sent for the order as "id:locale:currency"; order A1
     * with fr and EUR gives "A1:fr:EUR". Nothing is stored when no order or an error is published,
     * or when the id differs.
     */
    public void setOrderLocaleUpdated(String orderId, String locale, String iso4217Currency) {
        TaskLoaderResult<CurrentOrder> o = this.orderLiveData.getValue();
        if ((o == null) || o.isError()) {
            return;
        }

        if (StringUtils.equals(o.getData().getId(), orderId)) {
            this.propertiesService.setLastOrderLocaleSentValue(MessageFormat.format("{0}:{1}:{2}", orderId, locale, iso4217Currency));
        }
    }

    /**
     * Forwards the current order to UploadService unless nothing valid is published or the
     * temporary lock is active.
     */
    public void onChanged() {
        TaskLoaderResult<CurrentOrder> r = this.orderLiveData.getValue();
        if ((r == null) || r.isError() || isTemporaryLocked()) {
            return;
        }
        CurrentOrder o = r.getData();

        UploadService.getInstance().onOrderChanged(o);
    }

    public boolean isTemporaryLocked() {
        // Example: with the lock set at 1000 ms and a check at 30000 ms, 61000 > 30000, so it is
        // still locked.
        return this.lockTime + 60000l > System.currentTimeMillis();
    }

    public long getTemporaryLockPeriod() {
        // Remaining lock time in ms, clamped at 0; in the example above it returns 31000.
        return Math.max(0, this.lockTime + 60000l - System.currentTimeMillis());
    }

    public void setTemporaryLock() {
        this.lockTime = System.currentTimeMillis();
    }

    /**
     * Returns true only when an unexpired order is already published. Otherwise it starts a new
     * request and returns false, or just returns false while a request is loading, so callers
     * should watch getOrderLiveData for the result.
     */
    public boolean init() {
        if (this.loading) {
            return false;
        }
        CurrentOrder o = getOrder();
        if ((o != null) && !o.isExpired()) {
            return true;
        }

        requestNewOrder();

        return false;
    }

    /**
     * Resets the lock and loading flag and clears the published order. Dropping the loader
     * reference makes its still-registered observers ignore later callbacks.
     */
    public void destroy() {
        this.lockTime = 0;
        this.loading = false;

        this.orderLiveData.postValue(null);

        this.orderCreateLiveData = null;
    }

    public boolean isLoading() {
        return this.loading;
    }

    /**
     * Ends the current order: it unlocks, forgets the relay address in memory and in storage, asks
     * for a new order after a 500 ms delay and closes the upload session.
     */
    public void completeAndRequestNewOrder() {
        this.lockTime = 0;

        this.mondialRelayShippingAddress = null;
        this.propertiesService.clearLastRelayAddressInfo();

        requestNewOrder(500);

        UploadService.getInstance().closeSession();
    }

    public void requestNewOrder() {
        requestNewOrder(0);
    }

    /**
     * Synchronized so two callers cannot both pass the loading check. It is skipped without a
     * saved email because the create call sends that email. Clearing the value first makes
     * observers see no order while the new one loads.
     */
    private synchronized void requestNewOrder(final long timeout) {
        if (this.loading || (this.propertiesService.getEmail() == null)) {
            return;
        }

        this.lockTime = 0;
        this.loading = true;
        this.orderLiveData.postValue(null);

        // Loader setup is posted to the main thread; timeout becomes the delay the loader sleeps
        // before the request.
        this.handler.post(() -> initLiveData(timeout));
    }

    /**
     * Detaches the observers from any earlier loader before replacing it, so a stale loader cannot
     * deliver results to this service.
     */
    @UiThread
    private void initLiveData(long timeout) {
        if (this.orderCreateLiveData != null) {
            this.orderCreateLiveData.removeObserver(this.orderCreateObserver);
            this.orderCreateLiveData.getState().removeObserver(this.orderCreateStateObserver);
        }

        this.orderCreateLiveData = new OrderCreateLiveData();

        // Observe the data returned by the call
        this.orderCreateLiveData.observeForever(this.orderCreateObserver);
        // Observe the state changes
        this.orderCreateLiveData.getState().observeForever(this.orderCreateStateObserver);

        // Uses the application context; results arrive only through the two observers registered
        // above.
        this.orderCreateLiveData.load(App.getInstance(), timeout);
    }

    @Deprecated
    public String getOrderId() {
        TaskLoaderResult<CurrentOrder> r = this.orderLiveData.getValue();

        return ((r != null) && r.isSuccess()) ? r.getData().getId() : null;
    }

    @Deprecated
    public boolean isReorder() {
        TaskLoaderResult<CurrentOrder> r = this.orderLiveData.getValue();

        return ((r != null) && r.isSuccess()) && r.getData().isReorder();
    }

    @Deprecated
    public OrderPhase getOrderPhase() {
        TaskLoaderResult<CurrentOrder> r = this.orderLiveData.getValue();
        if ((r == null) || !r.isSuccess()) {
            return OrderPhase.NONE;
        }

        return r.getData().getPhase();
    }

    /**
     * Publishes a copy of the order with the new phase. Nothing is posted when no order or an
     * error is published, or when the phase is unchanged, so observers get no redundant update.
     */
    public void setOrderPhase(OrderPhase phase) {
        TaskLoaderResult<CurrentOrder> r = this.orderLiveData.getValue();
        if ((r == null) || r.isError() || (r.getData().getPhase() == phase)) {
            return;
        }

        this.orderLiveData.postValue(new TaskLoaderResult<>(new CurrentOrder(r.getData().getId(), r.getData().isReorder(), r.getData().getCreateTime(), phase)));
    }

    @Deprecated
    public String getOrderMessage() {
        return null;
    }

    public MondialRelayShippingAddress getMondialRelayShippingAddress() {
        return this.mondialRelayShippingAddress;
    }

    /**
     * A null address clears storage. Otherwise the address is saved with the current order id, or
     * with null when no order exists, which getSavedMondialRelayShippingAddress treats as matching
     * any order.
     */
    public void setMondialRelayShippingAddress(MondialRelayShippingAddress mondialRelayShippingAddress) {
        this.mondialRelayShippingAddress = mondialRelayShippingAddress;

        if (mondialRelayShippingAddress == null) {
            this.propertiesService.clearLastRelayAddressInfo();
        } else {
            CurrentOrder o = getOrder();

            this.propertiesService.setLastRelayAddressInfo((o != null) ? o.getId() : null,
                    mondialRelayShippingAddress.getName(),
                    mondialRelayShippingAddress.getAddress(),
                    mondialRelayShippingAddress.getPostalCode(),
                    mondialRelayShippingAddress.getCity(),
                    mondialRelayShippingAddress.getLatitude(),
                    mondialRelayShippingAddress.getLongitude(),
                    mondialRelayShippingAddress.getDeliveryPointNumber(),
                    mondialRelayShippingAddress.getFirstName(),
                    mondialRelayShippingAddress.getLastName(),
                    mondialRelayShippingAddress.getPhoneNumber());
        }
    }

    /**
     * Switches to an existing order as a reorder. Any running create is first detached and
     * forgotten so its result cannot overwrite this order; then the id is saved with the current
     * time and the reorder flag set to true.
     */
    public void startReorder(String orderId) {
        if (this.orderCreateLiveData != null) {
            this.orderCreateLiveData.getState().removeObserver(this.orderCreateStateObserver);
            this.orderCreateLiveData.removeObserver(this.orderCreateObserver);
            this.orderCreateLiveData = null;
            this.loading = false;
        }

        long orderCreateTime = System.currentTimeMillis();

        this.propertiesService.setCurrentOrderId(orderId, orderCreateTime, true);
        this.orderLiveData.postValue(new TaskLoaderResult<>(new CurrentOrder(orderId, true, orderCreateTime, OrderPhase.NONE)));
    }

    /**
     * Called on the main thread through observeForever. loading stays true only while the state is
     * LOAD. On ERROR both observers are detached and the error result is published, and errors
     * that are not retryable are also recorded in Crashlytics.
     */
    private final Observer<LiveDataResult> orderCreateStateObserver = new Observer<LiveDataResult>() {
        @Override
        public void onChanged(LiveDataResult lr) {
            if ((lr == null) || (orderCreateLiveData == null)) {
                return;
            }

            loading = (lr.getState() == LiveDataState.LOAD);

            if (lr.getState() == LiveDataState.ERROR) {
                orderCreateLiveData.removeObserver(orderCreateObserver);
                orderCreateLiveData.getState().removeObserver(this);

                if (!LoaderUtils.isRetryableError(lr.getError())) {
                    FirebaseCrashlytics.getInstance().recordException(lr.getError());
                }

                Logger.error(LOG_TAG, "Failed to create order", lr.getError());

                // setValue is used because this observer runs on the main thread.
                orderLiveData.setValue(new TaskLoaderResult<>(lr.getError()));
            }
        }
    };

    /**
     * Handles a successful create once: it detaches both observers and clears the loader and the
     * loading flag, then persists and publishes the new order.
     */
    private final Observer<OrderIdData> orderCreateObserver = new Observer<OrderIdData>() {
        @Override
        public void onChanged(OrderIdData data) {
            if ((data == null) || (orderCreateLiveData == null)) {
                return;
            }

            orderCreateLiveData.removeObserver(this);
            orderCreateLiveData.getState().removeObserver(OrderService.this.orderCreateStateObserver);
            orderCreateLiveData = null;
            loading = false;

            long now = System.currentTimeMillis();

            propertiesService.setCurrentOrderId(data.getOrderId(), now, false);

            orderLiveData.setValue(new TaskLoaderResult<>(
                    new CurrentOrder(data.getOrderId(), false, now, OrderPhase.NONE)
            ));

            // The email is read again at this point rather than taken from the request bundle.
            String email = PropertiesService.getInstance().getEmail();
            // Runs on a new thread, off the main thread on which this observer is called.
            new Thread(new OrderUpdateTask(propertiesService, data.getOrderId(), email)).start();
        }
    };

    /**
     * Loader for the create-order call; the request parameters travel in the Bundle built by load.
     */
    private static class OrderCreateLiveData extends ProtectedLoaderLiveData<OrderIdData> {

        @Override
        protected Call<OrderIdData> createRequest(Bundle extras) {
            // The "delay" extra lets completeAndRequestNewOrder wait 500 ms before the call; an
            // interrupt ends the wait early and the call is still built.
            long timeout = extras.getLong("delay");
            if (timeout > 0) {
                try {
                    Thread.sleep(timeout);
                } catch (InterruptedException e) {
                }
            }

            return APIService.getInstance().getProtectedAPI().createOrder(extras.getString("appKey"),
                    extras.getString("appVersion"),
                    extras.getString("deviceModel"),
                    extras.getString("deviceOSVersion"),
                    extras.getString("email"));
        }

        @Override
        public int getId() {
            // Fixed loader id 0.
            return 0;
        }

        /**
         * Packs the app key, a version label, the device model, the OS version and the saved email
         * into the bundle; for example, OS release 13 gives "Android 13".
         */
        public void load(Context context, long timeout) {
            Bundle args = new Bundle();

            args.putLong("delay", timeout);
            args.putString("appKey", context.getString(R.string.webservice_app_key));
            args.putString("appVersion", String.format(Locale.ENGLISH, "android-%s", "8.3.5"));
            args.putString("deviceModel", DeviceUtils.getDeviceModel());
            args.putString("deviceOSVersion", String.format(Locale.ENGLISH, "Android %s", Build.VERSION.RELEASE));
            args.putString("email", PropertiesService.getInstance(context).getEmail());

            startLoader(args);
        }
    }

    /**
     * Passes the new order's id, email, language, currency, device id and push token to
     * OrderUpdateLiveData.loadSync on a background thread.
     */
    private static class OrderUpdateTask implements Runnable {

        private final PropertiesService ps;
        private final String orderId;
        private final String email;

        public OrderUpdateTask(PropertiesService ps, String orderId, String email) {
            this.ps = ps;
            this.orderId = orderId;
            this.email = email;
        }

        @Override
        public void run() {
            // These values are read on the worker thread when the task runs, not when it is built.
            String pushToken = this.ps.getPushToken();
            String language = App.getResourceString(R.string.locale_language);
            String currency = PricesService.INSTANCE.getCurrency();
            String deviceId = this.ps.getDeviceId();

            try {
                OrderUpdateLiveData ould = new OrderUpdateLiveData();
                ould.loadSync(this.email, this.orderId, language, currency, deviceId, pushToken);
            } catch (Exception e) {
            }
        }
    }

    private static class OrderNotifierTask implements Runnable {
        private final String orderId;
        private final boolean skipped;

        public OrderNotifierTask(String orderId, boolean skipped) {
            this.orderId = orderId;
            this.skipped = skipped;
        }

        @Override
        public void run() {
            Toast.makeText(App.getInstance(), "New order created " + orderId + (skipped ? " but skipped" : ""), Toast.LENGTH_LONG).show();
        }
    }
}
