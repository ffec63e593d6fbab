/*
 * Callbacks through which the shipping method selection UI reports address edits, relay point
 * picks and the chosen method type.
 */
package com.dalsadex.adapter

import com.dalsadex.data.api.local.ShippingMethodType

interface SelectShippingMethodTypeListener {

    fun onEditShippingAddressClick()

    @Deprecated("Need remove kotlin synthetic support")
    fun onLoadCoordinatesCallback()

    fun onSelectRelayPointClick()

    fun onSelectShippingMethodClick(shippingMethodType: ShippingMethodType)

}
