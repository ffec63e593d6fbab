/*
 * Lets the user page through one product's photos in a ViewPager and crop, apply effects to, or
 * replace the current photo, then saves on exit. onCreate builds the adapter, which is the
 * styled-only or the regular one depending on the intent. It then places the toolbar and arrows
 * from the adapter's picture size and wires the buttons and fling gestures. onPostCreate hands the
 * product's edit info to the adapter and selects the starting page. Replacing a photo goes out to
 * GalleryActivity and comes back through onActivityResult. Any change sets the changed flag, which
 * at save time decides whether the caller gets RESULT_OK or RESULT_CANCELED.
 */
package com.altetec.polagram.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.view.GestureDetectorCompat;
import androidx.viewpager.widget.ViewPager;

import com.altetec.polagram.R;
import com.altetec.polagram.adapter.BaseEditProductPhotoAdapter;
import com.altetec.polagram.adapter.EditProductPhotoAdapter;
import com.altetec.polagram.adapter.EditStyledPhotoAdapter;
import com.altetec.polagram.adapter.ItemClickListener;
import com.altetec.polagram.domain.GalleryPicture;
import com.altetec.polagram.domain.ProductEditInfo;
import com.altetec.polagram.domain.ProductEditItem;
import com.altetec.polagram.domain.ProductInfoConfig;
import com.altetec.polagram.service.ImageService;
import com.altetec.polagram.service.ProductInfoConfigService;
import com.altetec.polagram.util.FileUtils;
import com.altetec.polagram.util.ImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class EditProductPhotosActivity extends BaseEditPhotoActivity implements ItemClickListener<ProductEditItem>,
        View.OnClickListener {
    public static final String EXTRA_PRODUCT_SKU = "ExtraProductSku";
    /**
     * EXTRA_TITLE is read with getIntExtra and passed to the action bar's setTitle(int), so it
     * must hold a string resource id rather than text.
     */
    public static final String EXTRA_TITLE = "ExtraTitle";
    public static final String EXTRA_LANDSCAPE = "ExtraLandscape";
    public static final String EXTRA_ACTIVE_ITEM_ID = "ExtraActiveItemId";
    public static final String EXTRA_PRODUCT_UNIQUE_ID = "ExtraProductUniqueId";
    public static final String EXTRA_STYLED_ONLY = "ExtraStyledOnly";
    /**
     * Request code for the gallery round trip; onActivityResult routes only this code to
     * onReplacePhotoResult and passes every other code to the superclass.
     */
    private static final int REQUEST_ID_REPLACE_PHOTO = 567;

    /**
     * Set by onItemsChanged and kept across recreation; onPrepareSaveProduct reads it to choose
     * between saving with RESULT_OK and returning RESULT_CANCELED.
     */
    protected boolean changed = false;
    /**
     * Page to select once the adapter is attached; -1 means no saved state supplied one, so
     * onCreateProductEditView falls back to the page of EXTRA_ACTIVE_ITEM_ID.
     */
    private int firstItemIndex = -1;
    private GestureDetectorCompat gestureDetector;
    private BaseEditProductPhotoAdapter adapter;
    private View prevView;
    private View nextView;

    protected ViewPager listView;


    /**
     * Stays null when the intent lacks EXTRA_LANDSCAPE; the adapters and the crop request receive
     * that null as is, distinct from false.
     */
    protected Boolean landscape;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("changed", changed);
        if (listView != null) {
            // Saving the current page lets a recreated activity return to it instead of jumping
            // back to EXTRA_ACTIVE_ITEM_ID.
            outState.putInt("firstItemIndex", listView.getCurrentItem());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_product_photos);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getIntExtra(EXTRA_TITLE, 0));
        // The hasExtra check keeps landscape null when the extra is absent, instead of defaulting
        // it to false.
        if (getIntent().hasExtra(EXTRA_LANDSCAPE)) {
            landscape = getIntent().getBooleanExtra(EXTRA_LANDSCAPE, false);
        }

        adapter = createAdapter(savedInstanceState);

        if (savedInstanceState != null) {
            firstItemIndex = savedInstanceState.getInt("firstItemIndex", 0);
            changed = savedInstanceState.getBoolean("changed", false);
        }

        prevView = findViewById(R.id.edit_product_photo_prev);
        nextView = findViewById(R.id.edit_product_photo_next);

        listView = (ViewPager) findViewById(R.id.edit_product_photos_list);
        listView.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Recomputes arrow visibility on every page change, including pages reached by
                // fling or by the prev/next buttons.
                onPhotoListPositionChanged(position, adapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                onPhotoListStateChanged();
            }
        });

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        int offset = getResources().getDimensionPixelSize(R.dimen.edit_photos_preview_top_offset);

        // Places the toolbar 15dp below the picture, e.g. offset 100px, picture height 600px,
        // density 2: 100 + 600 + 30 = 730px top margin; its width is matched to the picture.
        int toolbarOffset = offset + adapter.getPicHeight() + Math.round(15f * metrics.density);
        View toolbar = findViewById(R.id.edit_product_photo_toolbar);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
        layoutParams.width = adapter.getPicWidth();
        layoutParams.setMargins(0, toolbarOffset, 0, 0);

        // Lifts the arrows 21dp above the picture's vertical midline, e.g. offset 100px, height
        // 600px, density 2: 100 + round(300 - 42) = 358px.
        int arrowOffset = offset + Math.round(adapter.getPicHeight() * 0.5f - 21f * metrics.density);
        View prev = findViewById(R.id.edit_product_photo_prev);
        // These visibilities are provisional; onCreateProductEditView and every page change
        // recompute both arrows through onPhotoListPositionChanged.
        prev.setVisibility(listView.getCurrentItem() > 0 ? View.VISIBLE : View.INVISIBLE);

        layoutParams = (ViewGroup.MarginLayoutParams) prev.getLayoutParams();
        layoutParams.setMargins(0, arrowOffset, 0, 0);

        View next = findViewById(R.id.edit_product_photo_next);
        layoutParams = (ViewGroup.MarginLayoutParams) next.getLayoutParams();
        layoutParams.setMargins(0, arrowOffset, 0, 0);
        next.setVisibility(listView.getCurrentItem() + 1 < adapter.getCount() ?
                View.VISIBLE : View.INVISIBLE);

        findViewById(R.id.edit_product_photos_close).setOnClickListener(this);
        findViewById(R.id.edit_product_photo_prev).setOnClickListener(this);
        findViewById(R.id.edit_product_photo_next).setOnClickListener(this);
        findViewById(R.id.edit_product_photo_add_text).setOnClickListener(this);
        findViewById(R.id.edit_product_photo_crop).setOnClickListener(this);
        findViewById(R.id.edit_product_photo_replace).setOnClickListener(this);
        findViewById(R.id.edit_product_photo_effects).setOnClickListener(this);

        gestureDetector = new GestureDetectorCompat(this, new GestureDetector.SimpleOnGestureListener() {
            // Fling threshold in pixels per second, scaled by density, e.g. 80 × 2 = 160 px/s on a
            // density-2 screen.
            final int swipeVelocity = Math.round(80f * getResources().getDisplayMetrics().density);

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > swipeVelocity) {
                    int index = listView.getCurrentItem();
                    // A positive velocityX is a rightward fling, which goes to the previous page;
                    // ViewPager clamps an index past either end, so a fling at the first or last
                    // page stays put.
                    listView.setCurrentItem(velocityX > 0 ? index - 1 : index + 1);
                    return true;
                }

                return false;
            }
        });

        // The hint stays hidden until showHint runs on first adapter attach.
        findViewById(R.id.edit_product_photo_hint).setVisibility(View.GONE);
    }

    /**
     * Empty hook run on each scroll-state change of the pager, for subclasses to override.
     */
    protected void onPhotoListStateChanged() {

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has finished, so adapter and listView already exist when the edit
        // info is bound.
        onCreateProductEditView(getProductEditInfo());
    }

    protected BaseEditProductPhotoAdapter createAdapter(Bundle savedInstanceState) {
        // EXTRA_STYLED_ONLY picks the styled adapter; both adapters get the same inflater, click
        // listener, SKU and landscape flag.
        if (getIntent().getBooleanExtra(EXTRA_STYLED_ONLY, false)) {
            return new EditStyledPhotoAdapter(getLayoutInflater(), this, getProductSku(), landscape);
        }

        return new EditProductPhotoAdapter(getLayoutInflater(), this, getProductSku(), landscape);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ID_REPLACE_PHOTO) {
            onReplacePhotoResult(resultCode, data);
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void onReplacePhotoResult(int resultCode, Intent data) {
        // A cancelled gallery or a missing result intent leaves the item untouched.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        long editId = data.getLongExtra("ParamReplaceId", 0);
        ArrayList<GalleryPicture> pictures = data.getParcelableArrayListExtra("ParamPictures");
        // editId 0 is what getLongExtra returns when ParamReplaceId is absent, so it is treated
        // like an empty selection.
        if (editId == 0 || pictures == null || pictures.isEmpty()) {
            return;
        }

        // Only the first picture is used, even if the gallery returned several.
        GalleryPicture picture = pictures.get(0);
        ProductEditInfo editInfo = getProductEditInfo();
        ProductEditItem item = editInfo.getItemById(editId);
        if (item == null) {
            Toast.makeText(this,
                    "Unable to access product photo. Please contact support for the issue", Toast.LENGTH_LONG)
                    .show();
            return;
        }

        // The old edit file is evicted from the image cache and deleted before its path is
        // cleared, so the view does not keep showing a cached image for a path that is about to be
        // dropped.
        if (item.getEditPath() != null) {
            ImageService.INSTANCE.removeImageFromCache(item.getEditPath());
            FileUtils.deleteQuietly(new File(item.getEditPath()));
        }

        ImageService.INSTANCE.removeImageFromCache(FileUtils.unwrapFromUri(item.getOriginalPath()));

        // Resets the item to start fresh from the new picture: new source and original path, no
        // modified or edit path, and zero modifiers.
        item.setSourceId(picture.getId());
        item.setOriginalPath(ImageUtil.getPictureFilePath(picture));
        item.setModifiedPath(null);
        item.setEditPath(null);
        item.setModifiers(0);

        // Registers the picture as used, redraws only this item's page, then marks the product
        // changed so it is saved with RESULT_OK.
        addUsedPictures(Collections.singletonList(picture));
        updateItemView(editInfo, item);
        onItemsChanged();

    }

    @Override
    public void onBackPressed() {
        // Both back navigation and finish go through saveProduct, so leaving by the close button,
        // Up or Back all reach onPrepareSaveProduct.
        saveProduct();
        super.onBackPressed();
    }

    @Override
    public void finish() {
        saveProduct();
        super.finish();
    }

    @Override
    public String getProductSku() {
        return getIntent().getStringExtra(EXTRA_PRODUCT_SKU);
    }

    @Override
    public void setProductSku(String productSku) {
        // The SKU is fixed by EXTRA_PRODUCT_SKU for the life of the screen, so any attempt to
        // change it throws.
        throw new IllegalStateException("Product sku change not allowed");
    }

    @Override
    public String getProductUniqueId() {
        return getIntent().getStringExtra(EXTRA_PRODUCT_UNIQUE_ID);
    }

    protected ProductInfoConfig getProductDetailsConfig() {
        String sku = getProductSku();
        return ProductInfoConfigService.INSTANCE.getConfig(sku);
    }

    protected void onCreateProductEditView(ProductEditInfo productEditInfo) {
        adapter.setEditInfo(productEditInfo);

        // Only consulted when no saved page was restored; the restored index takes precedence over
        // the intent's active item id.
        if (firstItemIndex == -1) {
            firstItemIndex = adapter.getEditInfoItemPosition(
                    getIntent().getLongExtra(EXTRA_ACTIVE_ITEM_ID, 0));
        }

        // The adapter is attached and the first page selected only once; later calls just refresh
        // the arrows. The swipe hint appears only on that first attach and only when there are at
        // least two pages.
        if (listView.getAdapter() == null) {
            listView.setAdapter(adapter);
            listView.setCurrentItem(firstItemIndex);
            if (adapter.getCount() > 1) {
                showHint();
            }
        }

        onPhotoListPositionChanged(listView.getCurrentItem(), listView.getAdapter().getCount());
    }

    protected void showHint() {
        View view = findViewById(R.id.edit_product_photo_hint);
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1f);

        // Fades out over 3.5 seconds; the view stays VISIBLE at alpha 0 afterwards.
        view.animate().alpha(0f).setDuration(3500).start();
    }

    protected void onPhotoListPositionChanged(int position, int count) {
        // Example with count 3: position 0 shows only next, position 1 shows both, position 2
        // shows only prev because 3 < 3 is false.
        prevView.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);

        nextView.setVisibility(position + 1 < count ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected int getErrorViewId() {
        return R.id.edit_product_photos_content;
    }

    @Override
    public void updateItemsView(ProductEditInfo productEditInfo) {
        adapter.notifyDataSetChanged();

        // Arrows are recomputed after the refresh because the page count may have changed.
        onPhotoListPositionChanged(listView.getCurrentItem(), listView.getAdapter().getCount());
    }

    @Override
    public void updateItemView(ProductEditInfo productEditInfo, ProductEditItem item) {
        adapter.onItemChanged(listView, item);
    }

    @Override
    protected void onItemsChanged() {
        super.onItemsChanged();
        changed = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The detector's result is ignored and super decides consumption; Activity.onTouchEvent
        // only receives touches that no view consumed.
        gestureDetector.onTouchEvent(event);

        return super.onTouchEvent(event);
    }

    @Override
    public void onItemClick(ProductEditItem item) {
        // A click on an adapter item opens cropping for that item; a null item is ignored.
        if (item == null) {
            return;
        }

        onItemCropClick(item);
    }

    @Override
    public void onClick(View v) {
        // The current page is read once up front; prev at page 0 or next at the last page hit
        // ViewPager's clamping, and those arrows are hidden there anyway.
        int position = listView.getCurrentItem();
        switch (v.getId()) {
            case R.id.edit_product_photos_close:
                finish();
                break;
            case R.id.edit_product_photo_prev:
                listView.setCurrentItem(position - 1);
                break;
            case R.id.edit_product_photo_next:
                listView.setCurrentItem(position + 1);
                break;
            case R.id.edit_product_photo_add_text:
                onItemTextClick(position);
                break;
            case R.id.edit_product_photo_effects:
                onItemEffectsClick(position);
                break;
            case R.id.edit_product_photo_crop:
                onItemCropClick(position);
                break;
            case R.id.edit_product_photo_replace:
                onItemReplaceClick(position);
                break;
        }
    }

    @Override
    protected boolean onPrepareSaveProduct(ProductEditInfo productEditInfo) {
        // Unchanged: the result is set to RESULT_CANCELED and false is returned, so nothing is
        // saved. Changed: the superclass decides, and a save then ends in onSaveProduct with
        // RESULT_OK.
        if (!changed) {
            buildResult(Activity.RESULT_CANCELED);
        }
        return changed && super.onPrepareSaveProduct(productEditInfo);
    }

    @Override
    protected void onSaveProduct(ProductEditInfo productEditInfo) {
        buildResult(Activity.RESULT_OK);
    }

    protected void onItemEffectsClick(int position) {
        // getItem may yield null for the position, in which case the button does nothing.
        ProductEditItem item = adapter.getItem(position);
        if (item == null) {
            return;
        }

        addEffectsToImage(item);
    }

    protected void onItemCropClick(int position) {
        ProductEditItem item = adapter.getItem(position);
        if (item == null) {
            return;
        }

        onItemCropClick(item);
    }

    protected void onItemCropClick(ProductEditItem item) {
        // The third argument is null when no orientation was given, 2 for landscape and 1
        // otherwise.
        cropImage(item, false, landscape != null ? (landscape ? 2 : 1) : null);
    }

    protected void onItemReplaceClick(int position) {
        ProductEditItem item = adapter.getItem(position);
        if (item == null) {
            return;
        }

        onItemReplaceClick(item);
    }

    protected void onItemReplaceClick(ProductEditItem item) {
        Intent intent = new Intent(this, GalleryActivity.class);
        intent.putExtra("ParamProductSku", getProductSku());
        // The item's edit id travels to the gallery as ParamReplaceId and is read back in
        // onReplacePhotoResult to find which item to replace.
        intent.putExtra("ParamReplaceId", item.getEditId());
        startActivityForResult(intent, REQUEST_ID_REPLACE_PHOTO);
    }

    protected void onItemTextClick(int position) {
        // Always throws, and the add-text button reaches it through onClick, so a subclass that
        // shows that button must override this method.
        throw new IllegalArgumentException("Unsupported feature");
    }

}
