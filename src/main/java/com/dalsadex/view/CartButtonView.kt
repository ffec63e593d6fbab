/*
 * A frame that inflates the cart layout into itself and shows a product count in its label.
 * updateCartButton reduces a product list to a count through getDisplayProductsCount and writes
 * that count as text.
 */
package com.dalsadex.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.dalsadex.data.model.Product
import com.dalsadex.ui.R
import com.dalsadex.util.getDisplayProductsCount

class CartButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val itemsCountTextView: TextView

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.cart_info, this).apply {
                isFocusable = true
                isClickable = true
            }.also {
                itemsCountTextView = it.findViewById(R.id.cart_items)
            }
    }

    fun updateCartButton(products: List<Product>) {
        val count = products.getDisplayProductsCount()
        val countLabel = count.toString()

        itemsCountTextView.text = countLabel
    }
}
