/*
 * Keeps an ordered list of holders and validates all of them in one pass. It never stops at the
 * first failure, so each holder shows its own error. The failed holders go to the optional
 * listener, and the result is true only when none failed.
 */
package com.dalsadex.validation

import android.content.Context
import android.view.View
import com.dalsadex.validation.holder.ValidateViewHolder

class ValidateManager @JvmOverloads constructor(
    private var listener: ValidateListener? = null
) {

    private val validators = mutableListOf<ValidateViewHolder<*>>()
    val size get() = validators.size

    /// API

    fun <T : ValidateViewHolder<*>> add(holder: T): T {
        validators.add(holder)
        return holder
    }

    fun clear() {
        validators.clear()
    }

    fun remove(holder: ValidateViewHolder<*>): Boolean {
        return validators.remove(holder)
    }

    fun remove(index: Int): ValidateViewHolder<*> {
        return validators.removeAt(index)
    }

    /**
     * Removes only the first holder whose view equals the given one, or returns null when none
     * match.
     */
    fun remove(view: View): ValidateViewHolder<*>? {
        val iterator = validators.iterator()
        while (iterator.hasNext()) {
            val holder = iterator.next()
            if (view == holder.view) {
                iterator.remove()
                return holder
            }
        }
        return null
    }

    fun validate(context: Context): Boolean {
        val viewHolderWithError = mutableListOf<ValidateViewHolder<*>>()
        for (holder in validators) {
            if (!holder.validate(context)) {
                viewHolderWithError.add(holder)
            }
        }
        // The listener is called even when the list is empty.
        listener?.onValidationComplete(viewHolderWithError)
        return viewHolderWithError.isEmpty()
    }
}
