/*
 * Shows one accessory variant in a dialog without a title and lets the user add it or decline.
 * Callers build the fragment through Builder, which packs the product config, the variant SKU and
 * an optional event id and arguments into the fragment arguments. onCreate turns the config and
 * SKU into a ProductConfigPair, and onCreateView fills previews, name, price and description from
 * that pair. Accepting posts a DialogRetryEvent with the stored event id and arguments, then
 * dismisses. Declining only dismisses.
 */
package com.dalsadex.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.dalsadex.adapter.ProductPreviewAdapter
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.domain.ProductConfigPair
import com.dalsadex.event.DialogRetryEvent
import com.dalsadex.service.AppService
import com.dalsadex.service.PricesService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.DialogAccessoryDetailsBinding
import com.dalsadex.util.ViewHelper
import java.util.Objects
import javax.inject.Inject

class AccessoryDetailsDialogFragment : BaseEventDialogFragment() {

    companion object {
        private const val PARAM_PRODUCT_CONFIG = "ProductConfig"
        private const val PARAM_VARIANT_SKU = "VariantSku"
    }

    /**
     * Injected in init, so it is already set when onCreateView reads the currency.
     */
    @Inject
    lateinit var pricesService: PricesService

    private lateinit var config: ProductConfigPair

    /**
     * Runs at construction, so injection and the no-title style are in place before the dialog and
     * its view are created.
     */
    init {
        AppService.inject(this)
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws unless the fragment was given arguments, as Builder.build does.
        val args = requireArguments()
        val variantSku = args.getString(PARAM_VARIANT_SKU)
        val productConfig = BundleCompat.getParcelable(args, PARAM_PRODUCT_CONFIG, ProductConfig::class.java)!!

        // A pair must exist for this SKU. A null result throws here rather than later in the
        // bindings.
        config = productConfig.toPairConfig(variantSku)!!
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DialogAccessoryDetailsBinding.inflate(inflater, container, false)

        val productPreviewsBinding = binding.dialogAccessoryDetailsPreview
        val previewAdapter = ProductPreviewAdapter()
        previewAdapter.setItems(config.productConfig.previews ?: emptyList())
        productPreviewsBinding.productImages.adapter = previewAdapter
        // With no previews the whole preview block is gone. The emptyList fallback treats a
        // missing list the same as an empty one.
        productPreviewsBinding.root.visibility = if (previewAdapter.itemCount > 0) View.VISIBLE else View.GONE
        TabLayoutMediator(
            productPreviewsBinding.productImagesIndicator,
            productPreviewsBinding.productImages,
            true,
            true
        ) { _, _ -> }.attach()

        // With one preview the image shows but the indicator is hidden. With two or more, both are
        // shown.
        productPreviewsBinding.productImagesIndicator.visibility =
            if (previewAdapter.itemCount > 1) View.VISIBLE else View.GONE

        binding.dialogAccessoryDetailsName.text = config.variantConfig.name
        // Uses the first price entry's original price in the current currency. If any link in that
        // chain is missing, null is passed on.
        binding.dialogAccessoryDetailsPrice.text = ViewHelper.getDisplayPrice(
            pricesService.currency,
            config.productConfig.prices?.firstOrNull()?.originalPrice?.get(pricesService.currency)
        )
        binding.dialogAccessoryDetailsDescription.text = config.productConfig.description
        binding.dialogAccessoryDetailsAccept.text = getString(R.string.add_upsell) + " " + config.variantConfig.name
        binding.dialogAccessoryDetailsAccept.setOnClickListener(::onAcceptClick)
        binding.dialogAccessoryDetailsDecline.setOnClickListener(::onDeclineClick)

        return binding.root
    }

    private fun onAcceptClick(v: View) {
        // Bundle.getInt gives 0 when setEventId was never called.
        val eventId = requireArguments().getInt("EventId")
        val eventArguments = requireArguments().getBundle("EventArguments")
        // The event is sent before dismiss, while the activity is still attached.
        sendDialogEvent(DialogRetryEvent(Objects.requireNonNull(requireActivity()), eventId, eventArguments))
        dismiss()
    }

    private fun onDeclineClick(v: View) {
        dismiss()
    }

    /**
     * These key strings must match the ones read in onCreate and onAcceptClick.
     */
    class Builder(config: ProductConfig, variantSku: String) {
        private val args = Bundle()

        init {
            args.putParcelable(PARAM_PRODUCT_CONFIG, config)
            args.putString(PARAM_VARIANT_SKU, variantSku)
        }

        fun setEventId(eventId: Int): Builder {
            args.putInt("EventId", eventId)
            return this
        }

        fun setEventArguments(eventArguments: Bundle?): Builder {
            args.putBundle("EventArguments", eventArguments)
            return this
        }

        fun build(): AccessoryDetailsDialogFragment {
            val fragment = AccessoryDetailsDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
