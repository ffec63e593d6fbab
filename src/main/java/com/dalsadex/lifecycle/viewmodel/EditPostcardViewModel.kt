/*
 * Manages editing of a single-item postcard. The title, message and font of item 0 drive two
 * outputs: the on-screen size of the back-side preview view, and a rendered PNG of the back side.
 * onFillProductEditInfo fills in empty defaults and loads the fonts config before it builds the
 * back layout, and updateMessage repeats the size and render steps after each edit.
 * updateCardBackInfo posts the view size and returns the font page that createPreviewImage renders
 * on an IO coroutine into a cached file, which is published through messagePreviewLiveData. The
 * previous file is deleted when a new one replaces it and when the view model is cleared.
 */
package com.dalsadex.lifecycle.viewmodel

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.Size
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalsadex.App
import com.dalsadex.Constant
import com.dalsadex.data.domain.LayoutPreviewFontPage
import com.dalsadex.data.domain.LayoutPreviewPage
import com.dalsadex.data.domain.LayoutPreviewTitleType
import com.dalsadex.data.domain.LayoutPreviewType
import com.dalsadex.data.domain.LocalFontsConfig
import com.dalsadex.data.domain.ProductColor
import com.dalsadex.data.domain.ProductEditItem
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.LocalProductConfigService
import com.dalsadex.ui.R
import com.dalsadex.util.ImageUtil
import com.dalsadex.util.Logger
import com.dalsadex.util.createProductPreviewImage
import com.dalsadex.util.getFontOptimizedViewSize
import com.dalsadex.util.getPostcardBackLayoutPreviewMessageFont
import com.dalsadex.util.getPostcardBackLayoutPreviewTitleFont
import com.dalsadex.validation.validator.MessageSource
import java.io.File
import java.io.FileOutputStream
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditPostcardViewModel: EditProductViewModel() {

    /**
     * Set only in onFillProductEditInfo; until then editItemFont skips it and falls back to the
     * literal.
     */
    var fontsConfig: LocalFontsConfig? = null
        private set
    var isAllowEmptyMessage: Boolean = false

    val layoutSizeLiveData = MutableLiveData<Size>()
    val messagePreviewLiveData = MutableLiveData<LoaderLiveDataResult<File>>()

    /**
     * The !! throws if the layouts config has no default page of that type, so these are read only
     * after onFillProductEditInfo has ruled out an empty config.
     */
    val layoutFrontPreview: LayoutPreviewPage get() = layoutsConfig.getDefaultPage(LayoutPreviewType.FRONTSIDE)!!
    val layoutBackPreview: LayoutPreviewPage get() = layoutsConfig.getDefaultPage(LayoutPreviewType.BACKSIDE)!!

    val editItem: ProductEditItem get() = productEditInfo.getItem(0)
    /**
     * Resolution order is the item's own font, then the config default, then 4.
     */
    val editItemFont: Int
        get() = editItem.font ?: fontsConfig?.defaultId ?: 4

    override fun onCleared() {
        super.onCleared()
        // Removes the last rendered preview file so that cached images do not outlive the editor.
        messagePreviewLiveData.value?.data?.delete()
    }

    fun updateMessage(title: String, message: String, font: Int) {
        // The back page is built from the font argument, so the edit does not have to be stored on
        // the item first.
        val backFontPage = updateCardBackInfo(font)

        val item = editItem.also {
            it.title = title
            it.message = message
            it.font = font
        }
        onProductEditItemChanged(item)
        createPreviewImage(backFontPage, editItem)
    }

    override fun onFillProductEditInfo(bundle: Bundle): Boolean {
        if (layoutsConfig.isEmpty) {
            return false
        }
        editItem.layout = layoutFrontPreview.layout
        if (editItem.title == null) {
            editItem.title = ""
        }
        if (editItem.message == null) {
            editItem.message = ""
        }
        if (editItem.bgColor.isNullOrEmpty()) {
            editItem.bgColor = productConfig.defaultPattern?.code
        }

        // This must run before updateCardBackInfo(editItemFont), or the config default font would
        // be skipped.
        fontsConfig = config.productConfig.type.creatorType.let {
            LocalProductConfigService.getFontsConfig(it, variantSku)
        }
        val backFontPage = updateCardBackInfo(editItemFont)
        createPreviewImage(backFontPage, editItem)

        return super.onFillProductEditInfo(bundle)
    }

    override fun validateProductOptionally(): List<ProductEditOptionalValidation> {
        val result = mutableListOf<ProductEditOptionalValidation>()
        // A warning is added only when empty text is not allowed and both title and message are
        // null or empty.
        if (!isAllowEmptyMessage) {
            productEditInfo.getItem(0).also { item ->
                if (item.title.isNullOrEmpty() && item.message.isNullOrEmpty()) {
                    result.add(ProductEditOptionalValidation(Constant.PRODUCT_VALIDATION_ID_EMPTY_MESSAGE,
                            MessageSource.fromResource(R.string.postcard_popup_empty_text)))
                }
            }
        }
        return result
    }

    private fun updateCardBackInfo(font: Int): LayoutPreviewFontPage {
        var viewWidth: Int
        var viewHeight: Int
        // Height per unit of width of the back layout, e.g. a 100x70 layout gives 0.7.
        val ratio = (layoutBackPreview.size.run { height / width })
        App.getInstance().resources.displayMetrics.also { metrics ->
            val metricsSize: Size
            val viewWidthRatio: Float
            // metricsSize always puts the shorter screen side in width, so landscape uses the
            // narrower rate against the same side. For example, 1080x2340 portrait gives viewWidth
            // 940, and at ratio 0.7 viewHeight is 658.
            if (metrics.heightPixels > metrics.widthPixels) {
                metricsSize = Size(metrics.widthPixels, metrics.heightPixels)
                viewWidthRatio = CARD_VIEW_WIDTH_RATE
            } else {
                metricsSize = Size(metrics.heightPixels, metrics.widthPixels)
                viewWidthRatio = CARD_VIEW_LANDSCAPE_WIDTH_RATE
            }

            viewWidth = (metricsSize.width * viewWidthRatio).roundToInt()
            viewHeight = (viewWidth * ratio).roundToInt()

            val maxHeight = (metricsSize.height * CARD_VIEW_HEIGHT_RATE).roundToInt()
            // For example, the cap 2340*0.345 = 807 leaves 658 unchanged; when the cap is hit, the
            // width is recomputed to keep the layout ratio.
            if (viewHeight > maxHeight) {
                viewHeight = maxHeight
                viewWidth = (viewHeight / ratio).roundToInt()
            }
        }

        val fonts = listOfNotNull(
                getPostcardBackLayoutPreviewTitleFont(font),
                getPostcardBackLayoutPreviewMessageFont(font))
        val backFontPage = LayoutPreviewFontPage(layoutBackPreview, fonts)
        // Prefers the size optimized for the message font, then for the title font, and otherwise
        // uses the plain computed size.
        val viewSize = backFontPage.getFont(LayoutPreviewTitleType.MESSAGE)?.run {
            getFontOptimizedViewSize(viewWidth, layoutBackPreview.size, this)
        } ?: backFontPage.getFont(LayoutPreviewTitleType.TITLE)?.let {
            getFontOptimizedViewSize(viewWidth, layoutBackPreview.size, it)
        } ?: Size(viewWidth, viewHeight)
        layoutSizeLiveData.postValue(viewSize)

        return backFontPage
    }

    private fun createPreviewImage(layoutFontPage: LayoutPreviewFontPage, messageItem: ProductEditItem) {
        // The old file stays visible while loading and on error, and is deleted only after a
        // replacement is written.
        val file = messagePreviewLiveData.value?.data

        // With no text there is nothing to render, so the result finishes with no data.
        if (messageItem.title.isNullOrEmpty() && messageItem.message.isNullOrEmpty()) {
            file?.delete()
            messagePreviewLiveData.postValue(LoaderLiveDataResult.createFinishInstance())
            return
        }

        messagePreviewLiveData.postValue(LoaderLiveDataResult.createLoadInstance(data = file))
        viewModelScope.launch(Dispatchers.IO) {
            var newBitmap: Bitmap? = null
            try {
                val backLayoutSize = layoutBackPreview.size
                val backgroundColor = ProductColor(0, Color.BLACK, Color.BLACK, Color.BLACK)
                val resources = App.getInstance().resources
                // Ratio of the title area's width (or the subtitle's) to the whole back layout;
                // the !! throws when neither exists, and the catch reports that as an error.
                val scale = (layoutBackPreview.getTitle(LayoutPreviewTitleType.TITLE)
                        ?: layoutBackPreview.getTitle(LayoutPreviewTitleType.SUBTITLE)!!).size.width / backLayoutSize.width
                // For example, a 1080 px screen minus 40 px padding at scale 0.8 gives a render
                // width of 1300.
                val width = ((resources.displayMetrics.widthPixels - resources.getDimensionPixelSize(R.dimen.larger_padding)) / scale).toInt()
                val backFont = layoutFontPage.getFont(LayoutPreviewTitleType.MESSAGE)
                        ?: layoutFontPage.getFont(LayoutPreviewTitleType.TITLE)
                val viewSize = getFontOptimizedViewSize(width, backLayoutSize, backFont)

                newBitmap = createProductPreviewImage(productConfig.type.creatorType, variantSku,
                        backgroundColor.backgroundColor, backgroundColor, layoutFontPage, viewSize.height, mapOf(
                        LayoutPreviewTitleType.TITLE to messageItem.title,
                        LayoutPreviewTitleType.MESSAGE to messageItem.message
                ))

                val newFile = ImageUtil.getNewCachedImageFile("postcard_", "png")
                FileOutputStream(newFile).use { output ->
                    newBitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
                }

                // Deleted only after newFile is fully written.
                file?.delete()
                messagePreviewLiveData.postValue(LoaderLiveDataResult.createFinishInstance(data = newFile))
            } catch (error: Throwable) {
                // Throwables that are not Exceptions are wrapped so that the error result always
                // carries an Exception.
                messagePreviewLiveData.postValue(LoaderLiveDataResult.createErrorInstance(data = file, error = (error as? Exception) ?: Exception(error)))
                Logger.error("EditProduct", "Failed to create new postcard backside preview", error)
            } finally {
                // Runs on success and on failure, after compress has finished with the bitmap.
                newBitmap?.recycle()
            }
        }
    }

    companion object {
        /**
         * Fractions of the shorter screen side (width) and the longer side (height) that are used
         * for the preview view.
         */
        private const val CARD_VIEW_WIDTH_RATE = 0.87F
        private const val CARD_VIEW_LANDSCAPE_WIDTH_RATE = 0.76F
        private const val CARD_VIEW_HEIGHT_RATE = 0.345F
    }
}
