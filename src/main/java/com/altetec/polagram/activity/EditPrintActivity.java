/*
 * Shows an editable list of print items for one product SKU, with a footer to add more photos and
 * a save button. Item callbacks from PrintAdapter open color and font pickers, crop and effects
 * screens, and a removal confirmation; their results come back as event-bus events that update the
 * adapter's items. Before a save goes ahead, print products must meet the minimum image count,
 * counting same-style prints already in the cart. A matching upsell may then open a selection
 * screen whose result switches the SKU and saves again. The shouldSelectUpsell flag survives
 * recreation, so a choice already made is not offered twice.
 */
package com.altetec.polagram.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.common.eventbus.Subscribe;
import com.altetec.polagram.App;
import com.altetec.polagram.R;
import com.altetec.polagram.adapter.PrintActionListener;
import com.altetec.polagram.adapter.PrintAdapter;
import com.altetec.polagram.domain.Product;
import com.altetec.polagram.domain.ProductEditInfo;
import com.altetec.polagram.domain.ProductEditItem;
import com.altetec.polagram.domain.ProductUpsellConfig;
import com.altetec.polagram.event.DialogCloseEvent;
import com.altetec.polagram.event.DialogRetryEvent;
import com.altetec.polagram.event.EventBus;
import com.altetec.polagram.event.SelectColorEvent;
import com.altetec.polagram.event.SelectFontEvent;
import com.altetec.polagram.fragment.ConfirmDialogFragment;
import com.altetec.polagram.fragment.PrintSelectColorFragment;
import com.altetec.polagram.fragment.PrintSelectFontFragment;
import com.altetec.polagram.service.PropertiesService;
import com.altetec.polagram.util.ProductEditHelper;
import com.altetec.polagram.util.ProductHelper;
import com.altetec.polagram.util.ViewHelper;

import org.apache.commons.lang3.StringUtils;

public class EditPrintActivity extends BaseEditProductActivity implements PrintActionListener {

    /**
     * Request code that routes the upsell screen's result to onUpsellSelectionResult.
     */
    private static final int REQUEST_ID_UPSELL_SELECTION = 1000;
    private static final String STATE_SHOULD_SELECT_UPSELL = "ShouldSelectUpsell";

    protected PrintAdapter adapter;
    protected ListView listView;

    /**
     * Bus subscriber held as a field so that the same instance is registered in onCreate and
     * unregistered in onDestroy; each handler first checks that the event belongs to this
     * activity.
     */
    private final Object eventListener = new Object() {
        @Subscribe
        public void onSelectColor(SelectColorEvent event) {
            if (!event.match(EditPrintActivity.this)) return;
            // The event id is the list position given to the picker fragment in
            // onItemSelectColorClick, so it indexes straight back into the adapter.
            adapter.getItem(event.getId()).setBgColor(event.getColor());
            adapter.notifyDataSetChanged();
        }

        @Subscribe
        public void onSelectFont(SelectFontEvent event) {
            if (!event.match(EditPrintActivity.this)) return;
            adapter.getItem(event.getId()).setFont(event.getFontCode());
            adapter.notifyDataSetChanged();
        }

        @Subscribe
        public void onDialogRetry(DialogRetryEvent event) {
            // Event 220 is the remove confirmation built in onItemRemoveClick; its "id" argument
            // carries the item's edit id.
            if (event.match(EditPrintActivity.this, 220)) {
                long id = event.getArguments().getLong("id");
                deleteItem(id);
            }
            // A dialog with event id 3100 retries the save on accept and opens photo adding on
            // close.
            if (event.match(EditPrintActivity.this, 3100)) {
                onSaveProduct(getProductEditInfo());
            }
        }

        @Subscribe
        public void onDialogClose(DialogCloseEvent event) {
            if (event.match(EditPrintActivity.this, 3100)) {
                onAddMorePrintsClick(listView);
            }
        }
    };

    /**
     * Starts true so the first save may offer an upsell; set false once an upsell choice comes
     * back, and saved with the product state.
     */
    private boolean shouldSelectUpsell = true;

    @Override
    protected void onSaveProductState(Bundle outState) {
        super.onSaveProductState(outState);
        outState.putBoolean(STATE_SHOULD_SELECT_UPSELL, shouldSelectUpsell);
    }

    @Override
    protected void onRestoreProductState(Bundle savedState) {
        super.onRestoreProductState(savedState);
        // Defaults to false if the key is absent from the bundle.
        shouldSelectUpsell = savedState.getBoolean(STATE_SHOULD_SELECT_UPSELL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_print);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        boolean showTitleColorControls = isSupportItemTitleAndColor();
        adapter = new PrintAdapter(
                getLayoutInflater(),
                this,
                getProductSku(),
                showTitleColorControls,
                getProductPreviewConfig(),
                getProductBorderColor(),
                getProductBorderSize());

        listView = findViewById(R.id.edit_print_items);

        // The footer is inflated against the list without attaching it, and it is added before
        // setAdapter, which older ListView versions require.
        View footerView = getLayoutInflater().inflate(R.layout.edit_print_item_footer, listView, false);
        footerView.findViewById(R.id.edit_print_add_more).setOnClickListener(this::onAddMorePrintsClick);

        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        // The scroll listener is attached only for SKUs that show per-item title and color
        // controls.
        if (showTitleColorControls) {
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {

                private InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // Acts only when scrolling starts or flings; on return to idle nothing
                    // changes.
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) return;

                    View focusedView = getCurrentFocus();
                    // Hides the keyboard and drops focus from a focused text field so it does not
                    // stay open while its row scrolls away.
                    if (focusedView instanceof EditText) {
                        inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                        focusedView.clearFocus();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });
        }

        findViewById(R.id.edit_print_save).setOnClickListener(this::onSaveClick);

        // The tutorial overlay appears only on first creation (not after recreation), only when
        // the properties service's toggle for this SKU returns true, and only for square photo
        // sizes.
        if (savedInstanceState == null && PropertiesService.getInstance(this).toggleShowProductTutorial(getProductSku()) && isOverlaySupported()) {
            if (isVintageOverlay()) {
                startActivity(new Intent(this, EditPolaroidOverlayActivity.class));
            } else {
                Intent intent = new Intent(this, EditPrintOverlayActivity.class);
                intent.putExtra(EditPrintOverlayActivity.EXTRA_TITLE, getSupportActionBar().getTitle().toString());
                startActivity(intent);
            }
        }

        EventBus.register(eventListener);
    }

    @Override
    protected void onPause() {
        // Pops the top back-stack entry, such as an open color or font picker, right away. The
        // IllegalStateException the fragment manager can throw once state is saved is printed, and
        // pausing continues.
        try {
            getSupportFragmentManager().popBackStackImmediate();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener before releasing the adapter, so no late color or font event
        // touches a destroyed adapter.
        EventBus.unregister(eventListener);
        adapter.onDestroy();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            case REQUEST_ID_UPSELL_SELECTION:
                onUpsellSelectionResult(resultCode, data);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void onUpsellSelectionResult(int resultCode, Intent data) {
        // A cancelled screen or one with no data leaves shouldSelectUpsell true, so the next save
        // offers the upsell again.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        // Clearing the flag first makes the saveProduct call below get past the upsell check in
        // onPrepareSaveProduct.
        shouldSelectUpsell = false;
        String upsellProductSku = data.getStringExtra("UpsellProductSku");
        // An empty or missing upsell SKU keeps the current SKU and just saves.
        if (StringUtils.isNotEmpty(upsellProductSku)) {
            updateProductSku(upsellProductSku);
        }

        saveProduct();
    }

    @Override
    protected void onCreateProductEditView(ProductEditInfo editInfo, Bundle savedState) {
        super.onCreateProductEditView(editInfo, savedState);

        adapter.setEditInfo(editInfo);
    }

    @Override
    public void updateItemsView(ProductEditInfo editInfo) {
        super.updateItemsView(editInfo);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateItemView(ProductEditInfo editInfo, ProductEditItem item) {

        adapter.notifyDataSetChanged();

        // Scrolls the list to the changed item's position in the edit info.
        int pos = ProductEditHelper.getItemPosition(editInfo, item.getEditId());
        listView.setSelection(pos);
    }

    @Override
    public void onCancelItemEdit(ProductEditInfo editInfo, long editId) {
        int pos = ProductEditHelper.getItemPosition(editInfo, editId);
        listView.setSelection(pos);
    }

    @Override
    protected void onSaveProduct(ProductEditInfo editInfo) {
        // The save button is disabled before the base class saves.
        findViewById(R.id.edit_print_save).setEnabled(false);
        super.onSaveProduct(editInfo);
    }

    @Override
    protected boolean onPrepareSaveProduct(ProductEditInfo editInfo) {
        if (!super.onPrepareSaveProduct(editInfo)) return false;

        String productSku = getProductSku();
        if (!ProductHelper.isPrintProduct(productSku)) return true;

        int minLimit = getProductInfoConfig().getImagesMinLimit();

        // Cart prints are counted only for a new product; when editing, this is 0. Example:
        // minimum 10, 4 matching prints in the cart and 5 in the editor gives 9 < 10, so the limit
        // toast shows and false is returned.
        int sameProductsCountInCart = getSameProductsCountInCart(productSku);
        int printsCount = ProductEditHelper.getItemsPrintsCount(editInfo, productSku);

        if (sameProductsCountInCart + printsCount < minLimit) {
            String error = String.format(getString(R.string.gallery_prints_selection_limit), minLimit);
            showInfoToast(error);
            return false;
        } else if (shouldSelectUpsell && selectUpsell(sameProductsCountInCart, printsCount)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns true only when it has launched the upsell screen. If the product is being edited and
     * its cart count already matches a config, it returns false. Otherwise the config is looked up
     * by the editor's prints count.
     */
    private boolean selectUpsell(int sameProductsCountInCart, int printsCount) {
        // An edited product whose cart count already matches an upsell config gets no upsell
        int editedCartCount = isEditProduct() ? getCartProductsCount(getProductSku()) : 0;
        if (editedCartCount > 0) {
            ProductUpsellConfig config = ProductEditHelper.getMatchedUpsellConfig(getProductInfoConfig(), editedCartCount);
            if (config != null) {
                return false;
            }
        }

        ProductUpsellConfig config = ProductEditHelper.getMatchedUpsellConfig(getProductInfoConfig(), printsCount);
        if (config == null) {
            return false;
        }

        startActivityForResult(UpsellSelectionActivity.createIntent(this, getProductSku(), printsCount, config.getProductSku()), REQUEST_ID_UPSELL_SELECTION);
        return true;
    }

    /**
     * For an existing product being edited its own cart entries are not counted again, so this
     * returns 0.
     */
    private int getSameProductsCountInCart(String productSku) {
        if (isEditProduct()) return 0;
        return getCartProductsCount(productSku);
    }

    /**
     * Sums the counts of cart products with the same SKU and the same bunch id. That id is built
     * from paper type, border color and border size. Example: cart entries of this SKU with counts
     * 3 and 2 in the same style plus one of 4 with another border give 5.
     */
    private int getCartProductsCount(String productSku) {

        String propertyId = ProductHelper.getProductBunchId(productSku, getProductPaperType(), getProductBorderColor(), getProductBorderSize());

        int totalCount = 0;

        for (Product product : App.getCart().listProducts()) {
            if (!product.getSku().equals(productSku)) continue;

            String productPropertyId = ProductHelper.getProductBunchId(product);
            if (!propertyId.equals(productPropertyId)) continue;

            totalCount += product.getCount();
        }

        return totalCount;
    }

    @Override
    public void onItemAddEffectsClick(ProductEditItem item) {
        addEffectsToImage(item);
    }

    @Override
    public void onItemCropClick(ProductEditItem item) {
        cropImage(item, false, null);
    }

    @Override
    public void onItemRemoveClick(ProductEditItem item) {
        Bundle args = new Bundle();
        args.putLong("id", item.getEditId());
        // The accept button raises event 220, which onDialogRetry handles by deleting the item.
        new ConfirmDialogFragment.Builder()
                .setEventId(220)
                .setEventArguments(args)
                .setTitle(getString(R.string.remove))
                .setMessage(getString(R.string.cart_edit_product_remove_message))
                .setDeclineButton(getString((R.string.dialog_button_cancel)))
                .setAcceptButton(getString(R.string.dialog_button_yes))
                .build()
                .show(getSupportFragmentManager(), "remove");
    }

    @Override
    public void onItemSelectColorClick(View view, ProductEditItem item, int position) {
        ViewHelper.hideKeyboard(this);

        // Anchor coordinates of the tapped view are taken relative to the item list; the picker is
        // shifted up by a fifth of the view height, so 100px gives -20.
        int[] coordinates = ViewHelper.getViewAnchorPosition(findViewById(R.id.edit_print_items), view);
        // White is the shown default when the item has no background color.
        PrintSelectColorFragment fragment = PrintSelectColorFragment.createInstance(position, null, getProductSku(), item.getBgColor("#ffffff"), coordinates[0], coordinates[1], view.getHeight(), Math.round(view.getHeight() * -0.2f), true);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.edit_print_overlay, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onItemSelectFontClick(View view, ProductEditItem item, int position) {
        ViewHelper.hideKeyboard(this);

        int[] coordinates = ViewHelper.getViewAnchorPosition(findViewById(R.id.edit_print_items), view);
        // Offers font codes 3 to 6, with 4 used when the item has none.
        PrintSelectFontFragment fragment = PrintSelectFontFragment.createInstance(position, null, new int[]{3, 4, 5, 6}, item.getFont(4), coordinates[0], coordinates[1], view.getHeight(), Math.round(view.getHeight() * -0.2f), true);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.edit_print_overlay, fragment)
                .addToBackStack(null)
                .commit();
    }

    private void onAddMorePrintsClick(View view) {
        // Sums item counts, not items: counts 2, 1 and 3 pass 6 to addPhotos.
        int printsCount = 0;
        for (ProductEditItem item : getProductEditInfo().getItems()) {
            printsCount += item.getCount();
        }

        addPhotos(printsCount);
    }

    private void onSaveClick(View view) {
        saveProduct();
    }

    /**
     * These three vintage SKUs get the polaroid tutorial overlay; any other square SKU gets the
     * print overlay with the action bar title.
     */
    private boolean isVintageOverlay() {
        switch (getProductSku()) {
            case "print_vintage":
            case "box_print_vintage_classic":
            case "box_print_vintage_biggie":
                return true;
            default:
                return false;
        }
    }

    private boolean isOverlaySupported() {
        return ProductHelper.getProductPhotoSize(getProductSku()).isSquare();
    }

    private boolean isSupportItemTitleAndColor() {
        switch (getProductSku()) {
            case "magnet_minivintage":
            case "print_minivintage":
            case "print_vintage":
            case "box_print_minivintage":
            case "box_print_vintage_classic":
            case "box_print_vintage_biggie":
                return true;
            default:
                return false;
        }
    }

    private void deleteItem(long id) {
        ProductEditInfo editInfo = getProductEditInfo();
        editInfo.deleteItem(id);
        updateItemsView(editInfo);

        // Deleting the last item saves straight away instead of leaving an empty editor.
        if (editInfo.getCount() == 0) {
            saveProduct();
        }
    }

    @Override
    protected int getErrorViewId() {
        // Errors are shown in the same overlay container used by the pickers.
        return R.id.edit_print_overlay;
    }
}
