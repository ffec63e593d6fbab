/*
 * Keeps frame UI settings as a Parcelable ImglySettings subclass holding three ValueImp-backed
 * lists: an initially empty frame list, an option list with three FrameOption entries, and a quick
 * options list with one toggle between two spacers. The frame list is a read-only property changed
 * only through setFrameList, while the other two are delegated var properties.
 */
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.R.drawable
import ly.img.android.pesdk.ui.frame.R.string
import ly.img.android.pesdk.ui.panels.item.FrameOption
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList
import ly.img.android.pesdk.utils.DataSourceArrayList

open class UiConfigFrame(parcel: Parcel? = null) : ImglySettings(parcel) {
    /**
     * Class literals are raw at runtime, so the cast to Class<DataSourceIdItemList<Any>> is
     * unchecked; it makes the class argument match the list's type.
     */
    @Suppress("UNCHECKED_CAST")
    private val frameListValue by ValueImp(
            DataSourceIdItemList<Any>(),
            DataSourceIdItemList::class.java as Class<DataSourceIdItemList<Any>>,
            RevertStrategy.PRIMITIVE,
            true,
            arrayOf<String>(),
            null, null, null, null, null)

    /**
     * Each read goes through the delegated frameListValue, so callers get the instance held by the
     * ValueImp.
     */
    val frameList: DataSourceIdItemList<Any>
        get() = frameListValue

    /**
     * Hands the new items to the held list's set instead of assigning a new list, because
     * frameList has no setter.
     */
    fun setFrameList(frameList: List<Any>) {
        this.frameList.set(frameList)
    }

    private val optionListValue = ValueImp(
            DataSourceArrayList<Any>().apply {
                // Ids run 5, 3, 4 in list order, and each entry pairs a string resource with an
                // icon from ImageSource.create.
                add(FrameOption(5, string.pesdk_frame_button_replace, ImageSource.create(drawable.imgly_icon_replace)))
                add(FrameOption(3, string.pesdk_frame_button_width, ImageSource.create(drawable.imgly_icon_option_align_resize)))
                add(FrameOption(4, string.pesdk_frame_button_opacity, ImageSource.create(drawable.imgly_icon_option_opacity)))
            },
            DataSourceArrayList::class.java,
            RevertStrategy.PRIMITIVE,
            true,
            arrayOf<String>(),
            null, null, null, null, null)
    var optionList by optionListValue


    private val quickOptionsListValue = ValueImp(
            DataSourceArrayList<Any>().apply {
                // The two SpaceFillItem(1) entries sit on either side of the single ToggleOption.
                add(SpaceFillItem(1))
                add(ToggleOption(0, string.pesdk_frame_button_bringToFront, ImageSource.create(drawable.imgly_icon_to_front)))
                add(SpaceFillItem(1))
            },
            DataSourceArrayList::class.java,
            RevertStrategy.PRIMITIVE,
            true,
            arrayOf<String>(),
            null, null, null, null, null)

    var quickOptionsList by quickOptionsListValue

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigFrame> = object : Parcelable.Creator<UiConfigFrame> {
            override fun createFromParcel(source: Parcel): UiConfigFrame = UiConfigFrame(source)

            override fun newArray(size: Int): Array<UiConfigFrame?> = arrayOfNulls(size)
        }
    }

}
