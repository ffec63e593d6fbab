/*
 * Draws a rectangle with a given width-to-height ratio, centred in the padded area, as a filled
 * inside plus a thin outline. The constructor reads two optional color state lists from XML
 * attributes. drawableStateChanged turns them into two cached color ints for the current state,
 * and onDraw paints with those ints. One lazily created Paint is used for both passes: it draws
 * the fill first, then switches to stroke for the outline. Setting aspect redraws the view.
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

import kotlin.math.floor

import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.ui.transform.R

class CropAspectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    /**
     * Width divided by height of the drawn shape; onDraw passes it with a height of 1.0, so 1.5
     * gives a 3:2 rectangle.
     */
    var aspect: Float = 0f
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Cached resolved colors; they stay 0 until a state list supplies a color.
     */
    private var currentStrokeColor: Int = 0
    private var currentFillColor: Int = 0
    private val uiDensity = resources.displayMetrics.density
    internal var strokeColorStateList: ColorStateList? = null
    internal var fillColorStateList: ColorStateList? = null

    val paint by lazy { Paint() }

    init {
        // Clears the will-not-draw flag so onDraw runs even when there is no background.
        setWillNotDraw(false)

        context.theme.obtainStyledAttributes(attrs, R.styleable.CropAspectView, defStyleAttr, 0).apply {
            TypedValue().also {
                // getValue returns false when the attribute is absent, so that state list stays
                // null; only the attribute's resourceId is used, so it must reference a color
                // resource.
                if (getValue(R.styleable.CropAspectView_strokeColor, it)) {
                    strokeColorStateList = ResourcesCompat.getColorStateList(resources, it.resourceId, context.theme)
                }
                if (getValue(R.styleable.CropAspectView_fillColor, it)) {
                    fillColorStateList = ResourcesCompat.getColorStateList(resources, it.resourceId, context.theme)
                }
            }
        }.recycle()
        // Resolves the colors once so the first draw already uses the state lists.
        drawableStateChanged()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()

        val state = drawableState
        // When the state list has no entry for the state, the previous color is kept as the
        // fallback.
        strokeColorStateList?.also { currentStrokeColor = it.getColorForState(state, currentStrokeColor) }
        fillColorStateList?.also { currentFillColor = it.getColorForState(state, currentFillColor) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        paint.apply {
            color = currentFillColor
            style = Paint.Style.FILL
            strokeWidth = 0f

            // This local shadows Paint.strokeWidth, which is why the paint property is set through
            // this.strokeWidth below; at density 2.0 it is 1 px.
            val strokeWidth = STROKE_WIDTH_IN_DP * uiDensity

            // The fill is shrunk by one stroke width and shifted by padding plus half a stroke,
            // floored. For example, width 100, padding 10 per side and stroke 1 leave 79 px and an
            // offset of floor(10.5) = 10.
            MultiRect.generateCenteredRect(aspect.toDouble(), 1.0, width.toDouble() - paddingLeft - paddingRight - strokeWidth, height.toDouble() - paddingTop - paddingBottom - strokeWidth).also {
                it.offset(floor(paddingLeft.toDouble() + strokeWidth / 2).toFloat(), floor(paddingTop.toDouble() + strokeWidth / 2).toFloat())
                canvas.drawRect(it, paint)
            }.also {
                it.recycle()
            }

            color = currentStrokeColor
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth

            // The outline uses the full padded area; a stroke is centred on the edge, so half of
            // it overlaps the fill.
            MultiRect.generateCenteredRect(aspect.toDouble(), 1.0, width.toDouble() - paddingLeft - paddingRight, height.toDouble() - paddingTop - paddingBottom).also {
                it.offset(paddingLeft.toFloat(), paddingTop.toFloat())
                canvas.drawRect(it, paint)
            }.recycle()
        }


    }

    companion object {
        private const val STROKE_WIDTH_IN_DP = 0.5f
    }
}
