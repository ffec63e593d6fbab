/*
 * Shows a help overlay for the poster editor, reading the product SKU from the launching intent to
 * decide which hints appear. It finishes on a tap of its close button.
 */
package com.altetec.polagram.activity;

import android.os.Bundle;
import android.view.View;

import com.altetec.polagram.R;

public class EditPosterOverlayActivity extends BaseActivity {

    /**
     * Intent extra key under which the caller must pass the product SKU string.
     */
    public static final String EXTRA_PRODUCT_SKU = "ExtraProductSku";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_poster_overlay);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_light);

        String productSku = getIntent().getStringExtra(EXTRA_PRODUCT_SKU);
        // For the two SKUs compared here, the color and orientation hints are removed from the
        // layout with GONE, so they take no space.
        if (productSku.equals("tubeete") || productSku.equals("framed_tubeete")) {
            findViewById(R.id.edit_poster_overlay_color).setVisibility(View.GONE);
            findViewById(R.id.edit_poster_overlay_orientation).setVisibility(View.GONE);
        }

        findViewById(R.id.edit_poster_overlay_close).setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        finish();
    }
}
