/*
 * Binds crop aspect choices in a list, showing each as a static thumbnail, as a drawn aspect
 * rectangle, or as neither for free crop. A toggle item is bound through its current variant.
 * Tapping a toggle item that is already selected advances it to its next variant before selection
 * and click are dispatched. Items without a static thumbnail also get a bitmap from
 * createAsyncData, which the second bindData places in the icon view.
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
import ly.img.android.pesdk.ui.panels.item.ToggleAspectItem
import ly.img.android.pesdk.ui.transform.R
import ly.img.android.pesdk.ui.view.CropAspectView
import ly.img.android.pesdk.ui.widgets.ImageSourceView

@Keep
open class CropViewHolder @Keep constructor(v: View) : DataSourceListAdapter.DataSourceViewHolder<CropAspectItem, Bitmap>(v),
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

    /**
     * The label, icon and aspect views are nullable, so layouts may omit any of them.
     */
    private val textView: TextView?
    private val iconView: ImageSourceView?
    private val aspectImage: CropAspectView?

    private val assetConfig: AssetConfig
    private val cropAspectAssets: ConfigMap<CropAspectAsset>

    init {
        contentHolder = v.findViewById(R.id.contentHolder)
        contentHolder.setOnClickListener(this)
        textView = v.findViewById(R.id.label)
        iconView = v.findViewById(R.id.icon)
        aspectImage = v.findViewById(R.id.aspectImage)

        assetConfig = stateHandler.getSettingsModel(AssetConfig::class.java)
        cropAspectAssets = assetConfig.getAssetMap(CropAspectAsset::class.java)
    }

    override fun setSelectedState(selected: Boolean) {
        contentHolder.isSelected = selected
    }

    override fun onClick(v: View) {
        // Only a second tap on an already selected toggle advances it; the first tap just selects
        // it.
        if (contentHolder.isSelected && currentItemData is ToggleAspectItem) {
            (currentItemData as ToggleAspectItem).next()
            // The invalidate is dispatched before the selection and click events.
            dispatchInvalidate()
        }
        dispatchSelection()
        dispatchOnItemClick()
    }

    override fun createAsyncData(item: CropAspectItem): Bitmap? {
        // Items with a static thumbnail return null here, because bindData shows their
        // thumbnailSource directly.
        if (!item.hasStaticThumbnail()) {
            return item.getThumbnailBitmap((64 * uiDensity).roundToInt())
        }
        return null
    }

    override fun bindData(rawItem: CropAspectItem) {
        currentItemData = rawItem
        // A toggle item is shown through its currently selected variant
        val item = (rawItem as? ToggleAspectItem)?.currentItem ?: rawItem
        textView?.text = item.getName(cropAspectAssets)

        // INVISIBLE rather than GONE keeps both views' layout space, so rows stay the same size.
        if (item.hasStaticThumbnail()) {
            iconView?.apply {
                visibility = View.VISIBLE
                imageSource = item.thumbnailSource
            }
            aspectImage?.visibility = View.INVISIBLE
        } else {
            iconView?.visibility = View.INVISIBLE
            aspectImage?.apply {
                // If no asset is found, FREE_CROP is used, which hides the aspect view.
                val aspectAsset = (item.getData(cropAspectAssets) as CropAspectAsset?)
                        ?: CropAspectAsset.FREE_CROP

                if (aspectAsset.isFreeCrop) {
                    visibility = View.INVISIBLE
                } else {
                    // For example, a 16:9 asset gives an aspect of about 1.78.
                    aspect = aspectAsset.aspect.toFloat()
                    visibility = View.VISIBLE
                }
            }
        }
    }

    override fun bindData(item: CropAspectItem, asyncData: Bitmap) {
        // Sets the bitmap produced by createAsyncData on the icon view.
        iconView?.setImageBitmap(asyncData)
    }
}
