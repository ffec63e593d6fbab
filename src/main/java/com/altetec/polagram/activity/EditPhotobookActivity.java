/*
 * Hosts the photobook editor: a two-tab pager of creator and global-view fragments over a shared
 * drag container, plus a save button. The base activity drives setup, and on a fresh start
 * checkItems fixes how many cover items exist and lays out the pages before a PhotobookEditInfo is
 * built from the edit info and that cover count. Fragments reach shared state through the public
 * getters and notify methods, and they start photo drags whose listeners are held here until the
 * drag ends or drops. Saving checks that pages have photos, may detour through upsell selection,
 * applies the book background color and enforces the minimum page count.
 */
package com.altetec.polagram.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.altetec.polagram.R;
import com.altetec.polagram.adapter.TabFragmentPagerAdapter;
import com.altetec.polagram.domain.PhotobookEditInfo;
import com.altetec.polagram.domain.PhotobookEditPageSide;
import com.altetec.polagram.domain.Product;
import com.altetec.polagram.domain.ProductBackgroundItemConfig;
import com.altetec.polagram.domain.ProductEditExtraInfo;
import com.altetec.polagram.domain.ProductEditInfo;
import com.altetec.polagram.domain.ProductEditItem;
import com.altetec.polagram.domain.ProductUpsellConfig;
import com.altetec.polagram.event.EventBus;
import com.altetec.polagram.fragment.EditPhotobookCreatorFragment;
import com.altetec.polagram.fragment.EditPhotobookGlobalFragment;
import com.altetec.polagram.fragment.MessageDialogFragment;
import com.altetec.polagram.service.PropertiesService;
import com.altetec.polagram.util.PhotobookLayoutCache;
import com.altetec.polagram.util.PhotobookLayoutHelper;
import com.altetec.polagram.util.ProductEditHelper;
import com.altetec.polagram.util.ProductHelper;
import com.altetec.polagram.util.ProductImageInfoCache;
import com.altetec.polagram.util.ProductPreviewHelper;
import com.altetec.polagram.widget.DragViewLayout;
import com.altetec.polagram.widget.DragViewPager;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class EditPhotobookActivity extends BaseEditProductFragmentDelegateActivity {

    /**
     * Keys for the bundle written in onSaveProductState and read back in onRestoreProductState.
     */
    private static final String STATE_COVER_TITLE = "CoverTitle";
    private static final String STATE_COVER_SUBTITLE = "CoverSubTitle";
    private static final String STATE_COVER_ITEMS_COUNT = "CoverItemsCount";
    private static final String STATE_FONT = "Font";
    private static final String STATE_BG_COLOR = "BgColor";
    private static final String STATE_SHOULD_SELECT_UPSELL = "ShouldSelectUpsell";

    /**
     * Tag of the dialog shown when a page without a photo blocks saving.
     */
    private static final String EMPTY_PAGES_FRAGMENT_TAG = "EmptyPages";

    private DragViewPager tabsPagerView;
    private PhotobookEditInfo photobookEditInfo;
    private PhotobookLayoutCache photobookLayoutCache;
    /**
     * Shared with PhotobookEditInfo and the layout helper; updateItemView drops an item's entry so
     * it is rebuilt.
     */
    private final ProductImageInfoCache productImageInfoCache = new ProductImageInfoCache();

    private View saveView;

    /**
     * Cover text and book styling, filled from a group product and copied into the extra info on
     * save.
     */
    public String coverTitle;
    public String coverSubTitle;
    /**
     * Number of cover items; for non-pattern books, zero means checkItems still has to work it
     * out.
     */
    public int coverItemsCount;
    /**
     * Same default that onInitWithGroupProduct falls back to when the sub-product has no font.
     */
    public int font = 4;
    public String bgColor = "#ffffff";

    private static final int REQUEST_ID_UPSELL_SELECTION = 1040;
    /**
     * Cleared once the upsell screen returns RESULT_OK with data, so later saves skip the upsell
     * check; kept across recreation in the saved state.
     */
    private boolean shouldSelectUpsell = true;

    /**
     * Listeners of the drag started by startPhotoDrag; both are cleared when that drag ends or
     * drops.
     */
    private DragViewLayout.DragListener currentDragListener;
    private DragViewLayout.DragMoveListener currentDragMoveListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_photobook);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Without a product config the rest of setup is skipped, including the pager, the save
        // button and event bus registration.
        if (getProductInfoConfig() == null) {
            return;
        }

        DragViewLayout dragViewLayout = findViewById(R.id.edit_photobook_drag_container);
        // The container forwards drag events to the private callbacks below, which relay them to
        // whichever caller started the current drag.
        dragViewLayout.setDragMoveListener((dragLayout, data, x, y) -> onItemViewDragPointerMove(dragLayout, data, x, y));
        dragViewLayout.setDragListener((dragLayout, data, action, event) -> onItemViewDragChange(dragLayout, data, action, event));

        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        adapter.addTab(EditPhotobookCreatorFragment.class, getString(R.string.create));
        adapter.addTab(EditPhotobookGlobalFragment.class, getString(R.string.global_view));

        tabsPagerView = findViewById(R.id.edit_photobook_pager);
        tabsPagerView.setAdapter(adapter);
        tabsPagerView.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pops one entry of the support fragment back stack on every tab change.
                getSupportFragmentManager().popBackStack();
            }
        });

        saveView = findViewById(R.id.edit_photobook_save);
        saveView.setOnClickListener(view -> saveProduct());

        // Opens the tutorial overlay when PropertiesService returns true for this SKU.
        if (PropertiesService.getInstance(this).toggleShowProductTutorial(getProductSku())) {
            startActivity(new Intent(this, EditPhotobookOverlayActivity.class));
        }

        // Paired with the unregister in onDestroy.
        EventBus.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.unregister(this);
    }

    @Override
    public void setProductSku(String value) {
        super.setProductSku(value);

        if (photobookLayoutCache == null) {
            photobookLayoutCache = new PhotobookLayoutCache(value);
        }
        photobookLayoutCache.setProductSku(value);
    }

    @Override
    protected boolean isCreateNewProductEditItems() {
        return false;
    }

    @Override
    protected void onCreateProductEditView(ProductEditInfo productEditInfo, Bundle savedInstanceState) {
        super.onCreateProductEditView(productEditInfo, savedInstanceState);

        // Only on a fresh start; on recreation coverItemsCount comes from the saved bundle.
        if (savedInstanceState == null) {
            checkItems(productEditInfo);
        }

        // Built after checkItems so it sees the final cover count.
        photobookEditInfo = new PhotobookEditInfo(getProductImageInfoCache(), getProductSku(), productEditInfo, coverItemsCount);
    }

    public PhotobookEditInfo getPhotobookEditInfo() {
        return photobookEditInfo;
    }

    public PhotobookLayoutCache getPhotobookLayoutCache() {
        return photobookLayoutCache;
    }

    public ProductImageInfoCache getProductImageInfoCache() {
        return productImageInfoCache;
    }

    /**
     * Pattern books always re-read the cover count from the items and add a pattern cover when
     * there is none. Other books keep a nonzero count, otherwise they take it from the items and
     * then from the SKU default, so a book with no cover items gets ProductHelper's default count.
     * The page layout is then defined for the current items.
     */
    private void checkItems(ProductEditInfo productEditInfo) {
        if (ProductHelper.isPatternBookProduct(getProductSku())) {
            coverItemsCount = ProductEditHelper.getCoverItemsCount(productEditInfo);
            if (coverItemsCount == 0) {
                coverItemsCount = createPatternCovers(productEditInfo);
            }
        } else {
            if (coverItemsCount == 0) {
                coverItemsCount = ProductEditHelper.getCoverItemsCount(productEditInfo);
                if (coverItemsCount == 0) {
                    coverItemsCount = ProductHelper.getBookDefaultCoversCount(getProductSku());
                }
            }
        }

        PhotobookLayoutHelper.definePagesLayout(getProductImageInfoCache(), getPhotobookLayoutCache(), getProductInfoConfig(), productEditInfo);
    }

    /**
     * Adds exactly one cover item and always returns 1. Configs of type pattern_cover without a
     * preview key are skipped. When the intent carries a pattern_code, the first config with that
     * code supplies the background. When it has none, the first usable config does.
     */
    private int createPatternCovers(ProductEditInfo productEditInfo) {
        List<ProductBackgroundItemConfig> backgroundConfigs = ProductEditHelper.getProductBackgroundConfigsByType(getProductInfoConfig(), "pattern_cover");
        int coverItemsCount = 0;
        String patternCode = getIntent().getStringExtra("pattern_code");
        for (ProductBackgroundItemConfig config : backgroundConfigs) {
            if (StringUtils.isEmpty(config.getPreviewKey())) {
                continue;
            }
            if (StringUtils.isNotEmpty(patternCode)) {
                if (StringUtils.equals(patternCode, config.getCode())) {
                    ProductEditItem editItem = productEditInfo.addItem(null, "cover", null);
                    editItem.setBgColor(config.getCode());
                    editItem.setExtra(1);
                    coverItemsCount++;
                    return coverItemsCount;
                }
            } else {
                ProductEditItem editItem = productEditInfo.addItem(null, "cover", null);
                editItem.setBgColor(config.getCode());
                editItem.setExtra(1);
                coverItemsCount++;
                return coverItemsCount;
            }
        }

        // No matching background config: use the requested pattern code directly
        ProductEditItem editItem = productEditInfo.addItem(null, "cover", null);
        editItem.setBgColor(patternCode);
        editItem.setExtra(1);
        coverItemsCount++;

        return coverItemsCount;
    }

    @Override
    protected void onInitWithGroupProduct(Product apiProduct, List<Product> items) {
        super.onInitWithGroupProduct(apiProduct, items);

        coverTitle = apiProduct.getTitle();
        coverSubTitle = apiProduct.getMessage();

        Product apiItemProduct = apiProduct.getSubProducts().get(0);
        Integer apiItemProductFont = apiItemProduct.getFont();
        font = apiItemProductFont != null ? apiItemProductFont : 4;

        bgColor = apiProduct.getBgColor("#ffffff");
    }

    @Override
    protected void onSaveProductState(Bundle outState) {
        super.onSaveProductState(outState);

        outState.putString(STATE_COVER_TITLE, coverTitle);
        outState.putString(STATE_COVER_SUBTITLE, coverSubTitle);
        outState.putInt(STATE_COVER_ITEMS_COUNT, coverItemsCount);
        outState.putInt(STATE_FONT, font);
        outState.putString(STATE_BG_COLOR, bgColor);
        outState.putBoolean(STATE_SHOULD_SELECT_UPSELL, shouldSelectUpsell);
    }

    @Override
    protected void onRestoreProductState(Bundle savedInstanceState) {
        super.onRestoreProductState(savedInstanceState);

        coverTitle = savedInstanceState.getString(STATE_COVER_TITLE);
        coverSubTitle = savedInstanceState.getString(STATE_COVER_SUBTITLE);
        coverItemsCount = savedInstanceState.getInt(STATE_COVER_ITEMS_COUNT);
        font = savedInstanceState.getInt(STATE_FONT);
        bgColor = savedInstanceState.getString(STATE_BG_COLOR);
        shouldSelectUpsell = savedInstanceState.getBoolean(STATE_SHOULD_SELECT_UPSELL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The upsell result is handled here and not passed on to the base activity.
        if (requestCode == REQUEST_ID_UPSELL_SELECTION) {
            onUpsellSelectionResult(resultCode, intent);
            return;
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * On a result of RESULT_OK with data, this clears the flag, switches to the chosen SKU when
     * one is given and calls saveProduct again. The interrupted save therefore resumes without
     * offering the upsell a second time. A cancelled result leaves the flag set, so the next save
     * offers the upsell again.
     */
    private void onUpsellSelectionResult(int resultCode, Intent intent) {
        if (resultCode == RESULT_OK && intent != null) {
            shouldSelectUpsell = false;
            String productSku = intent.getStringExtra("UpsellProductSku");
            if (StringUtils.isNotEmpty(productSku)) {
                updateProductSku(productSku);
            }
            saveProduct();
        }
    }

    @Override
    protected int getErrorViewId() {
        return R.id.edit_photobook_root;
    }

    @Override
    protected void onFillProductExtraInfo(ProductEditExtraInfo productEditExtraInfo) {
        super.onFillProductExtraInfo(productEditExtraInfo);

        productEditExtraInfo.setTitle(coverTitle);
        productEditExtraInfo.setMessage(coverSubTitle);
        productEditExtraInfo.setBgColor(bgColor);
    }

    @Override
    protected boolean onPrepareSaveProjectProduct(ProductEditInfo productEditInfo) {
        // Extra cover items are removed before the project save.
        photobookEditInfo.removeExtraCoverItems();

        return super.onPrepareSaveProjectProduct(productEditInfo);
    }

    @Override
    protected boolean onPrepareSaveProduct(ProductEditInfo productEditInfo) {
        if (!super.onPrepareSaveProduct(productEditInfo)) {
            return false;
        }

        List<ProductEditItem> editItems = productEditInfo.getItems();
        // The first item with no original path blocks the save unless it is a cover with a pattern
        // background.
        for (ProductEditItem item : editItems) {
            if (StringUtils.isNotEmpty(item.getOriginalPath())) {
                continue;
            }

            if (ProductHelper.isProductCover(item.getProductSku())
                    && ProductPreviewHelper.isPatternBackground(item.getBgColor())) {
                continue;
            }

            MessageDialogFragment.Builder builder = new MessageDialogFragment.Builder();
            MessageDialogFragment fragment = builder
                    .setMessage(getString(R.string.book_empty_error))
                    .build();
            fragment.show(getSupportFragmentManager(), EMPTY_PAGES_FRAGMENT_TAG);
            return false;
        }

        // When an upsell config matches this page count, the selection screen is opened and the
        // save stops here. It resumes from onUpsellSelectionResult.
        int pagesCount = ProductEditHelper.getPhotobookPagesCount(getProductSku(), productEditInfo);
        if (shouldSelectUpsell && selectUpsell(pagesCount)) {
            return false;
        }

        String productSku = getProductSku();
        // Pattern books keep each item's own pattern background, while the other books get the
        // shared bgColor on every item.
        boolean isPatternBook = productSku.equals("book_14x14_soft_pattern")
                || productSku.equals("book_21x21_hard_pattern");
        if (!isPatternBook) {
            ProductEditHelper.applyToAllItems(productEditInfo, item -> {
                item.setBgColor(bgColor);
            });
        }

        // Counted again with the current SKU. For example, 18 pages against a minimum of 20 shows
        // the limit in a toast and aborts.
        pagesCount = ProductEditHelper.getPhotobookPagesCount(productSku, productEditInfo);
        int minLimit = getProductInfoConfig().getImagesMinLimit();
        if (pagesCount < minLimit) {
            showNoteToast(String.format(getString(R.string.min_page_limit_message), minLimit));
            return false;
        }

        // Extra cover items are removed only after every check has passed.
        photobookEditInfo.removeExtraCoverItems();
        return true;
    }

    /**
     * Returns true only when it has launched the upsell screen, which is a config matched for this
     * page count.
     */
    private boolean selectUpsell(int pagesCount) {
        ProductUpsellConfig upsellConfig = ProductEditHelper.getMatchedUpsellConfig(getProductInfoConfig(), pagesCount);
        if (upsellConfig == null) {
            return false;
        }

        Intent intent = UpsellSelectionActivity.createIntent(this, getProductSku(), pagesCount, upsellConfig.getProductSku());
        startActivityForResult(intent, REQUEST_ID_UPSELL_SELECTION);
        return true;
    }

    @Override
    public void updateItemsView(ProductEditInfo productEditInfo) {
        // Refreshes the photobook model for the current SKU before the base activity redraws.
        photobookEditInfo.update(getProductSku());

        super.updateItemsView(productEditInfo);
    }

    @Override
    public void updateItemView(ProductEditInfo productEditInfo, ProductEditItem item) {
        // Drops the cached image info for this item so the redraw recomputes it.
        productImageInfoCache.remove(item);
        super.updateItemView(productEditInfo, item);
    }

    /**
     * These calls go straight to the base redraw, skipping the model refresh and cache removal
     * done by the overrides above.
     */
    public void notifyUpdateItemsView() {
        super.updateItemsView(getProductEditInfo());
    }

    public void notifyUpdateItemView(ProductEditItem productEditItem) {
        super.updateItemView(getProductEditInfo(), productEditItem);
    }

    /**
     * Redraws a page side through its first item, so the side must hold at least one item.
     */
    public void notifyUpdatePageView(PhotobookEditPageSide pageSide) {
        notifyUpdateItemView(pageSide.getItems().get(0));
    }

    public void setActionMode(boolean isActionMode) {
        // Leaving action mode re-enables paging, while entering it does not disable paging here;
        // the save button is hidden while action mode lasts.
        if (!isActionMode) {
            setPagingEnabled(true);
        }

        saveView.setVisibility(isActionMode ? View.GONE : View.VISIBLE);
    }

    public void setPagingEnabled(boolean enabled) {
        tabsPagerView.setPagingEnabled(enabled);
    }

    public void startPhotoDrag(DragViewLayout.DragListener dragListener, DragViewLayout.DragMoveListener dragMoveListener,
                               String imageUri, ImageSize imageSize, Object localData) {
        // Listeners are stored before the drag starts so its first events already reach the
        // caller.
        currentDragListener = dragListener;
        currentDragMoveListener = dragMoveListener;

        DragViewLayout dragViewLayout = findViewById(R.id.edit_photobook_drag_container);
        dragViewLayout.startDrag(imageUri, imageSize, localData);
    }

    public boolean isPhotoDragging() {
        DragViewLayout dragViewLayout = findViewById(R.id.edit_photobook_drag_container);
        return dragViewLayout.isDragging();
    }

    private boolean onItemViewDragChange(DragViewLayout view, Object dragData, int action, View dragSourceView) {
        // With no drag started through startPhotoDrag, events are ignored and report false.
        DragViewLayout.DragListener dragListener = currentDragListener;
        if (dragListener == null) {
            return false;
        }

        boolean result = dragListener.onDrag(view, dragData, action, dragSourceView);
        // Drag ended or dropped: release the current listeners
        if (action == 4 || action == 3) {
            currentDragListener = null;
            currentDragMoveListener = null;
        }

        return result;
    }

    private void onItemViewDragPointerMove(DragViewLayout view, Object dragData, int x, int y) {
        // Pointer moves are ignored when no drag listener is set.
        DragViewLayout.DragMoveListener dragMoveListener = currentDragMoveListener;
        if (dragMoveListener == null) {
            return;
        }

        dragMoveListener.onDragMove(view, dragData, x, y);
    }
}
