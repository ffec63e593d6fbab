/*
 * Wraps one shipping method as a selectable method row in the list.
 */
package com.dalsadex.adapter

import com.dalsadex.data.api.local.ShippingMethod

class StandardShippingMethodItem(val shippingMethod: ShippingMethod) : ShippingMethodItem() {
}
