/*
 * Binds filter choices in a list: it sets the label and renders the filter asset into a
 * FilterPreviewView. The intensity value text is visible only when the item is selected and its
 * asset is a FilterConfigIntensity. bindData computes showValue, and setSelectedState reads it, so
 * the bind must happen first. onValueChanged writes the current intensity from FilterSettings as a
 * whole percentage.
 */
package ly.img.android.pesdk.ui.viewholder

import android.view.View
import android.widget.TextView

import androidx.annotation.Keep

import kotlin.math.roundToInt

import ly.img.android.PESDK
import ly.img.android.pesdk.backend.filter.FilterAsset
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.FilterSettings
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.filter.R
import ly.img.android.pesdk.ui.panels.FilterPreviewView
import ly.img.android.pesdk.ui.panels.item.FilterItem

/**
 * No asynchronous data is produced for these items, hence the Void type argument.
 */
@Keep
open class ImageFilterViewHolder @Keep constructor(v: View) :
    DataSourceListAdapter.DataSourceViewHolder<FilterItem, Void>(v), View.OnClickListener {
    protected val contentHolder: View
    protected val labelTextView: TextView?
    protected val valueTextView: TextView?
    protected val filterPreviewView: FilterPreviewView?
    private val assetConfig: AssetConfig
    /**
     * Cached per bind; it is false for filters without adjustable intensity.
     */
    private var showValue: Boolean = false

    init {
        contentHolder = v.findViewById(R.id.contentHolder)
        labelTextView = v.findViewById(R.id.label)
        valueTextView = v.findViewById(R.id.value)
        filterPreviewView = v.findViewById(R.id.filterPreview)

        assetConfig = stateHandler.getSettingsModel(AssetConfig::class.java)

        contentHolder.setOnClickListener(this)
    }

    override fun bindData(data: FilterItem) {
        labelTextView?.text = data.getName()

        (data.getData(assetConfig.getAssetMap(FilterAsset::class.java)))?.also {
            filterPreviewView?.apply {
                filter = it
                render()
            }
        }

        // The asset is looked up again here; a null result makes this false.
        showValue =
            data.getData(assetConfig.getAssetMap(FilterAsset::class.java)) is FilterAsset.FilterConfigIntensity
    }

    override fun setSelectedState(selected: Boolean) {
        // INVISIBLE keeps the value text's space, so the row does not shift when selection
        // changes.
        valueTextView?.visibility = if (selected && showValue) View.VISIBLE else View.INVISIBLE

        contentHolder.isSelected = selected
    }

    override fun onClick(v: View) {
        // Selection is dispatched before the item click.
        dispatchSelection()
        dispatchOnItemClick()
    }

    open fun onValueChanged(filterSettings: FilterSettings) {
        valueTextView?.apply {
            // Intensity is scaled to a percentage and rounded; 0.756 is shown as 76.
            text = PESDK.getAppResource().getString(
                R.string.pesdk_filter_text_intensityValue,
                (filterSettings.intensity * 100).roundToInt()
            )
        }
    }
}
