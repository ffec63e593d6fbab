/*
 * Holds the text tool's UI settings: which option buttons and quick options it shows, the font
 * list, the text and background colour palettes, and the default colour, font and alignment. Each
 * value is a ValueImp-delegated property of ImglySettings, and the class is parcelable through
 * CREATOR. Changes to fontList flow through a callback that rebuilds fontPreviewList from it. The
 * default getters read the palettes and font list once, store the chosen value, and return the
 * stored value on later calls. onCreate trims optionList based on the running product.
 */
package ly.img.android.pesdk.ui.model.state

import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable

import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.backend.model.config.ColorAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.R
import ly.img.android.pesdk.ui.R.drawable
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.panels.item.ColorItem
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem
import ly.img.android.pesdk.ui.panels.item.FontItem
import ly.img.android.pesdk.ui.panels.item.FontPreviewItem
import ly.img.android.pesdk.ui.panels.item.HistoryOption
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem
import ly.img.android.pesdk.ui.panels.item.TextStickerAlignOption
import ly.img.android.pesdk.ui.panels.item.TextStickerColorOption
import ly.img.android.pesdk.ui.panels.item.TextStickerOption
import ly.img.android.pesdk.ui.panels.item.TextStickerQuickOption
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.ui.text.R.string
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList
import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * The optional parcel is passed straight to ImglySettings; null gives a fresh instance with the
 * defaults below.
 */
class UiConfigText(parcel: Parcel? = null) : ImglySettings(parcel) {

    /**
     * Option buttons for text stickers, in display order; the entry with id 13 may be removed
     * again in onCreate.
     */
    @Suppress("UNCHECKED_CAST")
    val optionList: DataSourceArrayList<OptionItem> by ValueImp(
        DataSourceArrayList<OptionItem>().apply {
            // This id is the one onCreate matches, so changing it here also needs the check in
            // onCreate changed.
            add(TextStickerOption(13))
            add(TextStickerOption(2))
            add(TextStickerColorOption(3, 0))
            add(TextStickerColorOption(4, 0))
            add(TextStickerAlignOption(5, Paint.Align.CENTER))
        },
        DataSourceArrayList::class.java as Class<DataSourceArrayList<OptionItem>>,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf(),
        null, null, null, null, null
    )

    /**
     * Quick options row; the two SpaceFillItem entries sit between the first pair, the toggle and
     * the undo/redo pair.
     */
    @Suppress("UNCHECKED_CAST")
    val quickOptionsList: DataSourceArrayList<OptionItem> by ValueImp(
        DataSourceArrayList<OptionItem>().apply {
            add(TextStickerQuickOption(0))
            add(TextStickerQuickOption(9))
            add(SpaceFillItem(1))
            add(ToggleOption(8, string.pesdk_text_button_bringToFront, drawable.imgly_icon_to_front))
            add(SpaceFillItem(1))
            add(HistoryOption(11, drawable.imgly_icon_undo, false))
            add(HistoryOption(12, drawable.imgly_icon_redo, false))
        },
        DataSourceArrayList::class.java as Class<DataSourceArrayList<OptionItem>>,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf(),
        null, null, null, null, null
    )

    /**
     * Source list for fonts; its callback keeps fontPreviewList in step with it.
     */
    @Suppress("UNCHECKED_CAST")
    val fontList: DataSourceIdItemList<AbstractIdItem> by ValueImp(
        DataSourceIdItemList<AbstractIdItem>().apply {
            // Rebuild the preview list whenever the font list changes
            addCallback(object : DataSourceArrayList.Callback<AbstractIdItem> {
                // Each change notification throws the preview list away and rebuilds it from the
                // full data, so index arguments are never used.
                override fun listInvalid(data: List<AbstractIdItem>) {
                    fontPreviewList.clear()
                    convertToFontPreviewItemList(data, fontPreviewList)
                }

                override fun listItemChanged(data: List<AbstractIdItem>, index: Int) {
                    fontPreviewList.clear()
                    convertToFontPreviewItemList(data, fontPreviewList)
                }

                override fun listItemAdded(data: List<AbstractIdItem>, index: Int) {
                    fontPreviewList.clear()
                    convertToFontPreviewItemList(data, fontPreviewList)
                }

                override fun listItemsAdded(data: List<AbstractIdItem>, fromIndex: Int, toIndex: Int) {
                    fontPreviewList.clear()
                    convertToFontPreviewItemList(data, fontPreviewList)
                }

                override fun listItemRemoved(data: List<AbstractIdItem>, index: Int) {
                    fontPreviewList.clear()
                    convertToFontPreviewItemList(data, fontPreviewList)
                }

                override fun listItemsRemoved(data: List<AbstractIdItem>, fromIndex: Int, toIndex: Int) {
                    fontPreviewList.clear()
                    convertToFontPreviewItemList(data, fontPreviewList)
                }

                // Nothing happens before a removal; the rebuild runs in the matching after-removal
                // callback, once data no longer holds the removed items.
                override fun beforeListItemRemoved(data: List<AbstractIdItem>, index: Int) {
                }

                override fun beforeListItemsRemoved(data: List<AbstractIdItem>, fromIndex: Int, toIndex: Int) {
                }
            })
        },
        DataSourceIdItemList::class.java as Class<DataSourceIdItemList<AbstractIdItem>>,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf(),
        null, null, null, null, null
    )

    /**
     * Appends one FontPreviewItem per FontItem in items, in the same order, and does not clear
     * previewList first, so callers clear it to avoid duplicates.
     */
    private fun convertToFontPreviewItemList(items: List<*>, previewList: DataSourceIdItemList<AbstractIdItem>): DataSourceIdItemList<AbstractIdItem> {
        for (item in items) {
            // Entries that are not FontItem get no preview, so a list of 3 fonts plus 1 other item
            // yields 3 previews.
            val fontItem = item as? FontItem ?: continue
            previewList.add(FontPreviewItem(fontItem.id, fontItem.name))
        }
        // Returns the same list it filled, not a copy.
        return previewList
    }

    /**
     * Derived list filled only by the fontList callback; it starts empty and is cleared on every
     * fontList change, so items added here directly are lost at the next change.
     */
    @Suppress("UNCHECKED_CAST")
    val fontPreviewList: DataSourceIdItemList<AbstractIdItem> by ValueImp(
        DataSourceIdItemList<AbstractIdItem>(),
        DataSourceIdItemList::class.java as Class<DataSourceIdItemList<AbstractIdItem>>,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf(),
        null, null, null, null, null
    )

    /**
     * Replaces the font list contents through its own set and returns this so setup calls can be
     * chained.
     */
    fun setFontList(fontList: List<AbstractIdItem>) : UiConfigText {
        this.fontList.set(fontList)
        return this
    }

    /**
     * Text colour palette; the pipette entry comes first, so the default text colour comes from
     * the second entry.
     */
    @Suppress("UNCHECKED_CAST")
    val textColorList: DataSourceArrayList<ColorItem> by ValueImp(
        DataSourceArrayList<ColorItem>().apply {
            add(ColorPipetteItem(R.string.pesdk_common_title_pipettableColor))
            add(ColorItem(R.string.pesdk_common_title_whiteColor,  ColorAsset(0xffffffff.toInt())))
            add(ColorItem(R.string.pesdk_common_title_grayColor,  ColorAsset(0xff7d7d7d.toInt())))
            add(ColorItem(R.string.pesdk_common_title_blackColor, ColorAsset(0xff000000.toInt())))
            add(ColorItem(R.string.pesdk_common_title_lightBlueColor, ColorAsset(0xff66ccff.toInt())))
            add(ColorItem(R.string.pesdk_common_title_blueColor, ColorAsset(0xff6686ff.toInt())))
            add(ColorItem(R.string.pesdk_common_title_purpleColor, ColorAsset(0xff8666ff.toInt())))
            add(ColorItem(R.string.pesdk_common_title_orchidColor, ColorAsset(0xffbd67e3.toInt())))
            add(ColorItem(R.string.pesdk_common_title_pinkColor, ColorAsset(0xffff65cb.toInt())))
            add(ColorItem(R.string.pesdk_common_title_redColor, ColorAsset(0xffe75050.toInt())))
            add(ColorItem(R.string.pesdk_common_title_orangeColor, ColorAsset(0xfff28855.toInt())))
            add(ColorItem(R.string.pesdk_common_title_goldColor, ColorAsset(0xfffecc66.toInt())))
            add(ColorItem(R.string.pesdk_common_title_yellowColor, ColorAsset(0xfffff763.toInt())))
            add(ColorItem(R.string.pesdk_common_title_oliveColor, ColorAsset(0xffcbff65.toInt())))
            add(ColorItem(R.string.pesdk_common_title_greenColor, ColorAsset(0xff9cef96.toInt())))
            add(ColorItem(R.string.pesdk_common_title_aquamarinColor, ColorAsset(0xff54ffea.toInt())))
        },
        DataSourceArrayList::class.java as Class<DataSourceArrayList<ColorItem>>,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf(),
        null, null, null, null, null
    )

    /**
     * Background palette; it matches textColorList except for the added transparent entry right
     * after the pipette.
     */
    @Suppress("UNCHECKED_CAST")
    val textBackgroundColorList: DataSourceArrayList<ColorItem> by ValueImp(
        DataSourceArrayList<ColorItem>().apply {
            add(ColorPipetteItem(R.string.pesdk_common_title_pipettableColor))
            // Being the first non-pipette entry, this one becomes the default background colour.
            add(ColorItem(R.string.pesdk_common_title_transparentColor,  ColorAsset(0x00000000)))
            add(ColorItem(R.string.pesdk_common_title_whiteColor,  ColorAsset(0xffffffff.toInt())))
            add(ColorItem(R.string.pesdk_common_title_grayColor,  ColorAsset(0xff7d7d7d.toInt())))
            add(ColorItem(R.string.pesdk_common_title_blackColor, ColorAsset(0xff000000.toInt())))
            add(ColorItem(R.string.pesdk_common_title_lightBlueColor, ColorAsset(0xff66ccff.toInt())))
            add(ColorItem(R.string.pesdk_common_title_blueColor, ColorAsset(0xff6686ff.toInt())))
            add(ColorItem(R.string.pesdk_common_title_purpleColor, ColorAsset(0xff8666ff.toInt())))
            add(ColorItem(R.string.pesdk_common_title_orchidColor, ColorAsset(0xffbd67e3.toInt())))
            add(ColorItem(R.string.pesdk_common_title_pinkColor, ColorAsset(0xffff65cb.toInt())))
            add(ColorItem(R.string.pesdk_common_title_redColor, ColorAsset(0xffe75050.toInt())))
            add(ColorItem(R.string.pesdk_common_title_orangeColor, ColorAsset(0xfff28855.toInt())))
            add(ColorItem(R.string.pesdk_common_title_goldColor, ColorAsset(0xfffecc66.toInt())))
            add(ColorItem(R.string.pesdk_common_title_yellowColor, ColorAsset(0xfffff763.toInt())))
            add(ColorItem(R.string.pesdk_common_title_oliveColor, ColorAsset(0xffcbff65.toInt())))
            add(ColorItem(R.string.pesdk_common_title_greenColor, ColorAsset(0xff9cef96.toInt())))
            add(ColorItem(R.string.pesdk_common_title_aquamarinColor, ColorAsset(0xff54ffea.toInt())))
        },
        DataSourceArrayList::class.java as Class<DataSourceArrayList<ColorItem>>,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf(),
        null, null, null, null, null
    )

    /**
     * Null means no default colour has been chosen yet; getDefaultTextColor fills it on first use.
     */
    @Suppress("UNCHECKED_CAST")
    private var defaultTextColorRaw: Int? by ValueImp(
        null,
        Integer::class.java as Class<Int?>,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf(),
        null, null, null, null, null
    )

    /**
     * Returns the stored default, or picks one from textColorList and stores it, so later edits to
     * the palette do not change a default that was already picked.
     */
    fun getDefaultTextColor(): Int {
        var color = defaultTextColorRaw

        if (color == null) {
            // An empty palette with no stored default is an error, since there is nothing to fall
            // back on.
            if (textColorList.size <= 0) {
                throw RuntimeException("The UiConfigText.textColorList is empty," +
                        " please provide at minimum one item or set UiConfigText.setDefaultTextColor(int color)")
            }

            // Take the first item that is not the pipette, or the last one if there is none
            var item: ColorItem? = null
            // With the palette above, the first pass sets item to the pipette and goes on, and the
            // second pass sets it to the white entry and stops, giving 0xffffffff. If every entry
            // is a pipette, item ends on the last one and its colour is used.
            for (listItem in textColorList) {
                item = listItem
                if (item !is ColorPipetteItem) {
                    break
                }
            }

            // The size check above means the loop ran at least once, so item is not null here.
            color = item!!.data.color

            // Storing the result makes later calls skip the palette scan.
            defaultTextColorRaw = color
        }
        return color
    }

    /**
     * Null until getDefaultTextBackgroundColor picks and stores a value.
     */
    @Suppress("UNCHECKED_CAST")
    private var defaultTextBackgroundColor: Int? by ValueImp(
        null,
        Integer::class.java as Class<Int?>,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf(),
        null, null, null, null, null
    )

    /**
     * Same pick-and-store steps as getDefaultTextColor, but over textBackgroundColorList; with the
     * palette above the transparent entry is chosen.
     */
    fun getDefaultTextBackgroundColor(): Int {
        var color = defaultTextBackgroundColor

        if (color == null) {
            if (textBackgroundColorList.size <= 0) {
                throw RuntimeException("The UiConfigText.textBackgroundColorList is empty," +
                        " please provide at minimum one item or set UiConfigText.setDefaultTextBackgroundColor(int color)")
            }

            // Take the first item that is not the pipette, or the last one if there is none
            var item: ColorItem? = null
            for (listItem in textBackgroundColorList) {
                item = listItem
                if (item !is ColorPipetteItem) {
                    break
                }
            }

            color = item!!.data.color

            defaultTextBackgroundColor = color
        }
        return color
    }

    /**
     * Null until getDefaultFontId reads it from fontList.
     */
    @Suppress("UNCHECKED_CAST")
    private var defaultFontIdValue: String? by ValueImp(
        null,
        String::class.java as Class<String?>,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf(),
        null, null, null, null, null
    )

    /**
     * Returns the stored font id, or takes the id of the first fontList entry, stores it and
     * returns it.
     */
    fun getDefaultFontId(): String {
        var id = defaultFontIdValue

        if (id == null) {
            // The first entry must be a FontItem, because the as cast throws ClassCastException
            // for any other non-null item. An empty list gives null.
            val font = fontList.firstOrNull() as FontItem?
            id = font?.id

            // Writing null back when the list is empty leaves the value unset, so a later call,
            // after fonts are added, tries again.
            defaultFontIdValue = id

            // The check comes after the store, so the exception is thrown only when neither a
            // stored id nor a first font exists.
            if (id == null) {
                throw RuntimeException("The UiConfigText.fontList is empty, " +
                        "please provide at minimum one item or set UiConfigText.setDefaultFont(String id)")
            }
        }

        return id
    }

    /**
     * Read-only here with CENTER as its default; getDefaultTextAlignment is the only reader shown.
     */
    private val defaultTextAlignmentValue: Paint.Align by ValueImp(
        Paint.Align.CENTER,
        Paint.Align::class.java,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf(),
        null, null, null, null, null
    )

    fun getDefaultTextAlignment() = defaultTextAlignmentValue

    /**
     * Widens clone to public and returns whatever ImglySettings.clone produces.
     */
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Always reports no non-default values, whatever the properties hold.
     */
    override fun hasNonDefaults(): Boolean = false

    /**
     * super.onCreate runs first so the settings, including product, are ready before optionList is
     * changed.
     */
    override fun onCreate() {
        super.onCreate()
        // Drop options that are only offered in VESDK
        if (product != IMGLYProduct.VESDK) {
            // Removes every option with id 13, which matches the TextStickerOption added first in
            // optionList.
            optionList.removeAll { it.id == 13 }
        }
    }

    companion object {
        /**
         * Parcelable entry point; createFromParcel rebuilds the settings by passing the parcel to
         * the constructor.
         */
        @JvmField val CREATOR = object : Parcelable.Creator<UiConfigText> {
            override fun createFromParcel(source: Parcel): UiConfigText = UiConfigText(source)
            override fun newArray(size: Int): Array<UiConfigText?> = arrayOfNulls(size)
        }
    }

}
