/*
 * Shows the greeting card tutorial with a close icon as the up indicator; the close button
 * finishes this screen and returns to the editor that opened it.
 */
package com.altetec.polagram.activity;

import android.os.Bundle;
import android.view.View;

import com.altetec.polagram.R;

public class EditGreetingCardOverlayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_greetingcard_overlay);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_light);
        // No result is set, so the opening editor is not told how the overlay was closed.
        this.findViewById(R.id.edit_greetingcard_overlay_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
