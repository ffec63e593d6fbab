/*
 * Groups one order item with a product config pair and a position, both starting as null and
 * assigned after construction.
 */
package com.dalsadex.data.domain

import com.dalsadex.data.api.herev7.HereV7Position
import com.dalsadex.data.api.local.OrdersItem

class MyOrderBunch(
    val productInfo: OrdersItem
) {

    var config: ProductConfigPair? = null
        set(value) {
            field = value
        }

    var position: HereV7Position? = null
}
