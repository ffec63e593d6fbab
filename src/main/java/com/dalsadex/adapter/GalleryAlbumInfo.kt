/*
 * Base for gallery album entries: subclasses supply count text and cover URL, and may override
 * subtitle, placeholder drawable and scale.
 */
package com.dalsadex.adapter

import android.widget.ImageView
import com.dalsadex.ui.R

abstract class GalleryAlbumInfo(var title: String?) {
    open val subtitle = ""
    abstract val displayCount: String?
    abstract val displayImageUrl: String?
    open val imagePlaceholderId: Int = R.drawable.ic_image_error
    open val imagePlaceholderScale: ImageView.ScaleType = ImageView.ScaleType.CENTER
}
