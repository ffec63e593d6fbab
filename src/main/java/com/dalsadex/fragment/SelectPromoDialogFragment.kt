/*
 * Shows a dialog that offers the standard pack plus each promotional pack for one variant, and
 * passes the chosen promo, or null for standard, to a callback. onCreate loads the config and the
 * variant from the arguments and asks pricesService for the SKU's promos, dismissing straight away
 * when there are none. onCreateView prices the standard button, then adds one row per promo, and
 * updatePromoPrices fills in its discounted price and percentage. Any button click goes to
 * onPromoClick, which reads the promo from the button's tag, notifies the callback, logs an
 * analytics event and closes the dialog.
 */
package com.dalsadex.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.api.local.v5.ProductVariantConfig
import com.dalsadex.data.domain.Promo
import com.dalsadex.service.PricesService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.DialogSelectPromoBinding
import com.dalsadex.ui.databinding.DialogSelectPromoItemBinding
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.ViewHelper
import kotlin.math.roundToInt

class SelectPromoDialogFragment : BaseDialogFragment(true) {
    /**
     * Must be assigned before onCreate runs, because onCreate and onCreateView both read it.
     */
    lateinit var pricesService: PricesService
    private lateinit var productConfig: ProductConfig
    private lateinit var variantConfig: ProductVariantConfig
    private lateinit var promos: List<Promo>
    private var listener: ((promo: Promo?) -> Unit)? = null

    init {
        setStyle(STYLE_NO_TITLE, 0)
    }

    /**
     * Returns the same dialog so that the call can be chained after createInstance.
     */
    fun setOnClickListener(listener: ((promo: Promo?) -> Unit)?): SelectPromoDialogFragment {
        this.listener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val variantSku = requireArguments().getString(ARGUMENT_VARIANT_SKU)
        productConfig = BundleCompat.getParcelable(requireArguments(), ARGUMENT_PRODUCT_CONFIG, ProductConfig::class.java)!!
        variantConfig = productConfig.getVariantConfig(variantSku!!)!!
        promos = pricesService.getProductPromos(variantSku)
        // dismiss only schedules the close, so this method still returns normally and the view can
        // still be built once.
        if (promos.isEmpty()) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogSelectPromoBinding.inflate(inflater, container, false)
        val price = pricesService.getPrice(productConfig)
        binding.selectPromoPickStandard.text = getString(
            R.string.print_upsell_buttons,
            variantConfig.imageSelectionConfig.imagesMinLimit,
            ViewHelper.getDisplayPrice(pricesService.currency, price)
        )
        // This button carries no tag, so onPromoClick passes null to mean the standard choice.
        binding.selectPromoPickStandard.setOnClickListener { v: View -> onPromoClick(v) }

        for (promo in promos) {
            val promoBinding = DialogSelectPromoItemBinding.inflate(inflater, binding.promoList, false)
            val promoButton = promoBinding.selectPromoPickPack
            val promoDiscount = promoBinding.selectPromoPackDiscount
            updatePromoPrices(promo, price, promoButton, promoDiscount)
            binding.promoList.addView(promoBinding.root)
        }

        return binding.root
    }

    @SuppressLint("SetTextI18n")
    private fun updatePromoPrices(promo: Promo, price: Double?, promoButton: Button, promoDiscount: TextView) {
        // A promo without a minimum quantity or a discount leaves its row's views in the state set
        // by the layout, with no text or click handler.
        if (promo.minQuantity == null || promo.discountPercent == null) return
        promoButton.isVisible = true
        promoButton.text = getString(
            R.string.print_upsell_buttons,
            promo.minQuantity,
            if (price != null) ViewHelper.getDisplayPrice(pricesService.currency, (price * (1.0 - promo.discountPercent!!) * 100.0).roundToInt() / 100.0) else null
        )
        promoButton.tag = promo
        promoButton.setOnClickListener { v: View -> onPromoClick(v) }
        promoDiscount.isVisible = true
        // The discount is a fraction, so 0.2 shows as "-20%".
        promoDiscount.text = "-" + (100.0 * promo.discountPercent!!).roundToInt() + "%"
    }

    private fun onPromoClick(view: View) {
        // A safe cast, so a view without a Promo tag gives null.
        val promo: Promo? = view.tag as? Promo
        listener?.invoke(promo)
        AnalyticsEventHelper.onProductPromoSelect(promo)
        dismiss()
    }

    companion object {
        private const val ARGUMENT_PRODUCT_CONFIG = "ProductConfig"
        private const val ARGUMENT_VARIANT_SKU = "VariantSku"

        fun createInstance(productConfig: ProductConfig, sku: String): SelectPromoDialogFragment {
            val arguments = Bundle().apply {
                putParcelable(ARGUMENT_PRODUCT_CONFIG, productConfig)
                putString(ARGUMENT_VARIANT_SKU, sku)
            }
            val fragment = SelectPromoDialogFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
