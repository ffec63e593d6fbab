package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRowSingle
import ly.img.android.pesdk.backend.text_design.model.row.shearing.TextDesignRowForm
import ly.img.android.pesdk.backend.text_design.type.Words

/**
 * Typographic design (TD) with equally sized text blocks of random font between two form lines.
 */
open class TextDesignBlocksLight : TextDesignBlocks {

    constructor() :
            this(identifier = ID, fonts = DEFAULT_FONT_IDENTIFIERS)

    constructor(identifier: String, fonts: List<String>) :
            super(identifier, fonts)

    constructor(parcel: Parcel) : super(parcel)

    /**
     * The text rows are built by super first. The two form rows are then wrapped around them, so
     * the returned list has two more entries than lines.
     */
    override fun layoutRows(lines: ArrayList<Words>, width: Float): MutableList<TextDesignRow> {
        val rowArray = super.layoutRows(lines, width)

        // Add top and bottom form lines
        // Longer line on top
        with(TextDesignRowForm(width, width * 0.032f, formType = TextDesignRowForm.FormType.longLine)) {
            // Each form row is laid out before it is inserted into the list.
            run { this.layout() }
            // Inserting at index 0 puts this row above all the text rows.
            rowArray.add(0, this)
        }
        // Shorter line on the bottom
        with(TextDesignRowForm(width, 0.08f * width, formType = TextDesignRowForm.FormType.longAndShortLine)) {
            run { this.layout() }
            rowArray.add(this)
        }
        return rowArray
    }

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
        val ID = "imgly_text_design_blocks_light"

        /** List of default font identifiers for this design. */
        private val DEFAULT_FONT_IDENTIFIERS = listOf("imgly_font_sue_ellen_francisco")

        @JvmField
        val CREATOR: Parcelable.Creator<TextDesignBlocksLight> = object : Parcelable.Creator<TextDesignBlocksLight> {
            override fun createFromParcel(source: Parcel): TextDesignBlocksLight = TextDesignBlocksLight(source)

            override fun newArray(size: Int): Array<TextDesignBlocksLight?> = arrayOfNulls(size)
        }
    }

}
