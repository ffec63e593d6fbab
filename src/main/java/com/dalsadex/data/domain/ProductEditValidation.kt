/*
 * Pairs a validation id with a message source and an optional title source, resolving them to
 * strings only when given a Context.
 */
package com.dalsadex.data.domain

import android.content.Context
import com.dalsadex.validation.validator.MessageSource

open class ProductEditValidation(
    val id: Int,
    private val messageSource: MessageSource,
    private val titleSource: MessageSource? = null,
) {
    fun getMessage(context: Context): String =
        messageSource.getString(context)

    fun getTitle(context: Context): String? =
        titleSource?.getString(context)
}
