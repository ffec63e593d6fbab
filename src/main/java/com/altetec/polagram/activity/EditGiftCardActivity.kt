/*
 * Lets the user pick a gift card value on a seek bar and saves it into the cart, either as a new
 * gift card or by editing an existing cart item whose id arrives in PARAM_PRODUCT_ID. The seek bar
 * position maps to a value as START_VALUE + progress * STEP, and every change refreshes the
 * displayed price through the listener. Saving writes that value into the product's extra field
 * and then opens the cart screen.
 */
package com.altetec.polagram.activity

import android.content.Intent
import android.os.Bundle
import android.widget.SeekBar
import com.altetec.polagram.App
import com.altetec.polagram.R
import com.altetec.polagram.databinding.EditGiftCardBinding
import com.altetec.polagram.domain.Product
import com.altetec.polagram.mvvm.views.activity.CartEditActivity
import com.altetec.polagram.service.PricesService
import com.altetec.polagram.service.ProductConfigService
import com.altetec.polagram.service.load
import com.altetec.polagram.util.ProductHelper
import com.altetec.polagram.util.ViewHelper

class EditGiftCardActivity : BaseActivity() {

    private lateinit var binding: EditGiftCardBinding

    private var product: Product? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditGiftCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.title = null
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // With an id, the screen edits that cart item and closes if the item is no longer in the
        // cart; without an id, product stays null and saving creates a new gift card.
        if (intent.hasExtra(PARAM_PRODUCT_ID)) {
            product = App.getCart().getById(intent.getLongExtra(PARAM_PRODUCT_ID, 0))
            if (product == null) {
                finish()
                return
            }
        }

        val config = ProductConfigService.getInstance().getConfig("giftcard")!!
        binding.editGiftCardDescription.text = config.description

        val preview = binding.editGiftCardPreview
        if (config.previews.isNotEmpty()) {
            val previewUrl = config.previews.first().url
            if (previewUrl != null) {
                preview.load(previewUrl, true)
            }
        }

        binding.editGiftCardLayerPreview.setImageResource(getCurrencyLayerDrawable())


        // (200 - 10) / 5 = 38, so progress runs from 0 to 38 and covers values from 10 to 200 in
        // steps of 5.
        binding.editGiftCardValueSeekView.max = (MAX_VALUE - START_VALUE) / STEP
        // Default value is 50
        binding.editGiftCardValueSeekView.progress = 8

        if (savedInstanceState == null && product != null) {
            // Inverts the value mapping: an extra of 75 gives (75 - 10) / 5 = 13. On recreation
            // this is skipped, and the seek bar keeps its own restored position.
            binding.editGiftCardValueSeekView.progress = (product!!.extra - START_VALUE) / STEP
        }

        binding.editGiftCardValueSeekView.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                binding.editGiftCardValue.text = ViewHelper.getDisplayPrice(START_VALUE + i * STEP.toDouble())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        binding.editGiftCardValueDecrease.setOnClickListener { onDecreaseValueClick() }
        binding.editGiftCardValueIncrease.setOnClickListener { onIncreaseValueClick() }
        binding.editGiftCardNext.setOnClickListener { onSaveClick() }

        // Needed because the listener was attached after the progress was set, so it has not yet
        // drawn the starting price.
        binding.editGiftCardValue.text = ViewHelper.getDisplayPrice(START_VALUE + binding.editGiftCardValueSeekView.progress * STEP.toDouble())
    }

    private fun getCurrencyLayerDrawable(): Int {
        val currency = PricesService.currency
        // Matching ignores case, and any currency other than EUR or GBP falls back to the dollar
        // layer.
        return when {
            currency.equals("EUR", true) -> R.drawable.euro_50_layer
            currency.equals("GBP", true) -> R.drawable.gbp_50_layer
            else -> R.drawable.usd_50_layer
        }
    }

    private fun onIncreaseValueClick() {
        // The seek bar clamps progress to 0..max, so the buttons stop at the 10 and 200 ends, and
        // the change listener updates the price label.
        binding.editGiftCardValueSeekView.progress = binding.editGiftCardValueSeekView.progress + 1
    }

    private fun onDecreaseValueClick() {
        binding.editGiftCardValueSeekView.progress = binding.editGiftCardValueSeekView.progress - 1
    }

    private fun onSaveClick() {
        val value = START_VALUE + binding.editGiftCardValueSeekView.progress * STEP
        if (product != null) {
            // Updates the cart only when the value actually changed.
            if (product!!.extra != value) {
                product!!.extra = value
                App.getCart().update(product!!, false)
            }
        } else {
            val product = ProductHelper.createProduct("giftcard", null)
            product.extra = value
            App.getCart().add(product)
        }
        startActivity(Intent(this@EditGiftCardActivity, CartEditActivity::class.java))
        finish()
    }

    companion object {
        const val PARAM_PRODUCT_ID = "product_id"
        private const val MAX_VALUE = 200
        private const val START_VALUE = 10
        private const val STEP = 5
    }
}
