/*
 * Callbacks for editing or removing a cart product bunch, each defaulting to doing nothing.
 */
package com.dalsadex.adapter

import com.dalsadex.data.domain.CartProductBunch

interface CartEditListener {

    fun onItemEditClick(productBunch: CartProductBunch) { }

    fun onItemRemoveClick(productBunch: CartProductBunch) { }

}
