/*
 * Fills its bounds with a horizontal linear gradient that slides across in a loop. An infinite
 * animator updates a progress fraction and invalidates the drawable. Each draw then rebuilds the
 * shader from that progress and the current width before the paint fills the shape. Callers must
 * call startAnimation to make it move and stopAnimation to end the endless loop.
 */
package com.dalsadex.view

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.PaintDrawable
import android.view.animation.LinearInterpolator

class AnimatedGradientDrawable(
    private val colors: IntArray,
) : PaintDrawable() {

    private var animationProgress = 0f

    private var gradientShader: LinearGradient? = null
    private var animator: ValueAnimator?

    init {
        // Each 2-second cycle restarts at 0, so the gradient jumps back to its starting offset.
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 2000L // 2 seconds per cycle
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                animationProgress = animation.animatedValue as Float
                invalidateSelf()
            }
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        updateGradient()
    }

    private fun updateGradient() {
        val bounds = bounds
        // With empty bounds or no colors, the previous shader stays on the paint.
        if (bounds.isEmpty) return
        if (colors.isEmpty()) return

        val width = bounds.width().toFloat()
        val maxTranslation = width * 2

        // Example: at width 100 the gradient is 300 wide. It starts at x -200 at progress 0 and at
        // x 0 at progress 1, so its far end moves from 100 to 300.
        val translationX = -maxTranslation * (1f - animationProgress)
        val gradientWidth = width * 3

        gradientShader = LinearGradient(
            translationX,
            0f,
            translationX + gradientWidth,
            0f,
            colors,
            null,
            Shader.TileMode.CLAMP
        )

        paint.shader = gradientShader
    }

    override fun draw(canvas: Canvas) {
        // The shader is rebuilt here because the animator only invalidates. Without this step, the
        // gradient would stay where the last bounds change left it.
        updateGradient()
        super.draw(canvas)
    }

    fun startAnimation() {
        animator?.start()
    }

    fun stopAnimation() {
        animator?.cancel()
    }

    fun pauseAnimation() {
        animator?.pause()
    }

    fun resumeAnimation() {
        animator?.resume()
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Reports translucent because the colors, alpha or filter may leave pixels partly transparent.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
