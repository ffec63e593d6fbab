/*
 * Contract for a view bound to validators of a given type, validated with a context.
 */
package com.dalsadex.validation.holder

import android.content.Context
import android.view.View

interface ValidateViewHolder<VALIDATOR> {
    val view: View
    fun addValidator(validator: VALIDATOR): ValidateViewHolder<VALIDATOR>
    fun validate(context: Context): Boolean
}
