/*
 * Shows product edit items as a RecyclerView grid of print previews, each sized from the screen
 * and the layout preview. The init block fixes one picture size for all rows, a
 * layout-units-per-pixel ratio, a title font size and an optional shape mask bitmap.
 * onCreateViewHolder sizes each row and wires its listeners, with the holder stored in each view's
 * tag. onBindViewHolder then applies one item's count, title, colors, rotation, padding and photo.
 * Count, title and click handlers read the holder back from the tag and forward to
 * PrintActionListener. notifyItemsChanged must supply items before anything shows, and onDestroy
 * recycles the shared mask bitmap.
 */
package com.dalsadex.adapter

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.text.Editable
import android.text.InputFilter
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.dalsadex.load
import com.dalsadex.setLayoutParams
import com.dalsadex.setMargins
import com.dalsadex.data.domain.LayoutPreviewPage
import com.dalsadex.data.domain.LocalFontsConfig
import com.dalsadex.data.domain.ProductEditConfig
import com.dalsadex.data.domain.ProductEditInfo
import com.dalsadex.data.domain.ProductEditItem
import com.dalsadex.service.ImageService
import com.dalsadex.service.LocalProductConfigService
import com.dalsadex.text.SimpleTextWatcher
import com.dalsadex.text.TrimStartSpacesFilter
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.EditPrintItemBinding
import com.dalsadex.util.LayoutOffsetF
import com.dalsadex.util.LayoutSizeF
import com.dalsadex.util.ProductEditHelper
import com.dalsadex.util.ProductHelper
import com.dalsadex.util.ProductImageInfoCache
import com.dalsadex.util.ResourceHelper
import com.dalsadex.util.ViewHelper
import com.dalsadex.util.getLayoutPreviewSpansOffset
import com.dalsadex.util.getProductColor
import com.dalsadex.util.getProductPreviewMaskDrawableId
import com.dalsadex.view.BlockEventsTouchListener

import kotlin.math.roundToInt

class PrintAdapter(private val config: ProductEditConfig, private val inflater: LayoutInflater,
                   private val actionListener: PrintActionListener, private val layoutPreview: LayoutPreviewPage
) : RecyclerView.Adapter<PrintItemViewHolder>() {

    /**
     * Replaced as a whole by notifyItemsChanged; positions, stable ids and lookups all index into
     * this list.
     */
    private var items = listOf<ProductEditItem>()
    val pictureHeight: Int
    private val pictureWidth: Int
    /**
     * Offsets in layout units, not pixels; they are all zero when a shape mask is used.
     */
    private val pictureOffsetRatio: LayoutOffsetF
    /**
     * Layout units per pixel, so dividing a layout offset by it gives pixels.
     */
    private val layoutSizeRatio: LayoutSizeF
    private val fontRatio: Float
    /**
     * True only when the width is not forced and the picture is not square; only then may rows
     * swap width and height.
     */
    private val autoRotated: Boolean
    /**
     * One mask bitmap shared by every row; null when the product has no mask drawable.
     */
    private val shapedMask: ShapedMask?
    private val titleFilters: Array<InputFilter>
    private val fontsConfig: LocalFontsConfig?

    private val imageInfoCache = ProductImageInfoCache()

    /**
     * While this is non-null, every other row is drawn at alpha 0.3.
     */
    var focusedItem: ProductEditItem? = null
        set(value) {
            if (field == value) return

            // Moving focus between two items changes only those two rows. Setting focus from null
            // or clearing it changes every row's alpha, so all rows are refreshed.
            if (field != null && value != null) {
                notifyItemChanged(field!!)
                notifyItemChanged(value)
            } else {
                notifyDataSetChanged()
            }

            // Stored after the notify calls, which use the old value to find the previously
            // focused row.
            field = value
        }

    init {
        val shapeMaskDrawable = getProductPreviewMaskDrawableId(config.variantConfig.sku)
        setHasStableIds(true)
        val resources = inflater.context.resources
        val layoutsTitles = layoutPreview.titles

        // Masked products and layouts with titles keep the layout preview's own aspect ratio.
        val forceWidth = shapeMaskDrawable != null || !layoutsTitles.isNullOrEmpty()
        val screenHeightRatio = if (ProductHelper.isMiniPrintProduct(config.variantConfig.sku)) {
            ResourcesCompat.getFloat(resources, R.dimen.product_miniprints_preview_size_ratio)
        } else {
            ResourcesCompat.getFloat(resources, R.dimen.product_prints_preview_size_ratio)
        }
        val itemsPerRow = resources.getInteger(R.integer.common_grid_columns_count)
        val displayMetrics = resources.displayMetrics
        // Takes heightPixels in landscape and widthPixels in portrait.
        val screenHeight =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                displayMetrics.heightPixels
            else
                displayMetrics.widthPixels

        // Rounded first, then integer-divided: a 1080 px side with ratio 0.9 and 3 columns gives
        // 972 / 3 = 324.
        pictureHeight = (screenHeight * screenHeightRatio).roundToInt() / itemsPerRow
        // With a forced width, a 100 x 150 layout and height 324 give 324 * 0.667 ≈ 216. Otherwise
        // getHeightRate(true) supplies the factor.
        pictureWidth = if (forceWidth)
            (pictureHeight * (layoutPreview.size.width / layoutPreview.size.height)).roundToInt()
        else {
            (pictureHeight * layoutPreview.size.getHeightRate(true)).roundToInt()
        }

        // For a 100-unit-wide layout shown 216 px wide, the width ratio is about 0.463 units per
        // pixel.
        layoutSizeRatio = LayoutSizeF(
            layoutPreview.size.width / pictureWidth,
            layoutPreview.size.height / pictureHeight
        )

        // With a width of 216 px, the title text is about 13.6 px before any per-font sizeRatio.
        fontRatio = pictureWidth * FONT_SCALE_RATIO
        autoRotated = !forceWidth && pictureHeight != pictureWidth
        // The mask is drawn at picture size, then SRC_IN paints main_bg over every covered pixel
        // and keeps each pixel's alpha. The shape's opaque parts then hide the photo in the
        // background color.
        shapedMask = shapeMaskDrawable?.let {
            val maskDrawable = ResourcesCompat.getDrawable(inflater.context.resources, it, null)
            val maskBitmap = Bitmap.createBitmap(pictureWidth, pictureHeight, Bitmap.Config.ARGB_8888)
            val maskCanvas = Canvas(maskBitmap)

            maskDrawable?.setBounds(0, 0, maskBitmap.width, maskBitmap.height)
            maskDrawable?.draw(maskCanvas)

            val color = ResourcesCompat.getColor(inflater.context.resources, R.color.main_bg, null)
            maskCanvas.drawColor(color, PorterDuff.Mode.SRC_IN)

            ShapedMask(maskBitmap)
        }
        // Masked previews get no span offset; the mask alone shapes the photo.
        pictureOffsetRatio = if (shapeMaskDrawable != null)
            LayoutOffsetF()
        else
            layoutPreview.getLayoutPreviewSpansOffset()

        val maxLength = ProductHelper.getProductMessageMaxLength(config.variantConfig.sku)

        // One filter array is shared by all title inputs: leading spaces are trimmed, then the
        // length is capped for this sku.
        titleFilters = arrayOf(TrimStartSpacesFilter(), InputFilter.LengthFilter(maxLength))
        fontsConfig = LocalProductConfigService.getFontsConfig(config)
    }

    /**
     * Copies the list, so later changes to info.items show only after the next call; always
     * refreshes every row.
     */
    fun notifyItemsChanged(info: ProductEditInfo) {
        this.items = info.items.toList()

        notifyDataSetChanged()
    }

    /**
     * Finds the row by equality; an item not in the list causes no refresh.
     */
    fun notifyItemChanged(item: ProductEditItem) {
        val index = items.indexOf(item)

        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    /**
     * Returns the first position whose image source was selected strictly after startTime, or -1
     * when none was.
     */
    fun getNewItemPosition(startTime: Long): Int {
        return items.indexOfFirst {
            val imageSource = it.imageSource
            imageSource != null && imageSource.selectTime > startTime
        }
    }

    fun getItemPosition(item: ProductEditItem): Int {
        return items.indexOf(item)
    }

    fun getItem(position: Int): ProductEditItem? {
        return items.getOrNull(position)
    }

    /**
     * Must run only once no row will be bound again, because bound rows use this bitmap.
     */
    fun onDestroy() {
        shapedMask?.bitmap?.recycle()
    }

    /**
     * The tag is the holder set in onCreateViewHolder; a holder not yet bound has no item, and the
     * click is ignored.
     */
    private fun onEditClick(view: View) {
        val placement = ((view.tag) as PrintItemViewHolder).item ?: return

        actionListener.onItemEditClick(placement)
    }

    /**
     * After the listener runs, the label is set from placement.count without any adapter
     * notification, so it shows whatever count the listener left.
     */
    private fun onAddClick(view: View) {
        val holder = ((view.tag) as PrintItemViewHolder)
        val placement = holder.item ?: return

        actionListener.onItemAddClick(placement)

        holder.binding.editPrintItemCount.text = placement.count.toString()
    }

    /**
     * Returning true consumes the long click, so the plain add click does not also fire.
     */
    private fun onAddMoreClick(view: View): Boolean {
        val holder = ((view.tag) as PrintItemViewHolder)
        val placement = holder.item ?: return false

        actionListener.onItemAddMoreClick(placement)

        holder.binding.editPrintItemCount.text = placement.count.toString()

        return true
    }

    private fun onRemoveClick(view: View) {
        val holder = ((view.tag) as PrintItemViewHolder)
        val placement = holder.item ?: return

        actionListener.onItemRemoveClick(placement)

        holder.binding.editPrintItemCount.text = placement.count.toString()
    }

    /**
     * Runs only for edits that survive the leading-space trim in the watcher.
     */
    private fun onTitleChange(text: EditText) {
        val placement = (text.tag as PrintItemViewHolder).item ?: return

        actionListener.onItemMessageChange(placement, text.text.toString())
    }

    /**
     * Done or Enter only clears focus; returning false leaves the rest of the key handling to the
     * default behavior.
     */
    private fun onTitleEditorAction(editView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE
            || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            editView.clearFocus()
        }
        return false
    }

    /**
     * Only gaining focus is reported; losing focus sends nothing.
     */
    private fun onTitleFocusChange(view: View, focused: Boolean) {
        if (focused) {
            val placement = (view.tag as PrintItemViewHolder).item ?: return
            actionListener.onItemMessageFocused(placement)
        }
    }

    /**
     * Items with no cached image info count as portrait.
     */
    private fun isLandscape(item: ProductEditItem): Boolean {
        val info = imageInfoCache.retrieve(item)
        return info != null && info.isLandscape
    }

    /**
     * A landscape item swaps the dimensions: 216 x 324 becomes 324 x 216. A row whose width
     * already matches is left alone, which skips a needless relayout.
     */
    private fun applyAutoRotation(item: ProductEditItem, itemView: View) {
        if (pictureHeight == pictureWidth) {
            return
        }

        val landscape = isLandscape(item)
        val requiredWidth = if (landscape) pictureHeight else pictureWidth

        val layoutParams = itemView.layoutParams
        if (layoutParams.width == requiredWidth) {
            return
        }

        layoutParams.width = requiredWidth
        layoutParams.height = if (landscape) pictureWidth else pictureHeight

        itemView.requestLayout()
    }

    /**
     * holder.item is set first so that handlers, and the title watcher fired by setText below, see
     * this item.
     */
    override fun onBindViewHolder(holder: PrintItemViewHolder, position: Int) {
        val item = getItem(position) ?: return

        holder.item = item
        val adapterItemView = holder.binding.root

        // Full opacity when nothing is focused or this row is the focused one.
        adapterItemView.alpha = if (item == focusedItem || focusedItem == null) 1f else 0.3f

        holder.binding.editPrintItemCount.text = item.count.toString()

        val layoutsTitles = layoutPreview.titles
        // Layouts with titles show the editable message, styled by the item's font and by a color
        // scheme from its background color, with white as the default.
        if (!layoutsTitles.isNullOrEmpty()) {
            val titleInput = holder.binding.editPrintItemMessage

            val bgColor = item.getBgColor("#ffffff")
            val colorScheme = getProductColor(config, bgColor)

            val fontName = item.font
            val fontConfig = fontsConfig?.getFontOrDefault(fontName)

            titleInput.setText(item.message)
            // The size in pixels is fontRatio times the font's sizeRatio, with 1 when there is no
            // font config.
            titleInput.setTextSize(
                COMPLEX_UNIT_PX,
                fontRatio * (fontConfig?.sizeRatio ?: 1f)
            )
            fontConfig?.let {
                titleInput.typeface = ResourceHelper.getFont(titleInput.context, it.resourceName)
            }

            titleInput.setTextColor(colorScheme.textColor)
            titleInput.setHintTextColor(colorScheme.placeholderTextColor)
            // Puts the caret at the end of the message, or at 0 when there is none.
            titleInput.setSelection(item.message?.length ?: 0)

            ViewHelper.setProductPreviewBackground(config, holder.binding.editPrintItemContent, bgColor)
        } else {
            // A null or empty border color gives white; any other string goes to Color.parseColor,
            // which throws on a format it cannot parse.
            val backgroundColor = item.borderColor
            val contentBackground =
                if (backgroundColor.isNullOrEmpty()) Color.WHITE else Color.parseColor(item.borderColor)
            holder.binding.editPrintItemContent.setBackgroundColor(contentBackground)
        }

        // Runs before the padding math below, which reads the content size this may have swapped.
        if (autoRotated) {
            applyAutoRotation(item, holder.binding.editPrintItemContent)
        }

        // A failed file check shows the error view and dims the photo.
        val isValidItem = ProductEditHelper.checkProductFiles(true, item, item.imageSource == null)
        holder.binding.editPrintItemError.visibility = if (isValidItem) View.GONE else View.VISIBLE
        holder.binding.editPrintItemPhoto.alpha = if (isValidItem) 1f else 0.3f

        // Masked rows drop the background set above, overlay the shared mask and stretch the photo
        // (FIT_XY); pathUri must be non-null here.
        if (shapedMask != null) {
            holder.binding.editPrintItemContent.setBackgroundColor(Color.TRANSPARENT)
            holder.binding.editPrintItemPhotoShape.setImageBitmap(shapedMask.bitmap)

            ImageService.displayImageWithGlide(
                item.pathUri!!,
                holder.binding.editPrintItemPhoto,
                false, false, false, false, true
            )
        } else {
            // A non-null borderSize replaces the layout's span offset for this item.
            val borderSize = item.borderSize
            val offset = if (borderSize != null) {
                LayoutOffsetF(borderSize.toFloat())
            } else {
                pictureOffsetRatio
            }

            // Layout units become pixels and are truncated: 10 units / 0.463 ≈ 21.6, giving 21 px.
            val padding = Rect(
                (offset.left / layoutSizeRatio.width).toInt(),
                (offset.top / layoutSizeRatio.height).toInt(),
                (offset.right / layoutSizeRatio.width).toInt(),
                (offset.bottom / layoutSizeRatio.height).toInt()
            )

            val contentLayoutParams = holder.binding.editPrintItemContent.layoutParams
            val widthWithMargins = contentLayoutParams.width
            val heightWithMargins = contentLayoutParams.height
            // The photo area is the content size minus the padding: 216 - 21 - 21 = 174 px wide.
            val originalWidth = widthWithMargins - padding.left - padding.right
            val originalHeight = heightWithMargins - padding.top - padding.bottom

            holder.binding.editPrintItemPhotoContent.apply {
                setMargins(padding.left, padding.top, padding.right, padding.bottom)
                setLayoutParams(originalWidth, originalHeight)
            }

            holder.binding.editPrintItemPhoto.load(
                    item.pathUri,
                    width = originalWidth,
                    height = originalHeight
            )
        }
    }

    /**
     * Stable ids were turned on in init, so each item's editId must stay the same for that item
     * between updates.
     */
    override fun getItemId(position: Int): Long {
        return items[position].editId
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrintItemViewHolder {
        // Each tagged view lets the shared handlers find this holder and its current item.
        val holder = PrintItemViewHolder(EditPrintItemBinding.inflate(inflater, parent, false))

        holder.binding.editPrintItemAdd.tag = holder
        holder.binding.editPrintItemRemove.tag = holder
        holder.binding.editPrintItemPhoto.tag = holder
        holder.binding.editPrintItemMessage.tag = holder

        holder.binding.editPrintItemContent.setOnTouchListener(BlockEventsTouchListener())
        // Every row starts at the common picture size; binding may swap it through
        // applyAutoRotation.
        holder.binding.editPrintItemContent.layoutParams.width = pictureWidth
        holder.binding.editPrintItemContent.layoutParams.height = pictureHeight

        holder.binding.editPrintItemPhoto.scaleType =
            if (shapedMask != null) ImageView.ScaleType.FIT_XY else ImageView.ScaleType.CENTER_CROP
        holder.binding.editPrintItemAdd.setOnClickListener { onAddClick(it) }
        holder.binding.editPrintItemAdd.setOnLongClickListener { onAddMoreClick(it) }
        holder.binding.editPrintItemRemove.setOnClickListener { onRemoveClick(it) }
        holder.binding.editPrintItemPhoto.setOnClickListener { onEditClick(it) }
        val layoutsTitles = layoutPreview.titles
        val titlesAreValid = !layoutsTitles.isNullOrEmpty()

        val titleInput = holder.binding.editPrintItemMessage
        titleInput.visibility = if (titlesAreValid) View.VISIBLE else View.GONE
        if (titlesAreValid) {
            // The title takes the bottom offset converted to pixels, or wraps its content when
            // that offset is zero.
            titleInput.layoutParams.height = if (pictureOffsetRatio.bottom > 0)
                (pictureOffsetRatio.bottom.toFloat() / layoutSizeRatio.height).toInt()
            else ViewGroup.LayoutParams.WRAP_CONTENT
            titleInput.filters = titleFilters
            // The watcher is added once per holder, so the setText during each bind also fires it
            // for the newly bound item. When trimStartSpaces returns true, that call reports
            // nothing.
            titleInput.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable) {
                    if (TrimStartSpacesFilter.trimStartSpaces(s)) {
                        return
                    }

                    onTitleChange(titleInput)
                }
            })
            titleInput.setOnEditorActionListener { view, actionId, event ->
                onTitleEditorAction(view, actionId, event)
            }
            titleInput.setOnFocusChangeListener { view, focused ->
                onTitleFocusChange(view, focused)
            }
        }

        return holder
    }

    companion object {
        // Title font size per pixel of picture width
        private const val FONT_SCALE_RATIO = 0.06282f
    }

}
