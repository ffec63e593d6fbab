/*
 * Base class whose id also records whether it was assigned as transient.
 */
package com.dalsadex.data.model

abstract class Identifiable {

    var id: Long = 0
        set(value) {
            isTransient = false
            field = value
        }

    var isTransient: Boolean = false
        private set

    fun setTransientId(id: Long) {
        // Assigning id through its setter clears the flag, so the flag must be set to true after
        // this line.
        this.id = id
        this.isTransient = true
    }

    companion object {
        const val FIELD_ID = "id"
    }
}
