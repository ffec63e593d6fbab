/*
 * Wraps a relay shipping address as a shipping-method list entry.
 */
package com.dalsadex.adapter

import com.dalsadex.data.domain.RelayShippingAddress

class RelayAddressShippingMethodTypeItem(val relayShippingAddress: RelayShippingAddress) : ShippingMethodTypeItem()
