/*
 * Shows a canvas tutorial overlay that reuses the photobook overlay layout, with a close icon in
 * the action bar; the close button finishes the activity.
 */
package com.altetec.polagram.activity;

import android.os.Bundle;
import android.view.View;

import com.altetec.polagram.R;

public class EditCanvasOverlayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.edit_photobook_overlay);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_light);

        findViewById(R.id.edit_photobook_overlay_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
