/*
 * Lists four upsell targets: frame, enlarge, hardcover and box.
 */
package com.dalsadex.data.model

enum class UpsellTargetFormat {
    FRAME, ENLARGE, HARDCOVER, BOX
}
