package ly.img.android.pesdk.backend.text_design.layout

import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.config.FontAsset
import ly.img.android.pesdk.backend.random.PseudoListRandom
import ly.img.android.pesdk.backend.random.PseudoRangeRandom
import ly.img.android.pesdk.backend.random.alsoAddTo
import ly.img.android.pesdk.backend.text_design.model.TextDesignBanderole
import ly.img.android.pesdk.backend.text_design.model.TextDesignLayoutData
import ly.img.android.pesdk.backend.text_design.model.background.TextDesignBackground
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.block.TextDesignRowTriple
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRowSingle
import ly.img.android.pesdk.backend.text_design.model.row.masked.TextDesignRowMasked
import ly.img.android.pesdk.backend.text_design.type.Words
import ly.img.android.pesdk.kotlin_extension.requireAssetById

/**
 * Typographic design (TD) with equally sized text blocks of random fonts with image banderoles.
 */
open class TextDesignBlocks : TextDesign {

    override val background: TextDesignBackground? = null
    protected var hasMaskedText = false
        private set

    protected lateinit var banderoles: List<TextDesignBanderole>

    /**
     * A value of 0 (one chance in three) asks for a masked row and 1 or 2 ask for a plain row. The
     * range must match the branches in randomLayoutRow, whose else branch throws.
     */
    private val pseudoRandomRowTypeLessThan3Words: PseudoRangeRandom = PseudoRangeRandom { 0..2 } alsoAddTo seedPool
    /**
     * Four equally likely row types for lines of three or more words. Widening this range without
     * adding a branch reaches the throwing else.
     */
    private val pseudoRandomRowTypeMoreThan3Words: PseudoRangeRandom = PseudoRangeRandom { 0..3 } alsoAddTo seedPool
    /**
     * The lambda reads banderoles only when called. Property initializers run before the
     * constructor bodies assign the lateinit field, so reading it directly here would fail.
     */
    private val pseudoRandomBanderoles = PseudoListRandom { banderoles } alsoAddTo seedPool

    constructor() :
            this(identifier = ID, fonts = DEFAULT_FONT_IDENTIFIERS, banderoles = DEFAULT_BANDEROLES)

    constructor(identifier: String, fonts: List<String>, banderoles: List<TextDesignBanderole> = DEFAULT_BANDEROLES) :
            super(identifier, fonts) {
        // These are set after the super constructor runs, so they replace whatever insets and
        // spacing it set.
        this.relativeInsets.set(0f, 0f, 0f, 0f)
        this.relativeLineSpacing = 1 / 120f
        this.banderoles = banderoles
    }

    /**
     * The read order must mirror writeToParcel: the super fields first, then the banderole list.
     * The non-null assertion throws if the list is missing from the parcel.
     */
    constructor(parcel: Parcel) : super(parcel) {
        this.relativeInsets.set(0f, 0f, 0f, 0f)
        this.relativeLineSpacing = 1 / 120f
        banderoles = parcel.createTypedArrayList(TextDesignBanderole.CREATOR)!!
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeTypedList(banderoles)
    }

    /**
     * Uses the default locale's case rules. Subclasses that want lowercase have to undo this per
     * row.
     */
    override fun modifiedText(inputText: String): String = super.modifiedText(inputText).toUpperCase()

    override fun generateLayoutData(text: String, containerWidth: Float): TextDesignLayoutData {
        // Cleared before the rows are laid out so that each paragraph can get one masked row
        // again.
        this.hasMaskedText = false
        return super.generateLayoutData(text, containerWidth)
    }

    /**
     * With fewer than three words, one row in three is asked to be masked. With more words, the
     * row is a left or right triple, a masked row or a single row. A masked request can still
     * become plain in layoutRow.
     */
    override fun randomLayoutRow(words: Words, lineNumber: Int, lineWidth: Float, attributes: TextDesignAttributes): TextDesignRow {
        val type: TextMaskType
        return if (words.size < 3) {
            when (pseudoRandomRowTypeLessThan3Words.get()) {
                0 -> type = TextMaskType.masked
                1, 2 -> type = TextMaskType.noMask
                else -> throw RuntimeException("Random out of range")
            }
            layoutRow(words, type, lineWidth, attributes)
        } else {
            when (pseudoRandomRowTypeMoreThan3Words.get()) {
                0 -> TextDesignRowTriple(words, lineWidth, attributes, TextDesignRowTriple.Orientation.left)
                1 -> TextDesignRowTriple(words, lineWidth, attributes, TextDesignRowTriple.Orientation.right)
                2 -> layoutRow(words, TextMaskType.masked, lineWidth, attributes)
                3 -> TextDesignRowSingle(words, lineWidth, attributes)
                else -> throw RuntimeException("Random out of range")
            }
        }
    }

    /** Defines the mask options before we fill the paragraph. */
    protected enum class TextMaskType {
        noMask, masked
    }

    /**
     * Lay out each row centered on a single line.
     * All text blocks have the same size.
     *
     * @param words the raw word list
     * @param type indicates whether the text should be masked with a banderole
     * @param rowWidth the row width
     * @param attributes the text attributes
     */
    protected open fun layoutRow(words: Words, type: TextMaskType, rowWidth: Float, attributes: TextDesignAttributes): TextDesignRow {
        /*
         * We only use one text block at a time to ensure that all text blocks will have the same size.
         * One consequence is: All masked text blocks must have the same width.
         * Therefore, the paragraph can handle masked text blocks only once.
         */
        val pairedType = if (hasMaskedText) TextMaskType.noMask else type

        // A masked row takes its font from the banderole and centres its text. The font and
        // alignment in attributes are ignored in that case.
        return when (pairedType) {
            TextMaskType.masked -> {
                // The flag is set before the row is built, so every later masked request in this
                // paragraph becomes noMask.
                hasMaskedText = true // no further masked rows in this paragraph
                val banderole = pseudoRandomBanderoles.get()
                val inheritedAttributes = TextDesignAttributes(
                        font = assetConfig.requireAssetById(FontAsset::class, banderole.fontId),
                        textAlign = Paint.Align.CENTER)
                val imageSource = banderole.getImage()
                // The insets depend on the row width, so they are computed again for each row.
                val imageInsets = banderole.insets(rowWidth)

                TextDesignRowMasked(words, rowWidth, inheritedAttributes, imageSource, imageInsets)
            }
            TextMaskType.noMask -> {
                TextDesignRowSingle(words, rowWidth, attributes)
            }
        }

    }

    companion object {
        /** The [ID] for this design. */
        @JvmField
        val ID = "imgly_text_design_blocks"

        /** List of default font identifiers for this design. */
        private val DEFAULT_FONT_IDENTIFIERS = listOf("imgly_font_outfit_bold")

        /** List of [TextDesignBanderole]s that will be used to mask text in the blocks. */
        private val DEFAULT_BANDEROLES = listOf(TextDesignBanderole.rectangle, TextDesignBanderole.small)

        @JvmField
        val CREATOR: Parcelable.Creator<TextDesignBlocks> = object : Parcelable.Creator<TextDesignBlocks> {
            override fun createFromParcel(source: Parcel): TextDesignBlocks = TextDesignBlocks(source)

            override fun newArray(size: Int): Array<TextDesignBlocks?> = arrayOfNulls(size)
        }
    }

}
