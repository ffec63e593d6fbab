/*
 * Lets the user pick one of two wood frame colors with a live preview and returns the choice to
 * the caller. The choice is a string key held in selectedColor and preserved across recreation.
 * onFrameSelectClick applies it to the preview image and to the selected state of both buttons.
 * Next returns RESULT_OK with the color and the incoming product SKU, passed back unchanged.
 */
package com.altetec.polagram.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.altetec.polagram.R;

public class FrameSelectionActivity extends BaseActivity implements View.OnClickListener {
    public static final String EXTRA_PRODUCT_SKU = "ProductSku";
    public static final String EXTRA_FRAME_COLOR = "FrameColor";

    /**
     * Starts on the black frame unless a saved state restores another key.
     */
    private String selectedColor = "wood-black";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("selectedColor", selectedColor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_selection);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (savedInstanceState != null) {
            selectedColor = savedInstanceState.getString("selectedColor");
        }

        findViewById(R.id.frame_selection_black).setOnClickListener(this);
        findViewById(R.id.frame_selection_nature).setOnClickListener(this);
        findViewById(R.id.frame_selection_next).setOnClickListener(this);

        // Applies the default or restored color so the preview and button states match
        // selectedColor from the first frame.
        onFrameSelectClick(selectedColor);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frame_selection_black:
                onFrameSelectClick("wood-black");
                break;
            case R.id.frame_selection_nature:
                onFrameSelectClick("wood-nature");
                break;
            case R.id.frame_selection_next:
                onNextClick();
                break;
        }
    }

    private void onFrameSelectClick(String color) {
        selectedColor = color;
        // Only the exact key "wood-black" counts as black; any other value shows the nature frame
        // and selects the nature button and label.
        boolean isBlack = color.equals("wood-black");

        ImageView img = (ImageView) findViewById(R.id.frame_selection_pic);
        img.setImageResource(isBlack ?
                R.drawable.frame_selection_bg_wood_black : R.drawable.frame_selection_bg_wood_nature);

        findViewById(R.id.frame_selection_black).setSelected(isBlack);
        findViewById(R.id.frame_selection_black_label).setSelected(isBlack);
        findViewById(R.id.frame_selection_nature).setSelected(!isBlack);
        findViewById(R.id.frame_selection_nature_label).setSelected(!isBlack);
    }

    private void onNextClick() {
        Intent result = new Intent();
        // The SKU is echoed from the launching intent so the caller can match the returned color
        // to its product.
        result.putExtra(EXTRA_PRODUCT_SKU, getIntent().getStringExtra(EXTRA_PRODUCT_SKU));
        result.putExtra(EXTRA_FRAME_COLOR, selectedColor);
        setResult(Activity.RESULT_OK, result);
        finish();
    }
}
