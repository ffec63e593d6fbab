/*
 * Lists product edit actions; LAYOUT is its only value.
 */
package com.dalsadex.data.domain

enum class ProductEditAction {
    LAYOUT
}
