/*
 * Drives a product-editing screen. On creation it reads the SKU from the intent and loads that
 * SKU's preview and info configs. It then fills the edit info from one of three sources:
 * predefined images, a cart product (single or group), or a bunch of cart products. It finishes if
 * none of these applies. onPostCreate builds the edit view from that edit info. onSaveProduct
 * saves it through ProductService, together with the paper type, border size and border color
 * captured during initialization, and returns the result state to the caller. In project mode an
 * extra menu lets the user save as a project, which flags the extra info passed on save.
 */
package com.altetec.polagram.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import com.airbnb.lottie.LottieAnimationView;
import com.altetec.polagram.App;
import com.altetec.polagram.R;
import com.altetec.polagram.domain.LocalProductConfig;
import com.altetec.polagram.domain.Product;
import com.altetec.polagram.domain.ProductEditExtraInfo;
import com.altetec.polagram.domain.ProductEditInfo;
import com.altetec.polagram.domain.ProductEditItem;
import com.altetec.polagram.domain.ProductInfoConfig;
import com.altetec.polagram.domain.ProductOptionSpecificationConfig;
import com.altetec.polagram.lifecycle.ProductsSaveResultState;
import com.altetec.polagram.service.LocalProductConfigService;
import com.altetec.polagram.service.ProductEditService;
import com.altetec.polagram.service.ProductInfoConfigService;
import com.altetec.polagram.service.ProductService;
import com.altetec.polagram.util.AnalyticsEventHelper;
import com.altetec.polagram.util.FileUtils;
import com.altetec.polagram.util.Logger;
import com.altetec.polagram.util.ProductEditHelper;
import com.altetec.polagram.util.ProductHelper;
import com.altetec.polagram.util.ProductViewHelper;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public abstract class BaseEditProductActivity extends BaseEditPhotoActivity {

    public static final String EXTRA_PROJECT_ENABLED = "project_enabled";

    public static final String EXTRA_PRODUCT_SKU = "product_sku";
    public static final String EXTRA_PRODUCT_ID = "product_id";
    public static final String EXTRA_PRODUCT_PAPER_TYPE = "paper_type";
    public static final String EXTRA_PRODUCT_BORDER_SIZE = "border_size";
    public static final String EXTRA_PRODUCT_BORDER_COLOR = "border_color";
    public static final String EXTRA_PRODUCT_PATTERN_CODE = "pattern_code";
    public static final String EXTRA_PRODUCT_STATE = "product_state";
    public static final String EXTRA_PRODUCT_BUNCH_ID = "product_bunch_id";

    public static final String STATE_PRODUCT_SKU = "ProductSku";

    public static final String EXTRA_SAVE_RESULT_STATE = "save_result_state";

    private static final String LOG_TAG = "EditProduct";

    /**
     * The SKU passed in the intent. It stays unchanged for analytics and getOriginalProductSku
     * even after setProductSku replaces productSku.
     */
    private String originalProductSku;
    private String productSku;
    /**
     * setProductSku reloads both configs whenever the SKU changes. productInfoConfig stays null
     * when no config exists for the SKU.
     */
    private ProductInfoConfig productInfoConfig;
    private LocalProductConfig productPreviewConfig;

    private String bunchId;

    /**
     * Set only when initializing from a group product; otherwise it stays null, including in the
     * opened-screen analytics call.
     */
    private String productUniqueId;
    private String productPaperType;
    private Double productBorderSize;
    private String productBorderColor;

    /**
     * Set by onSaveProjectClick and passed on as the project flag in onFillProductExtraInfo.
     */
    private boolean isSaveProject = false;

    /**
     * Both are assigned only in project mode, by the options-menu callbacks.
     */
    private MenuItem saveMenuItem;
    private LottieAnimationView lottieSaveAnimationView;

    @Deprecated
    protected boolean isProductSaving() {
        return false;
    }

    @Override
    protected final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        onSaveProductState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set predefined data: SKU etc
        originalProductSku = getIntent().getStringExtra(BaseEditProductActivity.EXTRA_PRODUCT_SKU);
        // setProductSku loads the configs before the branches below, and the bunch branch depends
        // on productInfoConfig. If the SKU extra is missing, the SKU stays null, no configs load,
        // and a bunch-only intent ends in finish().
        setProductSku(originalProductSku);

        // Branch order matters: an edit id wins over a product id, which wins over a bunch id. The
        // edit-id path only sets paper and border defaults and adds no items here.
        if(getIntent().hasExtra("product_edit_id")) {

            onInitWithPredefinedImages();

        } else if(getIntent().hasExtra(EXTRA_PRODUCT_ID)) {
            // 0 is the default when the extra is absent. A product not found in the cart cancels
            // the activity.
            long productId = getIntent().getLongExtra(EXTRA_PRODUCT_ID, 0);

            Product product = App.getCart().getById(productId);
            if(product == null) {
                Logger.error(LOG_TAG, "Product not found [" + productId + "] " + productSku);
                setResult(RESULT_CANCELED);
                finish();
                return;
            }

            // Switches to the cart product's own SKU, which may differ from the intent's and
            // reloads the configs.
            setProductSku(product.getSku());

            if(product.isGroupProduct()) {

                onInitWithGroupProduct(product, product.getSubProductsOrdered());

            } else {

                onInitWithProducts(Collections.singletonList(product));

            }
        } else if(productInfoConfig != null) {

            // Reached only when a product info config exists for the SKU. A bunch id is then
            // required, and the bunch is looked up among projects or products depending on project
            // mode.
            if(!getIntent().hasExtra(EXTRA_PRODUCT_BUNCH_ID)) {
                finish();
                return;
            }
            bunchId = getIntent().getStringExtra(EXTRA_PRODUCT_BUNCH_ID);

            final List<Product> products;

            if (isProjectMode()) {
                products = ProductHelper.getProductBunch(
                        ProductService.INSTANCE.getCartLiveData().getValue().listProjects(), bunchId);
            } else {
                products = ProductHelper.getProductBunch(
                        ProductService.INSTANCE.getCartLiveData().getValue().listProducts(), bunchId);
            }

            // An empty bunch leaves nothing to edit.
            if (products.isEmpty()) {
                finish();
                return;
            }
            onInitWithProducts(products);

        } else {
            finish();
            return;
        }

        // On a fresh launch, with no saved instance state, the state bundle passed in the intent
        // is used instead. The opened-screen event is logged only then, not on recreation.
        if(savedInstanceState == null) {
            savedInstanceState = getIntent().getBundleExtra(EXTRA_PRODUCT_STATE);
            AnalyticsEventHelper.onProductEditScreenOpened(originalProductSku, productUniqueId);
        }

        // Restoring may switch the SKU again after initialization.
        if(savedInstanceState != null) {
            onRestoreProductState(savedInstanceState);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        if(!isFinishing()) {
            findDuplicates();
        }

    }

    /**
     * Collects the unwrapped original file names of all non-cover items in a set, skipping items
     * with an empty original path. For example, two items whose paths unwrap to the same file name
     * show one toast, and the scan stops at that first repeat.
     */
    void findDuplicates() {
        final HashSet<String> files = new HashSet<>();

        for (ProductEditItem item : getProductEditInfo().getItems()) {
            if(ProductHelper.isProductCover(item.getProductSku())
                    || StringUtils.isEmpty(item.getOriginalPath())) continue;

            Logger.debug("editInfo item", item.toString());
            String fileName = FileUtils.unwrapFromUri(item.getOriginalPath());
            if(files.contains(fileName)) {
                showInfoToast(getString(R.string.you_have_duplicates));
                return;
            }

            files.add(fileName);
        }

    }

    @Override
    public boolean onPrepareOptionsMenu(@NonNull Menu menu) {
        // In project mode, fetches the save-animation view from the animation menu item's action
        // view. Outside project mode it returns true without calling super.
        if (isProjectMode()) {
            lottieSaveAnimationView = (LottieAnimationView) ((LinearLayout) (menu.findItem(R.id.menu_save_animation)
                    .getActionView())).findViewById(R.id.save_animation_view);
            return super.onPrepareOptionsMenu(menu);
        } else {
            return true;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        // The menu is inflated only in project mode, so the save item exists only there.
        if (isProjectMode()) {
            getMenuInflater().inflate(R.menu.product_menu, menu);
            saveMenuItem = menu.findItem(R.id.menu_save);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_save: {
                onSaveProjectClick();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Sets isSaveProject before saving so the extra info marks the save as a project. The save
     * button is hidden while the animation plays. When the animation ends, the listener restores
     * the button, hides the animation view and calls saveProject.
     */
    void onSaveProjectClick() {
        saveMenuItem.setVisible(false);
        isSaveProject = true;
        showInfoToast(getString(R.string.project_saved));
        lottieSaveAnimationView.setVisibility(View.VISIBLE);
        lottieSaveAnimationView.playAnimation();
        lottieSaveAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                saveMenuItem.setVisible(true);
                lottieSaveAnimationView.setVisibility(View.GONE);
                saveProject();
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Init view
        final ProductEditInfo editInfo = getProductEditInfo();
        // check box sku is box print classic
        for (ProductEditItem item : editInfo.getItems()) {
            // Any item still carrying the literal SKU "box_print_classic" is reassigned to the
            // current productSku. Items already on productSku are left as they are.
            if (item.getProductSku().equals("box_print_classic")
                    && !item.getProductSku().equals(productSku)) {
                item.setProductSku(productSku);
            }
        }
        // Runs after the rewrite. An edit info with no items finishes the screen before any view
        // is built.
        if(editInfo.getCount() == 0) {
            finish();
            return;
        }

        // Subclasses build their view in onCreateProductEditView; the title is then set from the
        // SKU and items.
        onCreateProductEditView(editInfo, savedInstanceState);
        updateItemsView(editInfo);
    }

    protected void onInitWithGroupProduct(Product group, List<Product> items) {
        // Defaults come from the sub-product whose SKU matches the group's, falling back to the
        // first sub-product. items must therefore not be empty when no match exists.
        productUniqueId = group.getUniqueId();

        // Set predefined params paper type, border size etc
        Product firstProduct = null;
        for(Product product: items) {
            if(StringUtils.equals(product.getSku(), group.getSku())) {
                firstProduct = product;
                break;
            }
        }
        if(firstProduct == null) {
            firstProduct = items.get(0);
        }

        productPaperType = firstProduct.getPaperType();
        productBorderSize = firstProduct.getBorderSize();
        productBorderColor = firstProduct.getBorderColor();

        createProductEditItems(group, items);
    }

    protected void onInitWithProducts(List<Product> products) {
        // Set predefined params paper type, border size etc
        Product firstProduct = products.get(0);
        productPaperType = firstProduct.getPaperType();
        productBorderSize = firstProduct.getBorderSize();
        productBorderColor = firstProduct.getBorderColor();

        createProductEditItems(null, products);
    }

    /**
     * Intent extras take precedence over config defaults. Paper type comes from
     * EXTRA_PRODUCT_PAPER_TYPE or else the default "paper_finish" option. Border values come from
     * the extras or else the default "border_type" option.
     */
    protected void onInitWithPredefinedImages() {
        // Set predefined params paper type, border size etc
        if(getIntent().hasExtra(EXTRA_PRODUCT_PAPER_TYPE)) {
            productPaperType = getIntent().getStringExtra(EXTRA_PRODUCT_PAPER_TYPE);
        } else if(productInfoConfig != null && productInfoConfig.getOptions() != null) {
            ProductOptionSpecificationConfig optionConfig = ProductEditHelper.getProductDefaultOptionSpecificationConfig(productInfoConfig, "paper_finish");
            if(optionConfig != null) productPaperType = optionConfig.getPaperType();
        }

        // The border color extra gates both border values. Border size becomes 0 when its own
        // extra is absent.
        if(getIntent().hasExtra(EXTRA_PRODUCT_BORDER_COLOR)) {
            productBorderSize = getIntent().getDoubleExtra(EXTRA_PRODUCT_BORDER_SIZE, 0);
            productBorderColor = getIntent().getStringExtra(EXTRA_PRODUCT_BORDER_COLOR);
        } else if(productInfoConfig != null) {
            ProductOptionSpecificationConfig optionConfig = ProductEditHelper.getProductDefaultOptionSpecificationConfig(productInfoConfig, "border_type");
            if(optionConfig != null && optionConfig.getBorder() != null) {
                productBorderSize = optionConfig.getBorder().getSize();
                productBorderColor = optionConfig.getBorder().getColor();
            }
        }

    }

    /**
     * Adds nothing if the edit info already has items, so a second initialization does not
     * duplicate them. A given group is set before its sub-products are added, and sources are
     * created from the items afterwards.
     */
    private void createProductEditItems(Product group, List<Product> items) {
        final ProductEditInfo editInfo = getProductEditInfo();
        if(editInfo.getCount() > 0) return;

        if(group != null) {
            editInfo.setGroupItem(group);
        }

        for (Product product : items) {
            editInfo.addItem(product);
        }
        ProductEditService.INSTANCE.createSourcesFromEditItems(editInfo);
    }

    @Override
    public void updateItemsView(final ProductEditInfo editInfo) {
        final ActionBar actionBar = getSupportActionBar();
        // Without an action bar no title is set.
        if(actionBar == null) return;

        actionBar.setTitle(ProductViewHelper.getDisplayProductName(getProductSku(), editInfo));
    }

    /**
     * Empty hook where subclasses build their editing views.
     */
    protected void onCreateProductEditView(@NonNull ProductEditInfo editInfo, Bundle savedInstanceState) {
    }

    protected void onSaveProductState(Bundle saveState) {
        saveState.putString(STATE_PRODUCT_SKU, productSku);
    }

    /**
     * A missing key leaves the current SKU and configs unchanged.
     */
    protected void onRestoreProductState(Bundle saveState) {
        String sku = saveState.getString(STATE_PRODUCT_SKU);
        if(sku != null) setProductSku(sku);
    }

    @Override
    protected void onCloseProductEdit() {
        super.onCloseProductEdit();
        Bundle savedState = new Bundle();
        onSaveProductState(savedState);

        getProductEditInfo().setSavedState(savedState);
    }

    /**
     * Only the edited copy is deleted; a null edit path means there is nothing to remove.
     */
    protected void onDestroyItem(ProductEditItem item) {
        // Delete files
        if(item.getEditPath() != null) FileUtils.deleteQuietly(new File(item.getEditPath()));
    }

    public String getOriginalProductSku() {
        return originalProductSku;
    }

    public String getProductSku() {
        return productSku;
    }

    protected String getBunchId() {
        return bunchId;
    }

    public String getProductUniqueId() {
        return productUniqueId;
    }

    protected String getProductPaperType() { return productPaperType; }

    protected String getProductBorderColor() { return productBorderColor; }

    protected Double getProductBorderSize() { return productBorderSize; }

    public LocalProductConfig getProductPreviewConfig() {
        return productPreviewConfig;
    }

    public ProductInfoConfig getProductInfoConfig() {
        return productInfoConfig;
    }

    public void setProductSku(String sku) {
        // Returns early when the SKU is unchanged, including when both are null, so the configs
        // are not reloaded.
        if(StringUtils.equals(this.productSku, sku)) return;

        this.productSku = sku;
        this.productPreviewConfig = LocalProductConfigService.getInstance().getConfig(sku);
        this.productInfoConfig = ProductInfoConfigService.INSTANCE.getConfig(sku);
        if(this.productInfoConfig == null) {
            Logger.error(LOG_TAG, "Product details config not available for the product " + sku);
        }

    }

    @Override
    protected boolean onPrepareSaveProduct(final ProductEditInfo editInfo) {
        return super.onPrepareSaveProduct(editInfo) && checkGalleryPermission();
    }

    protected boolean isProjectMode() {
        // Read from the intent on every call; false when the extra is absent.
        return getIntent().getBooleanExtra(EXTRA_PROJECT_ENABLED, false);
    }

    public boolean isEditProduct() {
        // True when the screen was opened for an existing cart product or bunch, or when any
        // current or deleted item is a product.
        if(getIntent().hasExtra(EXTRA_PRODUCT_ID) || getIntent().hasExtra(EXTRA_PRODUCT_BUNCH_ID)) return true;

        final ProductEditInfo editInfo = getProductEditInfo();
        for(ProductEditItem item: editInfo.getItems()) {
            if(!item.isProduct()) continue;

            return true;
        }
        for(ProductEditItem item: editInfo.getDeletedItems()) {
            if(!item.isProduct()) continue;

            return true;
        }

        return false;
    }

    @Override
    protected void onSaveProduct(final ProductEditInfo editInfo) {
        // Refreshes the options menu, then gathers extra info through the overridable
        // onFillProductExtraInfo. It saves with the current SKU and edit id, returns the save
        // result state under EXTRA_SAVE_RESULT_STATE with RESULT_OK, and finishes.
        supportInvalidateOptionsMenu();
        ProductEditExtraInfo extraInfo = new ProductEditExtraInfo();
        onFillProductExtraInfo(extraInfo);

        ProductsSaveResultState productsSaveResultState = ProductService.saveProducts(productSku, editInfo.getId(), extraInfo, true);

        Intent result = new Intent();
        result.putExtra(BaseEditProductActivity.EXTRA_SAVE_RESULT_STATE, productsSaveResultState);
        setResult(RESULT_OK, result);
        finish();
    }

    protected void onFillProductExtraInfo(ProductEditExtraInfo extraInfo) {
        // Edition is always true here. Paper and border values are those captured during
        // initialization, and are null if none was found.
        extraInfo.setProject(isSaveProject);

        extraInfo.setEdition(true);
        extraInfo.setPaperType(productPaperType);
        extraInfo.setBorderSize(productBorderSize);
        extraInfo.setBorderColor(productBorderColor);
    }

}
