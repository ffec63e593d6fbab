/*
 * Pairs a product bunch with a mutable updating flag.
 */
package com.altetec.polagram.domain

data class CartProductBunch(val bunch: ProductBunch, var updating: Boolean)
