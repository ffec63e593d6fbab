/*
 * Hands out increasing ids under a lock and saves and restores its counter through a Bundle.
 */
package com.dalsadex.util

import android.os.Bundle

class IdGenerator @JvmOverloads constructor(private var id: Long = 1L) {

    /**
     * Returns the current value and then increments it, so a fresh generator yields 1, then 2.
     */
    @get:Synchronized
    val nextId: Long
        get() = id++

    @Synchronized
    fun fixIdOverlap(existingId: Long) {
        // For example, id 5 with existingId 7 moves the counter to 1007, while an id already above
        // existingId is left unchanged.
        if (id <= existingId) {
            id = existingId + 1000
        }
    }

    fun onSaveInstanceState(outState: Bundle) = outState.putLong("IdGenerator:Id", id)

    /**
     * A null Bundle or a missing key keeps the current counter.
     */
    fun onRestoreInstanceState(savedInstanceState: Bundle?) = savedInstanceState?.let {
        id = savedInstanceState.getLong("IdGenerator:Id", id)
    } ?: Unit

    override fun toString() = "IdGenerator{id=$id}"
}
