/*
 * Builds list-row previews for editing a print order. Each row shows a photo sized to a fraction
 * of the screen width in the product's proportions, with a count stepper and optional title, color
 * and font controls. The constructor computes once the preview size, any border offset in pixels
 * and an optional inverted mask bitmap, and createView applies them to each newly inflated row.
 * getView rebinds a recycled row to its item, rotates the frame for landscape photos and loads the
 * image through the mask or offset wrapper chosen at creation. Clicks reach the
 * PrintActionListener through the ViewHolder stored in each view's tag, and onDestroy recycles the
 * mask bitmap.
 */
package com.altetec.polagram.adapter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.text.InputFilter
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import com.altetec.polagram.App
import com.altetec.polagram.R
import com.altetec.polagram.domain.LocalProductConfig
import com.altetec.polagram.domain.ProductEditItem
import com.altetec.polagram.domain.ProductPhotoSize
import com.altetec.polagram.service.ImageService
import com.altetec.polagram.util.ImageUtil
import com.altetec.polagram.util.ProductHelper
import com.altetec.polagram.util.ResourceHelper
import com.altetec.polagram.util.ViewHelper
import kotlin.math.roundToInt

class PrintAdapter(
    private val inflater: LayoutInflater,
    private val actionListener: PrintActionListener,
    private val productSku: String,
    private val supportTitleAndColor: Boolean,
    config: LocalProductConfig?,
    borderColorHex: String?,
    previewOffsetAll: Double?
): EditPrintAdapter() {

    companion object {
        /**
         * Preview height as a fraction of the screen width; the minivintage products use the
         * smaller rate.
         */
        private const val DEFAULT_PREVIEW_SIZE_RATE = .65f
        private const val MINIVINTAGE_PREVIEW_SIZE_RATE = .55f

        private const val DEFAULT_MESSAGE_FONT_SIZE = 20f
    }

    private val pictureWidth: Int
    private val pictureHeight: Int
    private val autoRotated: Boolean
    private val shapedMask: ShapedMask?
    private val maskOffset: Rect?
    private val borderColor = Color.parseColor(borderColorHex ?: "#ffffff")
    /**
     * One shared filter array caps every title field at the product's message length.
     */
    private val titleFilters = arrayOf<InputFilter>(
        InputFilter.LengthFilter(ProductHelper.getProductMessageMaxLength(productSku)))

    init {
        val maskResName = config?.previewMask
        val previewOffsetRaw = config?.previewOffset
        // Per-side offsets from the product config win; otherwise the single previewOffsetAll
        // value is applied to all four sides; null when neither is given.
        val previewOffset: RectF? =
            previewOffsetRaw?.let {
                RectF(
                    it.left,
                    it.top,
                    it.right,
                    it.bottom
                )
            } ?: previewOffsetAll?.toFloat()?.let {
                RectF(it, it, it, it)
            }

        var photoSize = ProductHelper.getProductPhotoSize(productSku)
        // Offsets are added to the photo size so the preview covers photo plus border, e.g. an 8 x
        // 10 photo with 1 on every side becomes 10 x 12.
        previewOffset?.also {
            photoSize = ProductPhotoSize(
                photoSize.cmWidth + it.left + it.right,
                photoSize.cmHeight + it.top + it.bottom
            )
        }

        val resources = inflater.context.resources
        // true: keep the product's own aspect ratio; false: size by photo orientation and auto-rotate
        val isSquare = maskResName != null || (previewOffsetAll == null && previewOffset != null)

        val previewSizeRate = when (productSku) {
            "print_minivintage", "box_print_minivintage" -> MINIVINTAGE_PREVIEW_SIZE_RATE
            else -> DEFAULT_PREVIEW_SIZE_RATE
        }
        // E.g. a 1080 px wide screen at .65 gives a 702 px high preview.
        pictureHeight = (resources.displayMetrics.widthPixels * previewSizeRate).roundToInt()

        if (isSquare) {
            // Keeps the padded product ratio, e.g. 702 * 10 / 12 gives 585 px.
            this.pictureWidth = (pictureHeight * (photoSize.cmWidth / photoSize.cmHeight)).roundToInt()
        } else {
            this.pictureWidth = (pictureHeight * photoSize.getHeightRate(true)).roundToInt()
        }

        // Only previews outside square mode with unequal sides swap their dimensions per photo in
        // getView.
        autoRotated = !isSquare && pictureHeight != pictureWidth

        // Scales each cm offset into pixels against the padded size, e.g. 1 / 10 * 585 = 58.5,
        // rounded to 59 px on the left.
        var maskOffset = previewOffset?.let {
            Rect(
                (pictureWidth * (it.left / photoSize.cmWidth)).roundToInt(),
                (pictureHeight * (it.top / photoSize.cmHeight)).roundToInt(),
                (pictureWidth * (it.right / photoSize.cmWidth)).roundToInt(),
                (pictureHeight * (it.bottom / photoSize.cmHeight)).roundToInt()
            )
        }

        shapedMask = maskResName?.let {
            // An empty offset makes sure createView enters its mask branch even when no offsets
            // are configured.
            if (null == maskOffset) {
                maskOffset = Rect()
            }

            val mask = resources.getDrawable(ResourceHelper.getDrawableId(inflater.context, it))
            // The bitmap matches the unrotated preview size, and the mask drawable is stretched to
            // fill it.
            val bitmap = Bitmap.createBitmap(pictureWidth, pictureHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            mask.setBounds(0, 0, bitmap.width, bitmap.height)
            mask.draw(canvas)
            // invert: the drawn shape becomes transparent, everything around it black
            canvas.drawColor(Color.BLACK, PorterDuff.Mode.SRC_OUT)

            ShapedMask(bitmap)
        }
        this.maskOffset = maskOffset
    }

    /**
     * Releases the mask bitmap built in init.
     */
    fun onDestroy() {
        shapedMask?.let {
            it.bitmap?.recycle()
        }
    }

    private fun onAddEffectsClick(v: View) {
        // Every control's tag is its row's ViewHolder, so the current item is read at click time
        // rather than captured when the row was built.
        val holder = v.tag as ViewHolder
        actionListener.onItemAddEffectsClick(holder.item)
    }

    private fun onCropClick(v: View) {
        val holder = v.tag as ViewHolder
        actionListener.onItemCropClick(holder.item)
    }

    private fun onAddClick(v: View) {
        val holder = v.tag as ViewHolder
        holder.item.count++
        holder.countView.text = holder.item.count.toString()
    }

    private fun onRemoveClick(v: View) {
        val holder = v.tag as ViewHolder
        // Going below one is handed to the listener as a removal instead of leaving a zero count.
        if (holder.item.count > 1) {
            holder.item.count--
            holder.countView.text = holder.item.count.toString()
        } else {
            actionListener.onItemRemoveClick(holder.item)
        }
    }

    private fun onColorClick(v: View) {
        val holder = v.tag as ViewHolder
        actionListener.onItemSelectColorClick(v, holder.item, holder.position)
    }

    private fun onFontClick(v: View) {
        val holder = v.tag as ViewHolder
        actionListener.onItemSelectFontClick(v, holder.item, holder.position)
    }

    /**
     * Writes the text straight into the item, so edits are kept when the row is recycled.
     */
    private fun onTitleChange(v: EditText) {
        val holder = v.tag as ViewHolder
        holder.item.message = v.text.toString()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val item = getItem(position)
        // Recycled rows keep their holder; item and position are rebound below because the click
        // handlers read them from the holder.
        val convert = convertView ?: createView(parent, item, position)
        val holder = convert.tag as ViewHolder

        holder.item = item
        holder.position = position

        holder.countView.text = item.count.toString()

        if (supportTitleAndColor) {
            // White background and font 4 are the defaults for items without their own settings;
            // text and hint colors are picked to contrast with the background.
            val color = item.getBgColor("#ffffff")
            val font = item.getFont(4)

            holder.titleView.text = item.message
            holder.titleView.setTextSize(COMPLEX_UNIT_SP, DEFAULT_MESSAGE_FONT_SIZE * App.getFontSizeRatio(font))
            holder.titleView.setFont(font)
            holder.titleView.setTextColor(ImageUtil.getTextColorForBackground(color))
            holder.titleView.setHintTextColor(ImageUtil.getHintTextColorForBackground(color))
            // Puts the cursor after the existing message.
            holder.titleView.setSelection(item.message?.length ?: 0)
            ViewHelper.setProductPreviewBackground(holder.contentView, productSku, color)
        }

        if (autoRotated) {
            applyAutoRotation(item, holder.contentView)
        }

        // The wrapper chosen in createView, if any, loads the image with the mask or offset
        // applied.
        val maskImageAware = holder.maskImageAware
        if (maskImageAware != null) {
            ImageService.displayImage(item.pathUri, maskImageAware)
        } else {
            ImageService.displayImage(item.pathUri, holder.imageView)
        }

        return convert
    }

    private fun applyAutoRotation(item: ProductEditItem, contentView: View) {
        val isLandscape = isLandscape(item)
        // Landscape photos swap width and height; since the two differ whenever autoRotated is
        // set, a matching width means the row already has this orientation and the relayout is
        // skipped.
        val width = if (isLandscape) pictureHeight else pictureWidth

        val params = contentView.layoutParams
        if (params.width == width) {
            return
        }

        params.width = width
        params.height = if (isLandscape) pictureWidth else pictureHeight

        contentView.requestLayout()
    }

    private fun createView(parent: ViewGroup?, item: ProductEditItem, position: Int): View {
        val convert = inflater.inflate(R.layout.edit_print_item, parent, false)
        val holder = ViewHolder(convert, item, position)
        convert.tag = holder

        holder.addView.tag = holder
        holder.removeView.tag = holder
        holder.imageView.tag = holder
        holder.cropView.tag = holder
        holder.effectView.tag = holder
        holder.fontView.tag = holder
        holder.colorView.tag = holder
        holder.titleView.tag = holder

        // Every new row starts at portrait size; getView rotates it if needed.
        val previewParams = holder.contentView.layoutParams
        previewParams.width = pictureWidth
        previewParams.height = pictureHeight

        maskOffset?.also {
            holder.imageView.scaleType = ImageView.ScaleType.FIT_XY

            // With a mask the frame is transparent; without one the border color is the background
            // behind the OffsetImageAware.
            shapedMask?.let {
                holder.contentView.setBackgroundColor(Color.TRANSPARENT)
                holder.maskImageAware = ShapedMaskImageAware(holder.imageView, it, maskOffset)
            } ?: run {
                holder.contentView.setBackgroundColor(borderColor)
                holder.maskImageAware = OffsetImageAware(holder.imageView, maskOffset)
            }
        }

        holder.addView.setOnClickListener { onAddClick(it) }
        holder.removeView.setOnClickListener { onRemoveClick(it) }
        holder.cropView.setOnClickListener { onCropClick(it) }
        holder.imageView.setOnClickListener { onCropClick(it) }
        holder.effectView.setOnClickListener { onAddEffectsClick(it) }
        holder.fontView.setOnClickListener { onFontClick(it) }
        holder.colorView.setOnClickListener { onColorClick(it) }

        if (supportTitleAndColor) {
            val titleParams = holder.titleView.layoutParams
            // The title is as tall as the bottom offset in pixels when there is one, otherwise it
            // wraps its content.
            titleParams.height = maskOffset?.bottom ?: ViewGroup.LayoutParams.WRAP_CONTENT
            holder.titleView.filters = titleFilters
            holder.titleView.setOnTextChangeListener {
                onTitleChange(it)
            }
        } else {
            // Products without title support hide the title along with its font and color
            // controls.
            holder.fontView.visibility = View.GONE
            holder.colorView.visibility = View.GONE
            holder.titleView.visibility = View.GONE
        }

        return convert
    }
}
