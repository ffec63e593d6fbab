/*
 * Holds one recipient's email address and uuid as plain strings.
 */
package com.dalsadex.data.api.remote

data class ProductRecipient (
    val email: String,
    val uuid: String,
)
