/*
 * Binds crop mask entries in a list: it shows the item's name from the crop aspect asset map and
 * makes the mask view visible. A tap on the content area dispatches a selection and then an item
 * click. createAsyncData asks the item for a square thumbnail of 64 dp in pixels. The selected
 * state is shown only through the content holder's selected flag.
 */
package ly.img.android.pesdk.ui.viewholder

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView

import androidx.annotation.Keep

import kotlin.math.roundToInt

import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.linker.ConfigMap
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.panels.item.CropAspectItem
import ly.img.android.pesdk.ui.panels.item.CropMaskItem
import ly.img.android.pesdk.ui.transform.R
import ly.img.android.pesdk.ui.view.CropMaskView

@Keep
open class CropMaskViewHolder @Keep constructor(v: View) : DataSourceListAdapter.DataSourceViewHolder<CropAspectItem, Bitmap>(v),
    View.OnClickListener {
    /**
     * Returns the current shown item
     *
     * @return the current shown item
     */
    private var currentItemData: CropAspectItem? = null
    /**
     * Returns the contentHolder of the ViewHolder
     */
    val contentHolder: View

    private val textView: TextView?
    private val maskImage: CropMaskView?

    private val assetConfig: AssetConfig
    private val cropAspectAssets: ConfigMap<CropAspectAsset>

    init {
        // contentHolder is non-null, so the layout must contain R.id.contentHolder; the label and
        // mask view are nullable and may be missing.
        contentHolder = v.findViewById(R.id.contentHolder)
        contentHolder.setOnClickListener(this)
        textView = v.findViewById(R.id.label)
        maskImage = v.findViewById(R.id.aspectImage)

        // The asset map is looked up once per holder and reused for every bind.
        assetConfig = stateHandler.getSettingsModel(AssetConfig::class.java)
        cropAspectAssets = assetConfig.getAssetMap(CropAspectAsset::class.java)
    }

    override fun setSelectedState(selected: Boolean) {
        contentHolder.isSelected = selected
    }

    override fun onClick(v: View) {
        // Selection is dispatched before the item click.
        dispatchSelection()
        dispatchOnItemClick()
    }

    override fun createAsyncData(item: CropAspectItem?): Bitmap? {
        // A null item yields null; at density 3.0 the requested size is 192 px.
        return item?.getThumbnailBitmap((64 * uiDensity).roundToInt())
    }

    override fun bindData(rawItem: CropAspectItem) {
        currentItemData = rawItem
        // A CropAspectItem that is not a CropMaskItem makes this null, so the label text is set to
        // null.
        val item = rawItem as? CropMaskItem

        textView?.text = item?.getName(cropAspectAssets)
        maskImage?.visibility = View.VISIBLE
    }
}
