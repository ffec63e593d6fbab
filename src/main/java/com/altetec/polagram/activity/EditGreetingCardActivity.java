/*
 * Builds the greeting card editor by reusing the aluminum product layout inside the canvas screen.
 * onCreate finds the product's short-to-long side ratio and stores a slot size, 80% of the screen
 * wide, in fields. updateItemView later swaps those two sizes for each photo, so the slot follows
 * the photo's orientation. Clicks do nothing while a save runs. A tutorial overlay opens when
 * PropertiesService says so for this SKU, and a MediaPlayer lives from onCreate to onDestroy.
 */
package com.altetec.polagram.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.altetec.polagram.R;
import com.altetec.polagram.domain.ProductEditInfo;
import com.altetec.polagram.domain.ProductEditItem;
import com.altetec.polagram.domain.ProductPhotoSize;
import com.altetec.polagram.service.ImageService;
import com.altetec.polagram.service.PropertiesService;
import com.altetec.polagram.util.ImageUtil;
import com.altetec.polagram.util.ProductHelper;

public class EditGreetingCardActivity extends BaseEditGroupProductActivity
        implements View.OnClickListener {
    /**
     * Set in onCreate and read by updateItemView, so they must be set before any item is drawn.
     */
    private View contentView;
    private int itemWidth;
    private int itemHeight;

    private MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        player = MediaPlayer.create(this, R.raw.cat_meow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.edit_canvas);

        ViewGroup root = (ViewGroup) findViewById(R.id.edit_canvas_content);

        View productView = getLayoutInflater().inflate(R.layout.edit_aluminum, root, false);

        // aspect ratio
        ProductPhotoSize size = ProductHelper.getProductPhotoSize(getProductSku());
        float itemRatio;
        // Dividing the shorter side by the longer one keeps itemRatio at 1 or below whichever way
        // the product is oriented.
        if (size.getCmWidth() > size.getCmHeight()) {
            itemRatio = size.getCmHeight() / size.getCmWidth();
        } else {
            itemRatio = size.getCmWidth() / size.getCmHeight();
        }

        int maxWidth = getResources().getDisplayMetrics().widthPixels;

        // On a 1080 px screen itemWidth is 864, and itemHeight is 864 times the ratio.
        itemWidth = Math.round((float) (maxWidth * 0.8F));
        itemHeight = Math.round((float) (itemWidth * itemRatio));

        contentView = productView.findViewById(R.id.edit_aluminum_pic_content);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;

        // Three density-independent pixels become real pixels, so a density of 2.0 gives 6 px on
        // every side.
        int margins = Math.round(3F * getResources().getDisplayMetrics().density);
        params.setMargins(margins, margins, margins, margins);

        root.addView(productView);

        productView.findViewById(R.id.edit_aluminum_crop).setOnClickListener(this);
        // Tapping the picture itself opens crop, the same as the crop button.
        productView.findViewById(R.id.edit_aluminum_pic_content).setOnClickListener(this);
        productView.findViewById(R.id.edit_aluminum_effects).setOnClickListener(this);

        findViewById(R.id.edit_canvas_next).setOnClickListener(this);

        // The overlay starts only when this call returns true for the current SKU.
        if (PropertiesService.getInstance(this).toggleShowProductTutorial(getProductSku())) {
            Intent intent = new Intent(this, EditGreetingCardOverlayActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public void updateItemsView(ProductEditInfo productEditInfo) {
        super.updateItemsView(productEditInfo);
        // Reads item 0 without a count check, so the edit info must hold at least one item here.
        ProductEditItem item = productEditInfo.getItem(0);
        updateItemView(productEditInfo, item);
    }

    @Override
    public void updateItemView(ProductEditInfo info, ProductEditItem item) {
        String path = item.getPath();
        boolean isCropped = item.isEdited();

        // Edited items are treated as upright; only unedited files have their stored rotation
        // looked up.
        int orientation = isCropped ? 0 : ImageUtil.getImageRotation(path);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so no pixel memory is allocated; a file that fails to
        // decode leaves outWidth and outHeight at -1 and is treated as portrait.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        boolean horizontal;
        // At 90 or 270 degrees the stored sides are swapped, so a 4000 by 3000 file rotated 90
        // shows as portrait and horizontal is false.
        if (orientation == 90 || orientation == 270) {
            horizontal = options.outHeight > options.outWidth;
        } else {
            horizontal = options.outWidth > options.outHeight;
        }

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();

        // Landscape photos get 864 wide by the shorter side; portrait photos get the same two
        // numbers swapped.
        lp.width = horizontal ? itemWidth : itemHeight;
        lp.height = horizontal ? itemHeight : itemWidth;

        ImageView iv = (ImageView) contentView.findViewById(R.id.edit_aluminum_pic);
        ImageService.INSTANCE.displayImage(item.getPathUri(), iv);
    }

    public void onPlayCatSoundClick(View view) {
        if (player != null) {
            player.start();
        }
    }

    @Override
    public void onClick(View v) {
        // All clicks are dropped while a save is in progress.
        if (isProductSaving()) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.edit_aluminum_crop || viewId == R.id.edit_aluminum_pic_content) {
            cropFirstImage(false, null);
        } else if (viewId == R.id.edit_aluminum_effects) {
            addEffectsToFirstImage();
        } else if (viewId == R.id.edit_canvas_next) {
            saveProduct();
        }
    }

    @Override
    protected int getErrorViewId() {
        return R.id.edit_canvas_root;
    }
}
