/*
 * Wraps a shipping address as an address-row entry of the shipping method list.
 */
package com.dalsadex.adapter

import com.dalsadex.data.model.ShippingAddress

class ShippingAddressShippingMethodItem(val address: ShippingAddress) : ShippingMethodItem() {
}
