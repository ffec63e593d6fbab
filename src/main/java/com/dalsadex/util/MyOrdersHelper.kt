/*
 * Turns a placed order's product items into display text. It also finds which of the user's saved
 * shipping addresses matches an order's shipping address.
 */
package com.dalsadex.util

import com.dalsadex.data.api.local.PlacedOrderInformation
import com.dalsadex.data.api.local.PlacedOrderProductItem
import com.dalsadex.data.model.ShippingAddress
import com.dalsadex.joinNotEmptyToString

fun getMyOrdersVariantSku(sku: String): String {

    // greeting_cards is swapped for one fixed variant SKU, and every other SKU passes through
    // unchanged. The result also feeds the print-product check below.
    return if (sku == "greeting_cards") {
        "greeting_card_10x15"
    } else {
        sku
    }
}

fun getMyOrdersProductDescription(item: PlacedOrderProductItem): String {

    val sku = getMyOrdersVariantSku(item.apiSku)

    // Print products count by quantity and all others by subQuantity. A null display count becomes
    // an empty string.
    val quantity = if (ProductHelper.isPrintProduct(sku)) {
        item.quantity
    } else {
        item.subQuantity
    }

    return ProductViewHelper.getDisplayPhotosCount(item.type.baseType, sku, quantity).orEmpty()
}

fun getMyOrdersProductOptions(item: PlacedOrderProductItem): String? {

    if (!item.options.isNullOrEmpty()) {
        // Titles are joined with the default separator ", ". A null choice title still keeps its
        // slot, as in "Matte, ".
        return item.options?.joinToString(transform = {it.choiceTitle ?: ""})
    }

    return null
}

/**
 * Every field is compared ignoring case, and a null state counts as an empty one. The street is
 * compared against address1 and address2 joined by joinNotEmptyToString with a space.
 */
fun getMyOrderShippingAddress(addressList: List<ShippingAddress>, order: PlacedOrderInformation): ShippingAddress? {

    val shippingAddress = order.shippingAddress

    val matchingAddresses = ArrayList<ShippingAddress>()

    for (address in addressList) {

        if (!shippingAddress.country.equals(address.country, true)) {
            continue
        }
        if (!shippingAddress.postalCode.equals(address.postalCode, true)) {
            continue
        }
        if (!(shippingAddress.state ?: "").equals(address.state ?: "", true)) {
            continue
        }
        if (!shippingAddress.town.equals(address.city, true)) {
            continue
        }
        if (!shippingAddress.street.equals(arrayOf(address.address1, address.address2).joinNotEmptyToString(" "), true)) {
            continue
        }

        matchingAddresses.add(address)
    }

    // Several matches are narrowed to the first whose first name matches the order's user. If none
    // does, the result is null even though addresses matched. A single match is returned without
    // any name check.
    if (matchingAddresses.size > 1) {
        var foundAddress: ShippingAddress? = null
        for (address in matchingAddresses) {
            if (address.firstName.equals(order.userInfo.userFirstName, true)) {
                foundAddress = address
                break
            }
        }

        return foundAddress
    }

    return if (matchingAddresses.isNotEmpty()) {
        matchingAddresses[0]
    } else {
        null
    }
}
