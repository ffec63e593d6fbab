/*
 * Holds the state of a flyer being edited (product config, font set, layout preview, title and
 * message) and renders it into a saved JPEG. setConfig must run before setFont, setMessageAndFont
 * or saveFlyer, because flyerConfig is lateinit and initLayoutPreview reads its sku. setSku must
 * run before saving, because createPreviewFile asserts fontsConfig is non-null. Each edit
 * publishes a fresh FlyerEditInfo through flyerData. Saving reads that value, draws it on an IO
 * coroutine and posts the result, with the JPEG path or null, to flyerSaveData.
 */
package com.dalsadex.lifecycle.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.Size
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.dalsadex.App
import com.dalsadex.Constant
import com.dalsadex.api.load.BackgroundConfigLoadProvider
import com.dalsadex.data.api.local.ProductBackgroundConfig
import com.dalsadex.data.api.local.ProductType
import com.dalsadex.data.api.local.v5.FlyerConfig
import com.dalsadex.data.domain.FlyerEditInfo
import com.dalsadex.data.domain.FlyerSaveInfo
import com.dalsadex.data.domain.LayoutPreviewFontPage
import com.dalsadex.data.domain.LayoutPreviewFontSpec
import com.dalsadex.data.domain.LayoutPreviewPage
import com.dalsadex.data.domain.LayoutPreviewTitleType.MESSAGE
import com.dalsadex.data.domain.LayoutPreviewTitleType.TITLE
import com.dalsadex.data.domain.LocalFontsConfig
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.service.LocalProductConfigService
import com.dalsadex.ui.R
import com.dalsadex.util.ProductHelper
import com.dalsadex.util.drawLayoutTitle
import com.dalsadex.util.getFlyerLayoutPreviewPage
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class FlyerEditViewModel(val context: Application) : AndroidViewModel(context) {

    companion object {
        /**
         * Multiplied by display density to give the preview's long edge in pixels, e.g. density
         * 2.75 gives 275 px unless the mini_map_size dimension is larger.
         */
        private const val PREVIEW_SIZE_RATE = 100f
    }

    @Inject
    lateinit var backgroundConfigLoadProvider: BackgroundConfigLoadProvider
    /**
     * Assigned only by setConfig; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var flyerConfig: FlyerConfig
        private set
    var fontsConfig: LocalFontsConfig? = null
        private set
    /**
     * Page built for the last requested font; initLayoutPreview reuses it while its MESSAGE font
     * id matches.
     */
    private var layoutPreview: LayoutPreviewFontPage? = null
    val flyerBackgroundConfigLiveData = InstantLiveData<ProductBackgroundConfig>()
    val flyerData = InstantLiveData<FlyerEditInfo>()
    val flyerSaveData = InstantLiveData<FlyerSaveInfo>()

    /**
     * Nothing here changes the product type; only the variant SKU is switched by setSku.
     */
    private var fontProductType: ProductType = ProductType.PRINT
    private var fontVariantSku: String = "print_vintage"

    init {
        App.inject(this)
    }

    fun setConfig(config: FlyerConfig) {
        flyerConfig = config
        // Only a successful load is posted; a failure leaves flyerBackgroundConfigLiveData
        // unchanged.
        viewModelScope.launch(Dispatchers.IO) {
            backgroundConfigLoadProvider.getConfig(config.productCode)
                .onSuccess {
                    flyerBackgroundConfigLiveData.postValue(it)
                }
        }
    }


    fun setSku(sku: String) {
        fontVariantSku = if (ProductHelper.isMiniVintageProduct(sku))
            "print_minivintage" else "print_vintage"
        fontsConfig = LocalProductConfigService.getFontsConfig(fontProductType, fontVariantSku)
    }

    fun setFont(fontId: Int) {
        initLayoutPreview(fontId)
        // Title and message are carried over, so only the font changes.
        val message = flyerData.value?.message
        // Falls back to the previous preview when no new page was built; with neither available,
        // nothing is published.
        val preview = layoutPreview ?: flyerData.value?.preview ?: return
        flyerData.value = FlyerEditInfo(
            flyerData.value?.title,
            message,
            fontId,
            fontProductType,
            fontVariantSku,
            preview
        )
    }

    fun setMessageAndFont(title: String?, message: String?, fontId: Int?) {
        // Uses the explicit id, else the font set's default, else returns without change; e.g. a
        // null fontId with defaultId 3 uses 3.
        var id = fontId ?: fontsConfig?.defaultId ?: return
        initLayoutPreview(id)
        val preview = layoutPreview ?: flyerData.value?.preview ?: return
        flyerData.value = FlyerEditInfo(title, message, id, fontProductType, fontVariantSku, preview)
    }

    /**
     * Returns true only to say the save was started; the value read here is the one rendered, and
     * the outcome arrives later in flyerSaveData.
     */
    fun saveFlyer(dir: File): Boolean {
        val data = flyerData.value ?: return false
        // GlobalScope is not tied to the ViewModel, so the save is not cancelled when the
        // ViewModel is cleared.
        GlobalScope.launch(Dispatchers.IO) {
            createFlyerSaveInfo(dir, flyerConfig, data)
        }
        return true
    }

    private fun createFlyerSaveInfo(dir: File, config: FlyerConfig, data: FlyerEditInfo) {
        val saveInfo = FlyerSaveInfo(
            config.sku,
            data,
            createPreviewFile(dir, config, data)
        )
        // postValue is needed because this runs on an IO thread.
        flyerSaveData.postValue(saveInfo)
    }

    private fun createPreviewFile(dir: File, config: FlyerConfig, data: FlyerEditInfo): String? {
        // The millisecond timestamp gives each save its own file name.
        val image = File(dir, "flyer_${System.currentTimeMillis()}.jpg")
        var bitmap: Bitmap? = null
        var target: FutureTarget<Bitmap>? = null
        try {
            val size = calculatePreviewSize(data.preview.page)
            // checking background
            var srcSize: Size
            var bgUrl: String? = null
            val patternCode = config.pattern?.code
            // The background config is loaded synchronously, and only when a pattern is set; a
            // failed load leaves bgUrl null, so a plain white canvas is used.
            if (!patternCode.isNullOrEmpty()) {
                backgroundConfigLoadProvider.getConfig(config.productCode)
                    .onSuccess { cfg ->
                        bgUrl = cfg.getConfigByCode(patternCode)?.mediaPreviewUrl
                    }
            }

            val canvas: Canvas
            if (bgUrl.isNullOrEmpty()) {
                // RGB_565 has no alpha channel, which JPEG output does not need.
                bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.RGB_565)
                srcSize = size
                canvas = Canvas(bitmap)
                canvas.drawColor(Color.WHITE)
            } else {
                // get() blocks this IO thread until Glide has decoded the image.
                target = Glide.with(context).asBitmap()
                    .load(bgUrl)
                    .skipMemoryCache(true)
                    .submit(size.width, size.height)
                bitmap = target.get()
                // Drawing is scaled to the decoded size, which can differ from the requested size.
                srcSize = Size(bitmap.width, bitmap.height)
                canvas = Canvas(bitmap)
            }

            // One font serves both title and message; the !! throws if setSku was never called,
            // and the catch below turns that into a null path.
            val font = fontsConfig!!.getFontOrDefault(data.font)
            data.preview.page.getTitle(TITLE)?.let { title ->
                val cfg =
                    data.preview.getFont(TITLE) ?: LayoutPreviewFontSpec(TITLE, 4, 0.5f)
                drawLayoutTitle(
                    data.preview.page.size,
                    title,
                    cfg,
                    font,
                    srcSize,
                    canvas,
                    Color.BLACK,
                    data.title
                )
            }
            data.preview.page.getTitle(MESSAGE)?.let { title ->
                val cfg =
                    data.preview.getFont(MESSAGE) ?: LayoutPreviewFontSpec(MESSAGE, 4, 0.4f)
                drawLayoutTitle(
                    data.preview.page.size,
                    title,
                    cfg,
                    font,
                    srcSize,
                    canvas,
                    Color.BLACK,
                    data.message
                )
            }
            image.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, Constant.SAVE_IMAGE_QUALITY, it) }
            return image.path
        } catch (e: Exception) {
            image.delete()
        } finally {
            // Released after the JPEG has been written: the Glide request is cleared, a locally
            // created bitmap is recycled.
            if (target != null) Glide.with(context).clear(target) else bitmap?.recycle()
        }
        return null
    }

    /**
     * Fits the layout's aspect ratio into a square of maxSize; e.g. maxSize 275 and a 200x300
     * layout give ratio 1.5 and Size(183, 275).
     */
    private fun calculatePreviewSize(layout: LayoutPreviewPage): Size {
        val maxSize =
            (context.resources.displayMetrics.density * PREVIEW_SIZE_RATE).roundToInt()
                .coerceAtLeast(context.resources.getDimensionPixelSize(R.dimen.mini_map_size))
        val layoutSize = layout.size
        return if (layoutSize.height > layoutSize.width) {
            val ratio = layoutSize.height / layoutSize.width
            Size((maxSize / ratio).roundToInt(), maxSize)
        } else {
            val ratio = layoutSize.width / layoutSize.height
            Size(maxSize, (maxSize / ratio).roundToInt())
        }
    }

    private fun initLayoutPreview(fontId: Int) {
        // Skips rebuilding when the cached preview already uses this font.
        layoutPreview?.getFont(MESSAGE)?.let { font ->
            if (font.id == fontId) return
        }
        // Without a sku, layoutPreview keeps its previous value.
        flyerConfig.sku?.let {
            layoutPreview = getFlyerLayoutPreviewPage(it, fontId)
        }
    }
}
