/*
 * Draws a filled circle with a thin outline centred in the view. Fill and outline colors come from
 * optional color state lists, resolved into cached ints whenever the drawable state changes.
 * onDraw derives the radius from the view width and padding, draws the fill slightly smaller than
 * the radius, then strokes the outline at the full radius with the same Paint.
 */
package ly.img.android.pesdk.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.core.content.res.ResourcesCompat

import ly.img.android.pesdk.ui.transform.R

class CropMaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private var currentStrokeColor: Int = 0
    private var currentFillColor: Int = 0
    private val uiDensity = resources.displayMetrics.density
    internal var strokeColorStateList: ColorStateList? = null
    internal var fillColorStateList: ColorStateList? = null

    val paint by lazy { Paint() }

    init {
        setWillNotDraw(false)

        // The color attributes are read from the CropAspectView styleable, so this view accepts
        // the same strokeColor and fillColor attributes.
        context.theme.obtainStyledAttributes(attrs, R.styleable.CropAspectView, defStyleAttr, 0).apply {
            TypedValue().also {
                if (getValue(R.styleable.CropAspectView_strokeColor, it)) {
                    strokeColorStateList = ResourcesCompat.getColorStateList(resources, it.resourceId, context.theme)
                }
                if (getValue(R.styleable.CropAspectView_fillColor, it)) {
                    fillColorStateList = ResourcesCompat.getColorStateList(resources, it.resourceId, context.theme)
                }
            }
        }.recycle()
        // Sets the cached colors before the first draw; missing state lists leave them at 0.
        drawableStateChanged()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()

        val state = drawableState
        strokeColorStateList?.also { currentStrokeColor = it.getColorForState(state, currentStrokeColor) }
        fillColorStateList?.also { currentFillColor = it.getColorForState(state, currentFillColor) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        paint.apply {
            color = currentFillColor
            style = Paint.Style.FILL
            strokeWidth = 0f

            val strokeWidth = STROKE_WIDTH_IN_DP * uiDensity

            // Centre of the whole view, not of the padded area.
            val cx = width / 2f
            val cy = height / 2f
            // Only the width, the left padding and the top padding enter here. For example, width
            // 100 with 10 px padding gives (50 − 10) × 0.65 = 26; height and right padding are not
            // used.
            val radius = (cx - Math.max(paddingLeft, Math.max(paddingTop, paddingBottom))) * 0.65f
            // The fill radius is smaller by one stroke width so the outline drawn at the full
            // radius covers its edge.
            canvas.drawCircle(cx, cy, radius - strokeWidth, paint)
            color = currentStrokeColor
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth
            canvas.drawCircle(cx, cy, radius, paint)
        }
    }

    companion object {
        private const val STROKE_WIDTH_IN_DP = 0.5f
    }
}
