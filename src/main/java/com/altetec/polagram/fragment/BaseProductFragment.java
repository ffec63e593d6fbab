/*
 * Lets product screens autoscroll a preview pager and, on Next, lead the user to image selection
 * through several possible steps. onNextClick may first show a postcard address-limits dialog once
 * per cart. Its retry event, caught by eventListener, marks the dialog shown and resumes the flow.
 * Next a carrot-selection activity, a promo dialog or the gallery opens; when a source URI is set,
 * the image is processed at once in processTask. Activity results go to a ProductProcessor built
 * around that task. Autoscroll runs on the inherited handler with one pending tick at a time and
 * pauses while the user drags.
 */
package com.altetec.polagram.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.common.eventbus.Subscribe;
import com.altetec.polagram.App;
import com.altetec.polagram.R;
import com.altetec.polagram.activity.CarrotSelectionActivity;
import com.altetec.polagram.activity.GalleryActivity;
import com.altetec.polagram.domain.Cart;
import com.altetec.polagram.domain.LocalProductConfig;
import com.altetec.polagram.domain.Promo;
import com.altetec.polagram.event.DialogRetryEvent;
import com.altetec.polagram.event.EventBus;
import com.altetec.polagram.service.LocalProductConfigService;
import com.altetec.polagram.service.PricesService;
import com.altetec.polagram.service.ProductProcessController;
import com.altetec.polagram.service.ProductProcessor;
import com.altetec.polagram.task.ProductPathProcessSource;
import com.altetec.polagram.util.AnalyticsEventHelper;
import com.altetec.polagram.util.ProductPreviewHelper;

public abstract class BaseProductFragment extends BaseFragment {

    private static final String FRAGMENT_TAG_SELECT_PROMO = "SelectPromo";
    private static final String FRAGMENT_TAG_POSTCARD_ADDRESS_LIMITS = "PostcardAddressLimits";

    /**
     * Message what for the autoscroll tick; handleMessage acts only on this value.
     */
    private static final int HANDLER_FEATURED_SCROLLER_ID = 100;
    private static final int AUTOSCROLL_INTERVAL_IN_MILLISECONDS = 5000;

    public static final int REQUEST_SELECT_IMAGE = 110;
    public static final int REQUEST_CARROT_SELECTION = 140;
    public static final int REQUEST_FRAME_SELECTION = 150;

    private static final int REQUEST_POSTCARD_ADDRESS_LIMITS_DIALOG = 170;

    /**
     * Registered in onViewCreated and unregistered in onDestroyView and onDestroy. It handles only
     * retry events matching this fragment and REQUEST_POSTCARD_ADDRESS_LIMITS_DIALOG.
     */
    private final Object eventListener = new Object() {
        @Subscribe
        public void onDialogRetryEvent(DialogRetryEvent event) {
            if (event.match(BaseProductFragment.this, REQUEST_POSTCARD_ADDRESS_LIMITS_DIALOG)) {
                // Setting the flag first keeps showPostcardsAddressLimits from showing the dialog
                // again for this cart, so the flow can go on.
                App.getCart().setPostcardsAddressLimitsShown(true);
                onPrepareSelectProductImages();
            }
        }
    };

    /**
     * True only during handleMessage's own setCurrentItem, so PreviewChangeListener ignores scroll
     * states raised by that call and doesn't stop the loop.
     */
    private boolean imagesAutoScrolling = false;
    /**
     * The latest processing task, kept so onDestroy can cancel it and ProductProcessor can use it.
     */
    private AsyncTask processTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the promo dialog may still be showing; its click listener is attached
        // again to point at this new instance.
        SelectPromoDialogFragment selectPromoDialogFragment = (SelectPromoDialogFragment)
                getParentFragmentManager()
                        .findFragmentByTag(FRAGMENT_TAG_SELECT_PROMO);

        if (selectPromoDialogFragment != null) {
            selectPromoDialogFragment.setOnClickListener(this::onSelectProductImages);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.register(eventListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.unregister(eventListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPreviewAutoScroll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPreviewAutoScroll();

        EventBus.unregister(eventListener);

        // Only a task that is running and not yet cancelled is cancelled and reported with a
        // toast; finished or pending tasks are left alone.
        if (processTask != null
                && !processTask.isCancelled()
                && processTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            Toast.makeText(getContext(), R.string.product_process_cancelled, Toast.LENGTH_LONG).show();
            processTask.cancel(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A fresh processor is built for each result around the current processTask, which may
        // still be null.
        ProductProcessor productProcessor = new ProductProcessor(this, processTask);
        switch (requestCode) {
            // In each case a result that is not OK, or that has no data, is dropped silently.
            case REQUEST_CARROT_SELECTION:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    productProcessor.onCarrotSelected(data.getStringExtra("ProductSku"));
                }
                break;
            case REQUEST_FRAME_SELECTION:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    productProcessor.onFrameSelected(data.getStringExtra("ProductSku"), data.getStringExtra("FrameColor"));
                }
                break;
            case REQUEST_SELECT_IMAGE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    productProcessor.setProductEditInfo(data);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == HANDLER_FEATURED_SCROLLER_ID) {
            ViewPager previewView = (ViewPager) msg.obj;

            // With fewer than two pages no next tick is queued, so the loop stops here.
            int count = previewView.getAdapter().getCount();
            if (count < 2) {
                return true;
            }

            // Wraps around: with 3 pages at index 2, position 3 is not below 3, so the pager goes
            // back to 0.
            int position = previewView.getCurrentItem() + 1;

            imagesAutoScrolling = true;
            previewView.setCurrentItem(position >= count ? 0 : position, true);
            imagesAutoScrolling = false;

            // Queues the next tick, which makes the scroll a repeating loop every 5000 ms.
            startPreviewAutoScroll(previewView);
            return true;
        }

        return false;
    }

    protected void startPreviewAutoScroll(ViewPager view) {
        if (view.getAdapter().getCount() < 2) {
            return;
        }

        // Removing first keeps at most one tick pending, so repeated starts don't speed up the
        // scroll.
        handler.removeMessages(HANDLER_FEATURED_SCROLLER_ID);
        handler.sendMessageDelayed(
                handler.obtainMessage(HANDLER_FEATURED_SCROLLER_ID, view),
                AUTOSCROLL_INTERVAL_IN_MILLISECONDS);
    }

    protected void stopPreviewAutoScroll() {
        handler.removeMessages(HANDLER_FEATURED_SCROLLER_ID);
    }

    protected void onNextClick(View v) {
        // When the dialog is shown, the flow continues from its retry event instead of here.
        if (showPostcardsAddressLimits()) {
            return;
        }

        onPrepareSelectProductImages();
    }

    private boolean showPostcardsAddressLimits() {
        Cart cart = App.getCart();

        if (cart.isPostcardsAddressLimitsShown()) {
            return false;
        }

        // On postcard_10x15 any product already in the cart triggers the dialog; on other products
        // only a postcard_10x15 already in the cart does.
        boolean show = getSku().equals("postcard_10x15")
                ? cart.getCountProducts() > 0 : cart.hasAnyProduct("postcard_10x15");

        if (show) {
            PostcardAddressLimitsFragmentDialog
                    .createInstance(REQUEST_POSTCARD_ADDRESS_LIMITS_DIALOG, null)
                    .show(getParentFragmentManager(), FRAGMENT_TAG_POSTCARD_ADDRESS_LIMITS);
        }

        return show;
    }

    private void onPrepareSelectProductImages() {
        String productSku = getSku();
        LocalProductConfig productConfig = LocalProductConfigService.getInstance().getConfig(productSku);
        // Carrot selection comes first when the config defines one, except for box_print_classic.
        // Promos are offered only when there is no source URI.
        if (productConfig != null
                && productConfig.getCarrot() != null
                && !productSku.equals("box_print_classic")) {
            selectProductCarrot(productSku);
        } else if (getSourceUri() == null && PricesService.getInstance().hasProductPromos(productSku)) {
            SelectPromoDialogFragment.createInstance(productSku)
                    .setOnClickListener(this::onSelectProductImages)
                    .show(getParentFragmentManager(), FRAGMENT_TAG_SELECT_PROMO);
        } else {
            onSelectProductImages(null);
        }
    }

    private void selectProductCarrot(String productSku) {
        Intent i = new Intent(getContext(), CarrotSelectionActivity.class);
        i.putExtra("ProductSku", productSku);
        startActivityForResult(i, REQUEST_CARROT_SELECTION);
    }

    private void onSelectProductImages(Promo promo) {
        String productSku = getSku();

        AnalyticsEventHelper.onProductSelected(productSku);

        if (getSourceUri() != null) {
            // With a source URI no gallery opens: the image is processed directly, and the task is
            // kept so it can be cancelled.
            processTask = ProductPreviewHelper.updateImagePreview(
                    productSku,
                    new ProductPathProcessSource(productSku, getSourceUri().toString()),
                    new ProductProcessController(null, this, getSourceUri()));
        } else {
            Intent intent = new Intent(getContext(), GalleryActivity.class);
            intent.putExtra("ParamProductSku", productSku);
            intent.putExtra("ParamNewProduct", true);

            // Only a promo that has a minimum quantity sets the gallery's lower limit.
            if (promo != null && promo.getMinQuantity() != null) {
                intent.putExtra("ParamMinLimit", promo.getMinQuantity());
            }

            startActivityForResult(intent, REQUEST_SELECT_IMAGE);
        }
    }

    protected abstract String getSku();

    protected abstract Uri getSourceUri();

    /**
     * Restarts the autoscroll once a user swipe settles and stops it while the user drags, so the
     * 5000 ms wait counts from the last manual move.
     */
    protected class PreviewChangeListener extends ViewPager.SimpleOnPageChangeListener {
        private final ViewPager view;

        public PreviewChangeListener(ViewPager view) {
            this.view = view;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Skips states raised during handleMessage's own page change.
            if (imagesAutoScrolling) {
                return;
            }

            if (state == ViewPager.SCROLL_STATE_IDLE) {
                startPreviewAutoScroll(view);
            } else {
                stopPreviewAutoScroll();
            }
        }
    }
}
