/*
 * Order stages; declaration order sets each value's ordinal, so reordering entries changes
 * ordinals.
 */
package com.dalsadex.data.domain

enum class OrderPhase {
    NONE,
    ADD_ADDRESS,
    UPLOAD,
    SUMMARY,
    COMPLETED,
}
