/*
 * Shows a sheet of font samples for one product variant and reports the user's pick to a
 * ProductFontListener. onCreate works out the sheet width and the base text size, loads the
 * variant's font list and decides the starting selection from the arguments, then from any saved
 * state. onCreateView builds one item per font, each sized to an equal share of that width and
 * tagged with its font id. Clicks and setSelectedFont both refresh the selection through
 * updateFontsList, which depends on the list's children staying in the same order as the
 * configured fonts. The waiting flag and the selection survive recreation through the saved
 * instance state.
 */
package com.dalsadex.fragment

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.BundleCompat
import com.dalsadex.App
import com.dalsadex.data.api.local.ProductType
import com.dalsadex.data.domain.LocalFontsConfig
import com.dalsadex.service.LocalProductConfigService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.SelectProductFontBinding
import com.dalsadex.ui.databinding.SelectProductFontItemBinding
import com.dalsadex.util.ResourceHelper
import com.dalsadex.view.BlockEventsTouchListener
import kotlin.math.floor

/**
 * Acts as a drawer page that the surrounding editor pushes onto the parent fragment manager, since
 * the back button pops that back stack.
 */
class SelectProductFontFragment : BaseFragment(),
    EditProductItemDrawerInterface {

    /**
     * Exists only between onCreateView and onDestroyView, so every later use goes through a
     * null-safe call.
     */
    private var binding: SelectProductFontBinding? = null
    var listener: ProductFontListener? = null
        private set
    fun setListener(listener: ProductFontListener?) { this.listener = listener }
    /**
     * Stays null when LocalProductConfigService has no fonts for the product and variant, and the
     * list is then left empty.
     */
    private var fontsConfig: LocalFontsConfig? = null
    /**
     * Holds a font id, compared against each item's tag to mark which item is selected.
     */
    private var selectedFont: Int? = null
    private var width: Int? = null
    /**
     * The base pixel size that each font's own sizeRatio scales, replaced in onCreate by width
     * times a ratio.
     */
    private var fontSize = 72f
    /**
     * Swaps the list for a loader while true; it is saved and restored so that state outlives
     * recreation.
     */
    private var isWaitingData = false

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // No selection key is written when nothing is selected, so on restore onCreate keeps the
        // argument or the default id.
        if (selectedFont != null) {
            outState.putInt(STATE_SELECTED_FONT, selectedFont ?: return)
        }
        outState.putBoolean(
            STATE_WAITING_DATA,
            isWaitingData
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // In landscape the sheet uses a fixed dimension; in portrait it spans the full screen
        // width.
        width =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                resources.getDimensionPixelSize(R.dimen.sheet_width)
            else
            resources.displayMetrics.widthPixels
        // The ratio depends on the build product; for example, a 1080 px portrait width with
        // FONT_SIZE_RATIO gives 1080 * 0.0823 = 88.884 px as the base size.
        val ratio =
            if (listOf("photoweb", "Fnac").contains(App.instance.buildProduct)) FONT_SIZE_RATIO_PHOTOWEB else FONT_SIZE_RATIO
        fontSize = width!! * ratio
        val arguments = requireArguments()
        val productType = BundleCompat.getSerializable(arguments, ARGUMENT_PRODUCT_TYPE, ProductType::class.java)
        val variantSku = arguments.getString(ARGUMENT_VARIANT_SKU)
        fontsConfig = LocalProductConfigService.getFontsConfig(productType, variantSku!!)
        // Priority order: an explicit argument, then the config's default id, then any saved
        // value, which overrides both.
        var selectedFont =
            if (arguments.containsKey(ARGUMENT_SELECTED_FONT)) arguments.getInt(
                ARGUMENT_SELECTED_FONT
            ) else fontsConfig?.defaultId
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(STATE_SELECTED_FONT)) {
                selectedFont = savedInstanceState.getInt(STATE_SELECTED_FONT)
            }
            isWaitingData = savedInstanceState.getBoolean(STATE_WAITING_DATA)
        }
        this.selectedFont = selectedFont
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SelectProductFontBinding.inflate(inflater, container, false)
        binding?.root?.setOnTouchListener(BlockEventsTouchListener())
        if (fontsConfig != null) {
            // Each font item gets an equal share of the available width
            val fontWidth = floor((width!!.toDouble() / fontsConfig?.fonts?.size!!)).toInt()
            for (fontConfig in fontsConfig?.fonts!!) {
                val fontItemBinding =
                    SelectProductFontItemBinding.inflate(inflater, binding?.selectFontList, false)
                val font = ResourceHelper.getFont(requireContext(), fontConfig.resourceName)
                fontItemBinding.selectProductFontItemTitle.typeface = font
                fontItemBinding.selectProductFontItemTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize * fontConfig.sizeRatio)
                // The tag carries the font id that onFontClick reads back.
                fontItemBinding.root.tag = fontConfig.id
                fontItemBinding.root.isSelected = fontConfig.id == selectedFont
                fontItemBinding.root.setOnClickListener { v: View -> onFontClick(v) }
                binding?.selectFontList?.addView(
                    fontItemBinding.root,
                    fontWidth,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            }
        }
        binding?.selectFontBack?.setOnClickListener { v: View -> onNavigateBackClick(v) }
        binding?.selectFontAll?.setOnClickListener { v: View -> onApplyToAllClick(v) }
        // Keeps the list at least as wide as the sheet even when the items add up to less because
        // of the floor rounding.
        binding?.selectFontList?.minimumWidth = width!!
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding?.selectFontList?.orientation = LinearLayout.VERTICAL
        } else {
            binding?.selectFontList?.orientation = LinearLayout.HORIZONTAL
        }
        // Reapplies the restored waiting state to the freshly inflated views.
        setWaitingData(isWaitingData)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView, so it overrides the visibility that setWaitingData set for
        // the apply-to-all button.
        binding?.selectFontAll?.visibility =
            if (requireArguments().getBoolean(ARGUMENT_MULTI_APPLICABLE)) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun onNavigateBackClick(view: View) {
        parentFragmentManager.popBackStack()
    }

    private fun onApplyToAllClick(view: View) {
        if (selectedFont == null) return
        val fontId = selectedFont ?: return
        // Sends the current font with isApplyToAll = true and leaves the selection unchanged.
        listener?.onSelectFont(fontId, true)
    }

    private fun onFontClick(view: View) {
        val fontId = view.tag as Int
        // A click on the font that is already selected does nothing, so the listener is not called
        // twice for the same font.
        if (selectedFont != null && selectedFont == fontId) return
        selectedFont = fontId
        updateFontsList()
        listener?.onSelectFont(fontId, false)
    }

    private fun setWaitingData(isWaitingData: Boolean) {
        this.isWaitingData = isWaitingData
        binding?.selectFontList?.visibility = if (isWaitingData) View.INVISIBLE else View.VISIBLE
        binding?.selectFontLoader?.visibility = if (isWaitingData) View.VISIBLE else View.GONE
        binding?.selectFontAll?.visibility = if (isWaitingData) View.GONE else View.VISIBLE
    }

    private fun updateFontsList() {
        if (binding == null) return
        val childCount = binding?.selectFontList?.childCount
        // Child i is matched to font i in fontsConfig, which holds only because onCreateView adds
        // one child per font in config order.
        for (i in 0 until childCount!!) {
            val item = binding?.selectFontList?.getChildAt(i)
            val config = fontsConfig?.fonts?.get(i)
            item?.isSelected = (config?.id == selectedFont)
        }
    }

    /**
     * Lets the host change the selection from outside, and the marks are refreshed only while a
     * view exists.
     */
    fun setSelectedFont(selectedFont: Int?) {
        this.selectedFont = selectedFont
        updateFontsList()
    }

    fun interface ProductFontListener {
        fun onSelectFont(fontId: Int, isApplyToAll: Boolean)
    }

    companion object {
        private const val STATE_SELECTED_FONT = "SelectedFont"
        private const val STATE_WAITING_DATA = "WaitingData"
        private const val ARGUMENT_PRODUCT_TYPE = "ProductType"
        private const val ARGUMENT_VARIANT_SKU = "VariantSku"
        private const val ARGUMENT_SELECTED_FONT = "SelectedFont"
        private const val ARGUMENT_MULTI_APPLICABLE = "MultiApplicable"
        private const val FONT_SIZE_RATIO_PHOTOWEB = 0.0670f
        private const val FONT_SIZE_RATIO = 0.0823f
        fun createInstance(
            productType: ProductType?, variantSku: String,
            multiApplicable: Boolean, selectedFontId: Int?
        ): SelectProductFontFragment {
            val fragment = SelectProductFontFragment()
            val arguments = Bundle()
            arguments.putSerializable(ARGUMENT_PRODUCT_TYPE, productType)
            arguments.putString(ARGUMENT_VARIANT_SKU, variantSku)
            arguments.putBoolean(ARGUMENT_MULTI_APPLICABLE, multiApplicable)
            if (selectedFontId != null) {
                arguments.putInt(ARGUMENT_SELECTED_FONT, selectedFontId)
            }
            fragment.setArguments(arguments)
            return fragment
        }
    }
}
