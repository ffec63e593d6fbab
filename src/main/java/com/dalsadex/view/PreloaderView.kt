/*
 * Inflates the preloader layout as this view's own content and installs a BlockEventsTouchListener
 * during construction.
 */
package com.dalsadex.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dalsadex.ui.R

class PreloaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        setOnTouchListener(BlockEventsTouchListener())

        // Because attachToRoot is true, inflate returns this PreloaderView itself rather than the
        // layout's top view, so view below refers to this view.
        val view = LayoutInflater.from(context).inflate(R.layout.preloader, this, true)
        if (background != null) {
            view.background = null
        }
        elevation = view.elevation
    }

}
