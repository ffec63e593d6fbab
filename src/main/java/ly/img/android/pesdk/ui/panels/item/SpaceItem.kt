package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import kotlin.math.roundToInt
import ly.img.android.PESDK
import ly.img.android.pesdk.ui.R
import ly.img.android.pesdk.ui.viewholder.SpaceFillViewHolder
import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * This item defines a space view.<br></br>
 * This space has not the style to get filled up so it will not expand its size.
 * A pure space has a fixed size.<br></br>
 * The size is defined in Display-Independent Pixels, this a normed unit for Android.<br></br>
 * You also can controls the space between UI Elements like buttons in an [OptionListItem].
 * @see SpaceFillItem
 */
open class SpaceItem : OptionItem {

    private val sizeInDp: Int
    /**
     * Density is read once, when the item is built, so `size` keeps that scale even if the display
     * metrics change later.
     */
    private val uiDensity = PESDK.getAppResource().displayMetrics.density

    /**
     * The size of the `SpaceItem` in pixel.
     *
     * @return The size in pixel.
     */
    open val size: Int
        get() = (sizeInDp * uiDensity).roundToInt()

    /**
     * Gets the layout resource id of an [OptionItem] to inflate it as a View.<br></br>
     * This value have to be uniq for every implementation of [OptionItem].
     * @return layout id
     * @see android.view.View
     */
    override fun getLayout(): Int {
        return R.layout.imgly_list_item_space
    }

    /**
     * Defines the size of the space view.<br></br>
     * The defined size will be the Width or the Height depending on the parent [EasyAdapter] orientation.
     * @param sizeInDp the size in Display-Independent Pixels
     */
    constructor(sizeInDp: Int = DEFAULT_SPACE_ITEM_SIZE_IN_DP) : super(-1) {
        this.sizeInDp = sizeInDp
    }

    override fun hashCode(): Int {
        // This mixes size and density, but equals compares identity only, so two items with the
        // same values are still not equal.
        return sizeInDp * 31 + java.lang.Float.floatToIntBits(uiDensity)
    }

    protected constructor(parcel: Parcel) : super(parcel) {
        // The size follows the superclass fields, in the same order writeToParcel writes them.
        // Density is not parceled; it is read again from the current resources.
        sizeInDp = parcel.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(sizeInDp)
    }

    override fun equals(other: Any?): Boolean {
        return this === other
    }

    override fun getViewHolderClass(): Class<*>? {
        return SpaceFillViewHolder::class.java
    }

    override fun isSelectable(): Boolean {
        return false
    }

    companion object {

        /**
         * Default size of a pure space in dp
         */
        @JvmField
        var DEFAULT_SPACE_ITEM_SIZE_IN_DP = 48

        @JvmField
        val CREATOR: Parcelable.Creator<SpaceItem> = object : Parcelable.Creator<SpaceItem> {
            override fun createFromParcel(source: Parcel): SpaceItem {
                return SpaceItem(source)
            }

            override fun newArray(size: Int): Array<SpaceItem?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Fill a [DataSourceArrayList] with given Lists so that it separate these lists by a specific size. <br></br>
         * The list will be first spaced by evenly sized margins so the `DataSourceArrayList` has a uniform start line
         * and a uniform end line. After that the individual lists will be arranged in the `DataSourceArrayList` via
         * [SpaceFillItem]s. A `null` entry in a group is replaced by a `SpaceItem`.
         *
         * @param sizeInDp the padding size of every `SpaceItem`. Default is: [SpaceItem.DEFAULT_SPACE_ITEM_SIZE_IN_DP]
         * @param list the `DataSourceArrayList` to fill the `Item`s in
         * @param groups a list with `Item` lists inside.
         */
        fun fillListSpacedByGroups(
            sizeInDp: Int = SpaceItem.DEFAULT_SPACE_ITEM_SIZE_IN_DP,
            list: DataSourceArrayList<AbstractItem?>,
            groups: List<List<AbstractItem?>>
        ) {
            // The longest group sets the width that every shorter group is padded up to.
            var maxSize = 0
            for (group in groups) {
                maxSize = maxSize.coerceAtLeast(group.size)
            }
            // With an even number of groups, middle falls on x.5, so no group is treated as the
            // middle one.
            val middle = (groups.size - 1) / 2f
            // Anything already in the list is discarded.
            list.clear()
            for ((i, group) in groups.withIndex()) {
                // For example, maxSize 5, a group of 3 and 48 dp gives 96 dp of padding.
                var spacing = (maxSize - group.size) * sizeInDp
                if (spacing >= 1) {
                    // The middle group is centered: half the padding goes before it and half
                    // after. Integer division drops a remainder, so 3 becomes 1 and 1.
                    if (i.toFloat() == middle) {
                        spacing /= 2
                        list.add(SpaceItem(spacing))
                    } else if (i > middle && spacing >= 1) {
                        list.add(SpaceItem(spacing))
                    }
                }
                for (item in group) {
                    // A null entry keeps one slot's width open as a SpaceItem of sizeInDp.
                    if (item == null) {
                        list.add(SpaceItem(sizeInDp))
                        continue
                    }
                    list.add(item)
                }
                if (spacing >= 1) {
                    if (i.toFloat() == middle) {
                        list.add(SpaceItem(spacing))
                    } else if (i < middle && spacing >= 1) {
                        list.add(SpaceItem(spacing))
                    }
                }
                // Fill items go only between groups, never after the last one.
                if (i < groups.size - 1) {
                    list.add(SpaceFillItem(1))
                }
            }
        }
    }
}
