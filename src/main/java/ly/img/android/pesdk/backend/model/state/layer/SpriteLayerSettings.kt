package ly.img.android.pesdk.backend.model.state.layer

import android.graphics.Color
import android.graphics.ColorMatrix
import android.os.Parcel

import java.util.concurrent.atomic.AtomicBoolean

import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.utils.ColorMatrixUtils

/**
 * Class holding all configuration of editor options for the sprite.
 */
abstract class SpriteLayerSettings(parcel: Parcel? = null) : AbsLayerSettings(parcel) {
    /** Horizontal [0..1] position of the sprite. 0 = Left |  1 = Right */
    protected var normalizedXValue: Double by ImglySettings.ValueImp(
        0.5, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )
    /** Vertical [0..1] position of the sprite. 0 = Top   |  1 = Bottom */
    protected var normalizedYValue: Double by ImglySettings.ValueImp(
        0.5, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )
    /** Rotation in degree of the sprite position. */
    protected var rotationValue: Float by ImglySettings.ValueImp(
        0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )
    /** A flag that signals that the sprite has been placed at an initial position. */
    protected var hasInitialPosition: Boolean by ImglySettings.ValueImp(
        false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, false, arrayOf<String>(), null, null, null, null, null
    )
    /**
     * The tint color rgb value for the sprite.
     */
    private var solidColorValue: Int by ImglySettings.ValueImp(
        Color.TRANSPARENT, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )
    private var colorizeColorValue: Int by ImglySettings.ValueImp(
        Color.TRANSPARENT, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )

    /** This flag has to be set to true to update the [colorMatrixValue]. */
    private val colorMatrixNeedUpdate = AtomicBoolean(true)

    /** The [ColorMatrix] used to apply all color related values. This has to be updated. */
    private val colorMatrixValue: ColorMatrix by ImglySettings.ValueImp(
        ColorMatrix(), null, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )

    /**
     * The opacity of the sprite. Default value is 1.
     */
    private var opacityValue: Float by ImglySettings.ValueImp(
        1f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )

    /** The contrast of the sprite. */
    private var contrastValue: Float by ImglySettings.ValueImp(
        0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )

    /** The brightness of the sprite. */
    private var brightnessValue: Float by ImglySettings.ValueImp(
        0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )

    /** The saturation of the sprite. */
    private var saturationValue: Float by ImglySettings.ValueImp(
        0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )

    /** A flag that signals that the sprite is horizontally mirrored. */
    private var horizontalMirrored: Boolean by ImglySettings.ValueImp(
        false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )

    /**
     * This Property stores at what time the sticker appears.
     * The value represent the time from the start of the video in nanoseconds.
     */
    var startTimeInNano: Long by ImglySettings.ValueImp(
        0L, Long::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf("SpriteLayer.START_TIME"), null, null, null, null, null
    )

    /**
     * This Property stores at what time the sticker is removed again.
     * The value represent the time from the start of the video in nanoseconds.
     * If the value is less or zero then no end time is set.
     */
    private var endTimeInNanoValue: Long by ImglySettings.ValueImp(
        -1L, Long::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf("SpriteLayer.END_TIME"), null, null, null, null, null
    )

    /**
     * A stored value of zero or less reads back as Long.MAX_VALUE / 2 (4611686018427387903), an
     * open end. Halving leaves room to add up to that much again without overflowing a Long.
     */
    var endTimeInNano: Long
        get() = endTimeInNanoValue.takeIf { it > 0 } ?: (Long.MAX_VALUE / 2)
        set(value) {
            // The raw value is stored as given, so setting 0 or a negative value later reads back
            // as the open end rather than as that number.
            endTimeInNanoValue = value
        }

    open var colorizeColor: Int
        get() = colorizeColorValue
        set(value) {
            colorizeColorValue = value
            // Only the dirty flag is set here; the matrix is rebuilt lazily on the next
            // colorMatrix read, which also sends COLOR_FILTER.
            flagColorMatrixInvalid()
            dispatchSpriteEvent("SpriteLayer.COLORIZE_COLOR")
        }

    open var solidColor: Int
        get() = solidColorValue
        set(value) {
            solidColorValue = value
            flagColorMatrixInvalid()
            dispatchSpriteEvent("SpriteLayer.SOLID_COLOR")
        }

    var rotation: Float
        get() = rotationValue
        set(value) {
            rotationValue = value
            dispatchSpriteEvent("SpriteLayer.POSITION")
            dispatchSpriteEvent("SpriteLayer.PLACEMENT_INVALID")
        }

    /**
     * Brightness, contrast, saturation and opacity send no event of their own; COLOR_FILTER
     * follows only once colorMatrix is read.
     */
    var brightness: Float
        get() = brightnessValue
        set(value) {
            brightnessValue = value
            flagColorMatrixInvalid()
        }

    var contrast: Float
        get() = contrastValue
        set(value) {
            contrastValue = value
            flagColorMatrixInvalid()
        }

    var saturation: Float
        get() = saturationValue
        set(value) {
            saturationValue = value
            flagColorMatrixInvalid()
        }

    var opacity: Float
        get() = opacityValue
        set(value) {
            opacityValue = value
            flagColorMatrixInvalid()
        }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    open fun flipVertical(): SpriteLayerSettings {
        // Rotating by 180 and then mirroring horizontally together give a vertical flip. Example:
        // 90 becomes 270 and the mirror flag toggles.
        rotationValue = (rotationValue + 180) % 360
        horizontalMirrored = !isHorizontalFlipped()

        // Triggers
        dispatchSpriteEvent("SpriteLayer.FLIP_VERTICAL")
        dispatchSpriteEvent("SpriteLayer.PLACEMENT_INVALID")

        return this
    }

    open fun flipHorizontal(): SpriteLayerSettings {
        horizontalMirrored = !isHorizontalFlipped()

        // Triggers
        dispatchSpriteEvent("SpriteLayer.FLIP_HORIZONTAL")
        dispatchSpriteEvent("SpriteLayer.PLACEMENT_INVALID")
        return this
    }

    open fun isHorizontalFlipped() = horizontalMirrored

    fun hasInitialPosition() = hasInitialPosition

    protected open fun updateColorMatrixIfNeeded() {
        // The flag is cleared before the rebuild starts. A setter that runs during the rebuild
        // sets it again, so the next read rebuilds once more instead of losing that change.
        if (colorMatrixNeedUpdate.compareAndSet(true, false)) {
            colorMatrixValue.reset()
            // A solid color takes precedence: colorize is only applied when the solid color is
            // Color.TRANSPARENT.
            if (solidColorValue != Color.TRANSPARENT) {
                val red = Color.red(solidColorValue).toFloat()
                val green = Color.green(solidColorValue).toFloat()
                val blue = Color.blue(solidColorValue).toFloat()
                val alpha = Color.alpha(solidColorValue) / 255f

                colorMatrixValue.apply {
                    // RGB offsets stay in 0..255 because ColorMatrix offsets use that scale. The
                    // zero RGB columns replace every pixel's color with the constant, and the
                    // source alpha is scaled. Example: 0x80FF0000 gives offsets (255, 0, 0) and
                    // alpha × 128/255 ≈ 0.502.
                    val tempColorMatrix1 = ColorMatrix().apply { /* Decompose the sticker to grayscale. */
                        setSaturation(0f)
                    }
                    tempColorMatrix1.postConcat(
                        ColorMatrix(
                            floatArrayOf(
                                0f, 0f, 0f, 0f, red, /* RED */
                                0f, 0f, 0f, 0f, green, /* GREEN */
                                0f, 0f, 0f, 0f, blue, /* BLUE */
                                0f, 0f, 0f, alpha, 0f  /* ALPHA */
                            )
                        )
                    )
                    // colorMatrixValue was just reset to identity, so this postConcat makes it
                    // equal to the tint matrix.
                    postConcat(tempColorMatrix1)
                }
            } else if (colorizeColorValue != Color.TRANSPARENT) {
                // Channels are scaled to 0..1 here because they multiply the grayscale value.
                // Example: gray 200 with a red component of 128 gives 200 × 0.502 ≈ 100 in the red
                // channel.
                val red = Color.red(colorizeColorValue) / 255f
                val green = Color.green(colorizeColorValue) / 255f
                val blue = Color.blue(colorizeColorValue) / 255f
                val alpha = Color.alpha(colorizeColorValue) / 255f

                colorMatrixValue.apply {
                    val tempColorMatrix1 = ColorMatrix().apply { /* Decompose the sticker to grayscale. */
                        setSaturation(0f)
                    }
                    tempColorMatrix1.postConcat(
                        ColorMatrix(
                            floatArrayOf(
                                red, 0f, 0f, 0f, 0f, /* RED */
                                0f, green, 0f, 0f, 0f, /* GREEN */
                                0f, 0f, blue, 0f, 0f, /* BLUE */
                                0f, 0f, 0f, alpha, 0f  /* ALPHA */
                            )
                        )
                    )
                    postConcat(tempColorMatrix1)
                }
            }

            // Each postConcat applies after the previous ones, so the order is tint, pre,
            // saturation, contrast, brightness, opacity, post. Reordering changes the result.
            preConcatColorMatrix?.let { colorMatrixValue.postConcat(it) }
            colorMatrixValue.postConcat(ColorMatrixUtils.generateSaturationMatrix(saturationValue))
            colorMatrixValue.postConcat(ColorMatrixUtils.generateContrastMatrix(contrastValue))
            colorMatrixValue.postConcat(ColorMatrixUtils.generateBrightnessMatrix(brightnessValue))
            colorMatrixValue.postConcat(ColorMatrixUtils.generateOpacityMatrix(opacityValue))
            postConcatColorMatrix?.let { colorMatrixValue.postConcat(it) }

            // Triggers
            dispatchSpriteEvent("SpriteLayer.COLOR_FILTER")
        }
    }

    private var preConcatColorMatrix: ColorMatrix? = null
    private var postConcatColorMatrix: ColorMatrix? = null

    /** [0..1] position of the sprite. 0 = Left |  1 = Right */
    val spriteX: Double
        get() = normalizedXValue
    /** [0..1] position of the sprite. 0 = Top   |  1 = Bottom */
    val spriteY: Double
        get() = normalizedYValue

    open val colorMatrix: ColorMatrix
        get() {
            // A read rebuilds the matrix when it is dirty, so the returned instance reflects every
            // setter called before the read.
            updateColorMatrixIfNeeded()
            return colorMatrixValue
        }

    protected open fun flagColorMatrixInvalid() {
        colorMatrixNeedUpdate.set(true)
    }

    /** Dispatches the event and, if it differs, the sprite specific variant of it. */
    private fun dispatchSpriteEvent(eventName: String) {
        // The generic event always goes out first; the sprite-specific variant follows only when
        // getSpriteEventName maps it to a different name.
        super.dispatchEvent(eventName)
        val spriteEventName = getSpriteEventName(eventName)
        if (spriteEventName != eventName) {
            super.dispatchEvent(spriteEventName)
        }
    }

    abstract fun getSpriteEventName(eventName: String): String

    override fun revertState() {
        super.revertState()
        // Reverting restores the values without passing through the setters, so the matrix has to
        // be marked dirty here or it would keep the pre-revert colors.
        flagColorMatrixInvalid()
    }

    override fun revertState(saveState: Settings.SaveState) {
        super.revertState(saveState)
        flagColorMatrixInvalid()
    }

    open fun getStickerRotation(): Float = rotationValue

    open fun setStickerRotation(rotation: Float): SpriteLayerSettings {
        // Going through the rotation property makes sure the POSITION and PLACEMENT_INVALID events
        // are dispatched.
        this.rotation = rotation
        return this
    }

    open fun getInkColor(): Int = colorizeColor
    open fun setStickerColorizeColor(color: Int) {
        // Goes through the property so that the matrix is marked dirty and COLORIZE_COLOR is
        // dispatched.
        colorizeColor = color
    }

    open fun getTintColor(): Int = solidColor
    open fun setStickerSolidColor(color: Int) {
        solidColor = color
    }

    companion object
}
