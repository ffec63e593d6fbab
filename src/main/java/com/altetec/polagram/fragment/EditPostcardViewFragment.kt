/*
 * Builds and refreshes an on-screen postcard editor for the first item of the edit info. The card
 * has a photo side with a clickable picture and a back side with title, message, address, a top
 * mark and a stamp. onCreateView derives every pixel size from the display metrics through the
 * ratio constants and passes them to the three configure methods, which only set layout params,
 * paddings and text sizes. Content is applied later by updateItemView, which needs the created
 * view and returns without doing anything when there is none. Message edits go through a dialog
 * whose result comes back via onMessageChange, which writes the item and redraws; saving hands off
 * to the hosting activity.
 */
package com.altetec.polagram.fragment

import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.altetec.polagram.App
import com.altetec.polagram.R
import com.altetec.polagram.activity.EditPostcardActivity
import com.altetec.polagram.domain.ProductEditInfo
import com.altetec.polagram.domain.ProductEditItem
import com.altetec.polagram.service.ImageService
import com.altetec.polagram.widget.DelayedLayoutChangeListener
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware
import kotlin.math.floor
import kotlin.math.min
import kotlin.math.round
import kotlin.math.roundToInt

class EditPostcardViewFragment : BaseEditPhotoFragment(), EditMessageListener {

    /**
     * Looked up through productEditInfo on every access rather than cached, so reads and writes go
     * to whatever item 0 the current edit info holds.
     */
    private val editItem: ProductEditItem
        get() = productEditInfo.getItem(0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val rootView = inflater.inflate(R.layout.edit_postcard_view, container, false)

        //
        // Configurar view
        //

        rootView.addOnLayoutChangeListener(DelayedLayoutChangeListener { view ->
            if (rootView.width != 0 && rootView.height != 0) {

                // When the root view has a nonzero size, the listener copies that size into the
                // layout params of the view it receives; a zero width or height leaves the params
                // untouched.
                val viewParams = view.layoutParams
                viewParams.width = rootView.width
                viewParams.height = rootView.height
            }
        })

        val standardSystemSize = this.resources.displayMetrics

        // Worked example on a 1080×1920 screen: viewWidth = round(939.6) = 940, viewHeightByWidth
        // = round(661.16) = 661, viewHeightByHeight = round(662.4) = 662.
        val viewWidth = (standardSystemSize.widthPixels * CARD_VIEW_WIDTH_RATE).roundToInt()
        val viewHeightMax = standardSystemSize.heightPixels
        val viewHeightByWidth = (viewWidth * CARD_HEIGHT_RATE).roundToInt()
        val viewHeightByHeight = (viewHeightMax * CARD_VIEW_HEIGHT_RATE).roundToInt()

        // The smaller height keeps the card within both the width-derived aspect and the allowed
        // share of screen height; in the example the width-derived 661 wins.
        val viewHeight = min(viewHeightByWidth, viewHeightByHeight)

        // Tamanho de fonte da mensagem (proporcional à altura da view, arredondado para um valor par)
        var textSize = floor(viewHeight.toFloat() * CARD_MESSAGE_TEXT_SIZE_RATE).toInt()
        // With viewHeight 661, floor(17.19) = 17 is odd and becomes 18; an even value is left as
        // is.
        if (textSize % 2 != 0)
            ++textSize
        // Dividing back by the same rate gives floor(18 / 0.026) = 692; this value becomes the
        // content and photo height in configureContainerView.
        val titleSize = floor(textSize / CARD_MESSAGE_TEXT_SIZE_RATE).toInt()

        // Dimensões de cartão
        val cardHeight = round(viewHeight / CARD_HEIGHT_RATE).toInt()

        // Margens de áreas do cartão (conteúdo, mensagem)
        val notebookContentMargin = round(cardHeight * CARD_CONTENT_OFFSET_RATE).toInt()
        // cardHeight undoes the earlier multiplication by CARD_HEIGHT_RATE, round(661 / 0.70336) =
        // 940, and is used as the content width. The margins then come to round(940 × 0.02446) =
        // 23 and round(940 × 0.070336) = 66.
        val notebookTopMargin = round(cardHeight * CARD_MESSAGE_OFFSET_RATE).toInt()

        // These calls must run before updateItemView loads the photo, because onImageLoaded scales
        // against the picture's layout params set here.
        this.configureContainerView(rootView, cardHeight, titleSize, notebookContentMargin)

        this.configureBacksideViewContent(rootView, cardHeight, titleSize, notebookContentMargin, notebookTopMargin, textSize)

        this.configureBacksideViewEffects(rootView, cardHeight, notebookTopMargin)

        val saveButton = rootView.findViewById<View>(R.id.edit_postcard_save)
        saveButton.setOnClickListener { view -> this@EditPostcardViewFragment.onSaveClick(view) }

        return rootView
    }

    private fun configureContainerView(rootView: View, cardHeight: Int, titleSize: Int, notebookContentMargin: Int) {

        // Foto
        val photoContentView = rootView.findViewById<View>(R.id.edit_postcard_picture_content)
        photoContentView.setOnClickListener { v -> this.onImageEditClick(v) }
        val photoView = rootView.findViewById<View>(R.id.edit_postcard_picture)
        val photoViewParams = photoView.layoutParams as ViewGroup.MarginLayoutParams
        // The photo is inset by the content margin on every side: in the example 940 − 46 = 894 by
        // 692 − 46 = 646 pixels.
        photoViewParams.width = cardHeight - notebookContentMargin * 2
        photoViewParams.height = titleSize - notebookContentMargin * 2
        photoViewParams.leftMargin = notebookContentMargin
        photoViewParams.rightMargin = notebookContentMargin
        photoViewParams.topMargin = notebookContentMargin
        photoViewParams.bottomMargin = notebookContentMargin

        // Conteúdo
        val cardContentView = rootView.findViewById<View>(R.id.edit_postcard_content)
        val cardContentParams = cardContentView.layoutParams
        // The content box takes the full card size, 940 × 692 in the example, so the photo plus
        // its margins fill it exactly.
        cardContentParams.width = cardHeight
        cardContentParams.height = titleSize
    }

    private fun configureBacksideViewContent(rootView: View, cardHeight: Int, titleSize: Int, notebookContentMargin: Int, notebookTopMargin: Int, textSize: Int) {

        // Mensagem
        val messageContentView = rootView.findViewById<View>(R.id.edit_postcard_message_area)
        // In the example the message area is half the card width minus one top margin, 470 − 66 =
        // 404, and the card height minus two, 692 − 132 = 560.
        messageContentView.layoutParams.width = cardHeight / 2 - notebookTopMargin
        messageContentView.layoutParams.height = titleSize - notebookTopMargin * 2
        messageContentView.setOnClickListener { view -> this@EditPostcardViewFragment.onMessageEditClick(view) }

        //
        // Mensagem
        //

        // Padding do conteúdo
        val messageContent = rootView.findViewById<View>(R.id.edit_postcard_message_content)
        messageContent.setPadding(notebookContentMargin, notebookContentMargin, notebookContentMargin, notebookContentMargin)

        // Tamanho de fonte do container
        val titleView = rootView.findViewById<TextView>(R.id.edit_postcard_title)
        // All text sizes are raw pixels scaled from the even message size: with 18 the title is
        // 30, the placeholder 36 and the address 24 pixels.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * CARD_TITLE_TEXT_SIZE_RATE)
        val messageView = rootView.findViewById<TextView>(R.id.edit_postcard_message)
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())

        //
        // Placeholder
        //

        // Padding do conteúdo
        val messagePlaceholderContent = rootView.findViewById<View>(R.id.edit_postcard_message_placeholder_content)
        messagePlaceholderContent.setPadding(notebookContentMargin, notebookContentMargin, notebookContentMargin, notebookContentMargin)

        // Tamanho de fonte do container
        val messagePlaceholderView = rootView.findViewById<TextView>(R.id.edit_postcard_message_placeholder)
        messagePlaceholderView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * CARD_PLACEHOLDER_TEXT_SIZE_RATE)

        //
        // Endereço
        //

        val addressView = rootView.findViewById<TextView>(R.id.edit_postcard_address)
        addressView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * CARD_ADDRESS_TEXT_SIZE_RATE)
        val addressViewParams = addressView.layoutParams as ViewGroup.MarginLayoutParams
        addressViewParams.topMargin = notebookTopMargin
        addressViewParams.leftMargin = notebookTopMargin
        addressViewParams.rightMargin = notebookTopMargin
        // The right padding adds a second 66-pixel inset inside the right margin, so the text
        // stops two margins from the outer right edge.
        addressView.setPadding(0, 0, notebookTopMargin, 0)
    }

    private fun configureBacksideViewEffects(rootView: View, cardHeight: Int, notebookTopMargin: Int) {

        // Marcação superior da mensagem
        val backsideTopMarkView = rootView.findViewById<View>(R.id.edit_postcard_mark_start)
        val backsideTopMarkParams = backsideTopMarkView.layoutParams as ViewGroup.MarginLayoutParams
        // The !! throws if the drawable cannot be loaded.
        val backsideTopMarkDrawable = ResourcesCompat.getDrawable(resources, R.drawable.postcard_mark_top, null)!!
        val backsideTopMarkRate = backsideTopMarkDrawable.intrinsicHeight.toFloat() / backsideTopMarkDrawable.intrinsicWidth
        backsideTopMarkParams.width = round(cardHeight * CARD_START_MARK_WIDTH_RATE).toInt()
        // The height follows the drawable's own height-to-width ratio, so the mark keeps its
        // shape; its width is round(940 × 0.029) = 27 in the example.
        backsideTopMarkParams.height = round(backsideTopMarkParams.width * backsideTopMarkRate).toInt()
        backsideTopMarkParams.topMargin = notebookTopMargin

        // Carimbo
        val stampView = rootView.findViewById<View>(R.id.edit_postcard_mark_end)
        val stampParams = stampView.layoutParams
        val stampDrawable = ResourcesCompat.getDrawable(resources, R.drawable.postcard_stamp, null)!!
        val stampRate = stampDrawable.intrinsicHeight.toFloat() / stampDrawable.intrinsicWidth
        // The stamp is sized the same way: 376 pixels wide in the example, with its height taken
        // from the stamp drawable's ratio.
        stampParams.width = round(cardHeight * CARD_END_MARK_WIDTH_RATE).toInt()
        stampParams.height = round(stampParams.width * stampRate).toInt()
    }

    private fun updateItemPreview(photoView: ImageView, item: ProductEditItem) {
        ImageService.displayImage(item.pathUri, object : ImageViewAware(photoView) {
            // Overriding this intercepts the loader's delivery, so the bitmap is placed through
            // onImageLoaded's matrix instead of being set directly on the view.
            override fun setImageBitmapInto(bitmap: Bitmap, view: View) {
                this@EditPostcardViewFragment.onImageLoaded((view as ImageView)!!, bitmap!!)
            }
        })
    }

    /**
     * Fits the bitmap so it covers the whole view, centered, cropping the overflow; portrait
     * bitmaps are turned a quarter turn so they lie landscape. It relies on the explicit pixel
     * sizes set in configureContainerView.
     */
    private fun onImageLoaded(view: ImageView, bitmap: Bitmap) {

        // A portrait bitmap is treated as rotated, so its width and height are swapped for all fit
        // calculations.
        val rotatedImage = bitmap.width < bitmap.height

        val bitmapWidth = if (rotatedImage) bitmap.height else bitmap.width
        val bitmapHeight = if (rotatedImage) bitmap.width else bitmap.height
        val viewWidth = view.layoutParams.width
        val viewHeight = view.layoutParams.height

        var scale = 1f
        var deltaX = 0f
        var deltaY = 0f

        // Cross-multiplying compares aspect ratios without division. A relatively wider bitmap is
        // scaled to the view height and centered horizontally, with a negative deltaX cropping
        // both sides equally; otherwise it is scaled to the width and centered vertically.
        if (bitmapWidth * viewHeight > viewWidth * bitmapHeight) {
            scale = viewHeight.toFloat() / bitmapHeight.toFloat()
            deltaX = (viewWidth - scale * bitmapWidth) * 0.5f
        }
        else {
            // Example: a 3000×4000 bitmap in the 894×646 view swaps to 4000×3000. Since 4000×646
            // is not greater than 894×3000, scale = 0.2235 and deltaY = (646 − 670.5) / 2 =
            // −12.25.
            scale = viewWidth.toFloat() / bitmapWidth.toFloat()
            deltaY = (viewHeight - scale * bitmapHeight) * 0.5f
        }

        val matrix = Matrix()
        if (rotatedImage) {
            matrix.setRotate(-90f)
            // Rotating by −90° maps (x, y) to (y, −x), which puts the image above the origin.
            // Adding its scaled original width, 670.5 in the example, moves it back down: deltaY
            // becomes 658.25, so the image spans −12.25 to 658.25.
            deltaY += scale * bitmap.width
        }
        // preScale applies the uniform scale before the rotation and postTranslate applies the
        // offset last, so each point is scaled, then rotated, then shifted.
        matrix.preScale(scale, scale)
        matrix.postTranslate(deltaX, deltaY)

        view.imageMatrix = matrix
        view.setImageBitmap(bitmap)
    }

    override fun updateItemsView(editInfo: ProductEditInfo) {

        // Only the first item is shown, however many items the edit info holds.
        this.updateItemView(editInfo, this.editItem)
    }

    override fun updateItemView(editInfo: ProductEditInfo, item: ProductEditItem) {

        // Fragmento visível?
        val rootView = this.view ?: return

        //
        // Mensagem
        //

        val titleView = rootView.findViewById<TextView>(R.id.edit_postcard_title)
        // Title and message use the same font lookup, so a font chosen in the dialog restyles both
        // together.
        titleView.typeface = App.getFont(item.getFont(4))
        titleView.text = item.title

        val messageView = rootView.findViewById<TextView>(R.id.edit_postcard_message)
        messageView.typeface = App.getFont(item.getFont(4))
        messageView.text = item.message

        //
        // Outros
        //

        // Carregar amostra da imagem
        val photoView = rootView.findViewById<ImageView>(R.id.edit_postcard_picture)
        this.updateItemPreview(photoView, item)

        // Mensagens (normal e placeholder)?
        val hasMessage = (!item.title.isNullOrEmpty() || !item.message.isNullOrEmpty())

        // Exactly one of the two is visible. The text appears when the title or message is
        // non-empty, and the placeholder appears when both are null or empty.
        val messageContent = rootView.findViewById<View>(R.id.edit_postcard_message_content)
        messageContent.visibility = if (hasMessage) View.VISIBLE else View.GONE
        val messagePlaceholderContent = rootView.findViewById<View>(R.id.edit_postcard_message_placeholder_content)
        messagePlaceholderContent.visibility = if (hasMessage) View.GONE else View.VISIBLE
    }

    /**
     * itemId is not used: the edit always goes to editItem, and the redraw shows it at once.
     */
    override fun onMessageChange(itemId: Long, title: String, message: String, font: Int) {
        this.editItem.title = title
        this.editItem.message = message
        this.editItem.font = font

        this.updateItemView(this.productEditInfo, this.editItem)
    }

    //region Private Events

    private fun onImageEditClick(view: View) {
        cropFirstImage(true, 2)
    }

    private fun onMessageEditClick(view: View) {

        // The title is capped at 40 characters and the message at 400, with emoji excluded and
        // four fonts offered. The current font is preselected through the same getFont(4) call
        // used for display.
        val editMessageDialog = EditMessageDialogFragment.Builder()
            .setSelectionFonts(intArrayOf(3, 4, 5, 6))
            .setTextFont(this.editItem.getFont(4))
            .setTitle(this.editItem.title)
            .setTitleMaxLength(40)
            .setMessage(this.editItem.message)
            .setMessageMaxLength(400)
            .excludeEmoji(true)
            .build()

        // Registering this fragment routes the dialog's result to onMessageChange; the tag names
        // the dialog in the parent fragment manager.
        editMessageDialog.setListener(this)
        editMessageDialog.show(parentFragmentManager, FRAGMENT_TAG_EDIT_MESSAGE)
    }

    private fun onSaveClick(view: View) {
        // Both texts are replaced by empty strings only when both are null; if just one is null,
        // it stays null. The cast below requires the host to be EditPostcardActivity and throws
        // otherwise.
        if (this.editItem.message == null && this.editItem.title == null) {
            this.editItem.message = ""
            this.editItem.title = ""
        }

        (this.activity as EditPostcardActivity).saveProduct()
    }

    //endregion

    companion object {

        private val FRAGMENT_TAG_EDIT_MESSAGE = "EditMessage"

        // Proporção utilizada para definir tamanhos de views
        private val CARD_VIEW_WIDTH_RATE = 0.87f

        /**
         * This height cap, a share of screen height, competes with the width-derived height in
         * onCreateView.
         */
        private val CARD_VIEW_HEIGHT_RATE = 0.345f

        // Proporção utilizada para definir a tamanho de fonte
        private val CARD_MESSAGE_TEXT_SIZE_RATE = 0.026f

        // Proporção de tamanho dos cartões
        private val CARD_HEIGHT_RATE = 0.70336f

        // Proporção de deslocamento das áreas do cartão
        private val CARD_MESSAGE_OFFSET_RATE = 0.070336f

        /**
         * This margin, a share of cardHeight, insets the photo and pads the message;
         * CARD_MESSAGE_OFFSET_RATE plays the same role for the message area, address and top mark.
         */
        private val CARD_CONTENT_OFFSET_RATE = 0.02446f

        /**
         * The placeholder, title and address sizes are multiples of the message text size: 2, 5/3
         * and 4/3.
         */
        private val CARD_PLACEHOLDER_TEXT_SIZE_RATE = 2.0f

        private val CARD_TITLE_TEXT_SIZE_RATE = 1.666666667f

        private val CARD_ADDRESS_TEXT_SIZE_RATE = 1.333333333f

        /**
         * The top mark and stamp widths are shares of cardHeight; their heights come from each
         * drawable's ratio.
         */
        private val CARD_START_MARK_WIDTH_RATE = 0.029f

        private val CARD_END_MARK_WIDTH_RATE = 0.4f
    }
}
