/*
 * Adds extension functions to Android views for image loading, map previews, list dividers,
 * visibility changes, layout updates, click throttling, tooltips and delayed work. Image and map
 * loading both go through `ImageService`, with the map preview building its URL first and then
 * calling `load`. The layout and margin setters skip `requestLayout` when nothing changed. The
 * click throttle keeps its timestamp inside each listener, and the delay helper runs on the view
 * tree's lifecycle scope.
 */
package com.dalsadex

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.Transformation
import com.dalsadex.service.ImageService
import com.dalsadex.ui.R
import com.dalsadex.view.TooltipPopup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Image view

fun ImageView.load(
    url: String?,
    centerCrop : Boolean = false,
    width: Int = 0,
    height: Int = 0,
    showPlaceholder: Boolean = true,
    fadeIn: Boolean = false,
    skipMemoryCache: Boolean = false,
    transformation: Transformation<Bitmap>? = null
    ) {
    // Passes each argument straight to `ImageService.displayImageWithGlide`, including widths and
    // heights of 0 when none are given.
    ImageService.displayImageWithGlide(
        url = url,
        imageView = this,
        imageViewWidth = width,
        imageViewHeight = height,
        showPlaceholder = showPlaceholder,
        skipMemoryCache = skipMemoryCache,
        transformation = transformation,
        centerCrop = centerCrop
    )
}

fun ImageView.displayAddressMap(latitude: String, longitude: String, wide: Boolean = false) {
    // The `wide` flag changes only the image size, 760x380 or 380x380, and leaves centre and zoom
    // the same.
    val urlFormat = if (wide)
        "https://image.maps.hereapi.com/mia/v3/base/mc/center:%s,%s;zoom=%s/760x380/png?apiKey=%s"
    else
        "https://image.maps.hereapi.com/mia/v3/base/mc/center:%s,%s;zoom=%s/380x380/png?apiKey=%s"
    // Fills the placeholders in this order: latitude, longitude, the shared zoom constant, then
    // the API key from a string resource. The coordinates are inserted as given, so they must
    // already be in the form the URL expects.
    val mapImageURL = urlFormat.format(
        latitude,
        longitude,
        Constant.ADDRESS_MAP_PREVIEW_ZOOM,
        context.getString(R.string.here_api_key)
    )
    // Calls `load` with default arguments, so a placeholder is shown and no crop or transformation
    // is applied.
    this.load(mapImageURL)
}

// RecyclerView

fun RecyclerView.setDivider(
    @DrawableRes divider: Int
) {
    // Every call adds a new decoration, so calling this twice on one list draws two dividers.
    val dividerItemDecoration = DividerItemDecoration(
        this.context,
        DividerItemDecoration.VERTICAL
    )
    val dividerDrawable = ContextCompat.getDrawable(this.context, divider)
    // When the resource does not resolve to a drawable, no decoration is added and nothing signals
    // that.
    if (dividerDrawable != null) {
        dividerItemDecoration.setDrawable(dividerDrawable)
        this.addItemDecoration(dividerItemDecoration)
    }
}

// Common View
fun View.toggleVisibility() {
    // `INVISIBLE` falls to the `else` branch and stays as it is.
    visibility = when (visibility) {
        View.VISIBLE -> View.GONE
        View.GONE -> View.VISIBLE
        else -> return
    }
}

fun View.toggleVisibilityWithFade(
    value: Boolean,
    duration: Long = 150
) {
    val newAlpha = if (value) 1f else 0f
    val newVisibility = if (value) View.VISIBLE else View.GONE
    // The view is made visible before the fade starts so that the fade-in can be seen. When
    // hiding, `GONE` is applied only after alpha reaches 0.
    if (value) {
        this.visibility = View.VISIBLE
    }
    this.animate()
        .alpha(newAlpha)
        .setDuration(duration)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                visibility = newVisibility
            }
        })
}

// ConstraintLayout

fun View.setLayoutParams(width: Int = ConstraintLayout.LayoutParams.WRAP_CONTENT, height: Int = ConstraintLayout.LayoutParams.WRAP_CONTENT) {
    // Writes into the existing `layoutParams` object, and returns early when both sizes already
    // match so no layout pass is requested.
    if (this.layoutParams.width == width && this.layoutParams.height == height)
        return
    this.layoutParams.width = width
    this.layoutParams.height = height
    this.requestLayout()
}

fun View.setMargins(
    start: Int = 0,
    top: Int = 0,
    end: Int = 0,
    bottom: Int = 0
) {
    // Start and end are written to the left and right margins, so they do not swap in
    // right-to-left layouts.
    val margin = layoutParams as ViewGroup.MarginLayoutParams
    if (margin.leftMargin == start && margin.topMargin == top && margin.rightMargin == end && margin.bottomMargin == bottom)
        return
    margin.setMargins(start, top, end, bottom)
    requestLayout()
}

// Click

fun View.setOnSafeClickListener(interval: Long = 1500, onSafeClick: () -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        // Each call creates its own listener, so this timestamp is never shared between views.
        private var lastClickTime = 0L

        override fun onClick(v: View) {
            // For example, with an interval of 1500, a click at elapsed time 10000 runs the
            // action. A click at 11000 is ignored because 1000 is less than 1500, and ignored
            // clicks do not move the timestamp. A click at 11600 runs the action because 1600 is
            // not less than 1500.
            if (SystemClock.elapsedRealtime() - lastClickTime < interval)  return
            lastClickTime = SystemClock.elapsedRealtime()
            onSafeClick()
        }
    })
}

// Tooltip

fun View.showTooltip(tooltip: TooltipPopup) {
    tooltip.show(this)
}

// TextView

fun TextView.updateCompoundDrawablesWithIntrinsicBounds(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
    // A resource id of 0 means no drawable, so each side left at its default is cleared.
    this.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
}

// View extension para retrasar la ejecución con corrutinas
fun View.delayOnLifecycle(
    duration: Long,
    dispatcher: MainCoroutineDispatcher = Dispatchers.Main,
    block: () -> Unit
): Job? {
    // Obtiene el LifecycleOwner de la vista más cercana (puede ser Activity o Fragment)
    return findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
        lifecycleOwner.lifecycle.coroutineScope.launch(dispatcher) {
            // Returns null when the view has no lifecycle owner in its tree. Otherwise, destroying
            // that lifecycle cancels the job, so `block` does not run after that.
            delay(duration)
            block.invoke()
        }
    }
}

fun View.isVisibleOnScreen(): Boolean {
    // `isShown` is false when the view or any of its ancestors is not visible.
    if (!isShown) {
        return false
    }
    val actualPosition = Rect()
    val isVisible = getGlobalVisibleRect(actualPosition)
    // `getGlobalVisibleRect` returns false when the view is fully clipped. The area test also
    // rules out a rectangle with zero width or zero height.
    return isVisible && actualPosition.width() * actualPosition.height() > 0
}
