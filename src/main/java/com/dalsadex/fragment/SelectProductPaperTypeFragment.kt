/*
 * Presents the paper finish choices of one product variant as checkable rows and reports a newly
 * picked paper type to a ProductPaperTypeListener. onCreateView reads the product config and the
 * SKU from the arguments, finds the variant's option with id "paper_finish" and adds one row per
 * choice, with the choice config stored in the row's tag. When a row is clicked, the selection is
 * updated, the listener is told and every row's check mark is redrawn from its tag. The selected
 * paper type is kept across recreation through the saved instance state.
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
import com.dalsadex.ui.databinding.SelectProductOptionItemBinding
import com.dalsadex.ui.databinding.SelectProductPaperTypeBinding
import com.dalsadex.util.getProductOptionsConfigs
import com.dalsadex.view.BlockEventsTouchListener

class SelectProductPaperTypeFragment : BaseFragment(true),
    EditProductDrawerInterface {
    var listener: ProductPaperTypeListener? = null
        private set
    fun setListener(listener: ProductPaperTypeListener?) { this.listener = listener }
    private var viewBinding: SelectProductPaperTypeBinding? = null
    /**
     * A paper type string compared with each choice's paperType; it is null when no selection was
     * passed in or saved.
     */
    private var selectedPaperType: String? = null
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (selectedPaperType != null) {
            outState.putString(STATE_SELECTED_PAPER_TYPE, selectedPaperType)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = SelectProductPaperTypeBinding.inflate(inflater, container, false)
        viewBinding?.root?.setOnTouchListener(BlockEventsTouchListener())

        val args = requireArguments()
        val variantSku = args.getString(ARGUMENT_VARIANT_SKU)
        val config = BundleCompat.getParcelable(args, ARGUMENT_PRODUCT_CONFIG, ProductConfig::class.java)
        // Passing a null config or SKU in the arguments throws here, so createInstance must always
        // supply both.
        val variantConfig = config!!.getVariantConfig(variantSku!!)
        // Without a variant config, the inflated layout is returned as it is, with no rows and no
        // click handlers.
        if (variantConfig == null) return viewBinding?.root

        val optionConfig =
            getProductOptionsConfigs(variantConfig).firstOrNull { config: ProductOptionConfig -> "paper_finish" == config.id }
        if (optionConfig == null) return viewBinding?.root

        // A saved value wins; when no bundle exists, or it lacks the key, the value passed as an
        // argument is used.
        selectedPaperType =
            savedInstanceState?.getString(
                STATE_SELECTED_PAPER_TYPE,
                args.getString(ARGUMENT_SELECTED_PAPER_TYPE)
            )
                ?: args.getString(ARGUMENT_SELECTED_PAPER_TYPE)
        viewBinding?.selectPaperTypeTitle?.text = optionConfig.title
        for (choiceConfig in optionConfig.items) {
            val itemBinding = SelectProductOptionItemBinding.inflate(inflater, viewBinding?.selectPaperTypeList, false)
            itemBinding.root.setOnClickListener { v: View -> onOptionChoiceClick(v) }
            // The whole choice config goes into the tag so that the click handler and the redraw
            // loop can read its paperType without looking it up again.
            itemBinding.root.tag = choiceConfig
            itemBinding.selectProductOptionItemTitle.text = choiceConfig.title
            itemBinding.selectProductOptionItemChoice.isChecked =
                choiceConfig.paperType == selectedPaperType
            viewBinding?.selectPaperTypeList?.addView(itemBinding.root)
        }
        viewBinding?.selectPaperTypeBack?.setOnClickListener { v: View -> onNavigateBackClick(v) }
        return viewBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    private fun onNavigateBackClick(view: View) {
        parentFragmentManager.popBackStack()
    }

    private fun onOptionChoiceClick(view: View) {
        if (viewBinding == null) return
        // Depends on onCreateView having put a ProductOptionChoiceConfig in every row's tag.
        val choiceConfig = view.tag as ProductOptionChoiceConfig
        val paperType = choiceConfig.paperType
        // Choices without a paper type, and the choice that is already selected, are ignored.
        if (paperType == null || paperType == selectedPaperType) return
        selectedPaperType = paperType
        // The listener is called before the check marks are redrawn, so it runs while the old row
        // still looks checked.
        listener?.onSelectPaperType(paperType)
        val childCount = viewBinding?.selectPaperTypeList?.childCount
        for (i in 0 until childCount!!) {
            val itemBinding: SelectProductOptionItemBinding =
                SelectProductOptionItemBinding.bind(viewBinding?.selectPaperTypeList?.getChildAt(i)!!)
            val itemConfig = itemBinding.root
                .tag as ProductOptionChoiceConfig
            itemBinding.selectProductOptionItemChoice.isChecked =
                itemConfig.paperType == selectedPaperType
        }
    }

    fun interface ProductPaperTypeListener {
        fun onSelectPaperType(paperType: String)
    }

    companion object {
        private const val STATE_SELECTED_PAPER_TYPE = "SelectedPaperType"
        private const val ARGUMENT_PRODUCT_CONFIG = "ProductConfig"
        private const val ARGUMENT_VARIANT_SKU = "VariantSku"
        private const val ARGUMENT_SELECTED_PAPER_TYPE = "SelectedPaperType"
        /**
         * paperType may be null; onCreateView then reads null, so no row starts checked.
         */
        fun createInstance(
            productConfig: ProductConfig,
            sku: String, paperType: String?
        ): SelectProductPaperTypeFragment {
            val fragment = SelectProductPaperTypeFragment()
            val arguments = Bundle()
            arguments.putParcelable(ARGUMENT_PRODUCT_CONFIG, productConfig)
            arguments.putString(ARGUMENT_VARIANT_SKU, sku)
            arguments.putString(ARGUMENT_SELECTED_PAPER_TYPE, paperType)
            fragment.arguments = arguments
            return fragment
        }
    }
}
