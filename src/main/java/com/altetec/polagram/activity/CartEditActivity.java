/*
 * Shows the cart as a list of product groups (ProductBunch items) where the user can change
 * quantities, remove items or keep them as projects, open an item's edit screen, and go to
 * checkout. List changes flow from the cart through refreshProductsList into the adapter, whose
 * data-set observer recomputes the total and leaves for the home screen once the cart is empty.
 * Order state arrives through the order LiveData. A temporarily locked or completed order shows a
 * blocking progress dialog, and a delayed handler message rechecks it later. Answers from the
 * choose and confirm dialogs come back as EventBus events, so the activity stays registered from
 * onCreate until onDestroy. Checkout passes through an email check, an order-phase check and, for
 * a fresh order, a background token check before CheckoutActivity opens.
 */
package com.altetec.polagram.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.common.eventbus.Subscribe;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.altetec.polagram.App;
import com.altetec.polagram.R;
import com.altetec.polagram.domain.CurrentOrder;
import com.altetec.polagram.domain.Product;
import com.altetec.polagram.domain.ProductBunch;
import com.altetec.polagram.event.CurrencyChangeEvent;
import com.altetec.polagram.event.DialogChooseEvent;
import com.altetec.polagram.event.DialogRetryEvent;
import com.altetec.polagram.event.EventBus;
import com.altetec.polagram.event.ProductPreviewUpdateEvent;
import com.altetec.polagram.fragment.ChooseDialogFragment;
import com.altetec.polagram.fragment.ConfirmDialogFragment;
import com.altetec.polagram.fragment.ExperiencingDialogFragment;
import com.altetec.polagram.fragment.MessageDialogFragment;
import com.altetec.polagram.lifecycle.OrderUpdateLiveData;
import com.altetec.polagram.loader.TaskLoaderResult;
import com.altetec.polagram.service.ImageService;
import com.altetec.polagram.service.OrderPhase;
import com.altetec.polagram.service.OrderService;
import com.altetec.polagram.service.PricesService;
import com.altetec.polagram.service.ProductEditService;
import com.altetec.polagram.service.PropertiesService;
import com.altetec.polagram.service.RemoteConfigurationService;
import com.altetec.polagram.service.UploadService;
import com.altetec.polagram.service.WebServiceException;
import com.altetec.polagram.util.AnalyticsEventHelper;
import com.altetec.polagram.util.DeviceUtils;
import com.altetec.polagram.util.FileUtils;
import com.altetec.polagram.util.LoaderUtils;
import com.altetec.polagram.util.ProductEditHelper;
import com.altetec.polagram.util.ProductHelper;
import com.altetec.polagram.util.ProductPreviewHelper;
import com.altetec.polagram.util.ProductViewHelper;
import com.altetec.polagram.util.ViewHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CartEditActivity extends BaseLoaderActivity {

    private static final int REQUEST_ID_CROP_CASES = 101;

    /**
     * Button indices of the keep-project choose dialog, in the same order as the labels passed to
     * setButtons: save, remove, cancel; the cancel index has no case in the handler, so choosing
     * it changes nothing.
     */
    public static final int SAVE_BUTTON = 0;
    public static final int REMOVE_BUTTON = 1;
    public static final int CANCEL_BUTTON = 2;

    /**
     * What of the delayed handler message that rechecks the order after a temporary lock; a
     * pending one is dropped in onPause, and onOrderUpdated replaces any pending one before
     * scheduling.
     */
    private static final int MESSAGE_ID_UNLOCK = 101;

    // error dialog id used when the order token check fails
    private static final int ERROR_ID_CHECK_ORDER = 180;

    private ProductsAdapter productsAdapter;
    /**
     * Non-cancelable progress dialog shown while the order is locked or completed; it is reset to
     * null after dismissal, so a non-null value that is not showing only means a new one must be
     * built.
     */
    private ProgressDialog orderLockDialog;
    private long editProductId;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("editProductId", editProductId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cart_edit);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ListView lvReviewProducts = (ListView) findViewById(R.id.cart_edit_products);
        // The adapter is created before the observer is attached, and every notifyDataSetChanged
        // after this point (setItems, preview updates) recomputes the total and may close the
        // screen on an empty cart.
        lvReviewProducts.setAdapter(productsAdapter = new ProductsAdapter());
        productsAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                onCartProductsChanged();
            }
        });

        findViewById(R.id.cart_edit_add_product).setOnClickListener(this::onAddProductClick);
        findViewById(R.id.cart_edit_purchase).setOnClickListener(this::onCheckoutClick);

        // Registration must match the unregister in onDestroy, otherwise dialog, currency and
        // preview events would keep reaching a destroyed activity.
        EventBus.register(this);


        if (savedInstanceState != null) {
            editProductId = savedInstanceState.getLong("editProductId", 0);
        }

        OrderService orderService = OrderService.getInstance(this);
        // Observing with this activity as lifecycle owner delivers order updates only while the
        // activity is active, and the observer is removed when it is destroyed.
        orderService.getOrderLiveData()
                .observe(this, result -> onOrderUpdated(result));

        // Logged only on a fresh start, so recreating the activity after a configuration change
        // does not count as a second cart visit.
        if (savedInstanceState == null) {
            AnalyticsEventHelper.onCartScreenOpened();
        }

        if (PropertiesService.getInstance(this).isImagesDeleted()) {
            new MessageDialogFragment.Builder()
                    .setMessage(getString(R.string.images_deleted_warning))
                    .build()
                    .show(getSupportFragmentManager(), "images");
            // The flag is cleared right after showing, so the warning appears once and not on
            // every later visit to the cart.
            PropertiesService.getInstance(this).setImagesDeleted(false);

            FirebaseAnalytics.getInstance(this).logEvent("images_deleted_warning_shown", null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the rows from the cart each time the screen returns, so changes made in an edit
        // screen or elsewhere are shown.
        refreshProductsList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeMessages(MESSAGE_ID_UNLOCK);
    }

    @Override
    protected void onDestroy() {
        // The lock dialog is dismissed before the activity is torn down so it does not outlive the
        // activity window.
        hideOrderLockDialog();
        super.onDestroy();
        EventBus.unregister(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MESSAGE_ID_UNLOCK) {
            refreshProductsList();
            OrderService.getInstance(this).completeAndRequestNewOrder();
            if (PropertiesService.getInstance(this).isShowLoveDialog()) {
                PropertiesService.getInstance(this).setShowLoveDialog(false);
                ExperiencingDialogFragment.createInstance(this).show(getSupportFragmentManager(), "rate");
            }
            return true;
        }

        return super.handleMessage(msg);
    }

    @Override
    protected void onAuthorizationFailed(boolean notAuthorized, boolean forCheckout, boolean appUpgradeRequired) {
        super.onAuthorizationFailed(notAuthorized, forCheckout, appUpgradeRequired);

        // Only failures during checkout store the checkout page; other authorization failures
        // leave the stored page unchanged.
        if (forCheckout) {
            PropertiesService.getInstance(this).setPreNavigatePage("checkout");
        }
    }

    /**
     * Ids whose product is no longer in the cart are skipped. The list is refreshed once at the
     * end, which also updates the total and leaves the screen if the cart ended up empty.
     */
    private void removeProductsFromCart(long[] productIds) {
        for (long productId : productIds) {
            Product product = App.getCart().getById(productId);
            if (product != null) {
                App.getCart().remove(product);
            }
        }

        refreshProductsList();
    }

    @Subscribe
    public void onDialogRetry(DialogRetryEvent event) {
        if (event.match(this)) {
            switch (event.getId()) {
                case R.id.error_MESSAGE_ID_REFRESH_ORDER:
                    OrderService.getInstance().requestNewOrder();
                    break;
                default:
                    if (event.getId() == R.id.dialog_confirm) {
                        removeProductsFromCart(event.getArguments().getLongArray("ids"));
                    }
                    break;
            }
        }
    }

    @Subscribe
    public void onKeepProjectOrRemoveProduct(DialogChooseEvent event) {
        // Only events from the keep-project dialog are handled; its "ids" argument holds every
        // product id of the row the user tried to remove.
        if (event.match(this, R.id.dialog_cart_keep_project)) {
            long[] ids = event.getArguments().getLongArray("ids");
            switch (event.getButton()) {
                case SAVE_BUTTON:
                    saveProduct(ids);
                    break;
                case REMOVE_BUTTON:
                    removeProductsFromCart(ids);
                    break;
            }
        }
    }

    /**
     * Marks each product still in the cart as a project, saves it with update(product, true) and
     * logs one analytics event per product before a single list refresh.
     */
    private void saveProduct(long[] ids) {
        for (long productId : ids) {
            Product product = App.getCart().getById(productId);
            if (product != null) {
                product.setProject(true);
                App.getCart().update(product, true);

                AnalyticsEventHelper.onCartItemMovedToProjects(product);
            }
        }
        refreshProductsList();
    }

    /**
     * Null results are ignored. Network errors are dropped silently. Any other error shows a
     * dialog only if no error is already showing, so repeated failed updates do not stack dialogs.
     */
    private void onOrderUpdated(TaskLoaderResult<CurrentOrder> result) {
        if (result == null) {
            return;
        }

        if (result.isError()) {
            if (LoaderUtils.isNetworkError(result.getError())) {
                // ignore
            } else {
                if (!isShowingError()) {
                    processLoaderError(R.id.error_MESSAGE_ID_REFRESH_ORDER, null, result.getError());
                }
            }
            return;
        }

        if (OrderService.getInstance().isTemporaryLocked()) {
            showOrderLockDialog();
            // refresh checking later
            handler.removeMessages(MESSAGE_ID_UNLOCK);
            handler.sendEmptyMessageDelayed(MESSAGE_ID_UNLOCK, OrderService.getInstance().getTemporaryLockPeriod());
        } else {
            CurrentOrder order = result.getData();
            if (order.getPhase() == OrderPhase.COMPLETED) {
                showOrderLockDialog();

                // A completed reorder keeps the cart contents; a normal completed order empties
                // the cart and redraws it before the upload session is closed and a new order is
                // requested.
                if (!order.isReorder()) {
                    App.getCart().clearProducts();
                    refreshProductsList();
                }

                UploadService.getInstance().closeSession();
                OrderService.getInstance().completeAndRequestNewOrder();

                // The flag is cleared here as well, so a later unlock message does not show the
                // rate dialog a second time.
                PropertiesService.getInstance(this).setShowLoveDialog(false);
                ExperiencingDialogFragment.createInstance(this).show(getSupportFragmentManager(), "rate");
            } else {
                // Any phase other than completed, with no temporary lock, removes a lock dialog
                // left from earlier.
                hideOrderLockDialog();
            }
        }
    }

    private void showOrderLockDialog() {
        // A new dialog is built only when none is showing, so repeated lock updates never stack
        // dialogs.
        if (orderLockDialog == null || !orderLockDialog.isShowing()) {
            orderLockDialog = new ProgressDialog(this);
            orderLockDialog.setMessage(getString(R.string.checkout_payment_order_processing));
            orderLockDialog.setCancelable(false);
            orderLockDialog.show();
        }
    }

    private void hideOrderLockDialog() {
        if (orderLockDialog != null && orderLockDialog.isShowing()) {
            orderLockDialog.dismiss();
            orderLockDialog = null;
        }
    }

    @Subscribe
    public void onCurrencyChange(CurrencyChangeEvent event) {
        // A currency change only recomputes the total text from the adapter's current groups.
        onCartProductsChanged();
    }

    @Subscribe
    public void onProductPreviewUpdate(ProductPreviewUpdateEvent event) {
        // Redraws all rows with their new previews; through the data-set observer this also
        // recomputes the total.
        productsAdapter.notifyDataSetChanged();
    }

    /**
     * Selects the main tab of the home screen and finishes this activity, so going back does not
     * return to the cart.
     */
    public void onAddProductClick(View v) {
        PropertiesService.getInstance(this).setNavigationHomeTab("mainTab");

        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    /**
     * Checks the email first, then the order state; only a current order still in the NONE phase
     * needs the server token check before checkout.
     */
    public void onCheckoutClick(View v) {
        String email = PropertiesService.getInstance(this).getEmail();
        if (StringUtils.isEmpty(email)) {
            startActivity(AuthorizeActivity.createIntent(this, "checkout"));
            return;
        }

        OrderService orderService = OrderService.getInstance(this);
        CurrentOrder order = orderService.getOrder();

        // With no order or an expired one, checkout starts at once only when init() returns false;
        // while offline, only a message is shown.
        if (order == null || order.isExpired()) {
            if (!DeviceUtils.isInternetAvailable()) {
                new MessageDialogFragment.Builder()
                        .setMessage(getString(R.string.webservice_internet_unavailable))
                        .build()
                        .show(getSupportFragmentManager(), "noInternet");
            } else if (!orderService.init()) {
                startCheckout();
            }
            return;
        }

        // A completed order is left to the lock dialog and order observer, so taps are ignored.
        if (order.getPhase() == OrderPhase.COMPLETED) {
            // ignore
            return;
        }

        if (order.getPhase() != OrderPhase.NONE) {
            startCheckout();
            return;
        }

        // The button stays disabled until TokenCheckTask finishes, so repeated taps cannot start
        // parallel checks.
        v.setEnabled(false);

        String language = getString(R.string.locale_language);
        String currency = PricesService.getInstance().getCurrency();

        // The argument order (email, order id, language, currency) must match the indices read in
        // doInBackground.
        new TokenCheckTask().execute(email
                , order.getId()
                , language
                , currency
        );
    }

    private void startCheckout() {
        // Checkout needs at least one product; edit info for all products is deleted before
        // leaving for checkout.
        if (App.getCart().getCountProducts() >= 1) {
            ProductEditService.INSTANCE.deleteAllEditInfo();

            AnalyticsEventHelper.onCartCheckout();
            startActivity(new Intent(this, CheckoutActivity.class));
        } else {
            new MessageDialogFragment.Builder()
                    .setMessage(getString(R.string.cart_edit_minimum_products))
                    .build()
                    .show(getSupportFragmentManager(), "message");
        }
    }

    /**
     * Sums the promo price of every group in the adapter. For example, groups priced 3.5 and 6.0
     * show a total of 9.5. If the cart itself has no products, the screen selects the cart tab,
     * opens the home screen and finishes.
     */
    private void onCartProductsChanged() {
        double totalPrice = 0;

        for (ProductBunch item : productsAdapter.items) {
            totalPrice += ProductHelper.getProductsPriceWithPromo(item.getProducts());
        }

        TextView tvTotalPrice = (TextView) findViewById(R.id.cart_edit_total_price);
        tvTotalPrice.setText(ViewHelper.getDisplayPrice(totalPrice));

        if (App.getCart().getCountProducts() == 0) {
            PropertiesService.getInstance(this).setNavigationHomeTab("cartTab");

            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }

    /**
     * Groups the cart's products into bunches and hands them to the adapter, whose notify call
     * runs onCartProductsChanged.
     */
    private void refreshProductsList() {
        List<ProductBunch> productItemList = ProductHelper.getProductBunches(App.getCart().listProducts());
        productsAdapter.setItems(productItemList);
    }

    private void onCasesCropResult(long productId, String absolutePath) {
        File croppedFile = new File(absolutePath);
        if (croppedFile.exists()) {
            Product product = App.getCart().getById(productId);
            if (product != null) {
                File outputFile = new File(product.getInternalFilePath());
                if (outputFile.exists()) {
                    FileUtils.deleteQuietly(outputFile);
                }

                product.resetModifiers();
                try {
                    FileUtils.moveFile(croppedFile, outputFile);
                    product.addModifier(1);
                } catch (IOException ignored) {
                    try {
                        FileUtils.copyFile(croppedFile, outputFile);
                        FileUtils.deleteQuietly(croppedFile);
                        product.addModifier(1);
                    } catch (IOException ignored2) {
                    }
                }
                ImageService.INSTANCE.removeImageFromCache(croppedFile.getPath());
                refreshProductsList();
            }
        }
    }

    private class TokenCheckTask extends AsyncTask<String, Integer, TaskLoaderResult<Void>> {
        /**
         * The purchase button is re-enabled before the validity check, so it is never left
         * disabled.
         */
        @Override
        protected void onPostExecute(TaskLoaderResult<Void> result) {
            findViewById(R.id.cart_edit_purchase).setEnabled(true);

            // A finished or destroyed activity gets no dialog or navigation.
            if (!isActivityValid()) {
                return;
            }

            if (result.isError()) {
                processLoaderError(ERROR_ID_CHECK_ORDER, null, result.getError());
                if (result.getError() instanceof WebServiceException) {
                    WebServiceException e = (WebServiceException) result.getError();
                    // A 404 whose message contains "Order not found" in any case also asks for a
                    // new order after the error is shown, so the next tap uses a fresh order.
                    if (e.getCode() == 404 && StringUtils.containsIgnoreCase(e.getMessage(), "Order not found")) {
                        OrderService.getInstance().requestNewOrder();
                    }
                }
            } else {
                startCheckout();
            }
        }

        @Override
        protected TaskLoaderResult<Void> doInBackground(String... params) {
            String email = params[0];
            String orderId = params[1];
            String language = params[2];
            String currency = params[3];

            try {
                OrderUpdateLiveData orderUpdateLiveData = new OrderUpdateLiveData();
                orderUpdateLiveData.loadSync(email, orderId, language, currency, null, null);

                return new TaskLoaderResult<Void>(null);
            } catch (Exception e) {
                return new TaskLoaderResult<>(e);
            }
        }
    }

    /**
     * Starts with an empty list, so getCount and the total work before the first setItems;
     * setItems keeps the given list reference and notifies the observers.
     */
    private class ProductsAdapter extends BaseAdapter {
        private List<ProductBunch> items = new ArrayList<>();

        public void setItems(List<ProductBunch> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public ProductBunch getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, so they do not stay with an item when the list changes.
            return position;
        }

        /**
         * Click listeners are attached only when a row is first inflated. Each clickable view
         * carries the holder as its tag, and holder.item is rebound on every call, so a recycled
         * row acts on the group it now shows.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ProductViewHolder holder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.cart_edit_item, parent, false);
                holder = new ProductViewHolder(convertView);
                convertView.setTag(holder);

                holder.editView.setOnClickListener(view -> onItemEditClick(view));
                holder.editView.setTag(holder);

                holder.addView.setOnClickListener(view -> onItemAddClick(view));
                holder.addView.setTag(holder);

                holder.removeView.setOnClickListener(view -> onItemRemoveClick(view));
                holder.removeView.setTag(holder);

                holder.trashView.setOnClickListener(view -> onItemRemoveClick(view));
                holder.trashView.setTag(holder);
            } else {
                holder = (ProductViewHolder) convertView.getTag();
            }

            holder.item = items.get(position);
            updateItemView(holder);

            return convertView;
        }

        private void onItemEditClick(View v) {
            ProductViewHolder holder = (ProductViewHolder) v.getTag();
            ProductBunch item = holder.item;
            onEditProduct(item);
        }

        /**
         * Bunches have fixed quantities. A single product's count goes up by one (2 becomes 3), is
         * saved with update(product, false), and only this row and the total are redrawn, not the
         * whole list.
         */
        private void onItemAddClick(View v) {
            ProductViewHolder holder = (ProductViewHolder) v.getTag();
            if (holder.item.isBunch()) return;

            Product product = holder.item.getMainProduct();
            product.setCount(product.getCount() + 1);
            App.getCart().update(product, false);
            updateItemView(holder);
            onCartProductsChanged();
        }

        /**
         * A bunch or a product with count 1 or less counts as single, so removing it needs a
         * dialog. Otherwise the count only drops by one (3 becomes 2) and the row and total are
         * redrawn in place.
         */
        private void onItemRemoveClick(View v) {
            ProductViewHolder holder = (ProductViewHolder) v.getTag();

            Product mainProduct = holder.item.getMainProduct();
            boolean singleInCart = holder.item.isBunch() || mainProduct.getCount() <= 1;

            if (!singleInCart) {
                mainProduct.setCount(mainProduct.getCount() - 1);
                App.getCart().update(mainProduct, false);
                updateItemView(holder);
                onCartProductsChanged();
            } else {
                List<Product> products = holder.item.getProducts();
                long[] ids = new long[products.size()];
                // Every product id of the group is passed under "ids", the key both dialog event
                // handlers read back.
                for (int i = 0; i < products.size(); i++) ids[i] = products.get(i).getId();

                Bundle arguments = new Bundle();
                arguments.putLongArray("ids", ids);

                // Gift cards and disabled project mode skip the keep-as-project choice and go
                // straight to the plain remove confirmation.
                if (RemoteConfigurationService.INSTANCE.isProjectModeEnabled()
                        && !mainProduct.getSku().equals("giftcard")) {
                    showKeepProjectOrRemoveProductDialog(arguments);
                } else {
                    showConfirmRemoveProductDialog(arguments);
                }
            }
        }

        private void showKeepProjectOrRemoveProductDialog(Bundle arguments) {
            // The event id is the one onKeepProjectOrRemoveProduct matches, and the button order
            // must stay in line with SAVE_BUTTON, REMOVE_BUTTON and CANCEL_BUTTON.
            new ChooseDialogFragment.Builder()
                    .setEventId(R.id.dialog_cart_keep_project)
                    .setEventArguments(arguments)
                    .setTitle(getString(R.string.product_not_saved_popup_title))
                    .setMessage(getString(R.string.product_not_saved_popup_description))
                    .setButtons(getString(R.string.product_not_saved_popup_save)
                            , getString(R.string.remove)
                            , getString(R.string.dialog_button_cancel))
                    .build()
                    .show(getSupportFragmentManager(), "keepProject");
        }

        private void showConfirmRemoveProductDialog(Bundle arguments) {
            // Uses the event id that onDialogRetry checks before removing the ids in the
            // arguments.
            new ConfirmDialogFragment.Builder()
                    .setEventId(R.id.dialog_confirm)
                    .setEventArguments(arguments)
                    .setTitle(getString(R.string.remove))
                    .setMessage(getString(R.string.cart_edit_product_remove_message))
                    .setDeclineButton(getString(R.string.dialog_button_cancel))
                    .setAcceptButton(getString(R.string.dialog_button_yes))
                    .build()
                    .show(getSupportFragmentManager(), "remove");
        }

        /**
         * Bunches and the "giftcard" and "postcard_10x15" SKUs have a fixed quantity; every other
         * single product can be counted up or down.
         */
        private boolean canChangeQuantity(ProductBunch item) {
            if (item.isBunch()) {
                return false;
            }

            String sku = item.getMainProduct().getSku();
            switch (sku) {
                case "giftcard":
                case "postcard_10x15":
                    return false;
                default:
                    return true;
            }
        }

        private void updateItemView(ProductViewHolder holder) {
            ProductBunch item = holder.item;
            Product mainProduct = item.getMainProduct();

            boolean canChangeQuantity = canChangeQuantity(item);

            // Fixed-quantity rows hide the plus, minus and count views and show the trash view
            // instead; both minus and trash lead to onItemRemoveClick.
            holder.addView.setEnabled(canChangeQuantity);
            holder.addView.setVisibility(canChangeQuantity ? View.VISIBLE : View.GONE);
            holder.removeView.setVisibility(canChangeQuantity ? View.VISIBLE : View.GONE);
            holder.countView.setVisibility(canChangeQuantity ? View.VISIBLE : View.GONE);
            holder.trashView.setVisibility(canChangeQuantity ? View.GONE : View.VISIBLE);

            // The count and price come from the whole group; the type, size, options and preview
            // come from its main product.
            int productsQuantity = item.getProductsQuantity();
            holder.countView.setText(Integer.toString(productsQuantity));

            double priceValue = ProductHelper.getProductsPriceWithPromo(item.getProducts());
            holder.priceView.setText(ViewHelper.getDisplayPrice(priceValue));

            String typeText = ProductViewHelper.getDisplayTypeInfo(mainProduct.getSku());
            holder.typeView.setText(typeText);
            holder.typeView.setSelected(true);

            String sizeText = ProductViewHelper.getDisplaySizeInfo(item.getBunchId(), mainProduct, productsQuantity);
            holder.sizeView.setText(sizeText);

            String optionsText = ProductViewHelper.getDisplayOptionsInfo(mainProduct);
            holder.optionsView.setText(optionsText);

            ProductPreviewHelper.displayPreview(mainProduct, holder.previewView);
        }

        /**
         * The edit screen is chosen from the SKU, and a SKU that has none raises an exception
         * whose message is shown in a dialog. The intent always carries the SKU, plus either the
         * bunch id for a bunch or the product id for a single product.
         */
        private void onEditProduct(ProductBunch item) {
            if (!isActivityValid()) return;

            Product product = item.getMainProduct();

            Class<?> activityClass;
            try {
                activityClass = ProductEditHelper.getProductEditActivityClass(product.getSku());
            } catch (Exception e) {
                new MessageDialogFragment.Builder()
                        .setMessage(e.getMessage())
                        .build()
                        .show(getSupportFragmentManager(), "editProductError");
                return;
            }

            Intent intent = new Intent(CartEditActivity.this, activityClass);
            intent.putExtra("product_sku", product.getSku());
            if (item.isBunch()) {
                intent.putExtra("product_bunch_id", item.getBunchId());
            } else {
                intent.putExtra("product_id", product.getId());
            }
            startActivity(intent);
        }
    }

    private static class ProductItem {
        private final String bunchId;
        private final List<Product> products;

        public ProductItem(String bunchId) {
            this.bunchId = bunchId;
            this.products = new ArrayList<>();
        }

        public ProductItem(Product product) {
            this.bunchId = null;
            this.products = Collections.singletonList(product);
        }
    }

    /**
     * Holds a row's views, looked up once at inflation; only item changes, set each time getView
     * binds the row.
     */
    private static class ProductViewHolder {
        private ProductBunch item;

        private final View editView;
        private final View addView;
        private final View removeView;
        private final View trashView;
        private final TextView countView;
        private final TextView typeView;
        private final TextView sizeView;
        private final TextView optionsView;
        private final TextView priceView;
        private final ImageView previewView;

        public ProductViewHolder(View view) {
            editView = view.findViewById(R.id.cart_edit_item_edit);
            addView = view.findViewById(R.id.cart_edit_item_add);
            removeView = view.findViewById(R.id.cart_edit_item_remove);
            trashView = view.findViewById(R.id.cart_edit_item_trash);
            countView = (TextView) view.findViewById(R.id.cart_edit_item_count);
            typeView = (TextView) view.findViewById(R.id.cart_edit_item_type);
            sizeView = (TextView) view.findViewById(R.id.cart_edit_item_size);
            optionsView = (TextView) view.findViewById(R.id.cart_edit_item_options);
            priceView = (TextView) view.findViewById(R.id.cart_edit_item_price);
            previewView = (ImageView) view.findViewById(R.id.cart_edit_item_preview);
        }
    }
}
