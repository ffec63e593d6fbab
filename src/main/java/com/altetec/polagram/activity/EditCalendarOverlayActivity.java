/*
 * Shows the calendar tutorial overlay, swapping in the landscape picture when the SKU extra is
 * "calendar_landscape". The close button finishes the activity.
 */
package com.altetec.polagram.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.altetec.polagram.R;

import org.apache.commons.lang3.StringUtils;

public class EditCalendarOverlayActivity extends BaseActivity {

    public static final String EXTRA_PRODUCT_SKU = "ExtraProductSku";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.edit_calendar_overlay);

        // StringUtils.equals treats a missing (null) extra as not equal, so the layout's default
        // picture stays.
        if (StringUtils.equals("calendar_landscape", getIntent().getStringExtra(EXTRA_PRODUCT_SKU))) {
            ((ImageView) findViewById(R.id.edit_calendar_overlay_pic))
                    .setImageResource(R.drawable.calendar_landscape_overlay_pic);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_light);

        findViewById(R.id.edit_calendar_overlay_close).setOnClickListener(view -> onCloseClick(view));
    }

    private void onCloseClick(View view) {
        finish();
    }
}
