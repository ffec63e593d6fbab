/*
 * Drives the checkout upload screen while UploadService does the transfer. The screen has one
 * pager page per product bunch from the cart, an overall percentage ring and warning toasts.
 * Upload states flow from the service's observable state into uploadStateObserver, which updates
 * ItemsAdapter's per-bunch progress, pages to the active bunch and redraws the ring. Connectivity
 * broadcasts, resume and permission results all lead to retrying failed uploads and restarting the
 * service. Once the service reports completion, onUploadFinished sets finishingUpload so the
 * hand-off runs once, shows the completed view and after a short delay replaces the content with
 * the payment screen.
 */
package com.altetec.polagram.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.common.eventbus.Subscribe;
import com.altetec.polagram.App;
import com.altetec.polagram.R;
import com.altetec.polagram.activity.BaseActivity;
import com.altetec.polagram.adapter.BasePagerItemAdapter;
import com.altetec.polagram.domain.CurrentOrder;
import com.altetec.polagram.domain.OrderUploadState;
import com.altetec.polagram.domain.Product;
import com.altetec.polagram.domain.ProductBunch;
import com.altetec.polagram.domain.ShippingAddress;
import com.altetec.polagram.event.DialogCloseEvent;
import com.altetec.polagram.event.EventBus;
import com.altetec.polagram.service.OrderPhase;
import com.altetec.polagram.service.OrderService;
import com.altetec.polagram.service.UploadService;
import com.altetec.polagram.service.ValidationWebServiceException;
import com.altetec.polagram.util.AnalyticsEventHelper;
import com.altetec.polagram.util.DeviceUtils;
import com.altetec.polagram.util.LoaderUtils;
import com.altetec.polagram.util.PreloaderTouchListener;
import com.altetec.polagram.util.ProductHelper;
import com.altetec.polagram.util.ProductPreviewHelper;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class CheckoutUploadFragment extends BaseLoaderFragment implements EasyPermissions.PermissionCallbacks {

    /**
     * Tag ids stored on toasts through setTagArguments; toastMessageClickListener switches on them
     * to pick the action for the tapped toast.
     */
    private static final int ERROR_ID_RETRY_UPLOAD = 5;
    private static final int ERROR_ID_GALLERY_PERMISSION = 4;
    /**
     * Request code for the storage permission request; onPermissionsGranted and
     * onPermissionsDenied act only on results that carry it.
     */
    private static final int REQUEST_ID_GALLERY_PERMISSION = 95;

    /**
     * Built in onCreateView with the app locale; it is given fractions, so a per-mille value of
     * 625 is formatted from 0.625.
     */
    private NumberFormat percentFormatter;

    /**
     * Registered on the event bus in onResume and removed in onPause and onDestroy. 500 is the
     * event id given to the invalid-order dialog in processGenericLoaderError, so closing that
     * dialog completes the current order, asks for a new one and closes the activity.
     */
    private final Object eventListener = new Object() {
        @Subscribe
        public void onDialogClose(DialogCloseEvent event) {
            if (event.match(CheckoutUploadFragment.this, 500)) {
                OrderService.getInstance().completeAndRequestNewOrder();
                getActivity().finish();
            }
        }
    };

    private final ToastFragment.OnToastClickListener toastMessageClickListener = new ToastFragment.OnToastClickListener() {
        @Override
        public void onToastClick(ToastFragment toast) {
            // The toast is hidden by its own tag before any action runs. The tag id chosen when it
            // was shown decides which retry path follows; any other id only hides it.
            ToastFragment.hide(getParentFragmentManager(), toast.getTag());
            switch (toast.getTagId()) {
                case ERROR_ID_RETRY_UPLOAD:
                    onRetryUploadToastClick();
                    break;
                case ERROR_ID_GALLERY_PERMISSION:
                    onPermissionToastClick();
                    break;
            }
        }

        private void onPermissionToastClick() {
            // If the permission is already held, the failed uploads are retried at once. Otherwise
            // the system request is made, and its outcome arrives through
            // onRequestPermissionsResult in onPermissionsGranted or onPermissionsDenied.
            if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                UploadService.getInstance().retryAllFailed();
                UploadService.getInstance().startUpload();
            } else {
                EasyPermissions.requestPermissions(CheckoutUploadFragment.this,
                        getString(R.string.gallery_permission_request),
                        REQUEST_ID_GALLERY_PERMISSION,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }

        private void onRetryUploadToastClick() {
            // Same order as the network receiver and the permission grant: retryAllFailed first,
            // then startUpload.
            UploadService.getInstance().retryAllFailed();
            UploadService.getInstance().startUpload();
        }
    };

    private final Observer<OrderUploadState> uploadStateObserver = new Observer<OrderUploadState>() {

        @Override
        public void onChanged(OrderUploadState s) {
            // Null states are ignored. Once finishingUpload is set, no further state changes the
            // pages or the ring while the payment hand-off is pending.
            if (s == null || finishingUpload) return;

            // Completion is read from the service rather than from the state object, so any state
            // delivered after the last file finishes triggers the hand-off.
            if (UploadService.getInstance().isCompleted()) {
                onUploadFinished();
            } else {
                // updateState returns the index of the first page whose bunch holds the state's
                // product, or -1. An error takes precedence over paging. A matched page is
                // scrolled to with animation and the ring is refreshed. An unmatched state with
                // progress 0 resyncs every page from the service.
                int currentItem = adapter.updateState(s);
                if (s.getError() != null) {
                    processLoaderError(0, null, s.getError());
                } else if (currentItem != -1) {
                    ViewPager itemViewPager = (ViewPager) getView().findViewById(R.id.checkout_upload_items);
                    itemViewPager.setCurrentItem(currentItem, true);
                    updateProgress();
                } else if (s.getProgress() == 0) {
                    adapter.updateStates();
                }
            }
        }
    };

    /**
     * Built in onCreateView and set to null in onDestroyView, so it is usable only while the view
     * exists; the observer's view-lifecycle binding matches that span.
     */
    private ItemsAdapter adapter;

    /**
     * Set by onUploadFinished so the payment hand-off starts only once. It is cleared again when
     * openPaymentView finds the upload incomplete, and in onDestroyView.
     */
    private boolean finishingUpload = false;
    /**
     * Kept across recreation through the instance state bundle, under the same key that onCreate
     * restores it from.
     */
    private boolean retryCorruptedUpload = true;

    /**
     * Registered in onActivityCreated and unregistered in onDestroyView. Each connectivity change
     * refreshes the offline and permission toasts. When a connection is available, failed uploads
     * are retried, the pages are reset from the service states and the upload is restarted.
     */
    private BroadcastReceiver networkStateChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isFragmentValid()) {
                return;
            }

            checkUploadReadyState();
            if (DeviceUtils.isInternetAvailable()) {
                UploadService.getInstance().retryAllFailed();
                adapter.updateStates();
                UploadService.getInstance().startUpload();
            }
        }
    };

    /**
     * The address is stored under "address" and read back in openPaymentView, which passes it on
     * to the payment fragment.
     */
    public static CheckoutUploadFragment createInstance(ShippingAddress shippingAddress) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("address", shippingAddress);

        CheckoutUploadFragment fragment = new CheckoutUploadFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("retryCorruptedUpload", retryCorruptedUpload);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            retryCorruptedUpload = savedInstanceState.getBoolean("retryCorruptedUpload");
        }

        // A toast tagged "uploadError" that the fragment manager kept across recreation gets this
        // instance's listener, so tapping it still reaches the retry and permission actions.
        ToastFragment toast = (ToastFragment) getParentFragmentManager().findFragmentByTag("uploadError");
        if (toast != null) {
            toast.setOnClickListener(toastMessageClickListener);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.checkout_upload, container, false);
        // The adapter takes a snapshot of the cart's bunches at this point; later cart changes
        // appear only after the view is recreated.
        percentFormatter = NumberFormat.getPercentInstance(App.getLocale());
        adapter = new ItemsAdapter();

        ViewPager itemViewPager = (ViewPager) v.findViewById(R.id.checkout_upload_items);
        itemViewPager.setOnTouchListener(new PreloaderTouchListener());
        itemViewPager.setAdapter(adapter);
        itemViewPager.setCurrentItem(0, false);

        // Analytics is told whether the screen is being restored. The order phase is set to UPLOAD
        // only on a fresh open, not after recreation.
        AnalyticsEventHelper.onUploadScreenOpened(savedInstanceState != null);

        if (savedInstanceState == null) {
            OrderService.getInstance().setOrderPhase(OrderPhase.UPLOAD);
        }

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observing with the view lifecycle owner stops deliveries once the view is destroyed,
        // which matters because the adapter is null from onDestroyView on.
        UploadService.getInstance().getUploadState().observe(getViewLifecycleOwner(), uploadStateObserver);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Activity activity = getActivity();
        // The matching unregisterReceiver is in onDestroyView, so these two callbacks must stay
        // paired.
        activity.registerReceiver(networkStateChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(networkStateChangeReceiver);
        // Reset here so that a recreated view can run the finish hand-off again.
        finishingUpload = false;
        adapter = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.unregister(eventListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        EventBus.register(eventListener);
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.checkout_view_upload);

        // Order matters: onUploadReady may close the activity or start the hand-off before the
        // pages are resynced and the offline and permission toasts are re-evaluated.
        onUploadReady();
        adapter.updateStates();
        checkUploadReadyState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregister(eventListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial of the storage request opens the app settings dialog; an
        // ordinary denial does nothing here.
        if (requestCode == REQUEST_ID_GALLERY_PERMISSION &&
                EasyPermissions.permissionPermanentlyDenied(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            AppSettingsDialog.Builder dialog = new AppSettingsDialog.Builder(this);
            dialog.setRationale(R.string.gallery_permission_disabled);
            dialog.setPositiveButton(R.string.dialog_button_yes);
            dialog.setNegativeButton(R.string.dialog_button_cancel);
            dialog.build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_ID_GALLERY_PERMISSION) {
            // The permission toast shares the "uploadError" tag, so it is hidden before the retry.
            ToastFragment.hide(getParentFragmentManager(), "uploadError");
            UploadService.getInstance().retryAllFailed();
            UploadService.getInstance().startUpload();
        }
    }

    @Override
    protected void processGenericLoaderError(int id, Bundle args, Exception exception) {
        String message;

        // Application does not hold required permissions to upload file
        if (exception instanceof SecurityException) {
            // Show hint about required permission
            checkUploadReadyState();
            return;
        } else if (exception instanceof ValidationWebServiceException &&
                ((ValidationWebServiceException) exception).getCode() == 412) {
            // Invalid order must be checked out and a new one requested
            new MessageDialogFragment.Builder()
                    .setEventId(500)
                    .setMessage(getString(R.string.api_invalid_order))
                    .build()
                    .show(handler, getParentFragmentManager(), "invalidOrder");
            return;
        } else {
            message = LoaderUtils.getErrorMessage(exception);
        }

        // Any other failure becomes a warning toast tagged "uploadError" with
        // ERROR_ID_RETRY_UPLOAD, so tapping it retries all failed uploads.
        ToastFragment
                .showStatic(getParentFragmentManager(), R.id.checkout_content, R.style.Polagram_Theme_Toast_Warn, message, "uploadError")
                .setTagArguments(ERROR_ID_RETRY_UPLOAD, null)
                .setOnClickListener(toastMessageClickListener);
    }

    private void updateProgress() {
        // Per-mille value: each bunch's progress is weighted by its file count and scaled by 10.
        int progress = adapter.getPercentUploaded();
        DonutProgress progressBar = (DonutProgress) getView().findViewById(R.id.checkout_upload_progress);

        TextView percentText = (TextView) getView().findViewById(R.id.checkout_upload_progress_percent);
        percentText.setText(percentFormatter.format(progress / 1000.0));

        // A forward step of at most one unit past the bar's floored value, or any backward move,
        // is set directly; a larger gap animates from the floored value over 500 ms. For example,
        // with the bar at 120.4, a value of 121 is set directly and 300 animates from 120 to 300.
        if (Math.floor(progressBar.getProgress()) + 1 >= progress) {
            progressBar.setProgress(progress);
        } else {
            ObjectAnimator.ofFloat(progressBar, "progress", (float) Math.floor(progressBar.getProgress()), (float) progress).setDuration(500).start();
        }
    }

    private void onUploadFinished() {
        // The error toast is hidden before the guard, so even a repeated call clears it.
        ToastFragment.hide(getParentFragmentManager(), "uploadError");

        if (finishingUpload) return;

        finishingUpload = true;

        DonutProgress progressBar = (DonutProgress) getView().findViewById(R.id.checkout_upload_progress);
        // The ring and the text jump to the bar's maximum, with the text on the same per-mille
        // scale as in updateProgress.
        progressBar.setProgress(progressBar.getMax());

        TextView percentText = (TextView) getView().findViewById(R.id.checkout_upload_progress_percent);
        percentText.setText(percentFormatter.format(progressBar.getMax() / 1000.0));

        openPaymentView();
    }

    private void openPaymentView() {
        // With no current order, nothing further happens.
        final CurrentOrder order = OrderService.getInstance(getContext()).getOrder();
        if (order == null)
            return;

        // We don't want to continue if upload was not successful
        if (!UploadService.getInstance().isCompleted()) {
            // Clearing the flag lets later states reach the observer again, and the ring shows the
            // real value.
            finishingUpload = false;
            updateProgress();
            return;
        }

        getView().findViewById(R.id.checkout_upload_items).setVisibility(View.INVISIBLE);
        getView().findViewById(R.id.checkout_upload_completed).setVisibility(View.VISIBLE);

        // Read now, before the delay, and passed to the payment fragment.
        final int photosCount = UploadService.getInstance().getUploadedFilesCount();

        // Wait a bit after showing the upload completed view
        handler.postDelayed(new Runnable() {

            // The field initializer runs when the Runnable is created, so the address is read at
            // post time. run checks isFragmentValid because the fragment may be gone 400 ms later.
            final ShippingAddress shippingAddress = getArguments().getParcelable("address");

            public void run() {
                if (!isFragmentValid()) {
                    return;
                }

                FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
                // Replaces this fragment in the checkout content container with the payment
                // screen, tagged "paymentView".
                transaction.replace(R.id.checkout_content, CheckoutPaymentFragment.createInstance(order.getId(), order.isReorder(), photosCount, shippingAddress), "paymentView");
                transaction.commit();
            }
        }, 400);
    }

    private void onUploadReady() {
        if (UploadService.getInstance().isCompleted()) {
            onUploadFinished();
        } else {
            // The pages are resynced, and the upload starts only when online and isShowingError is
            // false. An empty cart closes the activity.
            adapter.updateStates();

            if (DeviceUtils.isInternetAvailable() && !isShowingError()) {
                UploadService.getInstance().startUpload();
            }

            if (App.getCart().getCountProducts() == 0) {
                getActivity().finish();
            }
        }
    }

    private void checkUploadReadyState() {
        // While offline and not finishing, an incomplete upload shows the "noInternet" toast once,
        // because the tag check stops duplicates, and returns before the permission check. Offline
        // with a completed upload falls through without hiding it; being online or finishing hides
        // it.
        if (!DeviceUtils.isInternetAvailable() && !finishingUpload) {
            // Without a connection an unfinished upload has to wait
            if (!UploadService.getInstance().isCompleted()) {
                if (getParentFragmentManager().findFragmentByTag("noInternet") == null) {
                    ToastFragment.showUnique(getParentFragmentManager(), R.id.checkout_content, R.style.Polagram_Theme_Toast_Warn, getString(R.string.checkout_upload_waiting_internet), "noInternet");
                }
                return;
            }
        } else {
            ToastFragment.hide(getParentFragmentManager(), "noInternet");
        }

        List<Product> cart = App.getCart().listProducts();
        // The storage permission toast appears only when the cart needs the permission, it is not
        // held, and no "uploadError" toast is present, since both toasts use that tag.
        if (ProductHelper.requireGalleryPermission(cart) &&
                !EasyPermissions.hasPermissions(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) &&
                getParentFragmentManager().findFragmentByTag("uploadError") == null) {
            ToastFragment
                    .showStatic(getParentFragmentManager(), R.id.checkout_content, R.style.Polagram_Theme_Toast_Warn, getString(R.string.gallery_permission_request), "uploadError")
                    .setTagArguments(ERROR_ID_GALLERY_PERMISSION, null)
                    .setOnClickListener(toastMessageClickListener);
        }
    }

    /**
     * Progress of one pager page, which covers one product bunch.
     */
    private static class UploadItem {

        private final ProductBunch bunch;
        private final HashMap<Product, Integer> progresses;
        public final int filesCount;
        public int progress = 0;

        /**
         * Sub-products of a group product each count as a file, and any other product counts as
         * one. A group with 4 sub-products plus one single product gives 5.
         */
        public UploadItem(ProductBunch bunch) {
            this.progresses = new HashMap<>();
            this.bunch = bunch;

            int count = 0;
            for (Product product : bunch.getProducts()) {
                count += product.isGroupProduct() ? product.getSubProductsCount() : 1;
            }
            filesCount = count;
        }

        public void reset() {
            progresses.clear();
            progress = 0;
        }

        public void update(Product p, OrderUploadState s) {
            // A product whose state carries an error counts as 0.
            progresses.put(p, s.getError() != null ? 0 : s.getProgress());

            int progressSum = 0;
            for (Product key : bunch.getProducts()) {
                Integer prog = progresses.get(key);
                if (prog != null) {
                    progressSum += prog;
                }
            }
            // Averaged over all products in the bunch, and products without a state count as 0.
            // Three products at 100, 50 and no state give 150 / 3 = 50.
            progress = (int) Math.floor((float) progressSum / bunch.getProducts().size());
        }
    }

    /**
     * Builds one UploadItem per bunch from the cart, once, in the constructor.
     */
    private static class ItemsAdapter extends BasePagerItemAdapter<UploadItem> {

        private ItemsAdapter() {
            syncItemsWithCart();
        }

        private void syncItemsWithCart() {
            List<ProductBunch> bunches = ProductHelper.getProductBunches(App.getCart().listProducts());
            ArrayList<UploadItem> uploadItems = new ArrayList<>();
            for (ProductBunch b : bunches) {
                uploadItems.add(new UploadItem(b));
            }
            clearAndAddAll(uploadItems);
        }

        public int getPercentUploaded() {
            int progressSum = 0;
            int filesCount = 0;
            for (UploadItem item : getItems()) {
                progressSum += item.progress * item.filesCount;
                filesCount += item.filesCount;
            }
            // For example, page A at 50 with 3 files and page B at 100 with 1 file give (150 +
            // 100) * 10 / 4 = 625, which the formatter receives as 0.625.
            return (int) Math.floor(progressSum * 10.0f / filesCount);
        }

        public void updateStates() {
            // All pages are reset first, so products with no state in the service drop back to
            // zero. Then every known state is applied and the pager is refreshed.
            for (int i = 0; i < getCount(); i++) {
                getItem(i).reset();
            }

            UploadService uploadService = UploadService.getInstance();
            if (uploadService.hasProductStates()) {
                for (int i = 0; i < getCount(); i++) {
                    UploadItem item = getItem(i);
                    for (Product p : item.bunch.getProducts()) {
                        OrderUploadState state = uploadService.getProductState(p.getId());
                        if (state != null) {
                            item.update(p, state);
                        }
                    }
                }
            }
            notifyDataSetChanged();
        }

        public int updateState(OrderUploadState s) {
            // The index starts at -1 and is raised before each page is scanned, so the first page
            // is 0. The first matching product wins, and -1 means no page holds it.
            int index = -1;

            for (UploadItem item : getItems()) {
                index += 1;
                for (Product p : item.bunch.getProducts()) {
                    if (p.getId() == s.getProductId()) {
                        item.update(p, s);
                        return index;
                    }
                }
            }

            return -1;
        }

        @Override
        protected View createItemView(ViewGroup container, int itemIndex) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.checkout_upload_item, container, false);
            UploadItem item = getItem(itemIndex);
            // Each page shows only the preview of its bunch's main product.
            ProductPreviewHelper.displayPreview(item.bunch.getMainProduct(), (ImageView) view.findViewById(R.id.checkout_upload_item_icon));

            return view;
        }
    }
}
