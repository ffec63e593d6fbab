package ly.img.android.pesdk.backend.model.state.layer

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.concurrent.locks.ReentrantLock
import ly.img.android.Feature
import ly.img.android.IMGLYProduct
import ly.img.android.R
import ly.img.android.pesdk.backend.bgremoval.StickerBackgroundRemovalSupport
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.layer.StickerGlLayer
import ly.img.android.pesdk.backend.layer.base.LayerI
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset
import ly.img.android.pesdk.backend.model.config.MultiImageStickerAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.MathUtils
import ly.img.android.pesdk.utils.SequenceRunnable

/**
 * Represents a sticker
 */
open class ImageStickerLayerSettings
@Keep
@JvmOverloads
constructor(parcel: Parcel? = null) : SpriteLayerSettings(parcel) {

    @Keep
    constructor(stickerConfig: ImageStickerAsset) : this() {
        this.stickerConfigValue = stickerConfig
        // Taken from the asset at construction. createLayer refreshes it from stickerConfigValue.
        variantCount = stickerConfig.variantCount
    }

    /**
     * The referenced definition ([stickerConfig]), which defines how it can be changed in this specific layer
     * ([normalizedX], [normalizedY], [stickerSizeValue], [rotationRad])
     */
    open var stickerConfigValue: ImageStickerAsset? by ValueImp(
        null,
        ImageStickerAsset::class.java,
        RevertStrategy.CLONE_REVERT,
        usesCanvasHistory = true
    )

    /**
     * The asset of the current [variant] if the sticker has variants, otherwise the raw sticker asset.
     */
    open var stickerConfig: ImageStickerAsset
        get() {
            val asset = stickerConfigValue as? MultiImageStickerAsset

            // For a multi-variant asset the current variant's asset is shown, otherwise the stored
            // asset itself. Throws if stickerConfigValue was never set.
            return asset?.getVariantAsset(variant)
                ?: stickerConfigValue!!
        }
        set(rawValue) {
            // Runs the source change as a named sequence
            object : SequenceRunnable("Set_Sticker_Source" + System.identityHashCode(null)) {
                override fun run() {
                    variant = 0
                    val asset = unwrapChildToParent(rawValue)

                    stickerConfigValue = asset
                }
            }.invoke()
        }


    /**
     * If this is a sticker wrapping a MultiImageStickerAsset this method set the [variant] to the
     * correct value and returns the parent asset.
     */
    internal fun unwrapChildToParent(rawValue: ImageStickerAsset): ImageStickerAsset {
        // Without a parentId, or without a variant whose id matches, the raw asset comes back
        // unchanged and variant is left alone.
        val parentId = rawValue.parentId
        if (parentId != null) {
            val assetById = settingsHandler[AssetConfig::class].getAssetById(
                ImageStickerAsset::class.java,
                parentId
            )
            if (assetById is MultiImageStickerAsset) {
                for (i in 0 until assetById.variantCount) {
                    val variantAsset = assetById.getVariantAsset(i)
                    if (variantAsset.id == rawValue.id) {
                        // The variant index is set as a side effect before the parent asset is
                        // returned.
                        variant = i
                        return assetById
                    }
                }
            }
        }
        return rawValue
    }

    private var variantValue: Int by ValueImp(
        0,
        Int::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        usesCanvasHistory = true
    )

    /**
     * The selected variant of the sticker, never negative.
     */
    var variant: Int
        get() = variantValue
        set(value) {
            // Negative input is clamped, so -3 becomes 0. There is no upper bound here, and
            // nextVariant relies on variantCount for wrapping.
            variantValue = value.coerceAtLeast(0)
        }

    /**
     * The number of variants of the current sticker.
     */
    internal var variantCount: Int = 1

    /**
     * This parameter stores the background removal state only in a `boolean` sticker value.
     * The boolean can be true even if the sticker have no transparency.
     *
     * This parameter is to know if the user changed the background removal state.
     */
    var removeBackground: Boolean by ValueImp(
        false,
        Boolean::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf("ImageStickerLayerSettings.REMOVE_BACKGROUND")
    )

    /**
     * Toggle background removal state of the current layer.
     *
     * *Note that this can be called even if the underlying sticker
     *  does not support background removal.*
     */
    fun toggleRemoveBackground() {
        // Flips the flag even when background removal is unsupported. The flag only records the
        // user's choice.
        removeBackground = !removeBackground
    }


    // ------------------------------------------------- SIZING ------------------------------------------------------ //

    /**
     * The current scale of the shown sticker
     */
    private var stickerSizeValue: Double by ValueImp(
        0.75,
        Double::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        usesCanvasHistory = true
    )

    // The stored value stays unclamped; only reads are clamped. For example, 3.0 reads as 2.5 and
    // 0.01 reads as 0.05.
    val stickerSize: Double
        get() = MathUtils.clamp(stickerSizeValue, MIN_STICKER_SCALING, MAX_STICKER_SCALING)

    // ########################################### SAVE-RELEVANT VALUES ######################################## //

    /**
     * This parameter represents the aspect ratio this sticker has during export.
     */
    var serializeAspect: Double by ValueImp(
        1.0,
        Double::class.javaObjectType,
        RevertStrategy.NONE,
        usesCanvasHistory = true
    )

    /**
     * Background removal support of the current sticker. Setting `YES` or `NO` dispatches the matching event.
     */
    var backgroundRemovalState = StickerBackgroundRemovalSupport.UNKNOWN
        set(value) {
            // The field is written before dispatching, so listeners read the new state. UNKNOWN
            // dispatches no event.
            field = value
            if (value == StickerBackgroundRemovalSupport.YES) {
                dispatchEvent("ImageStickerLayerSettings.BG_REMOVAL_SUPPORTED")
            } else if (value == StickerBackgroundRemovalSupport.NO) {
                dispatchEvent("ImageStickerLayerSettings.BG_REMOVAL_UNSUPPORTED")
            }
        }

    /**
     * Lock for changes of the sticker config.
     */
    @Suppress("VisibleForTests")
    internal val stickerConfigChangeLock = ReentrantLock()

    /**
     * Add new position values to the sprite of this layer
     */
    open fun setPosition(
        normalizedX: Double,
        normalizedY: Double,
        rotationRad: Float,
        stickerSizeValue: Double
    ): ImageStickerLayerSettings {
        // All values are written before the events fire, so listeners see a complete position.
        this.normalizedXValue = normalizedX
        this.normalizedYValue = normalizedY
        this.stickerSizeValue = stickerSizeValue
        this.rotationValue = rotationRad
        // Marks the position as explicitly set.
        hasInitialPosition = true

        dispatchEvent("ImageStickerLayerSettings.SpriteLayer.POSITION")
        dispatchEvent("ImageStickerLayerSettings.SpriteLayer.PLACEMENT_INVALID")

        return this
    }

    /**
     * True if the sticker has more than one variant.
     */
    fun hasVariants(): Boolean {
        // variantCount starts at 1, so a sticker has no variants until a larger count is set.
        return variantCount > 1
    }

    /**
     * Switches to the next variant, wrapping around after the last one.
     */
    fun nextVariant() {
        // Wraps around with modulo. With variantCount 3, variant 2 goes to 0. variantCount must be
        // at least 1, because a count of 0 makes the modulo throw ArithmeticException.
        variant = (variant + 1) % variantCount
        dispatchEvent("ImageStickerLayerSettings.CONFIG")
    }


    // --------------------------------------------- RENDERING ------------------------------------------------------- //

    override fun layerCanvasMode(): Int? = 4


    override fun createLayer(): LayerI {
        // If the current asset is a variant child of a MultiImageStickerAsset, the parent is
        // stored instead. Otherwise variantCount is refreshed from the stored asset.
        val asset = unwrapChildToParent(this.stickerConfig)

        if (asset != this.stickerConfig) {
            stickerConfigValue = asset
        } else {
            variantCount = stickerConfigValue!!.variantCount
        }
        // For VESDK, the animated layer is loaded by name and must have a (StateHandler,
        // ImageStickerLayerSettings) constructor. If the class is absent, the plain StickerGlLayer
        // below is used. Other reflection errors are not caught.
        if (product === IMGLYProduct.VESDK) {
            try {
                @Suppress("UNCHECKED_CAST")
                val animatedStickerGlLayer = (
                    Class.forName("ly.img.android.pesdk.backend.layer.AnimatedStickerGlLayer") as Class<LayerI>
                ).getConstructor(
                    StateHandler::class.java,
                    ImageStickerLayerSettings::class.java
                )

                return animatedStickerGlLayer.newInstance(settingsHandler!!, this)
            } catch (ignore: ClassNotFoundException) {
            }
        }
        return StickerGlLayer(settingsHandler!!, this)
    }

    override fun getLayerToolId(): String = "imgly_tool_sticker_options"

    // Final, so every subclass keeps the STICKER feature check.
    final override fun isAllowedWithLicensed(): Boolean = hasFeature(Feature.STICKER)

    override fun getScaleDownFactor(): Float {
        return 1f
    }

    override fun isSingleton(): Boolean {
        return false
    }

    override fun hasNonDefaults(): Boolean {
        return true
    }

    override fun getSpriteEventName(event: String): String = "ImageStickerLayerSettings.${event}"

    public override fun clone(): Any {
        return super.clone()
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * This represents the minimal size a sticker can be scaled
         */
        @JvmField
        var MIN_STICKER_SCALING = 0.05

        /**
         * This represents the maximal size a sticker can be scaled
         */
        @JvmField
        var MAX_STICKER_SCALING: Double = 2.5

        /**
         * Required by Parcelable; instances are rebuilt through the Parcel constructor.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageStickerLayerSettings> {
            override fun newArray(size: Int): Array<ImageStickerLayerSettings?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(source: Parcel): ImageStickerLayerSettings {
                return ImageStickerLayerSettings(source)
            }
        }

        /**
         * Placeholder asset for a sticker that is not loaded
         */
        @Suppress("HasPlatformType")
        private val STICKER_NOT_LOADED_DUMMY = ImageStickerAsset(
            "sticker_not_loaded",
            ImageSource.create(R.drawable.imgly_icon_wait)
        )
    }
}
