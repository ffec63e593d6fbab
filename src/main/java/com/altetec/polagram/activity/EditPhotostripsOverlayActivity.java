/*
 * Shows a full-screen help overlay for the photo strip editor, with the picture's height scaled to
 * the screen width and close buttons that finish the activity.
 */
package com.altetec.polagram.activity;

import android.os.Bundle;
import android.view.View;

import com.altetec.polagram.R;

public class EditPhotostripsOverlayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_photostrips_overlay);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_light);

        final int deviceWidth = getResources().getDisplayMetrics().widthPixels;
        // The height is the screen width divided by 1.09, so a 1080 px wide screen gives a 991 px
        // tall picture.
        int photoHeight = Math.round(deviceWidth / 1.09f);
        findViewById(R.id.edit_photostrips_overlay_pic).getLayoutParams().height = photoHeight;

        findViewById(R.id.edit_photostrips_overlay_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
