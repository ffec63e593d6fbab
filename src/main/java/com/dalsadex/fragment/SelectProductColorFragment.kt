/*
 * Shows a drawer where the user picks a background color or pattern and/or a frame color for a
 * product, and reports each pick through ProductColorListener. The Builder packs the product type,
 * SKU, background config and the chosen sections into fragment arguments. onCreate reads them
 * back, and onCreateView builds one or two SelectProductColorAdapter lists, as three-column grids
 * in landscape or horizontal rows in portrait. When the background list has no items, a loader
 * shows in its place until the host calls setSelectedBackground, which clears the wait and moves
 * the selection. Frame items are hex colors but are reported as frame names; the Builder and
 * onFrameItemClick translate between the two.
 */
package com.dalsadex.fragment

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalsadex.adapter.SelectProductColorAdapter
import com.dalsadex.data.api.local.PatternColorsConfig
import com.dalsadex.data.api.local.ProductBackgroundConfig
import com.dalsadex.data.api.local.ProductType
import com.dalsadex.data.domain.ProductEditConfig
import com.dalsadex.data.model.ProductSku
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.SelectProductBackgroundBinding
import com.dalsadex.view.BlockEventsTouchListener

class SelectProductColorFragment : BaseFragment(), EditProductItemDrawerInterface {

    /**
     * Tells the listener which section a pick came from: FRAME values are frame names such as
     * "wood-black", and BACKGROUND values are the item code.
     */
    enum class ProductColorType { BACKGROUND, FRAME }

    fun interface ProductColorListener {
        /**
         * applyToAll is true only from the "apply to all" button; single item clicks pass false.
         */
        fun onSelectColor(type: ProductColorType, value: String, applyToAll: Boolean)
    }

    private lateinit var sku: ProductSku
    private var productType: ProductType? = null
    private var isMultiApplicable = false
    private var isShowBackground = false
    private var isShowFrame = false
    /**
     * True while the background list has nothing to show; it is saved under STATE_WAITING_DATA and
     * recomputed in onCreateView from the adapter's item count.
     */
    private var isWaitingData = false

    /**
     * Non-null only between onCreateView and onDestroyView; methods called outside that window
     * return early or skip their view updates.
     */
    private var binding: SelectProductBackgroundBinding? = null
    var listener: ProductColorListener? = null
        private set
    /**
     * The listener is held only in this field and not in the arguments, so a recreated instance
     * starts with null until the host sets it again here.
     */
    fun setListener(listener: ProductColorListener?) { this.listener = listener }

    /**
     * The flag is stored even without a view so that onCreateView and onSaveInstanceState see it.
     * Views change only when the background section is shown, because the frame list has no
     * loading state, and "apply to all" stays hidden while loading.
     */
    private fun setWaitingData(isWaitingData: Boolean) {
        this.isWaitingData = isWaitingData

        val binding = binding ?: return
        if (!isShowBackground) return

        // isInvisible keeps the list's space in the layout, so the loader takes its place without
        // resizing the sheet.
        binding.selectBackgroundList.isInvisible = isWaitingData
        binding.selectBackgroundLoader.isVisible = isWaitingData
        binding.selectColorAll.isVisible = isMultiApplicable && !isWaitingData
    }

    fun setSelectedBackground(color: String?) {
        // The host calls this when background data is ready; the waiting state is cleared first,
        // even when there is no view to update.
        setWaitingData(false)

        val binding = binding ?: return
        val adapter = binding.selectBackgroundList.adapter as? SelectProductColorAdapter ?: return
        adapter.selectedBackground = color

        val position = adapter.selectedPosition
        // Only a non-negative position is scrolled to; a negative value leaves the scroll where it
        // is.
        if (position >= 0) {
            binding.selectBackgroundList.scrollToPosition(position)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the waiting flag is saved; the selections come back from the arguments.
        outState.putBoolean(STATE_WAITING_DATA, isWaitingData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val arguments = requireArguments()
        // The SKU argument is required, and the !! throws if the fragment was created without it.
        sku = BundleCompat.getParcelable(arguments, ARGUMENT_CATALOG_SKU, ProductSku::class.java)!!
        productType = BundleCompat.getSerializable(arguments, ARGUMENT_PRODUCT_TYPE, ProductType::class.java)
        isMultiApplicable = arguments.getBoolean(ARGUMENT_MULTI_APPLICABLE)
        isShowBackground = arguments.getBoolean(ARGUMENT_SHOW_BACKGROUND)
        isShowFrame = arguments.getBoolean(ARGUMENT_SHOW_FRAME)
        isWaitingData = savedInstanceState?.getBoolean(STATE_WAITING_DATA) ?: false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val binding = SelectProductBackgroundBinding.inflate(inflater, container, false)
        this.binding = binding

        binding.root.setOnTouchListener(BlockEventsTouchListener())

        // Update lists layout and width
        var listWidth = resources.displayMetrics.widthPixels
        // In landscape the lists take the fixed sheet width and wrap into three columns; in
        // portrait each list is one scrolling row as wide as the screen.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            listWidth = resources.getDimensionPixelSize(R.dimen.sheet_width)
            binding.selectBackgroundList.layoutManager = GridLayoutManager(requireContext(), 3)
            binding.selectFrameList.layoutManager = GridLayoutManager(requireContext(), 3)
        } else {
            binding.selectBackgroundList.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            binding.selectFrameList.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        }

        // Update colors list width
        binding.selectFrameList.layoutParams.width = listWidth
        binding.selectBackgroundList.layoutParams.width = listWidth

        // Toggle sections visibility
        binding.selectColorAll.isVisible = isShowBackground && isMultiApplicable
        // Section titles appear only when both sections are shown; with a single section, the
        // header title alone names it.
        binding.selectBackgroundTitle.isVisible = isShowBackground && isShowFrame
        binding.selectBackgroundList.isVisible = isShowBackground
        binding.selectFrameTitle.isVisible = isShowBackground && isShowFrame
        binding.selectFrameList.isVisible = isShowFrame

        // Update list adapters
        if (isShowBackground) {
            val adapter = createSelectBackgroundAdapter()
            binding.selectBackgroundList.adapter = adapter
            // An empty adapter means the config gave no usable entries for this SKU, so the loader
            // shows until setSelectedBackground is called.
            isWaitingData = adapter.itemCount == 0

            val position = adapter.selectedPosition
            if (position >= 0) {
                binding.selectBackgroundList.scrollToPosition(position)
            }
        }
        if (isShowFrame) {
            if (!isShowBackground) {
                // With only frames shown, the header takes the frame title because the section
                // titles are hidden.
                binding.selectColorTitle.text = binding.selectFrameTitle.text
            }
            binding.selectFrameList.adapter = createSelectFrameAdapter()
        }

        // Set listeners
        binding.selectColorBack.setOnClickListener(this::onNavigateBackClick)
        binding.selectColorAll.setOnClickListener(this::onApplyToAllClick)

        // Do initial binding
        setWaitingData(isWaitingData)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The background config argument is required whenever the background section is shown; the !!
     * below throws otherwise.
     */
    private fun createSelectBackgroundAdapter(): SelectProductColorAdapter {
        val arguments = requireArguments()

        val printText = arguments.getBoolean(ARGUMENT_PRINT_TEXT)
        val selectedBackground = arguments.getString(ARGUMENT_SELECTED_BACKGROUND)
        val backgroundConfig = BundleCompat.getParcelable(
            arguments,
            ARGUMENT_BACKGROUND_CONFIG,
            ProductBackgroundConfig::class.java,
        )!!
        // For example, a "pattern" entry with a null or empty circleUrl is dropped, while entries
        // of any other type are kept whatever their circleUrl.
        val backgroundColors = backgroundConfig.getConfigsBySku(sku).filter {
            // Remove patterns if no resource available
            it.type != "pattern" || !it.circleUrl.isNullOrEmpty()
        }

        return SelectProductColorAdapter(
            printText,
            backgroundColors,
            selectedBackground,
            this::onBackgroundItemClick,
        )
    }

    /**
     * The two bgCode values must match those in onFrameItemClick and Builder.setShowFrame, or
     * clicks on them are dropped; the preselected value is the frame hex stored by setShowFrame.
     */
    private fun createSelectFrameAdapter(): SelectProductColorAdapter {
        val arguments = requireArguments()
        val selectedBackground = arguments.getString(ARGUMENT_SELECTED_FRAME)

        val frameColors = listOf(
            PatternColorsConfig(bgCode = "#000000", type = "color"),
            PatternColorsConfig(bgCode = "#F0DEBF", type = "color"),
        )

        return SelectProductColorAdapter(
            false,
            frameColors,
            selectedBackground,
            this::onFrameItemClick,
        )
    }

    private fun onNavigateBackClick(view: View) {
        // Navigate out
        parentFragmentManager.popBackStack()
    }

    /**
     * Re-sends the current background with applyToAll set to true; nothing happens when no
     * background is selected or the view is gone.
     */
    private fun onApplyToAllClick(view: View) {
        val adapter = binding?.selectBackgroundList?.adapter as? SelectProductColorAdapter
        val selectedBackground = adapter?.selectedBackground
        if (selectedBackground != null) {
            listener?.onSelectColor(ProductColorType.BACKGROUND, selectedBackground, true)
        }
    }

    private fun onBackgroundItemClick(item: PatternColorsConfig) {
        // The listener is told first; the local highlight moves only while the view exists.
        listener?.onSelectColor(ProductColorType.BACKGROUND, item.code, false)

        val adapter = binding?.selectBackgroundList?.adapter as? SelectProductColorAdapter ?: return
        adapter.selectedBackground = item.code
    }

    private fun onFrameItemClick(item: PatternColorsConfig) {
        // For example, code "#F0DEBF" is reported as "wood-nature"; any other code returns without
        // notifying the listener or changing the selection.
        val selectedFrame = when (item.code) {
            "#000000" -> "wood-black"
            "#F0DEBF" -> "wood-nature"
            else -> return // Unsupported frame
        }
        listener?.onSelectColor(ProductColorType.FRAME, selectedFrame, false)

        val adapter = binding?.selectFrameList?.adapter as? SelectProductColorAdapter
        adapter?.selectedBackground = item.code
    }

    /**
     * The constructor always stores the type, SKU and background config, while the setters switch
     * on each section; without setShowBackground or setShowFrame, neither list is shown.
     */
    class Builder(config: ProductEditConfig) {

        private val args = Bundle()

        init {
            args.putSerializable(ARGUMENT_PRODUCT_TYPE, config.productConfig.type.baseType)
            // Prefers the variant's originalSku and falls back to the config's own sku.
            args.putParcelable(ARGUMENT_CATALOG_SKU, config.variantConfig.originalSku ?: config.sku)
            args.putParcelable(ARGUMENT_BACKGROUND_CONFIG, config.backgroundConfig)
        }

        fun setMultiApplicable(multiApplicable: Boolean): Builder {
            args.putBoolean(ARGUMENT_MULTI_APPLICABLE, multiApplicable)
            return this
        }

        fun setPrintText(printText: Boolean): Builder {
            args.putBoolean(ARGUMENT_PRINT_TEXT, printText)
            return this
        }

        fun setShowBackground(background: String): Builder {
            args.putBoolean(ARGUMENT_SHOW_BACKGROUND, true)
            args.putString(ARGUMENT_SELECTED_BACKGROUND, background)
            return this
        }

        fun setShowFrame(frame: String): Builder {
            args.putBoolean(ARGUMENT_SHOW_FRAME, true)
            // Converts the frame name to the hex color that the frame list uses; unknown names
            // fall back to "#000000", the same as "wood-black".
            val frameName = when (frame) {
                "wood-black" -> "#000000"
                "wood-nature" -> "#F0DEBF"
                else -> "#000000"
            }
            args.putString(ARGUMENT_SELECTED_FRAME, frameName)
            return this
        }

        /**
         * The listener is set on this new instance only and is not kept in the arguments.
         */
        fun build(listener: ProductColorListener? = null): SelectProductColorFragment {
            return SelectProductColorFragment().apply {
                arguments = args
                this.listener = listener
            }
        }
    }

    companion object {
        private const val STATE_WAITING_DATA = "WaitingData"

        private const val ARGUMENT_CATALOG_SKU = "CatalogSku"
        private const val ARGUMENT_PRODUCT_TYPE = "ProductType"
        private const val ARGUMENT_MULTI_APPLICABLE = "MultiApplicable"
        private const val ARGUMENT_PRINT_TEXT = "PrintText"
        private const val ARGUMENT_SELECTED_BACKGROUND = "SelectedBackground"
        private const val ARGUMENT_SHOW_BACKGROUND = "ShowBackground"
        private const val ARGUMENT_BACKGROUND_CONFIG = "BackgroundConfig"
        private const val ARGUMENT_SELECTED_FRAME = "SelectedFrame"
        private const val ARGUMENT_SHOW_FRAME = "ShowFrame"
    }
}
