/*
 * Lays out upper-cased text as single rows, each sheared by -0.1, then frames the result with one
 * decorative form row above and one below. The shape of each framing row is drawn from the
 * FormType values by a pseudo-random source in seedPool. Both constructors set the same line
 * spacing and insets, so copies restored from a Parcel match new ones.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.backend.random.PseudoArrayRandom
import ly.img.android.pesdk.backend.random.alsoAddTo
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRowSingle
import ly.img.android.pesdk.backend.text_design.model.row.shearing.TextDesignRowForm
import ly.img.android.pesdk.backend.text_design.type.Words

open class TextDesignRotated : TextDesign {

  /**
   * Registered with seedPool. Each get() draws one FormType, so every layoutRows call uses two
   * draws.
   */
  private var pseudoRandomRowType: PseudoArrayRandom =
      PseudoArrayRandom({ TextDesignRowForm.FormType.values() }).alsoAddTo(seedPool)

  constructor(identifier: String, fonts: List<String>) : super(identifier, fonts) {
    // 1/120 is about 0.0083 of relative line spacing. Only the top inset is non-zero, at 0.1.
    relativeLineSpacing = 1f / 120f
    relativeInsets.setTop(.1f)
    relativeInsets.setLeft(0f)
    relativeInsets.setBottom(0f)
    relativeInsets.setRight(0f)
  }

  constructor(parcel: Parcel) : super(parcel) {
    relativeLineSpacing = 1f / 120f
    relativeInsets.setTop(.1f)
    relativeInsets.setLeft(0f)
    relativeInsets.setBottom(0f)
    relativeInsets.setRight(0f)
  }

  constructor() : this(ID, DEFAULT_FONT_IDENTIFIERS)

  /**
   * Upper-cases the text after the superclass has applied its own changes, using the default
   * locale of toUpperCase().
   */
  override fun modifiedText(inputText: String) = super.modifiedText(inputText).toUpperCase()

  override fun randomLayoutRow(words: Words, rowType: Int, rowHeightMax: Float, attributes: TextDesignAttributes)
      : TextDesignRow {
    // Every text row is a TextDesignRowSingle with the same -0.1 shear as the framing rows.
    return TextDesignRowSingle(words, rowHeightMax, attributes).also { it.setShearingAngle(-0.1f) }
  }

  override fun layoutRows(rowWords: ArrayList<Words>, maxRowWidth: Float): MutableList<TextDesignRow> {
    val result = super.layoutRows(rowWords, maxRowWidth)
    // The top shape is drawn before the bottom one. Swapping these calls changes which shape each
    // side gets for the same seed.
    val rowTypeTop = pseudoRandomRowType.get() as TextDesignRowForm.FormType
    val rowTypeBottom = pseudoRandomRowType.get() as TextDesignRowForm.FormType

    // Both form rows are added after the text rows exist: one at index 0 and one at the end, each
    // built from maxRowWidth, 30f and -0.1 and laid out at once. For example, three text rows give
    // five rows in total.
    result.add(
        0, TextDesignRowForm(maxRowWidth, 30f, -0.1f, rowTypeTop).also { it.layout() })
    result.add(
        TextDesignRowForm(maxRowWidth, 30f, -0.1f, rowTypeBottom).also { it.layout() })

    return result
  }

  companion object {
    const val ID = "imgly_text_design_rotated"
    private val DEFAULT_FONT_IDENTIFIERS: List<String> = listOf(
        "imgly_font_outfit_bold"
    )

    @JvmField
    val CREATOR: Parcelable.Creator<TextDesignRotated> = object : Parcelable.Creator<TextDesignRotated> {
      override fun createFromParcel(source: Parcel): TextDesignRotated {
        return TextDesignRotated(source)
      }

      override fun newArray(size: Int): Array<TextDesignRotated?> {
        return arrayOfNulls(size)
      }
    }
  }
}
