/*
 * Labels where preloaded data came from; isFetched is false only for CACHED.
 */
package com.dalsadex.api

enum class PreloadedState {
    CACHED, FETCHED, FETCHED_UPDATED, FETCHED_NOT_CHANGED;

    val isFetched: Boolean
        get() = when (this) {
            FETCHED -> true
            FETCHED_UPDATED -> true
            FETCHED_NOT_CHANGED -> true
            else -> false
        }
}
