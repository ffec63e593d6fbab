/*
 * List item carrying a ShippingAddress, which the adapter binds as an editable address card.
 */
package com.dalsadex.adapter

import com.dalsadex.data.model.ShippingAddress

class ShippingAddressShippingMethodTypeItem(
	val address: ShippingAddress
) : ShippingMethodTypeItem()
