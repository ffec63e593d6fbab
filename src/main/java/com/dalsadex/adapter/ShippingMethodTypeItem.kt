/*
 * Sealed root of the adapter's list items, so a when over them must cover every subclass.
 */
package com.dalsadex.adapter

sealed class ShippingMethodTypeItem
