/*
 * Lists the two product view kinds; parcels store them by constant name.
 */
package com.dalsadex.data.api.local.v5

enum class ProductViewType {

    INTERNAL,
    EXTERNAL
}
