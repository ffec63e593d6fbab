/*
 * The one design variant a content cell can declare; Jackson matches it by name.
 */
package com.dalsadex.data.api.local.v5

enum class ContentCellDesign {
    IMAGE_ONLY
}
