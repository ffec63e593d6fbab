/*
 * Wraps several crop-aspect items into one list entry that cycles through them. next() advances an
 * index, and the id, name, data and currentItem all read from the item at that index. setById
 * jumps to an item through an id-to-index map that is built from the items on first use. The item
 * list is parceled, but the index is not, so a restored item starts at the first entry.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.linker.ConfigMap
import ly.img.android.pesdk.ui.transform.R
import ly.img.android.pesdk.ui.viewholder.CropViewHolder
import ly.img.android.pesdk.utils.DataSourceArrayList

open class ToggleAspectItem : CropAspectItem, ToggleableItem {
    private var currentIndex = 0
    /**
     * When two items share an id, the later index overwrites the earlier one, so setById selects
     * the last of them.
     */
    private val idIndexMap by lazy {
        HashMap<String, Int>(items.size).also {
            for ((index, item) in items.withIndex()) {
                it[item.id] = index
            }
        }
    }
    internal val items: List<CropAspectItem>

    protected constructor(parcel: Parcel) : super(parcel) {
        items = DataSourceArrayList.createTypedDataSourceArrayList(parcel, CropAspectItem::class.java.classLoader)
    }

    /**
     * Passes the first item's id to the superclass, so the list must hold at least one item.
     */
    protected constructor(items: List<CropAspectItem>): super(items[0].id) {
        this.items = items
    }

    constructor(vararg items: CropAspectItem): this(items.toList())

    override fun getIds(): Set<String> {
        return idIndexMap.keys
    }

    override fun setById(id: String) {
        // An id missing from the map keeps the current selection instead of failing.
        currentIndex = idIndexMap[id] ?: currentIndex
    }

    override fun getLayout(): Int {
        return R.layout.imgly_list_item_crop_toggle
    }

    /**
     * If no name is set, it builds one from the current item's crop asset. For example, a width of
     * 16 and a height of 9 give "16 : 9". It then returns the superclass name, not the current
     * item's name.
     */
    override fun getName(cropAspectMap: ConfigMap): String? {
        if (name == null) {
            (getData(cropAspectMap) as CropAspectAsset?)?.let {
                name = "${it.cropWidth} : ${it.cropHeight}"
            }
        }
        return super.getName()
    }

    open operator fun next() {
        // Wraps around: with three items, index 2 advances to 0.
        currentIndex = (currentIndex + 1) % items.size
    }

    override fun getName(): String? {
        return items[currentIndex].name
    }

    override fun getData(map: ConfigMap): AbstractAsset? {
        return items[currentIndex].getData(map)
    }

    open val currentItem: CropAspectItem
        get() = items[currentIndex]

    override fun getId(): String {
        return items[currentIndex].id
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeList(items)
    }

    /**
     * The current index is not compared, so two toggles over equal lists are equal whichever entry
     * they show; hashCode uses the same fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ToggleAspectItem

        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        return 31 * super.hashCode() + items.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getViewHolderClass(): Class<*>? {
        return CropViewHolder::class.java
    }

    override fun isSelectable(): Boolean {
        return true
    }

    companion object CREATOR : Parcelable.Creator<ToggleAspectItem> {
        override fun createFromParcel(parcel: Parcel): ToggleAspectItem {
            return ToggleAspectItem(parcel)
        }

        override fun newArray(size: Int): Array<ToggleAspectItem?> {
            return arrayOfNulls(size)
        }
    }
}
