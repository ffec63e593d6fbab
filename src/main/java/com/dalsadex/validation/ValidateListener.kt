/*
 * Receives the holders left after a validation pass, which are the failed ones.
 */
package com.dalsadex.validation

import com.dalsadex.validation.holder.ValidateViewHolder

interface ValidateListener {
    fun onValidationComplete(holders: List<ValidateViewHolder<*>>)
}
