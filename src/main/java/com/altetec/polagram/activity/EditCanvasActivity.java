/*
 * Hosts canvas editing in a fragment chosen by SKU: the mosaic layouts use
 * EditCanvasMosaicFragment, 30x30 and 50x50 use EditCanvasClassicFragment, and any other SKU shows
 * a toast and finishes. The fragment is added under the tag "editProduct" only on first creation
 * and is found again by that tag after recreation. Item refreshes are forwarded to it. A
 * MediaPlayer plays a sound on demand and is released on destroy.
 */
package com.altetec.polagram.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.altetec.polagram.R;
import com.altetec.polagram.domain.ProductEditInfo;
import com.altetec.polagram.domain.ProductEditItem;
import com.altetec.polagram.fragment.BaseEditPhotoFragment;
import com.altetec.polagram.fragment.EditCanvasClassicFragment;
import com.altetec.polagram.fragment.EditCanvasMosaicFragment;
import com.altetec.polagram.service.PropertiesService;

public class EditCanvasActivity extends BaseEditGroupProductActivity {

    private MediaPlayer player;
    private BaseEditPhotoFragment editProductFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // MediaPlayer.create returns null on failure, which is why every use of player checks for
        // null.
        player = MediaPlayer.create(this, R.raw.cat_meow);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.edit_canvas);

        if (savedInstanceState == null) {
            switch (getProductSku()) {
                case "canvas_50x50_layout16":
                case "canvas_50x50_layout25":
                case "canvas_50x50_layout4":
                case "canvas_50x50_layout9":
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.edit_canvas_content, editProductFragment = new EditCanvasMosaicFragment(), "editProduct")
                            .commit();
                    break;
                case "canvas_30x30":
                case "canvas_50x50":
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.edit_canvas_content, editProductFragment = new EditCanvasClassicFragment(), "editProduct")
                            .commit();
                    break;
                // Returning here skips the save listener and the tutorial check for unsupported
                // SKUs.
                default:
                    Toast.makeText(this, "Product not supported", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
            }
        } else {
            // After recreation the fragment manager has restored the fragment, and the cast
            // requires it to be a BaseEditPhotoFragment.
            editProductFragment = (BaseEditPhotoFragment) getSupportFragmentManager().findFragmentByTag("editProduct");
        }

        findViewById(R.id.edit_canvas_next).setOnClickListener(view -> onSaveClick(view));

        PropertiesService propertiesService = PropertiesService.getInstance(this);
        boolean isFirstRun = propertiesService.toggleShowProductTutorial(getProductSku());
        if (isFirstRun) {
            startActivity(new Intent(this, EditCanvasOverlayActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stop then release frees the player, and setting it to null makes later sound clicks do
        // nothing.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public void updateItemsView(ProductEditInfo editInfo) {
        super.updateItemsView(editInfo);

        editProductFragment.updateItemsView(editInfo);
    }

    @Override
    public void updateItemView(ProductEditInfo editInfo, ProductEditItem item) {
        editProductFragment.updateItemView(editInfo, item);
    }

    public void onPlayCatSoundClick(View view) {
        if (player != null) {
            player.start();
        }
    }

    @Override
    protected int getErrorViewId() {
        return R.id.edit_canvas_root;
    }

    private void onSaveClick(View view) {
        // Taps are ignored while a save is in progress, so saveProduct is not started twice.
        if (isProductSaving()) {
            return;
        }

        saveProduct();
    }
}
