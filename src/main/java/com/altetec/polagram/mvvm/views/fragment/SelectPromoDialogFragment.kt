/*
 * Shows a dialog that offers a standard choice and up to three discounted promo packs for one SKU.
 * createInstance stores the SKU as an argument. onCreate reads it and loads the promos, dismissing
 * the dialog when there are none. onCreateView builds each button label from the SKU's price. A
 * click passes the button's tag (a Promo, or null for the standard button) to the listener, logs
 * it to analytics and closes the dialog.
 */
package com.altetec.polagram.mvvm.views.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.altetec.polagram.R
import com.altetec.polagram.adapter.ItemClickListener
import com.altetec.polagram.changeStyle
import com.altetec.polagram.databinding.DialogSelectPromoBinding
import com.altetec.polagram.domain.Promo
import com.altetec.polagram.fragment.BaseDialogFragment
import com.altetec.polagram.service.PricesService
import com.altetec.polagram.service.ProductInfoConfigService
import com.altetec.polagram.util.AnalyticsEventHelper
import com.altetec.polagram.util.getDisplayPrice
import kotlin.math.roundToInt

class SelectPromoDialogFragment : BaseDialogFragment() {

    private var listener: ItemClickListener<Promo>? = null

    init {
        setStyle(STYLE_NO_TITLE, 0)
    }

    fun setOnClickListener(listener: ItemClickListener<Promo>?) = apply {
        this.listener = listener
    }

    private lateinit var sku: String
    private lateinit var promos: List<Promo>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The SKU is stored with putSerializable but read back with getString, which works because
        // the value is a String; the !! throws if the fragment was made without createInstance.
        sku = requireArguments().getString(ARGUMENT_SKU)!!
        promos = PricesService.getProductPromos(sku)
        if (promos.isEmpty()) {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DialogSelectPromoBinding.inflate(inflater, container, false)
        val font = ResourcesCompat.getFont(requireContext(), R.font.lato_bold)
        // Bolds only the first four characters of the info text.
        binding.info.text = getString(R.string.print_upsell_info).changeStyle(boldFont = font, start = 0, end = 4)

        val price = PricesService.getPrice(sku)

        // This button never gets a tag, so clicking it sends a null promo to the listener and to
        // analytics.
        binding.selectPromoPickStandard.text = getString(R.string.print_upsell_buttons, ProductInfoConfigService.getConfig(sku)?.imagesMinLimit, price.getDisplayPrice())
        binding.selectPromoPickStandard.setOnClickListener(::onPromoClick)

        // Only the first three promos get views; any further promos are ignored.
        if (promos.isNotEmpty()) {
            val promo = promos[0]
            updatePromoPrices(promo, price, binding.selectPromoPickPack, binding.selectPromoPackDiscount)
        }
        if (promos.size > 1) {
            val promo = promos[1]
            updatePromoPrices(promo, price, binding.selectPromoPickPack1, binding.selectPromoPackDiscount1)
        }
        if (promos.size > 2) {
            val promo = promos[2]
            updatePromoPrices(promo, price, binding.selectPromoPickPack2, binding.selectPromoPackDiscount2)
        }
        return binding.root
    }

    private fun updatePromoPrices(promo: Promo, price: Double?, priceView: Button, discountView: TextView) {
        // A promo missing either value is skipped, and its views keep whatever visibility the
        // layout gives them.
        if (promo.minQuantity == null || promo.discountPercent == null) {
            return
        }
        priceView.visibility = View.VISIBLE
        // The pack price is the unit price reduced by the discount fraction, e.g. 10.0 * (1 -
        // 0.25) = 7.5. A null price stays null before it is formatted.
        priceView.text = getString(R.string.print_upsell_buttons, promo.minQuantity, price?.let { it * (1 - promo.discountPercent!!) }.getDisplayPrice())
        priceView.tag = promo
        priceView.setOnClickListener(::onPromoClick)

        discountView.visibility = View.VISIBLE
        // A fraction of 0.25 shows as "-25%", and 0.333 rounds to "-33%".
        discountView.text = "-${(promo.discountPercent!! * 100).roundToInt()}%"
    }

    private fun onPromoClick(v: View) {
        // Without a listener a click does nothing at all: no analytics event and no dismiss.
        if (listener == null) return
        val promo = v.tag as Promo?
        listener?.onItemClick(promo)
        AnalyticsEventHelper.onProductPromoSelect(promo)
        dismiss()
    }

    companion object {

        private const val ARGUMENT_SKU = "Sku"

        fun createInstance(sku: String): SelectPromoDialogFragment {
            val args = Bundle()
            args.putSerializable(ARGUMENT_SKU, sku)
            val fragment = SelectPromoDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
