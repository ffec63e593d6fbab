/*
 * Shows the photobook tutorial overlay layout, which closes when the user taps the close view or
 * the up button, shown with a close icon.
 */
package com.altetec.polagram.activity;

import android.os.Bundle;
import android.view.View;

import com.altetec.polagram.R;

public class EditPhotobookOverlayActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_photobook_overlay);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_light);

        View closeView = findViewById(R.id.edit_photobook_overlay_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
