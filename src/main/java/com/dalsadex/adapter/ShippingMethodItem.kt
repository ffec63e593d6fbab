package com.dalsadex.adapter

/**
 * One row of the shipping method list: a method, a shipping address or a relay address.
 */
abstract class ShippingMethodItem
