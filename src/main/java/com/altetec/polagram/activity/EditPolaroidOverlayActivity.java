/*
 * Shows a help overlay for the polaroid editor whose photo, message strip, padding and controls
 * are all sized from the screen width, with an animated crop icon. Both the close button and the
 * home button leave the overlay.
 */
package com.altetec.polagram.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.altetec.polagram.R;

public class EditPolaroidOverlayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_polaroid_overlay);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_light);

        findViewById(R.id.edit_polaroid_overlay_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final int deviceWidth = getResources().getDisplayMetrics().widthPixels;
        // The photo is a square 65% of the screen wide. For a width of 1080 this gives 702 px, a
        // message height of floor(147.42) = 147 and padding of floor(28.08) = 28.
        int imgWidth = Math.round(deviceWidth * 0.65f);
        int messageHeight = (int) Math.floor(imgWidth * 0.21f);
        int contentPadding = (int) Math.floor(imgWidth * 0.04f);

        findViewById(R.id.edit_polaroid_overlay_content).setPadding(contentPadding, contentPadding, contentPadding, 0);
        // The controls holder spans the photo plus padding on both sides, 702 + 56 = 758 px in the
        // example above.
        findViewById(R.id.edit_polaroid_overlay_controls_holder).getLayoutParams().width = imgWidth + (2 * contentPadding);
        findViewById(R.id.edit_polaroid_overlay_message).getLayoutParams().height = messageHeight;
        ViewGroup.LayoutParams imgLp = findViewById(R.id.edit_polaroid_overlay_photo).getLayoutParams();
        imgLp.width = imgWidth;
        imgLp.height = imgWidth;

        Animation anim = AnimationUtils.loadAnimation(this, R.anim.overlay_icon);
        findViewById(R.id.edit_polaroid_overlay_crop).startAnimation(anim);

        findViewById(R.id.edit_polaroid_overlay_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
