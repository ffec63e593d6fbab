/*
 * Lets the user choose a gift card value and save it as a product, showing a currency-specific
 * layer image plus a video or image preview taken from the product config. onCreate hands the
 * optional product id from the intent to the view model and closes the screen if init rejects it.
 * Slider changes write the value into the view model and refresh the price label, and the plus and
 * minus buttons only move the slider. Saving runs through the view model's saveProductLiveData,
 * which onSaveProductResult observes. The base class supplies the config to onProductConfigLoad,
 * which fills the description and preview.
 */
package com.dalsadex.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LiveData
import com.dalsadex.getOptionalLong
import com.dalsadex.api.PreloadedState
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.EditGiftCardViewModel
import com.dalsadex.load
import com.dalsadex.service.PricesService
import com.dalsadex.service.ProductEditService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.EditGiftCardBinding
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.ViewHelper
import javax.inject.Inject

class EditGiftCardActivity : BaseProductViewActivity() {

    companion object {
        /**
         * Intent extra key; when it is absent, productId is null and the view model's init decides
         * whether that is acceptable.
         */
        const val PARAM_PRODUCT_ID = "ProductId"
    }

    override val viewModel: EditGiftCardViewModel by viewModels()

    private lateinit var binding: EditGiftCardBinding

    @Inject
    lateinit var pricesService: PricesService

    @Inject
    lateinit var productEditService: ProductEditService

    override val preloaderView: View
        get() = binding.editGiftCardPreloader.root

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super so content draws behind the system bars; the insets listener below
        // then pads it back.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        binding = EditGiftCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //toolbar
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The top stays unpadded so the layout runs under the status bar, while side and
            // bottom bars get padding; returning the insets unconsumed lets child views still
            // receive them.
            v.setPadding(insets.left, 0, insets.right, insets.bottom)
            windowInsets
        }
        supportActionBar?.setTitle(null)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val productId = intent.extras?.getOptionalLong(PARAM_PRODUCT_ID)
        // Returning early skips all view wiring, so a rejected init registers no listeners or
        // observer.
        if (!viewModel.init(productId)) {
            finish()
            return
        }
        //preview
        binding.editGiftCardLayerPreview.setImageResource(getCurrencyLayerDrawable())
        //slider
        binding.editGiftCardValueSlider.value = viewModel.giftCardValue.toFloat()
        // Added after the initial value is set, so it does not fire for that value; that is why
        // the label is also set explicitly further down.
        binding.editGiftCardValueSlider.addOnChangeListener { _, value, _ ->
            viewModel.giftCardValue = value.toInt()
            binding.editGiftCardValue.text = ViewHelper.getDisplayPrice(pricesService.currency, value.toDouble())
        }
        binding.editGiftCardValueDecrease.setOnClickListener { onDecreaseValueClick() }
        binding.editGiftCardValueIncrease.setOnClickListener { onIncreaseValueClick() }
        //buy
        binding.editGiftCardNext.setOnClickListener { onSaveClick() }

        // Initial price label, since the change listener has not run yet.
        binding.editGiftCardValue.text = ViewHelper.getDisplayPrice(pricesService.currency, binding.editGiftCardValueSlider.value.toDouble())

        val saveProductLiveData: LiveData<LoaderLiveDataResult<String?>> =
            viewModel.saveProductLiveData
        saveProductLiveData.observe(this, this::onSaveProductResult)
    }

    private fun getCurrencyLayerDrawable(): Int {
        val currency = pricesService.currency
        return when {
            // Matching ignores case, so "eur" gives the euro layer; every other currency,
            // including an unknown one, falls back to the USD layer.
            currency.equals("EUR", ignoreCase = true) -> R.drawable.euro_50_layer
            currency.equals("GBP", ignoreCase = true) -> R.drawable.gbp_50_layer
            else -> R.drawable.usd_50_layer
        }
    }

    private fun onIncreaseValueClick() {
        val oldValue = binding.editGiftCardValueSlider.value
        // Setting the slider fires its change listener, which updates the view model and label.
        // Example: value 50, step 10, valueTo 100 gives 60; at 100 the result 110 is out of range
        // and the click is ignored.
        val newValue = oldValue + binding.editGiftCardValueSlider.stepSize
        if (newValue <= binding.editGiftCardValueSlider.valueTo) {
            binding.editGiftCardValueSlider.value = newValue
        }
    }

    private fun onDecreaseValueClick() {
        val oldValue = binding.editGiftCardValueSlider.value
        val newValue = oldValue - binding.editGiftCardValueSlider.stepSize
        // Same as increase, but the lower bound is valueFrom.
        if (newValue >= binding.editGiftCardValueSlider.valueFrom) {
            binding.editGiftCardValueSlider.value = newValue
        }
    }

    private fun onSaveClick() {
        viewModel.saveProduct()
    }

    fun onSaveProductResult(result: LoaderLiveDataResult<String?>?) {
        // The button is disabled only while loading; a null result or any other state enables it.
        binding.editGiftCardNext.isEnabled = result?.state != LiveDataState.LOAD
        if (result?.state == LiveDataState.FINISH) {
            // Non-null data opens the cart; on FINISH the screen closes either way.
            if (result?.data != null) {
                startActivity(Intent(this, CartEditActivity::class.java))
            }
            finish()
        }
    }

    override fun onProductConfigLoad(state: PreloadedState, config: ProductConfig) {
        // FETCHED_UPDATED deliveries log no screen-opened event, and a null pair config also skips
        // it.
        if (state != PreloadedState.FETCHED_UPDATED) {
            config.toPairConfig()?.let {
                AnalyticsEventHelper.onProductScreenOpened(it)
            }
        }
        binding.editGiftCardDescription.text = config.description
        showPreview(config)
    }

    private fun showPreview(config: ProductConfig) {
        // Only the first preview is used; a missing list leaves both URLs null.
        val firstPreview = config.previews?.firstOrNull()
        val videoUrl = firstPreview?.videoMedia?.url
        val imageUrl = firstPreview?.imageMedia?.url
        // A non-empty video URL takes priority and hides both static layers.
        if (!videoUrl.isNullOrEmpty()) {
            binding.editGiftCardLayerPreview.visibility = View.GONE
            binding.editGiftCardDecorationPreview.visibility = View.GONE
            binding.editGiftCardPreviewVideo.let {
                it.visibility = View.VISIBLE
                it.setVideoURI(Uri.parse(videoUrl))
                it.setOnPreparedListener { mp ->
                    mp.isLooping = true
                }
                // fall back to the static image preview when the video fails
                it.setOnErrorListener { _, _, _ ->
                    it.visibility = View.GONE
                    binding.editGiftCardLayerPreview.visibility = View.VISIBLE
                    binding.editGiftCardDecorationPreview.visibility = View.VISIBLE
                    binding.editGiftCardPreview.load(imageUrl)
                    // Returning true marks the error as handled, so no completion callback
                    // follows.
                    return@setOnErrorListener true
                }
                it.start()
            }
        } else {
            binding.editGiftCardPreview.load(imageUrl)
        }
    }

}
