/*
 * Lists the products of a checkout summary. Each row shows a thumbnail, a frame overlay, the title
 * and price, a quantity, and either physical options or the email that receives a digital product.
 * The owner sets the services, promo, cart products and flags before assigning items, because
 * assigning items refreshes the whole list and binding reads those values. A row's price comes
 * from the matching cart product if one exists, otherwise from the product's own price with the
 * promo applied. Taps on the change email button reach CheckoutProductsListener through the
 * product stored in the button's tag.
 */
package com.dalsadex.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.App
import com.dalsadex.data.api.local.MyCartProduct
import com.dalsadex.data.domain.CheckoutProduct
import com.dalsadex.data.domain.Promo
import com.dalsadex.service.PricesService
import com.dalsadex.service.PropertiesService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.CheckoutPaymentProductItemBinding
import com.dalsadex.util.ProductHelper
import com.dalsadex.util.ViewHelper
import com.dalsadex.util.displayProductCartThumb
import com.dalsadex.util.getProductsPriceWithGivenPromo
import com.dalsadex.util.getUpsellFramePreviewDrawable

class CheckoutProductsAdapter : RecyclerView.Adapter<CheckoutProductsAdapter.ProductViewHolder>() {

	/**
	 * Both services are read on every bind, so they must be assigned before items are set, or
	 * accessing them throws.
	 */
	lateinit var pricesService: PricesService
	lateinit var propertiesService: PropertiesService
	var items: List<CheckoutProduct> = listOf()
			set(value) {
				field = value
				notifyDataSetChanged()
			}
	var isCouponPromotion = true
	var promo: Promo? = null
	var cartProducts: List<MyCartProduct> = mutableListOf()
	/**
	 * This is read only when holders are created, so changing it later resizes only rows created
	 * after the change.
	 */
	var isSmallPreview: Boolean = false
	var listener: CheckoutProductsListener? = null
		private set
	/**
	 * The property setter is private, so this method is the only way to attach or clear the
	 * listener from outside.
	 */
	fun setListener(listener: CheckoutProductsListener?) { this.listener = listener }
	var subscriptionActivated: Boolean = false

	override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
		val product = items[position]
		displayProductCartThumb(product, holder.binding.checkoutPaymentProductItemPreview)
		val previewForeground: Drawable? = getUpsellFramePreviewDrawable(holder.binding.root.context, product)
		holder.binding.checkoutPaymentProductItemPreviewForeground.setImageDrawable(previewForeground)

		// Cart products are matched by uuid against the product's uniqueId. When nothing matches,
		// the row falls back to the locally computed price and to the email from properties.
		val cartProduct = cartProducts.find { it.uuid == product.uniqueId }
		val price = cartProduct?.appliedPrice ?: getLocalPrice(product)
		val isDigital = ProductHelper.isDigitalProduct(product.variantSku)

		holder.binding.checkoutPaymentProductItemName.text = product.title
		holder.binding.checkoutPaymentProductItemPrice.text = ViewHelper.getDisplayPrice(pricesService.currency, price)
		holder.binding.checkoutPaymentProductItemSubscription.visibility =
				if (product.isInSubscription && subscriptionActivated) VISIBLE else GONE
		holder.binding.checkoutPaymentProductItemQuantity.visibility =
				if (!isDigital && product.bunchId.isNullOrEmpty()) VISIBLE else GONE
		holder.binding.checkoutPaymentProductItemQuantity.text = "${holder.itemView.context.getString(R.string.quantity)}: ${product.count.orderCount}"

		holder.binding.checkoutPaymentProductChangeEmailButton.visibility = if (isDigital) VISIBLE else GONE
		holder.binding.checkoutPaymentProductChangeEmailButton.tag = product
		if (isDigital) {
			holder.binding.checkoutPaymentProductItemDescription.text =
					when {
						ProductHelper.isSubscription(product.variantSku) -> holder.itemView.context.getString(R.string.product_details_activation_code_sent_to)
						product.variantSku == "giftcard" -> holder.itemView.context.getString(R.string.emailed_to)
						else -> null
					}
			// The recipient's email takes precedence; if there is none, the email from properties
			// is shown.
			holder.binding.checkoutPaymentProductItemOptions.text = cartProduct?.recipient?.email ?: propertiesService.email
		} else {
			holder.binding.checkoutPaymentProductItemDescription.text = product.description
			holder.binding.checkoutPaymentProductItemOptions.text = product.options
		}
	}

	override fun getItemCount() = items.size

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
		val binding = CheckoutPaymentProductItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
			checkoutPaymentProductChangeEmailButton.setOnClickListener(::onChangeEmailClick)
			setPreviewSize(this, parent.context)
			with(checkoutPaymentProductItemName) {
				setTextAppearance(if (isSmallPreview) R.style.App_Text_Small_Bold else R.style.App_Text_Summary_Product_Title)
				// Titles are all caps only for full-size previews. The listed build products skip
				// this step and keep whatever casing the text appearance gives.
				if (!listOf("photoweb", "Fnac").contains(App.instance.buildProduct)) isAllCaps = !isSmallPreview
			}
		}

		return ProductViewHolder(binding)
	}

	private fun onChangeEmailClick(view: View) {
		// Tags that are not a CheckoutProduct are ignored.
		val product = view.tag as? CheckoutProduct ?: return
		listener?.onChangeEmailClick(product)
	}

	/**
	 * This returns null when the product has no price. The promo is applied only when
	 * isCouponPromotion is true and a promo is set.
	 */
	private fun getLocalPrice(product: CheckoutProduct) = product.price?.let {
		if (isCouponPromotion && promo != null) {
			getProductsPriceWithGivenPromo(it, promo!!)
		} else {
			it
		}
	}

	private fun setPreviewSize(binding: CheckoutPaymentProductItemBinding, context: Context) {
		// The preview and its foreground get the same square size, so the overlay covers exactly
		// the thumbnail's area.
		val previewSize = context.resources.getDimensionPixelSize(
				if (isSmallPreview) R.dimen.summary_product_preview_small_size else R.dimen.summary_product_preview_size)
		binding.checkoutPaymentProductItemPreview.layoutParams.apply { width = previewSize; height = previewSize }
		binding.checkoutPaymentProductItemPreviewForeground.layoutParams.apply { width = previewSize; height = previewSize }
	}

	class ProductViewHolder(val binding: CheckoutPaymentProductItemBinding) : RecyclerView.ViewHolder(binding.root)

	interface CheckoutProductsListener {
		fun onChangeEmailClick(product: CheckoutProduct)
	}

}
