/*
 * Shows a list option whose thumbnail is a bitmap tinted with a stored color, built by a
 * ColorFillSource from a background drawable and a fill drawable. The color is set at construction
 * and can be changed with setColor. It is the only extra value written to and read back from a
 * Parcel, while the fill source is rebuilt from the drawables on every construction.
 */
package ly.img.android.pesdk.ui.panels.item

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.text_design.R
import ly.img.android.pesdk.utils.ColorFillSource

/**
 * Option item that shows the current text design color as its thumbnail.
 */
class TextDesignColorOptionItem : OptionItem {
    private var color: Int = 0
    private val colorFillSource = ColorFillSource(
            ImageSource.create(R.drawable.imgly_icon_option_selected_text_design_color_bg),
            ImageSource.create(R.drawable.imgly_icon_option_selected_text_design_color_fill)
    )

    constructor(id: Int, color: Int) : super(id, R.string.pesdk_textDesign_button_color) {
        this.color = color
    }

    /**
     * Reads the color after the superclass fields, the same order writeToParcel writes them, so
     * the two must change together.
     */
    constructor(parcel: Parcel) : super(parcel) {
        color = parcel.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(color)
    }

    fun setColor(color: Int) {
        this.color = color
    }

    /**
     * Builds the bitmap from the color stored at call time, so the next call after setColor shows
     * the new color; densityTargetSize is not used.
     */
    override fun getThumbnailBitmap(densityTargetSize: Int): Bitmap {
        return colorFillSource.getColoredBitmap(color)
    }

    /**
     * Returns false because the thumbnail follows the color, which can change.
     */
    override fun hasStaticThumbnail(): Boolean {
        return false
    }

    override fun isSelectable(): Boolean {
        return false
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextDesignColorOptionItem> = object : Parcelable.Creator<TextDesignColorOptionItem> {
            override fun createFromParcel(source: Parcel): TextDesignColorOptionItem {
                return TextDesignColorOptionItem(source)
            }

            override fun newArray(size: Int): Array<TextDesignColorOptionItem?> {
                return arrayOfNulls(size)
            }
        }
    }

}
