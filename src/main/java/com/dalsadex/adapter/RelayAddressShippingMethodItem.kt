/*
 * Wraps a relay shipping address, with an optional shipping method, as one list entry.
 */
package com.dalsadex.adapter

import com.dalsadex.data.api.local.ShippingMethod
import com.dalsadex.data.domain.RelayShippingAddress

class RelayAddressShippingMethodItem(val shippingMethod: ShippingMethod?, val relayShippingAddress: RelayShippingAddress) : ShippingMethodItem() {
}
