/*
 * Lists the border choices of a product variant's `border_type` option as checkable rows, and
 * reports border changes to `listener`. The selection lives in `selectedBorderColor` and
 * `selectedBorderSize`. It comes from saved state when a color was saved, and from the creation
 * arguments otherwise. A row is checked when its border color equals the selected color. The host
 * can push a new selection, or a waiting state, through `setSelectedBorder`. Waiting hides the
 * list and the apply-to-all button and shows a loader.
 */
package com.dalsadex.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.api.local.v5.ProductOptionChoiceConfig
import com.dalsadex.data.api.local.v5.ProductVariantConfig
import com.dalsadex.ui.databinding.SelectProductBorderBinding
import com.dalsadex.ui.databinding.SelectProductOptionItemBinding
import com.dalsadex.util.getProductOptionsConfigs
import com.dalsadex.view.BlockEventsTouchListener

@Suppress("DEPRECATION")
class SelectProductBorderFragment : BaseFragment(), EditProductItemDrawerInterface {

    companion object {
        private const val ARGUMENT_PRODUCT_CONFIG = "ProductConfig"
        private const val ARGUMENT_VARIANT_SKU = "VariantSku"
        private const val ARGUMENT_SELECTED_BORDER_COLOR = "SelectedBorderColor"
        /**
         * The `STATE_` keys below reuse some of these strings, but they are written to the
         * saved-state bundle, not to the arguments.
         */
        private const val ARGUMENT_SELECTED_BORDER_SIZE = "SelectedBorderSize"

        private const val STATE_WAITING_DATA = "WaitingData"
        private const val STATE_SELECTED_BORDER_COLOR = "SelectedBorderColor"
        private const val STATE_SELECTED_BORDER_SIZE = "SelectedBorderSize"

        /**
         * A null size is stored as 0.0 because the bundle holds a primitive double, so on a first
         * creation `selectedBorderSize` is never null.
         */
        fun createInstance(
            productConfig: ProductConfig,
            variantSku: String,
            selectedBorderColor: String?,
            selectedBorderSize: Double?
        ): SelectProductBorderFragment {
            return SelectProductBorderFragment().apply {
                this.arguments = bundleOf(
                    ARGUMENT_PRODUCT_CONFIG to productConfig,
                    ARGUMENT_VARIANT_SKU to variantSku,
                    ARGUMENT_SELECTED_BORDER_COLOR to selectedBorderColor,
                    ARGUMENT_SELECTED_BORDER_SIZE to (selectedBorderSize ?: 0.0),
                )
            }
        }
    }

    var listener: ProductBorderListener? = null
        private set
    fun setListener(listener: ProductBorderListener?) { this.listener = listener }

    private var viewBinding: SelectProductBorderBinding? = null
    /**
     * Null matches choices that have no border, so such a choice is shown checked when no color is
     * selected.
     */
    private var selectedBorderColor: String? = null
    private var selectedBorderSize: Double? = null
    /**
     * Survives recreation through saved state, so the loader stays visible until the host calls
     * `setSelectedBorder` with false.
     */
    private var isWaitingData: Boolean = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = SelectProductBorderBinding.inflate(inflater, container, false)
            .also {
                // No touch outside
                it.root.setOnTouchListener(BlockEventsTouchListener())
            }
            .also { viewBinding = it }

        isWaitingData = savedInstanceState?.getBoolean(STATE_WAITING_DATA) ?: false

        // Both arguments are required: `createInstance` always sets them, and `!!` throws when
        // they are absent.
        val productConfig = BundleCompat.getParcelable(
            requireArguments(), ARGUMENT_PRODUCT_CONFIG, ProductConfig::class.java
        )!!
        val variantSku: String =
            requireArguments().getString(ARGUMENT_VARIANT_SKU)!!
        // When the variant or the border option is missing, the returned view has no rows and no
        // click listeners, and the waiting state is not applied.
        val currentVariant: ProductVariantConfig = productConfig.getVariantConfig(variantSku)
            ?: return viewBinding.root
        val options = getProductOptionsConfigs(currentVariant)
        val optionsConfig = options.firstOrNull { it.id == "border_type" }
            ?: return viewBinding.root

        // The color key is present only when a non-null color was saved; otherwise the selection
        // falls back to the arguments. A saved empty color makes the size null.
        if (savedInstanceState != null
            && savedInstanceState.containsKey(STATE_SELECTED_BORDER_COLOR)
        ) {
            selectedBorderColor = savedInstanceState.getString(STATE_SELECTED_BORDER_COLOR)
            selectedBorderSize = selectedBorderColor?.takeIf { it.isNotEmpty() }?.let {
                savedInstanceState.getDouble(STATE_SELECTED_BORDER_SIZE)
            }
        } else {
            selectedBorderColor =
                requireArguments().getString(ARGUMENT_SELECTED_BORDER_COLOR)
            selectedBorderSize =
                requireArguments().getDouble(ARGUMENT_SELECTED_BORDER_SIZE)
        }

        viewBinding.selectBorderTitle.text = optionsConfig.title

        // Each row's tag holds its choice, which `onBorderClick` and `updateSelectedBorderView`
        // read back.
        optionsConfig.items.forEach { option ->
            val buttonItem = SelectProductOptionItemBinding.inflate(
                inflater, viewBinding.selectBorderList, false
            )

            buttonItem.root.setOnClickListener(this::onBorderClick)
            buttonItem.root.tag = option
            buttonItem.selectProductOptionItemTitle.text = option.title
            buttonItem.selectProductOptionItemChoice.isChecked =
                (option.border?.color == selectedBorderColor)

            viewBinding.selectBorderList.addView(buttonItem.root)
        }

        viewBinding.selectBorderAll.setOnClickListener(this::onApplyToAllClick)
        viewBinding.selectBorderBack.setOnClickListener(this::onNavigateBackClick)

        // Applies visibility now that the views exist, so a restored waiting state shows the
        // loader.
        setWaitingData(isWaitingData)

        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The size is saved only together with a color, so a null color also drops the size on
        // restore.
        selectedBorderColor?.let {
            outState.putString(STATE_SELECTED_BORDER_COLOR, it)
            outState.putDouble(STATE_SELECTED_BORDER_SIZE, selectedBorderSize ?: 0.0)
        }

        outState.putBoolean(STATE_WAITING_DATA, isWaitingData)
    }

    /**
     * While waiting, only the visibility changes and the previous selection is kept; the listener
     * is not called in either case.
     */
    fun setSelectedBorder(isWaitingData: Boolean, color: String?, size: Double?) {
        setWaitingData(isWaitingData)

        if (isWaitingData) return

        selectedBorderColor = color
        selectedBorderSize = size

        updateSelectedBorderView()
    }

    private fun onNavigateBackClick(view: View) {
        parentFragmentManager.popBackStack()
    }

    private fun onApplyToAllClick(view: View) {
        // Passes the current selection, possibly null, with `applyToAll` set to true.
        listener?.onSelectBorder(selectedBorderColor, selectedBorderSize, true)
    }

    private fun onBorderClick(view: View) {
        val choice = view.tag as ProductOptionChoiceConfig
        val choiceBorder = choice.border

        // Tapping the choice whose color is already selected is ignored, so the listener is not
        // called again.
        if (choiceBorder?.color == selectedBorderColor) {
            return
        }

        selectedBorderColor = choiceBorder?.color
        selectedBorderSize = choiceBorder?.size

        listener?.onSelectBorder(selectedBorderColor, selectedBorderSize, false)

        updateSelectedBorderView()
    }

    /**
     * Rebinds every child of the list, so every child must be an option row whose tag is a
     * `ProductOptionChoiceConfig`.
     */
    private fun updateSelectedBorderView() {
        viewBinding?.let {
            for (index in 0 until it.selectBorderList.childCount) {
                val optionItemView = it.selectBorderList.getChildAt(index)
                val optionItem = SelectProductOptionItemBinding.bind(optionItemView)
                val choice = optionItem.root.tag as ProductOptionChoiceConfig

                optionItem.selectProductOptionItemChoice.isChecked =
                    (choice.border?.color == selectedBorderColor)
            }
        }
    }

    private fun setWaitingData(isWaitingData: Boolean) {
        this.isWaitingData = isWaitingData

        viewBinding?.let {
            // The list becomes INVISIBLE rather than GONE, so the sheet keeps its height while the
            // loader shows.
            it.selectBorderList.visibility = if (isWaitingData) View.INVISIBLE else View.VISIBLE
            it.selectBorderLoader.visibility = if (isWaitingData) View.VISIBLE else View.GONE
            it.selectBorderAll.visibility = if (isWaitingData) View.GONE else View.VISIBLE
        }
    }

    interface ProductBorderListener {
        fun onSelectBorder(color: String?, size: Double?, applyToAll: Boolean)
    }
}
