/*
 * Marker type with no members, implemented by cart entries such as CartProductBunch.
 */
package com.dalsadex.data.domain

interface CartProductItem
