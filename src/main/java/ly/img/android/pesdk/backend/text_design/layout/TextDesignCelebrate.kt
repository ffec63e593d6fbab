/*
 * Lays out the celebrate text design on top of the blocks design. Each call to generateLayoutData
 * resets containsImage and sets a wider line spacing, then hands layout to the parent. The parent
 * then asks this class for the per-line font, the allowed line counts and each row. Fonts cycle by
 * line, and every row is a plain single row instead of the parent's random choice of masked,
 * triple or single rows.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.config.FontAsset
import ly.img.android.pesdk.backend.text_design.model.TextDesignBanderole
import ly.img.android.pesdk.backend.text_design.model.TextDesignLayoutData
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRowSingle
import ly.img.android.pesdk.backend.text_design.type.Words
import ly.img.android.pesdk.kotlin_extension.butMin

/**
 * Typographic design (TD) with equally sized text blocks of alternating fonts.
 */
open class TextDesignCelebrate : TextDesignBlocks {

    /**
     * Passes this design's celebrate banderoles to the parent instead of the parent's own
     * defaults.
     */
    constructor() :
            this(identifier = ID, fonts = DEFAULT_FONT_IDENTIFIERS, banderoles = DEFAULT_BANDEROLES)

    constructor(identifier: String, fonts: List<String>, banderoles: List<TextDesignBanderole>) :
            super(identifier, fonts, banderoles) {
        this.relativeInsets.set(0f, 0f, 0f, 0f)
    }

    constructor(parcel: Parcel) : super(parcel) {
        this.relativeInsets.set(0f, 0f, 0f, 0f)
    }

    /**
     * Indicates whether the accompanying image can be rendered with its containing text.
     */
    var containsImage = false

    override fun generateLayoutData(text: String, containerWidth: Float): TextDesignLayoutData {
        containsImage = false
        // Set on every call, before delegating, so the layout uses this spacing instead of the
        // 1/120 that the parent constructor assigns.
        relativeLineSpacing = 40 / 1200f
        return super.generateLayoutData(text, containerWidth)
    }

    /** Overriden to cycle through the font assets by line. */
    override fun fontForRow(lineNumber: Int, words: Words): FontAsset = fonts[lineNumber % fonts.size]


    /**
     * Scales the parent's count by 0.7 and truncates: a parent value of 5 gives 3, while 1 gives 0
     * before butMin 1 is applied.
     */
    override fun minimumNumberOfLines(words: Words): Int {
        val numberOfCharactersBased = (super.minimumNumberOfLines(words) * 0.7f).toInt()

        return numberOfCharactersBased butMin 1
    }

    override fun maximumNumberOfLines(words: Words): Int {
        // Integer division by 5, so 23 characters give 4 lines, while 4 characters give 0 before
        // butMin 1 is applied.
        val numberOfCharactersBased = words.countNumberOfCharacters() / 5
        return (numberOfCharactersBased) butMin 1
    }

    override fun randomLayoutRow(words: Words, lineNumber: Int, lineWidth: Float, attributes: TextDesignAttributes): TextDesignRow =
            createSingleRow(words, lineWidth, attributes)

    /**
     * The parent's modifiedText upper-cases all text, so rows set in these two font ids get a
     * lower-case copy of the words instead; other fonts keep the words as given.
     */
    private fun createSingleRow(rowText: Words, rowWidth: Float, textAttributes: TextDesignAttributes): TextDesignRow =
            TextDesignRowSingle(
                    when (textAttributes.font.id) {
                        "imgly_font_handycheera_regular", "imgly_font_allison_regular" -> rowText.copyInLowerCase()
                        else -> rowText
                    }, rowWidth, textAttributes
            )

    companion object {
        /** The [ID] for this design. */
        @JvmField
        val ID = "imgly_text_design_celebrate"

        /** List of default font identifiers for this design. */
        private val DEFAULT_FONT_IDENTIFIERS = listOf("imgly_font_handycheera_regular", "imgly_font_rasa_regular")

        /** List of [TextDesignBanderole]s that will be used to mask text in the blocks. */
        @JvmStatic
        protected val DEFAULT_BANDEROLES = listOf(TextDesignBanderole.celebrate1, TextDesignBanderole.celebrate2)

        @JvmField
        val CREATOR: Parcelable.Creator<TextDesignCelebrate> = object : Parcelable.Creator<TextDesignCelebrate> {
            override fun createFromParcel(source: Parcel): TextDesignCelebrate = TextDesignCelebrate(source)

            override fun newArray(size: Int): Array<TextDesignCelebrate?> = arrayOfNulls(size)
        }
    }

}
