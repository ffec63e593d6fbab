/*
 * Keeps focus UI settings as a Parcelable ImglySettings subclass. It holds one option list, seeded
 * with five FocusOption entries and exposed through a property delegated to its ValueImp, and
 * CREATOR rebuilds instances from a Parcel.
 */
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.panels.item.FocusOption
import ly.img.android.pesdk.utils.DataSourceArrayList

open class UiConfigFocus(parcel: Parcel? = null) : ImglySettings(parcel) {

    /**
     * A new list is built for each instance, with options made from 0 to 4 in that order.
     */
    private val optionListValue = ValueImp(
            DataSourceArrayList<FocusOption>().apply {
                add(FocusOption(0))
                add(FocusOption(1))
                add(FocusOption(2))
                add(FocusOption(3))
                add(FocusOption(4))
            },
            DataSourceArrayList::class.java,
            RevertStrategy.PRIMITIVE,
            true,
            arrayOf<String>(),
            null, null, null, null, null)

    var optionList by optionListValue

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigFocus> = object : Parcelable.Creator<UiConfigFocus> {
            // Android calls this when unparcelling, and the field initializers above run on this
            // path too.
            override fun createFromParcel(source: Parcel): UiConfigFocus = UiConfigFocus(source)

            override fun newArray(size: Int): Array<UiConfigFocus?> = arrayOfNulls(size)
        }
    }

}
