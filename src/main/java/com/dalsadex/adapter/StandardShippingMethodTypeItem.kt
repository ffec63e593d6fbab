/*
 * List item wrapping one ShippingMethodType; the adapter gives it the shipping-method view type.
 */
package com.dalsadex.adapter

import com.dalsadex.data.api.local.ShippingMethodType

class StandardShippingMethodTypeItem(
    val shippingMethodType: ShippingMethodType
) : ShippingMethodTypeItem()
