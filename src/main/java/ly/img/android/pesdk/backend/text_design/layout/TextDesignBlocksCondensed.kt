package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.config.FontAsset
import ly.img.android.pesdk.backend.text_design.model.TextDesignLayoutData
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRowSingle
import ly.img.android.pesdk.backend.text_design.type.Words

/**
 * Typographic design (TD) with text blocks of one random font.
 */
open class TextDesignBlocksCondensed : TextDesignBlocks {

    /**
     * No banderoles are passed, so the defaults from TextDesignBlocks apply. layoutRow here never
     * produces masked rows.
     */
    constructor() :
            this(identifier = ID, fonts = DEFAULT_FONT_IDENTIFIERS)

    constructor(identifier: String, fonts: List<String>) :
            super(identifier, fonts)

    constructor(parcel: Parcel) : super(parcel)

    /**
     * The randomly selected font.
     * All lines in this paragraph will be printed with this font.
     */
    private var exclusiveFont: FontAsset = FontAsset.SYSTEM_FONT

    /**
     * The font must be chosen before super lays out the rows. Every fontForRow call during this
     * paragraph then returns the same asset, while the next paragraph may get a different one.
     */
    override fun generateLayoutData(text: String, containerWidth: Float): TextDesignLayoutData {
        exclusiveFont = pseudoFontRandom.get() // pick a new font for each paragraph
        return super.generateLayoutData(text, containerWidth)
    }

    /** Overriden to have a single font for the entire paragraph. */
    override fun fontForRow(lineNumber: Int, words: Words): FontAsset = exclusiveFont

    /**
     * Lay out each row on a single line.
     *
     * @param words the raw word list
     * @param type indicates whether the text should be masked with a banderole, ignored here
     * @param rowWidth the row width
     * @param attributes the text attributes
     */
    override fun layoutRow(words: Words, type: TextMaskType, rowWidth: Float, attributes: TextDesignAttributes): TextDesignRow =
            TextDesignRowSingle(words, rowWidth, attributes)

    companion object {
        /** The [ID] for this design. */
        @JvmField
        val ID = "imgly_text_design_blocks_condensed"

        /** List of default font identifiers for this design. */
        private val DEFAULT_FONT_IDENTIFIERS = listOf("imgly_font_ostrich_sans_heavy", "imgly_font_ostrich_sans_bold", "imgly_font_ostrich_sans_black")

        @JvmField
        val CREATOR: Parcelable.Creator<TextDesignBlocksCondensed> = object : Parcelable.Creator<TextDesignBlocksCondensed> {
            override fun createFromParcel(source: Parcel): TextDesignBlocksCondensed = TextDesignBlocksCondensed(source)

            override fun newArray(size: Int): Array<TextDesignBlocksCondensed?> = arrayOfNulls(size)
        }
    }

}
