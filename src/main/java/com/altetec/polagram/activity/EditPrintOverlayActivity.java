/*
 * Full-screen tutorial shown over the print editor, titled with the extra passed by the caller.
 * The controls holder and a square photo area are both sized to 65% of the screen width, for
 * example 702px on a 1080px screen. An animated crop icon is shown, and both the close button and
 * the up arrow, drawn as a close icon, end the screen.
 */
package com.altetec.polagram.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.altetec.polagram.R;

public class EditPrintOverlayActivity extends BaseActivity {

    public static final String EXTRA_TITLE = "ExtraTitle";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.edit_print_overlay);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_light);
        getSupportActionBar().setTitle(getIntent().getStringExtra(EXTRA_TITLE));

        // Rounded so the width and height get whole pixels; the photo uses the same size for both
        // to stay square.
        int size = Math.round(getResources().getDisplayMetrics().widthPixels * 0.65f);
        ViewGroup.LayoutParams params = findViewById(R.id.edit_print_overlay_controls_holder).getLayoutParams();
        params.width = size;

        params = findViewById(R.id.edit_print_overlay_photo).getLayoutParams();
        params.width = size;
        params.height = size;

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.overlay_icon);
        findViewById(R.id.edit_print_overlay_crop).startAnimation(animation);

        findViewById(R.id.edit_print_overlay_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
