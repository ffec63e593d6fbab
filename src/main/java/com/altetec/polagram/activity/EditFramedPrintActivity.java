/*
 * Builds the framed-print editor. onCreate inflates the framed layout into the shared canvas
 * screen and picks a frame image from frameColor. It then sizes the frame, the photo slot and the
 * glare overlay from the screen width and the frame image's own proportions. onCreateContentView
 * hides shuffle and places one item view in the slot. Every control click goes through one onClick
 * switch to the base-class crop, effects, shuffle or save action, and a MediaPlayer created in
 * onCreate is released in onDestroy.
 */
package com.altetec.polagram.activity;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.altetec.polagram.R;
import com.altetec.polagram.domain.ProductEditInfo;
import com.altetec.polagram.domain.ProductEditItem;
import com.altetec.polagram.domain.ProductPhotoSize;
import com.altetec.polagram.service.ImageService;
import com.altetec.polagram.util.ProductEditHelper;
import com.altetec.polagram.util.ProductHelper;

public class EditFramedPrintActivity extends BaseEditGroupProductActivity
        implements View.OnClickListener {

    private MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MediaPlayer.create returns null when it cannot prepare the sound, so every later use
        // checks player for null.
        player = MediaPlayer.create(this, R.raw.cat_meow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.edit_canvas);

        ViewGroup root = (ViewGroup) findViewById(R.id.edit_canvas_content);
        getLayoutInflater().inflate(R.layout.edit_framed_print, root);

        int frameResId;
        // Calling equals on the literal keeps a null frameColor from throwing; null and every
        // value other than "wood-nature" get the black frame.
        if ("wood-nature".equals(frameColor)) {
            frameResId = R.drawable.framed_print_bg_wood_nature;
        } else {
            frameResId = R.drawable.framed_print_bg_wood_black;
        }

        Drawable frame = getResources().getDrawable(frameResId);

        // aspect ratio
        ProductPhotoSize size = ProductHelper.getProductPhotoSize(getProductSku());

        // The frame keeps the drawable's own height-to-width ratio, so a 600 by 800 image gives
        // 1.333.
        float frameImageRatio = (float) frame.getIntrinsicHeight()
                / frame.getIntrinsicWidth();

        int maxWidth = getResources().getDisplayMetrics().widthPixels;

        // The frame takes three quarters of the screen width: on a 1080 px screen the width is 810
        // and, with a ratio of 1.333, the height is 1080.
        int width = Math.round((float) (maxWidth * 0.75F));
        int height = Math.round((float) (width * frameImageRatio));

        ImageView frameView = (ImageView) findViewById(R.id.edit_framed_print_bg);
        frameView.getLayoutParams().width = width;
        frameView.getLayoutParams().height = height;
        frameView.setImageDrawable(frame);

        // The photo slot spans 0.55555 of the frame width (810 gives 450), and its height follows
        // from the product size's height rate.
        int itemWidth = Math.round(width * 0.55555F);
        int itemHeight = Math.round(itemWidth * size.getHeightRate(false));
        FrameLayout itemview = (FrameLayout) findViewById(R.id.edit_framed_print_content);
        itemview.getLayoutParams().width = itemWidth;
        itemview.getLayoutParams().height = itemHeight;

        View glareFrameView = findViewById(R.id.edit_framed_print_overlay);
        // The glare overlay is sized from the frame, not the slot: 810 by 1080 gives about 608 by
        // 805.
        glareFrameView.getLayoutParams().width = Math.round((float) (width * 0.7511F));
        glareFrameView.getLayoutParams().height = Math.round((float) (height * 0.7458F));


        // The slot container registers here, and the item view added inside it registers again in
        // onCreateContentView.
        itemview.setOnClickListener(this);
        findViewById(R.id.edit_framed_print_crop).setOnClickListener(this);
        findViewById(R.id.edit_framed_print_effects).setOnClickListener(this);
        findViewById(R.id.edit_framed_print_shuffle).setOnClickListener(this);
        findViewById(R.id.edit_canvas_next).setOnClickListener(this);

        // Runs last, after the slot is sized and the buttons are wired, so an override sees the
        // final layout.
        onCreateContentView(itemview);
    }

    /**
     * Inflates with attachToRoot false, so the item layout's own params are applied when addView
     * places it in the slot. Its clicks reach onClick, which opens crop when the id is
     * edit_framed_print_item.
     */
    protected void onCreateContentView(FrameLayout root) {
        findViewById(R.id.edit_framed_print_shuffle).setVisibility(View.GONE);

        View itemView = getLayoutInflater().inflate(R.layout.edit_framed_print_item, root, false);

        itemView.setOnClickListener(this);

        root.addView(itemView);
    }

    @Override
    public void supportInvalidateOptionsMenu() {
        super.supportInvalidateOptionsMenu();

        // Each menu invalidation re-reads the saving state, so the buttons stay disabled only
        // while a save runs.
        boolean enabled = !isProductSaving();
        findViewById(R.id.edit_framed_print_crop).setEnabled(enabled);
        findViewById(R.id.edit_framed_print_effects).setEnabled(enabled);
        findViewById(R.id.edit_framed_print_shuffle).setEnabled(enabled);
        findViewById(R.id.edit_canvas_next).setEnabled(enabled);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stop();
            // The player is stopped before release and set to null, so onPlayCatSoundClick does
            // nothing afterwards.
            player.release();
            player = null;
        }
    }

    @Override
    public void updateItemsView(ProductEditInfo productEditInfo) {
        super.updateItemsView(productEditInfo);

        // With no items the picture is left as it was, since getItem(0) would have nothing to
        // return.
        if (productEditInfo.getCount() == 0) {
            return;
        }

        ImageView iv = (ImageView) findViewById(R.id.edit_framed_print_item_pic);
        ImageService.INSTANCE.displayImage(productEditInfo.getItem(0).getPathUri(), iv);
    }

    @Override
    public void updateItemView(ProductEditInfo info, ProductEditItem item) {
        ImageView iv = (ImageView) findViewById(R.id.edit_framed_print_item_pic);
        ImageService.INSTANCE.displayImage(item.getPathUri(), iv);

    }

    public void onPlayCatSoundClick(View view) {
        // Does nothing when creation failed or the player was already released.
        if (player != null) {
            player.start();
        }
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here are ignored; unlike the greeting card editor, nothing here checks
        // isProductSaving.
        int viewId = view.getId();
        if (viewId == R.id.edit_framed_print_item
                || viewId == R.id.edit_framed_print_crop) {
            onCropClick(view);
        } else if (viewId == R.id.edit_framed_print_effects) {
            onEffectsClick(view);
        } else if (viewId == R.id.edit_framed_print_shuffle) {
            onShuffleClick(view);
        } else if (viewId == R.id.edit_canvas_next) {
            saveProduct();
        }

    }

    protected void onCropClick(View view) {
        cropFirstImage(false, null);
    }

    protected void onEffectsClick(View view) {
        addEffectsToFirstImage();
    }

    protected void onShuffleClick(View view) {
        ProductEditInfo edit = getProductEditInfo();

        // Only item 0 is shown, so shuffling can change which photo appears after the redraw.
        ProductEditHelper.shuffleItems(edit);
        updateItemsView(edit);
    }

    @Override
    protected int getErrorViewId() {
        return R.id.edit_canvas_root;
    }
}
