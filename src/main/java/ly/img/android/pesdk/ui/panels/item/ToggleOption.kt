/*
 * Provides a list option that is not selectable but can be marked enabled or disabled, and applies
 * that flag to the item's child views each time the view is bound. Its layout resource is chosen
 * per instance, defaults to the quick-option layout, and is returned from getLayout. The flag and
 * the layout id are written to a Parcel after the superclass fields and read back in the same
 * order.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.annotation.LayoutRes
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.R
import ly.img.android.pesdk.ui.utils.ViewUtils

open class ToggleOption : OptionItem {
    /**
     * Subclasses can read the flag, but after construction only setEnabled, which they may
     * override, changes it.
     */
    protected var enabledFlag = true
        private set
    private val layoutRes: Int

    /**
     * Creates a new toggle button
     *
     * @param id     ID of this option.
     * @param titleRes The title resource of this option.
     * @param drawable Drawable resource of the image.
     * @param enabledFlag Is this toggle button enabled or disabled by default.
     * @param layoutRes The used layout. Default is [ly.img.android.pesdk.ui.R.layout.imgly_list_item_quick_option]
     */
    constructor(id: Int, titleRes: Int, drawable: Int, enabledFlag: Boolean = true, @LayoutRes layoutRes: Int = R.layout.imgly_list_item_quick_option) : this(id, titleRes, ImageSource.create(drawable), enabledFlag, layoutRes)

    /**
     * Uses an empty string as the name and delegates to the String-name constructor, which has no
     * defaults.
     */
    constructor(id: Int, drawable: Int, enabledFlag: Boolean = true, @LayoutRes layoutRes: Int = R.layout.imgly_list_item_quick_option) : this(id, "", ImageSource.create(drawable), enabledFlag, layoutRes)

    constructor(id: Int, name: String, imageSource: ImageSource, enabledFlag: Boolean, @LayoutRes layoutRes: Int) : super(id, name, imageSource) {
        this.enabledFlag = enabledFlag
        this.layoutRes = layoutRes
    }

    constructor(id: Int, nameRes: Int, imageSource: ImageSource, enabledFlag: Boolean = true, @LayoutRes layoutRes: Int = R.layout.imgly_list_item_quick_option) : super(id, nameRes, imageSource) {
        this.enabledFlag = enabledFlag
        this.layoutRes = layoutRes
    }

    protected constructor(parcel: Parcel) : super(parcel) {
        enabledFlag = parcel.readInt() == 1
        layoutRes = parcel.readInt()
    }

    open fun setEnabled(enabledFlag: Boolean) {
        this.enabledFlag = enabledFlag
    }

    override fun getLayout(): Int {
        return layoutRes
    }

    override fun onBind(item: View) {
        super.onBind(item)
        // Each child visited by ViewUtils.eachChild loses focusability and takes the enabled
        // state, so a flag changed by setEnabled shows only after the view is bound again.
        with(ViewUtils) {
            item.eachChild {
                it.isFocusable = false
                it.isEnabled = enabledFlag
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // The boolean is stored as 1 or 0, and the parcel constructor treats only 1 as enabled.
        dest.writeInt(if (enabledFlag) 1 else 0)
        dest.writeInt(layoutRes)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun isSelectable(): Boolean {
        return false
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ToggleOption> = object : Parcelable.Creator<ToggleOption> {
            override fun createFromParcel(source: Parcel): ToggleOption {
                return ToggleOption(source)
            }

            override fun newArray(size: Int): Array<ToggleOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
