/*
 * Shows a subscription product and lets the user pick one of its variants before saving it.
 * onCreate hands the optional product id to the view model, closes the screen if init fails, and
 * observes the save result. When a config arrives, onProductConfigLoad fills the header, the offer
 * rows and the two-column tech grid, and wires the buttons. The selected offer SKU is kept in the
 * view model, and each row's selected state comes from comparing the row's tag with it, both when
 * the row is built and after every click.
 */
package com.dalsadex.activity

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.view.children
import com.dalsadex.getOptionalLong
import com.dalsadex.load
import com.dalsadex.api.PreloadedState
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.api.local.v5.ProductPriceConfig
import com.dalsadex.data.api.local.v5.ProductVariantConfig
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.viewmodel.EditSubscriptionViewModel
import com.dalsadex.service.ImageService
import com.dalsadex.service.PricesService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.EditSubscriptionBinding
import com.dalsadex.ui.databinding.SubscriptionItemBinding
import com.dalsadex.ui.databinding.SubscriptionTechItemBinding
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.ViewHelper

class EditSubscriptionActivity : BaseProductViewActivity() {
    companion object {
        /**
         * Intent extra key, read as an optional Long in onCreate.
         */
        const val PARAM_PRODUCT_ID = "ProductId"
    }

    private lateinit var binding: EditSubscriptionBinding

    override val viewModel: EditSubscriptionViewModel by viewModels()

    override val preloaderView: View get() = binding.editSubscriptionPreloader

    /**
     * Supplies the currency used to pick amounts out of each price config.
     */
    lateinit var pricesService: PricesService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditSubscriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.title = null
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val productId = intent.extras?.getOptionalLong(PARAM_PRODUCT_ID)

        // When init rejects the id, the screen closes before the save observer is registered.
        if (!viewModel.init(productId)) {
            finish();
            return;
        }

        // Receives the loading and finished states produced by saveProduct.
        viewModel.saveProductLiveData.observe(this) { onSaveProductResult(it) }
    }

    private fun setupItems(config: ProductConfig) {
        // Every offer row shows this same shipping text, which is empty when shipping or its
        // description is missing.
        val description = config.shipping?.description ?: ""
        // Clearing first stops rows from piling up if a config is delivered more than once.
        binding.subscriptionItems.removeAllViews()
        // Variants and prices are paired by index, so with 3 variants and 2 prices the third row
        // gets a null price config.
        for ((i, variant) in config.variants.withIndex()) {
            val price = config.prices?.getOrNull(i)
            createSubscriptionOfferItem(variant, price, description)
        }
    }

    private fun createSubscriptionOfferItem(
        config: ProductVariantConfig,
        priceConfig: ProductPriceConfig?,
        description: String,
    ) {
        // The row is not attached here; it is filled first and added at the end.
        val itemBinding = SubscriptionItemBinding.inflate(
            layoutInflater, binding.subscriptionItems, false
        )

        itemBinding.selectSubscriptionTitle.text = config.name

        val currency = pricesService.currency

        // The amount is looked up by the current currency, and a missing entry passes null to
        // getDisplayPrice.
        itemBinding.selectSubscriptionPrice.text =
            ViewHelper.getDisplayPrice(currency, priceConfig?.adjustedPrice?.get(currency))

        // OR-ing keeps the existing paint flags and adds strikethrough for the original price.
        itemBinding.selectSubscriptionFullPrice.paintFlags =
            itemBinding.selectSubscriptionFullPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        itemBinding.selectSubscriptionFullPrice.text =
            ViewHelper.getDisplayPrice(currency, priceConfig?.originalPrice?.get(currency))

        itemBinding.selectSubscriptionDetails.text = description

        itemBinding.selectSubscriptionItemLayout.apply {
            // onOfferItemClick reads this SKU tag back to record the selection and to compare
            // every row against it.
            tag = config.sku
            setOnClickListener { onOfferItemClick(it) }
            isSelected = config.sku == viewModel.selectedSubscriptionOfferSku
        }

        binding.subscriptionItems.addView(itemBinding.root)
    }

    private fun setupTechView(config: ProductConfig) {
        binding.productTechItems.removeAllViews()
        // Null techInfo leaves the container empty, because it was already cleared.
        val techItems = config.techInfo ?: return

        for (techItem in techItems) {
            // Tech items are laid out two per horizontal row
            val parent = (binding.productTechItems.children.lastOrNull() as? LinearLayout)?.let {
                // The last row is reused while it holds fewer than two items, so 5 items give rows
                // of 2, 2 and 1.
                if (it.childCount != 2) it else null
            } ?: run {
                val viewGroup = LinearLayout(this)
                viewGroup.orientation = LinearLayout.HORIZONTAL
                // A weight sum of 2 matches the two items per row.
                viewGroup.weightSum = 2f
                binding.productTechItems.addView(viewGroup)
                viewGroup
            }

            val itemBinding = SubscriptionTechItemBinding.inflate(layoutInflater, parent, false)

            // The image is requested only when a URL is present.
            techItem.imageMedia?.url?.let {
                ImageService.displayImage(techItem.imageMedia?.url, itemBinding.productTechItemImage, true)
            }
            itemBinding.productTechItemDescription.text = techItem.title

            parent.addView(itemBinding.root)
        }
    }

    private fun onOpenSubscriptionActivation() {
        // When this screen was opened from the activation page, finishing returns there instead of
        // stacking another copy.
        if (intent.getStringExtra("fromPage") == "activatesubscription") {
            finish()
        } else {
            val intent = Intent(this, ActivateSubscriptionActivity::class.java)
            intent.putExtra("fromPage", "subscriptionproduct")
            startActivity(intent)
        }
    }

    private fun onOpenSubscriptionConditions() {
        startActivity(Intent(this, SubscriptionConditionsActivity::class.java))
    }

    private fun onOfferItemClick(v: View) {
        // The tag always holds the row's SKU string, set when the row was built.
        viewModel.selectedSubscriptionOfferSku = v.tag as String

        // Each row is rebound to refresh its state, so only rows whose SKU matches end up
        // selected.
        for (tag in binding.subscriptionItems.children) {
            SubscriptionItemBinding.bind(tag).apply {
                selectSubscriptionItemLayout.isSelected =
                    selectSubscriptionItemLayout.tag == viewModel.selectedSubscriptionOfferSku
            }
        }
    }

    private fun onSaveClick(view: View) {
        viewModel.saveProduct()
    }

    override fun onProductConfigLoad(state: PreloadedState, config: ProductConfig) {
        // No analytics are sent when a fetch returns an unchanged config.
        if (state != PreloadedState.FETCHED_NOT_CHANGED) {
            config.toPairConfig()?.also { AnalyticsEventHelper.onProductScreenOpened(it) }
        }
        binding.editSubscriptionPreloader.setBackgroundResource(R.color.preloader_background)
        binding.editSubscriptionTitle.text = config.name
        binding.editSubscriptionDescription.text = config.description
        binding.editSubscriptionPreview.load(
            config.previews?.firstOrNull()?.imageMedia?.url
        )

        setupItems(config)
        setupTechView(config)

        binding.editSubscriptionActivate.setOnClickListener { onOpenSubscriptionActivation() }
        binding.editSubscriptionSeeConditions.setOnClickListener { onOpenSubscriptionConditions() }
        // The listeners are reassigned on every config load and replace the earlier ones.
        binding.editSubscriptionNext.setOnClickListener(this::onSaveClick)
    }

    fun onSaveProductResult(result: LoaderLiveDataResult<String?>?) {
        // The button is disabled only while loading, and a null result leaves it enabled.
        binding.editSubscriptionNext.isEnabled = result?.state != LiveDataState.LOAD
        if (result?.state == LiveDataState.FINISH) {
            // A finished save with null data still closes the screen but skips the cart.
            if (result.data != null) {
                startActivity(Intent(this, CartEditActivity::class.java))
            }
            finish()
        }
    }
}
