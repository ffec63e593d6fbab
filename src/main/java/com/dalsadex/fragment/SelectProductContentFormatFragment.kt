/*
 * Shows one radio-style row per content format choice of a product and reports the row the user
 * taps through ProductContentFormatListener. createInstance stores the product config and the
 * current variant SKU in the arguments. onCreate takes the selected SKU from saved state or those
 * arguments, and onCreateView finds the content option with getProductContentOptionConfig and
 * inflates one row per choice, each tagged with its choice. The host drives the selection: a tap
 * only notifies the listener, and the check marks move when the host calls
 * setSelectedContentFormat.
 */
package com.dalsadex.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.api.local.v5.ProductOptionChoiceConfig
import com.dalsadex.data.api.local.v5.ProductOptionConfig
import com.dalsadex.ui.databinding.SelectProductContentFormatBinding
import com.dalsadex.ui.databinding.SelectProductOptionItemBinding
import com.dalsadex.util.getProductContentOptionConfig
import com.dalsadex.view.BlockEventsTouchListener

class SelectProductContentFormatFragment : BaseFragment(true), EditProductDrawerInterface {

    fun interface ProductContentFormatListener {
        fun onSelectContentFormat(optionConfig: ProductOptionConfig, choice: ProductOptionChoiceConfig)
    }

    private var productConfig: ProductConfig? = null
    private var selectedContentSku: String? = null

    private var optionConfig: ProductOptionConfig? = null

    private var viewBinding: SelectProductContentFormatBinding? = null
    var listener: ProductContentFormatListener? = null
        private set
    fun setListener(listener: ProductContentFormatListener?) { this.listener = listener }

    /**
     * Walks the rows already in the list and checks the one whose tagged choice id equals the new
     * SKU; with no view, it only stores the value for onCreateView to use.
     */
    fun setSelectedContentFormat(selectedContentSku: String) {
        this.selectedContentSku = selectedContentSku

        // Update selected radio buttons
        val binding = viewBinding ?: return
        for (index in 0 until binding.selectContentFormatList.childCount) {
            val optionItemBinding = SelectProductOptionItemBinding.bind(
                binding.selectContentFormatList.getChildAt(index),
            )

            // Expects every child to be a row added in onCreateView, tagged with its choice.
            val configChoice = optionItemBinding.root.tag as ProductOptionChoiceConfig
            optionItemBinding.selectProductOptionItemChoice.isChecked = (configChoice.id == selectedContentSku)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        selectedContentSku?.let {
            outState.putString(STATE_SELECTED_CONTENT_SKU, it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val arguments = requireArguments()
        productConfig = BundleCompat.getParcelable(arguments, ARGUMENT_PRODUCT_CONFIG, ProductConfig::class.java)

        // Saved state takes priority over the argument, so a selection made after creation
        // survives recreation; the argument is required when there is no saved state.
        selectedContentSku = savedInstanceState?.getString(STATE_SELECTED_CONTENT_SKU)
            ?: arguments.getString(ARGUMENT_VARIANT_SKU)!!
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val binding = SelectProductContentFormatBinding.inflate(inflater, container, false)
        viewBinding = binding

        binding.root.setOnTouchListener(BlockEventsTouchListener())

        // Get content formats
        val optionConfig = getProductContentOptionConfig(requireContext(), productConfig ?: return binding.root)
            ?: return binding.root
        this.optionConfig = optionConfig

        // Build content format radio buttons
        binding.selectContentFormatTitle.text = optionConfig.title
        optionConfig.items.forEach { item ->

            val optionItemBinding = SelectProductOptionItemBinding.inflate(inflater, binding.selectContentFormatList, false)

            optionItemBinding.root.setOnClickListener(this::onOptionChoiceClick)
            // The tag carries the choice to onOptionChoiceClick and setSelectedContentFormat.
            optionItemBinding.root.tag = item

            optionItemBinding.selectProductOptionItemTitle.text = item.title
            optionItemBinding.selectProductOptionItemChoice.isChecked = (item.id == selectedContentSku)

            binding.selectContentFormatList.addView(optionItemBinding.root)
        }

        // Set listeners
        binding.selectContentFormatBack.setOnClickListener(this::onNavigateBackClick)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    private fun onNavigateBackClick(view: View) {
        // Navigate out
        parentFragmentManager.popBackStack()
    }

    /**
     * Tapping the choice that is already selected is ignored; other taps go to the listener
     * without changing the checks here. optionConfig is set before any row exists, so the !! holds
     * for rows built in onCreateView.
     */
    private fun onOptionChoiceClick(view: View) {
        // Validate choice
        val choice = (view.tag as ProductOptionChoiceConfig)
        if (choice.id == selectedContentSku) {
            return
        }

        listener?.onSelectContentFormat(optionConfig!!, choice)
    }

    companion object {
        private const val STATE_SELECTED_CONTENT_SKU = "SelectedContentSku"

        private const val ARGUMENT_PRODUCT_CONFIG = "ProductConfig"
        private const val ARGUMENT_VARIANT_SKU = "VariantSku"

        fun createInstance(productConfig: ProductConfig, variantSku: String): SelectProductContentFormatFragment {
            return SelectProductContentFormatFragment()
                .apply {
                    arguments = Bundle()
                        .apply {
                            putParcelable(ARGUMENT_PRODUCT_CONFIG, productConfig)
                            putString(ARGUMENT_VARIANT_SKU, variantSku)
                        }
                }
        }
    }
}
