/*
 * Builds the poster editing screen: it sizes the poster page for portrait and landscape from the
 * display metrics, lays the photos out in a grid whose row and column counts depend on the product
 * SKU, and can draw a frame and overlay over the page using scaling matrices computed once per
 * orientation. onCreate works out the sizes, fills the matrix caches, builds the background colour
 * picker and wires the buttons. updateProductLayout rebuilds the grid, while updateItemView and
 * drag-and-drop only rebind images into cells that already exist, found by index. Frame display
 * reads two shared fields, previewFrameColor and frameColor, and a preview colour takes precedence
 * over the committed one and shrinks the page. Saving without a frame colour either launches an
 * upsell screen or pushes an ask-frame fragment.
 */
package com.altetec.polagram.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Size;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.altetec.polagram.R;
import com.altetec.polagram.domain.ProductBackgroundItemConfig;
import com.altetec.polagram.domain.ProductEditInfo;
import com.altetec.polagram.domain.ProductEditItem;
import com.altetec.polagram.domain.ProductInfoConfig;
import com.altetec.polagram.domain.ProductPhotoSize;
import com.altetec.polagram.domain.ProductUpsellConfig;
import com.altetec.polagram.fragment.EditPosterAskFrameFragment;
import com.altetec.polagram.service.ImageService;
import com.altetec.polagram.service.PropertiesService;
import com.altetec.polagram.util.ImageUtil;
import com.altetec.polagram.util.Logger;
import com.altetec.polagram.util.ProductEditHelper;
import com.altetec.polagram.util.ProductHelper;
import com.altetec.polagram.util.ViewHelper;
import com.altetec.polagram.widget.ImageItemDragProcessor;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class EditPosterActivity extends BaseEditGroupProductActivity {

    /**
     * Request code that routes the upsell screen's result to onUpsellSelectionResult; every other
     * request code goes to the superclass.
     */
    private final static int REQUEST_ID_UPSELL_SELECTION = 1_000;
    /**
     * Bundle key under which a pending preview frame colour is kept, so the preview survives
     * activity recreation.
     */
    private final static String STATE_PREVIEW_FRAME_COLOR = "PreviewFrameColor";
    private final static String FRAGMENT_TAG_ASK_FRAME = "AskFrame";

    private View contentView;
    private ImageView frameView;
    private ImageView overlayView;
    private LinearLayout itemsView;
    private ProductPhotoSize productSize;
    /**
     * Element 0 holds the portrait matrix and element 1 the landscape matrix, matching the index
     * that updateFrameLayout picks.
     */
    private Matrix[] frameMatrixCache;
    private Matrix[] overlayMatrixCache;
    /**
     * Page size in pixels for portrait layout; also the base for the image margin and for the
     * offsets of non-tubeete pages.
     */
    private Size portraitSize;
    private Size landscapeSize;
    /**
     * Inset applied on each side of the page; updateProductLayout subtracts it twice per axis to
     * get the area available to photos.
     */
    private Size contentOffsetSize;
    /**
     * Non-null while a candidate frame colour is shown; it overrides frameColor in
     * updateFrameLayout and scales the page down.
     */
    private String previewFrameColor;

    @Override
    protected void onSaveProductState(Bundle outState) {
        super.onSaveProductState(outState);
        // Stored after the superclass state so that a null value is written when no preview is
        // active.
        outState.putString(STATE_PREVIEW_FRAME_COLOR, previewFrameColor);
    }

    @Override
    protected void onRestoreProductState(Bundle savedInstanceState) {
        super.onRestoreProductState(savedInstanceState);
        // getString yields null when the key is absent, which means no preview is active.
        previewFrameColor = savedInstanceState.getString(STATE_PREVIEW_FRAME_COLOR);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.edit_poster);

        // Looked up once here; updateProductLayout uses its height rate to size every cell.
        productSize = ProductHelper.getProductPhotoSize(getProductSku());
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        final Resources res = getResources();
        contentView = findViewById(R.id.edit_poster_content);
        if (isTubeeteProduct()) {
            contentView.setBackgroundResource(R.drawable.poster_tubeete_bg);

            // The tubeete page takes the aspect ratio of its background drawable and is 80% of the
            // screen width wide. For example, a 1080 px screen gives a width of 864, and a 1000 x
            // 1250 drawable gives a height of 1080.
            Drawable bgDrawable = getResources().getDrawable(R.drawable.poster_tubeete_bg);
            float ar = (float) bgDrawable.getIntrinsicHeight() / bgDrawable.getIntrinsicWidth();
            int contentWidth = Math.round(getResources().getDisplayMetrics().widthPixels * 0.8f);
            // The same size serves both orientations, so rotating a tubeete page never changes its
            // dimensions.
            this.landscapeSize = this.portraitSize = new Size(contentWidth, Math.round(ar * contentWidth));

            // The tubeete inner area is a fixed fraction of the content width, and each offset is
            // half of what remains on its axis. At 864 px wide the inner area is 604 x 754.
            this.contentOffsetSize = new Size(
                    (contentWidth - Math.round(contentWidth * 0.69926393f)) / 2,
                    (portraitSize.getHeight() - Math.round(contentWidth * 0.8727655f)) / 2);
        } else {
            // Portrait height is 55% of the screen height and width is 0.72 of that; landscape
            // width is 92% of the screen width and height is 0.72 of that. A 1080 x 2000 screen
            // gives a 792 x 1100 portrait page and a 994 x 716 landscape page.
            final int contentHeight = Math.round(res.getDisplayMetrics().heightPixels * 0.55f);
            this.portraitSize = new Size(Math.round(contentHeight * 0.72f), contentHeight);
            final int landscapeWidth = Math.round(res.getDisplayMetrics().widthPixels * 0.92f);
            this.landscapeSize = new Size(landscapeWidth, Math.round(landscapeWidth * 0.72f));
            // Both offsets are 10% of the portrait width, 79 px in the example above, and the same
            // inset is used in landscape too.
            this.contentOffsetSize = new Size(Math.round(portraitSize.getWidth() * 0.10f),
                    Math.round(portraitSize.getWidth() * 0.10f));
        }

        frameView = findViewById(R.id.edit_poster_frame);
        overlayView = findViewById(R.id.edit_poster_overlay);
        itemsView = findViewById(R.id.edit_poster_items);

        // Applies the starting size for the current orientation; updateProductLayout applies it
        // again whenever the grid is rebuilt.
        final Size pageSize = isOrientationPortrait() ? portraitSize : landscapeSize;
        final ViewGroup.MarginLayoutParams pageLayoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        pageLayoutParams.width  = pageSize.getWidth();
        pageLayoutParams.height = pageSize.getHeight();

        // Must run after portraitSize and landscapeSize are set. The frame cache is measured on
        // the nature-wood drawable and reused for whichever frame drawable updateFrameLayout sets
        // later.
        frameMatrixCache = createBorderMatrixCache(R.drawable.poster_frame_wood_nature);
        overlayMatrixCache = createBorderMatrixCache(R.drawable.framed_front_overlay);

        LinearLayout colorList = (LinearLayout) findViewById(R.id.edit_poster_color_list);
        ProductInfoConfig infoConfig = getProductInfoConfig();
        // Without a config, onCreate stops here: no colour list, no button listeners, no
        // back-stack listener and no initial frame update.
        if (infoConfig == null) {
            return;
        }

        if (infoConfig.getBackgrounds() != null && !infoConfig.getBackgrounds().isEmpty()) {
            ArrayList<View> colorViews = new ArrayList<>();
            for (ProductBackgroundItemConfig pair : infoConfig.getBackgrounds()) {
                View layout = getLayoutInflater().inflate(R.layout.select_color_item, colorList, false);
                layout.setTag(pair.getCode());
                layout.setOnClickListener(this::onSelectColorItemClick);
                View pic = layout.findViewById(R.id.select_color_item_pic);
                View selectionPic = layout.findViewById(R.id.select_color_item_state);
                // Marks the item whose code matches the currently chosen background.
                selectionPic.setSelected(pair.getCode().equals(bgColor));

                // Only items whose icon could be set are kept, so the cell width below divides the
                // screen among the accepted items only.
                boolean added = ViewHelper.setProductBackgroundSelectionIcon(pic, pair);
                if (added) {
                    colorViews.add(layout);
                }
            }
            
            // Square cells share the screen width equally; six colours on a 1080 px screen give
            // 180 x 180 cells.
            int width = (int) Math.floor((float) getResources().getDisplayMetrics().widthPixels / colorViews.size());

            for (View colorView : colorViews) {
                colorList.addView(colorView, width, width);
            }
        } else {
            Logger.warn("Poster", "No product background colors for sku: " + getProductSku());
            // With no background options there is nothing to pick, so the button that opens the
            // colour toolbar is hidden.
            findViewById(R.id.edit_poster_pick_color).setVisibility(View.GONE);
        }

        findViewById(R.id.edit_poster_crop).setOnClickListener(this::onCropClick);
        findViewById(R.id.edit_poster_effects).setOnClickListener(this::onAddEffectsClick);
        findViewById(R.id.edit_poster_shuffle).setOnClickListener(this::onShuffleClick);
        findViewById(R.id.edit_poster_rotate).setOnClickListener(this::onRotateClick);
        findViewById(R.id.edit_poster_help).setOnClickListener(this::onHelpClick);
        findViewById(R.id.edit_poster_pick_color).setOnClickListener(this::onPickColorClick);
        findViewById(R.id.edit_poster_color_confirm).setOnClickListener(this::onColorConfirmClick);
        findViewById(R.id.edit_poster_save).setOnClickListener(this::onSaveClick);

        // Tubeete photos are anchored to the top centre with a top margin of 15% of the page
        // width. Rotate and colour picking are hidden because the page size does not depend on
        // orientation and its background is a drawable.
        if (isTubeeteProduct()) {
            final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) itemsView.getLayoutParams();
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            layoutParams.topMargin = Math.round(portraitSize.getWidth() * 0.15f);
            findViewById(R.id.edit_poster_rotate).setVisibility(View.GONE);
            findViewById(R.id.edit_poster_pick_color).setVisibility(View.GONE);
        }

        final PropertiesService propertiesService = PropertiesService.getInstance(this);
        // When this returns true, the help overlay opens at once as a tutorial.
        if (propertiesService.toggleShowProductTutorial(getProductSku())) {
            onHelpClick(null);
        }

        // Runs on every back-stack change; once the ask-frame fragment is gone, the preview is
        // cleared so the page returns to full scale and shows only the committed frame.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (previewFrameColor == null) {
                return;
            }
            final Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_ASK_FRAME);
            if (fragment == null || !fragment.isAdded()) {
                previewFrameColor = null;
            }
            updateFrameLayout();
        });
        
        // Applies the initial frame state, including a preview colour restored from saved state.
        updateFrameLayout();
    }

    /**
     * Builds the portrait and landscape matrices that fit the drawable to the page. The portrait
     * matrix simply scales the intrinsic size to the page size.
     */
    private Matrix[] createBorderMatrixCache(int resId) {
        final Resources res = getResources();
        final Drawable drawable = ResourcesCompat.getDrawable(res, resId, getTheme());
        Matrix portraitMatrix = new Matrix();
        float scaleW = (float) portraitSize.getWidth() / drawable.getIntrinsicWidth();
        float scaleH = (float) portraitSize.getHeight() / drawable.getIntrinsicHeight();
        portraitMatrix.setScale(scaleW, scaleH);

        Matrix landscapeMatrix = new Matrix();
        // Rotating 90 degrees about the origin moves the image to negative x. The scale then uses
        // swapped intrinsic dimensions, and the translation by the landscape width brings the
        // image back into view. For a 500 x 700 drawable and a 994 x 716 page, x moves from
        // [-700,0] to [-994,0] and finally to [0,994].
        landscapeMatrix.postRotate(90f);
        landscapeMatrix.postScale((float) landscapeSize.getWidth() / drawable.getIntrinsicHeight(),
                (float) landscapeSize.getHeight() / drawable.getIntrinsicWidth());
        landscapeMatrix.postTranslate(landscapeSize.getWidth(), 0);

        return new Matrix[] {portraitMatrix, landscapeMatrix};
    }

    /**
     * For single-photo posters whose orientation is still unset, this picks the orientation from
     * the photo's own bounds. An orientation that is already set, for example restored from state,
     * is kept.
     */
    @Override
    protected void onCreateProductEditView(ProductEditInfo productEditInfo, Bundle state) {
        super.onCreateProductEditView(productEditInfo, state);

        if (orientation == null && isPoster1Product()) {
            ProductEditItem editItem = productEditInfo.getItem(0);
            final BitmapFactory.Options options = ImageUtil.getImageBounds(editItem.getPath());
            int width = options.outWidth;
            int height = options.outHeight;
            int rotation = ImageUtil.getImageRotation(editItem.getPath());

            // Rotated images have their width and height swapped
            if (rotation == 90 || rotation == 270)
            {
                width = options.outHeight;
                height = options.outWidth;
            }
            orientation = (height > width) ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Shuffle and save stay disabled while a save is in progress; onSaveProduct also disables
        // them directly when a save starts.
        boolean enabled = !isProductSaving();
        findViewById(R.id.edit_poster_shuffle).setEnabled(enabled);
        findViewById(R.id.edit_poster_save).setEnabled(enabled);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // While the colour toolbar is showing, back closes it instead of leaving the screen.
        if (findViewById(R.id.edit_poster_color_toolbar).getVisibility() == View.VISIBLE) {
            onColorConfirmClick(null);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ID_UPSELL_SELECTION) {
            onUpsellSelectionResult(resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only RESULT_OK with data has any effect. Option ids other than the two handled here leave
     * frameColor unchanged, and the product is saved either way.
     */
    private void onUpsellSelectionResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            final String optionId = data.getStringExtra("UpsellOptionId");
            if (StringUtils.equals(optionId, "wood")) {
                frameColor = "wood-nature";
            } else if (StringUtils.equals(optionId, "black")) {
                frameColor = "wood-black";
            }
            String productSku = data.getStringExtra("UpsellProductSku");
            if (StringUtils.isNotEmpty(productSku)) {
                updateProductSku(productSku);
            }
            saveProduct();
        }
    }

    private void onRotateClick(View view) {
        // Toggles orientation and rebuilds the grid, which also reapplies the page size and the
        // frame matrix for the new orientation.
        orientation = isOrientationPortrait() ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        updateProductLayout(getProductEditInfo());
    }

    private void onItemClick(View view) {
        // The tag is the item index set by updateProductLayout. A single photo opens cropping in
        // the current orientation; several photos open the photo editor at this item, with single
        // selection in landscape.
        int itemIndex = (int) view.getTag();
        ProductEditInfo productEditInfo = getProductEditInfo();
        ProductEditItem editItem = productEditInfo.getItem(itemIndex);
        int imagesCount = productEditInfo.getCount();
        if (imagesCount == 1) {
            cropImage(editItem, false, isOrientationLandscape() ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT);
        } else {
            int titleId = R.string.edit_poster_images_title;
            int position = editItem.getEditId();
            boolean singleSelect = isOrientationLandscape();

            editPhotos(titleId, position, singleSelect);
        }
    }

    private boolean onItemLongClick(View view) {
        final ProductEditInfo productEditInfo = getProductEditInfo();
        int itemIndex = (int) view.getTag();
        // Copies the index onto the inner picture view so the drag source carries the same index
        // tag as the item layouts that act as drop targets.
        View imageView = view.findViewById(R.id.edit_poster_item_pic);
        imageView.setTag(itemIndex);
        final ProductEditItem editItem = productEditInfo.getItem(itemIndex);
        itemDragListener.startDrag(imageView, editItem);
        return true;
    }

    private void onCropClick(View view) {
        cropFirstImage(false, isOrientationLandscape() ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT);
    }

    private void onAddEffectsClick(View view) {
        addEffectsToFirstImage();
    }

    private void onShuffleClick(View view) {
        ProductEditInfo productEditInfo = getProductEditInfo();
        // Reorders the model and then rebuilds every cell through updateItemsView.
        ProductEditHelper.shuffleItems(productEditInfo);

        updateItemsView(productEditInfo);
    }

    private void onSelectColorItemClick(View view) {
        String selectedColor = (String) view.getTag();
        // The tag holds the background code, which is parsed as a colour string; null falls back
        // to opaque white. updateProductLayout reapplies bgColor on each rebuild.
        bgColor = selectedColor;
        contentView.setBackgroundColor((selectedColor != null) ? Color.parseColor(selectedColor) : 0xFFFFFFFF);
    }

    private void onPickColorClick(View view) {
        findViewById(R.id.edit_poster_edit_toolbar).setVisibility(View.INVISIBLE);
        findViewById(R.id.edit_poster_color_toolbar).setVisibility(View.VISIBLE);
    }

    private void onColorConfirmClick(View view) {
        findViewById(R.id.edit_poster_edit_toolbar).setVisibility(View.VISIBLE);
        findViewById(R.id.edit_poster_color_toolbar).setVisibility(View.INVISIBLE);
    }

    private void onHelpClick(View view) {
        Intent intent = new Intent(this, EditPosterOverlayActivity.class);
        intent.putExtra("ExtraProductSku", getProductSku());
        startActivity(intent);
    }

    private void onSaveClick(View view) {
        // With no frame chosen, saving goes through the upsell path, which saves later once a
        // choice is made.
        if (frameColor == null) {
            selectUpsell();
        } else {
            saveProduct();
        }
    }

    /**
     * Clears both the preview and the committed frame, so the product is saved unframed.
     */
    public void discardPreviewFrameColor() {
        previewFrameColor = null;
        frameColor = null;
        updateFrameLayout();
        saveProduct();
    }

    /**
     * Commits the preview colour, switches to the framed SKU counterpart and saves.
     */
    public void applyPreviewFrameColor() {
        frameColor = previewFrameColor;
        previewFrameColor = null;
        updateFrameLayout();

        String framedProductSku = getFramedProductSku();
        if (StringUtils.isNotEmpty(framedProductSku)) {
            updateProductSku(framedProductSku);
        }
        saveProduct();
    }

    /**
     * Maps the four unframed 50x70 layouts to their framed SKUs. Any other SKU, including tubeete
     * and SKUs that are already framed, is returned unchanged.
     */
    private String getFramedProductSku() {
        String productSku = getProductSku();
        switch (productSku) {
            case "poster_50x70_layout1":
                return "framed_poster_50x70_layout1";
            case "poster_50x70_layout12":
                return "framed_poster_50x70_layout12";
            case "poster_50x70_layout24":
                return "framed_poster_50x70_layout24";
            case "poster_50x70_layout35":
                return "framed_poster_50x70_layout35";
            default:
                return productSku;
        }
    }

    public String getPreviewFrameColor() {
        return previewFrameColor;
    }

    public void setPreviewFrameColor(String previewFrameColor) {
        // StringUtils.equals treats two nulls as equal, so setting the same value, including null
        // again, skips the relayout.
        if (StringUtils.equals(this.previewFrameColor, previewFrameColor)) {
            return;
        }
        this.previewFrameColor = previewFrameColor;
        updateFrameLayout();
    }

    private void updateFrameLayout() {
        // The page scale is set before the early return, so clearing a preview restores scale 1
        // even when no frame remains. A portrait preview shows the page at 65%, a landscape one at
        // 90%.
        final String activeFrameColor = (previewFrameColor != null) ? previewFrameColor : frameColor;
        frameView.setVisibility((activeFrameColor != null) ? View.VISIBLE : View.GONE);
        overlayView.setVisibility((activeFrameColor != null) ? View.VISIBLE : View.GONE);

        float scale = 1f;
        if (previewFrameColor != null) {
            scale = isOrientationPortrait() ? 0.65f : 0.90f;
        }
        contentView.setScaleX(scale);
        contentView.setScaleY(scale);

        if (activeFrameColor == null) {
            return;
        }

        // The index follows the order in which createBorderMatrixCache builds the array.
        int variantIndex = isOrientationPortrait() ? 0 : 1;
        frameView.setImageMatrix(frameMatrixCache[variantIndex]);
        overlayView.setImageMatrix(overlayMatrixCache[variantIndex]);

        int frameResId;
        // Any colour other than "wood-nature" shows the black frame.
        if (isTubeeteProduct()) {
            frameResId = R.drawable.poster_tubeete_frame_wood_black;
            if (activeFrameColor.equals("wood-nature")) {
                frameResId = R.drawable.poster_tubeete_frame_wood_nature;
            }
        } else {
            frameResId = R.drawable.poster_frame_wood_black;
            if (activeFrameColor.equals("wood-nature")) {
                frameResId = R.drawable.poster_frame_wood_nature;
            }
        }
        frameView.setImageResource(frameResId);
    }

    @Override
    protected void onSaveProduct(ProductEditInfo productEditInfo) {
        // Buttons are disabled before the superclass starts the save, so they cannot be pressed
        // again meanwhile.
        findViewById(R.id.edit_poster_shuffle).setEnabled(false);
        findViewById(R.id.edit_poster_save).setEnabled(false);

        super.onSaveProduct(productEditInfo);
    }

    @Override
    public void updateItemsView(ProductEditInfo productEditInfo) {
        // The grid is rebuilt first; the loop then binds images to cells by the same row-major
        // index math. Item 7 in a 3-column grid lands in row 2, column 1.
        super.updateItemsView(productEditInfo);
        updateProductLayout(productEditInfo);

        int columnsCount = getColumnsCount();
        int imagesCount = productEditInfo.getCount();
        for (int i = 0; i < imagesCount; i++) {
            ProductEditItem editItem = productEditInfo.getItem(i);
            int rowIndex = (int) Math.floor((float) i / columnsCount);
            int columnIndex = i % columnsCount;
            View imageLayout = ((ViewGroup) itemsView.getChildAt(rowIndex)).getChildAt(columnIndex);
            ImageView imageView = (ImageView) imageLayout.findViewById(R.id.edit_poster_item_pic);
            ImageService imageService = ImageService.INSTANCE;
            imageService.displayImage(editItem.getPathUri(), imageView);
        }

        // A single photo shows crop and effects; several photos show shuffle and help instead.
        final boolean singleItem = imagesCount < 2;
        findViewById(R.id.edit_poster_crop).setVisibility(singleItem ? View.VISIBLE : View.GONE);
        findViewById(R.id.edit_poster_effects).setVisibility(singleItem ? View.VISIBLE : View.GONE);
        findViewById(R.id.edit_poster_shuffle).setVisibility(singleItem ? View.GONE : View.VISIBLE);
        findViewById(R.id.edit_poster_help).setVisibility(singleItem ? View.GONE : View.VISIBLE);
    }

    @Override
    public void updateItemView(ProductEditInfo productEditInfo, ProductEditItem editItem) {
        // -1 means the edit id is not in the list, so nothing is drawn.
        int itemIndex = ProductEditHelper.getItemPosition(productEditInfo, editItem.getEditId());
        if (itemIndex == -1) {
            return;
        }

        // Builds the grid on first use, so the row and cell lookups below have children to find.
        if (itemsView.getChildCount() == 0) {
            updateProductLayout(productEditInfo);
        }

        int columnsCount = getColumnsCount();
        int rowIndex = (int) Math.floor((float) itemIndex / columnsCount);
        int columnIndex = itemIndex % columnsCount;
        View imageLayout = ((ViewGroup) itemsView.getChildAt(rowIndex)).getChildAt(columnIndex);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.edit_poster_item_pic);
        ImageService imageService = ImageService.INSTANCE;
        imageService.displayImage(editItem.getPathUri(), imageView);
    }

    /**
     * Computes the cell size, resizes the page, refreshes the frame and background, then recreates
     * every row and cell.
     */
    private void updateProductLayout(ProductEditInfo productEditInfo) {
        final int columnsCount = getColumnsCount();
        final int rowsCount = getRowsCount();

        final boolean layoutLandscape = isOrientationLandscape();
        final Size pageSize = layoutLandscape ? landscapeSize : portraitSize;

        // Margin is 0.4% of the portrait height, so it is the same in both orientations; 1100 px
        // gives 4 px.
        final int imageMargin = Math.round(portraitSize.getHeight() * 0.004f);

        int imageWidth, imageHeight;
        float photoRate = productSize.getHeightRate(layoutLandscape);
        int vw = pageSize.getWidth() - contentOffsetSize.getWidth() * 2;
        int vh = pageSize.getHeight() - contentOffsetSize.getHeight() * 2;
        // Each cell has a margin on both sides, so a row has (columns - 1) doubled margins between
        // cells. For layout12 in the example portrait page: vw = 634, width = round(618 / 3) =
        // 206, and the maximum height = round(918 / 4) = 230.
        imageWidth = Math.round((float) (vw - ((columnsCount - 1) * imageMargin * 2)) / columnsCount);
        imageHeight = Math.round(imageWidth * photoRate);
        int imageHeightMax = Math.round((float) (vh - ((rowsCount - 1) * imageMargin * 2)) / rowsCount);

        // If the photo rate makes the cell too tall, height is clamped and width recomputed from
        // it. A rate of 1.25 gives 258 > 230, so the cell becomes 184 x 230.
        if (imageHeight > imageHeightMax) {
            imageHeight = imageHeightMax;
            imageWidth = Math.round(imageHeight / photoRate);
        }

        final ViewGroup.MarginLayoutParams pageLayoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        // Reapplied because the orientation may have changed since onCreate.
        pageLayoutParams.width = pageSize.getWidth();
        pageLayoutParams.height = pageSize.getHeight();
        contentView.requestLayout();
        updateFrameLayout();
        // Tubeete pages keep their drawable background instead of a plain colour.
        if (!isTubeeteProduct()) {
            contentView.setBackgroundColor((bgColor != null) ? Color.parseColor(bgColor) : 0xFFFFFFFF);
        }

        // Old rows are dropped, and each new cell is tagged with its index so clicks and drops can
        // find the item.
        itemsView.removeAllViews();
        LinearLayout rowLayout = null;
        boolean canDrag = productEditInfo.getCount() > 1;
        for (int i = 0; i < productEditInfo.getCount(); i++) {
            // A new row starts every columnsCount items, so the last row may be partial.
            if (i % columnsCount == 0) {
                rowLayout = new LinearLayout(this);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                itemsView.addView(rowLayout);
            }
            ProductEditItem editItem = productEditInfo.getItem(i);
            View imageLayout = getLayoutInflater().inflate(R.layout.edit_poster_item, rowLayout, false);
            imageLayout.setOnClickListener(this::onItemClick);
            imageLayout.setTag(i);
            rowLayout.addView(imageLayout, imageWidth, imageHeight);

            // Margins, long-click and drop handling are added only when there is more than one
            // photo; one photo has no gaps, which matches the margin math above.
            if (canDrag) {
                imageLayout.setOnLongClickListener(this::onItemLongClick);
                imageLayout.setOnDragListener(itemDragListener);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) imageLayout.getLayoutParams();
                params.setMargins(imageMargin, imageMargin, imageMargin, imageMargin);
            }

            ImageView imageView = (ImageView) imageLayout.findViewById(R.id.edit_poster_item_pic);
            ImageService imageService = ImageService.INSTANCE;
            imageService.displayImage(editItem.getPathUri(), imageView);
        }
    }

    private void selectUpsell() {
        // With no upsell matching "wood" or "black", the ask-frame fragment is pushed with the tag
        // that the back-stack listener looks up. Otherwise the upsell screen opens for the first
        // match, and its result comes back under REQUEST_ID_UPSELL_SELECTION.
        final List<ProductUpsellConfig> upsellConfigs = ProductEditHelper.getMatchedUpsellConfigs(getProductInfoConfig(), "wood", "black");
        if (upsellConfigs.isEmpty()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.edit_poster_root, new EditPosterAskFrameFragment(), FRAGMENT_TAG_ASK_FRAME)
                    .addToBackStack(null)
                    .commit();
        } else {
            Intent intent = UpsellSelectionActivity.createIntent(this, getProductSku(),
                    1, upsellConfigs.get(0).getProductSku());
            startActivityForResult(intent, REQUEST_ID_UPSELL_SELECTION);
        }
    }

    private int getColumnsCount() {
        return getColumnsCount(isOrientationLandscape());
    }

    /**
     * In landscape the grid is transposed: columns equal the portrait row count, so layout12
     * becomes 4 columns by 3 rows. An unlisted SKU throws.
     */
    private int getColumnsCount(boolean horizontal) {
        if (horizontal) {
            return getRowsCount(false);
        }
        switch (getProductSku()) {
            case "poster_50x70_layout12":
            case "framed_poster_50x70_layout12":
                return 3;
            case "poster_50x70_layout24":
            case "framed_poster_50x70_layout24":
                return 4;
            case "poster_50x70_layout35":
            case "framed_poster_50x70_layout35":
                return 5;
            case "poster_50x70_layout1":
            case "framed_poster_50x70_layout1":
                return 1;
            case "tubeete":
            case "framed_tubeete":
                return 4;
            default:
                throw new IllegalArgumentException("Unsupported poster style: " + getProductSku());
        }
    }

    private int getRowsCount() {
        return getRowsCount(isOrientationLandscape());
    }

    /**
     * Mirrors getColumnsCount: landscape rows equal the portrait column count.
     */
    private int getRowsCount(boolean horizontal) {
        if (horizontal) {
            return getColumnsCount(false);
        }
        switch (getProductSku()) {
            case "poster_50x70_layout1":
            case "framed_poster_50x70_layout1":
                return 1;
            case "poster_50x70_layout12":
            case "framed_poster_50x70_layout12":
                return 4;
            case "poster_50x70_layout24":
            case "framed_poster_50x70_layout24":
                return 6;
            case "poster_50x70_layout35":
            case "framed_poster_50x70_layout35":
                return 7;
            case "tubeete":
            case "framed_tubeete":
                return 5;
            default:
                throw new IllegalArgumentException("Unsupported poster style: " + getProductSku());
        }
    }

    /**
     * True for the tubeete SKUs, which switch onCreate and updateProductLayout to the
     * drawable-based page and frame.
     */
    private boolean isTubeeteProduct() {
        switch (getProductSku()) {
            case "tubeete":
            case "framed_tubeete":
                return true;
            default:
                return false;
        }
    }

    /**
     * True for the single-photo layouts, the only ones whose orientation is taken from the photo
     * itself.
     */
    private boolean isPoster1Product() {
        switch (getProductSku()) {
            case "poster_50x70_layout1":
            case "framed_poster_50x70_layout1":
                return true;
            default:
                return false;
        }
    }

    /**
     * Source tags are set on the picture view by onItemLongClick, and destination tags on the item
     * layout; both hold item indices. A drop onto the same index is rejected.
     */
    private final ImageItemDragProcessor itemDragListener = new ImageItemDragProcessor() {
        @Override
        protected boolean isCanDrop(View source, View dest) {
            if (source == null || source.getTag() == null) {
                return false;
            }
            return !source.getTag().equals(dest.getTag());
        }

        @Override
        protected void onItemDrop(View source, View dest) {
            if (source == null || source.getTag() == null || dest.getTag() == null) {
                return;
            }

            int fromIndex = (int) source.getTag();
            int toIndex = (int) dest.getTag();
            if (fromIndex == toIndex) {
                return;
            }

            ProductEditInfo productEditInfo = getProductEditInfo();
            // Only the model is reordered; the loop then rebinds images into the existing cells,
            // so positional tags stay valid without rebuilding the grid.
            productEditInfo.moveItem(fromIndex, toIndex);

            int columnsCount = getColumnsCount();
            int imagesCount = productEditInfo.getCount();
            for (int i = 0; i < imagesCount; i++) {
                ProductEditItem editItem = productEditInfo.getItem(i);
                int rowIndex = (int) Math.floor((float) i / columnsCount);
                int columnIndex = i % columnsCount;
                View imageLayout = ((ViewGroup) itemsView.getChildAt(rowIndex)).getChildAt(columnIndex);
                ImageView imageView = (ImageView) imageLayout.findViewById(R.id.edit_poster_item_pic);
                ImageService imageService = ImageService.INSTANCE;
                imageService.displayImage(editItem.getPathUri(), imageView);
            }
        }
    };

    @Override
    protected int getErrorViewId() {
        // Error views are attached to the root layout, the same container that hosts the ask-frame
        // fragment.
        return R.id.edit_poster_root;
    }
}
