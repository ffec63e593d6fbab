/*
 * Shows the photo strips overlay layout with a close icon in the action bar, sizes the overlay
 * picture from the screen width, and finishes when the close view is tapped.
 */
package com.dalsadex.activity

import android.os.Bundle
import android.view.View
import com.dalsadex.ui.R

public class EditPhotostripsOverlayActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.edit_photostrips_overlay)

        // Show a close icon as the home button
        val actionBar = getSupportActionBar()
        // The !! requires the theme to supply an action bar; without one this throws.
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        actionBar.setHomeAsUpIndicator(R.drawable.ic_close_light)
        val metrics = getResources().getDisplayMetrics()
        val width = metrics.widthPixels
        val imageView = findViewById<View>(R.id.edit_photostrips_overlay_pic)
        val layoutParams = imageView.getLayoutParams()
        // Height is the screen width divided by 1.09 and rounded, so a 1080 px wide screen gives
        // 991 px.
        layoutParams.height = Math.round(width / 1.09f)
        findViewById<View>(R.id.edit_photostrips_overlay_close).setOnClickListener(View.OnClickListener { view ->
            finish()
        })
    }
}
