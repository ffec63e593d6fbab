/*
 * Lists the eligible coupons in the cart, each row showing a localized title and subtitle plus a
 * code the user can tap to copy. The language given to the constructor picks the text for every
 * row. copyCouponCode puts the code on the clipboard, shows a short confirmation tooltip and logs
 * the copy for analytics with the source "Cart".
 */
package com.dalsadex.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.data.api.local.EligibleCoupon
import com.dalsadex.data.api.local.LocalizedString
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.CartPromoItemBinding
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.view.TooltipPopup
import java.util.Objects

class CartPromosAdapter(
        val coupons: List<EligibleCoupon>,
        val language: String
) : RecyclerView.Adapter<CartPromosAdapter.CartPromoHolder>() {

	override fun onBindViewHolder(holder: CartPromoHolder, position: Int) {
		val coupon = coupons[position]
		holder.binding.cartPromoTitle.text = coupon.message.get(language)
		// The fallback string is used both when there is no subMessage and when it yields no text
		// for the language.
		holder.binding.cartPromoSubtitle.text = coupon.subMessage?.get(language)
				?: holder.binding.cartPromoSubtitle.context.getString(R.string.promo_cart_message)
		holder.binding.cartPromoCoupon.text = coupon.couponCode
		// The listener is set again on each bind so that it copies the code of the coupon now in
		// this row, not the code of a recycled position.
		holder.binding.cartPromoCoupon.setOnClickListener { copyCouponCode(holder.binding.cartPromoCoupon, coupon.couponCode) }
	}

	override fun getItemCount(): Int {
		return coupons.size
	}

	override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CartPromoHolder {
		val binding = CartPromoItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
		return CartPromoHolder(binding)
	}

	private fun copyCouponCode(view: View, couponCode: String) {
		try {
			val clipboard = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
			val clip = ClipData.newPlainText(null, couponCode)
			clipboard.setPrimaryClip(clip)
			val tooltipPopup = TooltipPopup(Objects.requireNonNull(view.context), R.string.referrals_copy_success, showDelay = 0, autoCloseDelay = 2000)
			tooltipPopup.show(view)

			AnalyticsEventHelper.onCouponCodeCopied("Cart")
		} catch (e: Exception) {
			Toast.makeText(view.context, e.message, Toast.LENGTH_LONG).show()
		}
	}

	class CartPromoHolder(val binding: CartPromoItemBinding) : RecyclerView.ViewHolder(binding.root)
}
