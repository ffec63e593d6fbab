/*
 * Names the two orders images can be sorted in: chronological or manual.
 */
package com.dalsadex.data.domain

enum class ImagesSortType {
    CHRONOLOGY,
    MANUALLY
}
