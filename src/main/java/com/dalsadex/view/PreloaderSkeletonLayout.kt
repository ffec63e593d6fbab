package com.dalsadex.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import com.dalsadex.skeleton.SkeletonConfig
import com.dalsadex.skeleton.SkeletonMaskShimmer
import com.dalsadex.skeleton.SkeletonProvider

/**
 * Container of views that can replace container's
 * children by skeleton. Displays children views
 * in regular state and make shimmer animation when switched.
 *
 * After inflating this view needs to be switched manually
 * depending on loading state, by calling [showSkeleton]
 * and [showOriginal].
 *
 * Invocation of both methods before first layout can be safely performed -
 * view automatically manipulates state after first layout.
 *
 *
 * [config] is [SkeletonConfig] used to configure mask and animation
 */
class PreloaderSkeletonLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        val config: SkeletonConfig = SkeletonConfig()
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set by showSkeleton and showOriginal; onLayout reads it to apply a skeleton that was
     * requested before the first layout.
     */
    private var isSkeleton = false
    /**
     * Stays true after the first layout. Until then invalidateMask does nothing, since the mask is
     * built from the laid-out hierarchy.
     */
    private var isRendered = false
    private var mask: SkeletonMaskShimmer? = null
    private var animator: ValueAnimator? = null
    private var maskBitmap: Bitmap? = null

    /**
     * Switch view back to regular mode, removing the mask and
     * showing children views.
     */
    fun showOriginal() {
        isSkeleton = false

        clearMask()

        children.forEach { it.alpha = 1F }

        invalidate()
    }

    /**
     * Switch view to skeleton mode, displaying shimmering mask based on
     * views hierarchy instead of children views.
     *
     * Can be safely called before first view layout - initialization
     * will wait for first layout and be performed immediately after.
     */
    fun showSkeleton() {
        isSkeleton = true

        // Children are hidden by alpha, so they stay laid out while the mask is shown in their
        // place.
        children.forEach { it.alpha = 0F }

        if (isRendered) {
            // FrameLayout skips onDraw by default; without this the mask would never be drawn.
            setWillNotDraw(false)
            invalidateMask()
        }
    }


    /**
     * Returns if view is in skeleton mode
     */
    fun isSkeleton() = isSkeleton

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Set before calling showSkeleton so its isRendered check passes. Every later layout
        // rebuilds the mask as well.
        isRendered = true

        if (isSkeleton) {
            showSkeleton()
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Losing focus stops the animation and frees the mask; regaining focus rebuilds it.
        if (hasWindowFocus) {
            invalidateMask()
        } else {
            clearMask()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        invalidateMask()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearMask()
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        // A new child changes the hierarchy the mask is taken from. Before the first layout this
        // returns early.
        invalidateMask()
    }

    override fun onDraw(canvas: Canvas) {
        // Only the mask is drawn here. Children are still dispatched but are transparent in
        // skeleton mode.
        if (isSkeleton) {
            mask?.onDraw(canvas)
        }
    }

    private fun clearMask() {
        // Cancel calls onAnimationCancel before onAnimationEnd, so the listener's flag keeps the
        // animator from restarting.
        animator?.cancel()
        mask?.recycle()
        maskBitmap?.recycle()
    }

    @Synchronized
    private fun invalidateMask() {
        if (!isRendered) return

        // The old animator is cancelled and its bitmap recycled before the references below are
        // replaced.
        clearMask()

        // Corner radius is configured in dp, e.g. 4 at density 2.75 gives 11 px.
        maskBitmap = SkeletonProvider(this)
                .create(
                        layerColor = config.maskColor,
                        cornerRadius = config.maskRoundRadius * context.resources.displayMetrics.density,
                        layerShade = config.maskOverlapLighteningRatio
                )
        mask = SkeletonMaskShimmer(maskBitmap!!, config.shimmerColor, config.shimmerAngle)

        animator = ValueAnimator.ofFloat(0f, 1f)
                .apply {
                    duration = config.animationDuration
                    addListener(object : Animator.AnimatorListener {

                        // Only cancel clears this, so a cancelled animator never restarts itself.
                        var isRepeating = true

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            if (isRepeating) {
                                // Each later cycle waits for the repeat delay. The first start has
                                // none, since startDelay is set only here.
                                animation.startDelay = config.animationRepeatDelay
                                animation.start()
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            isRepeating = false
                        }

                        override fun onAnimationStart(animation: Animator) {
                        }

                    })
                    addUpdateListener {
                        // The value runs from 0 to 1 each cycle and is passed to the mask;
                        // invalidate redraws it through onDraw.
                        val animatedFraction = animatedValue as Float
                        mask?.update(animatedFraction)
                        this@PreloaderSkeletonLayout.invalidate()
                    }
                }
        animator?.start()
    }

}
