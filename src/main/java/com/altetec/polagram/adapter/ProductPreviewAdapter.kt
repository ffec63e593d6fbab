/*
 * Inflates one product_preview_item page per ProductPreview and loads the preview's url into its
 * image view.
 */
package com.altetec.polagram.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.altetec.polagram.R
import com.altetec.polagram.domain.ProductPreview
import com.altetec.polagram.service.load

class ProductPreviewAdapter(private val inflater: LayoutInflater) :
    BasePagerItemAdapter<ProductPreview>() {

    var language = ""

    init {
        language = inflater.context.resources.getString(R.string.locale_language)
    }

    override fun createItemView(container: ViewGroup, position: Int): View {
        val obj = getItem(position)
        val view = inflater.inflate(R.layout.product_preview_item, container, false)

        val previewImageView = view.findViewById<ImageView>(R.id.product_preview_item_image)

        // When url is null, no load call is made and the image view keeps whatever the layout
        // gives it.
        if (obj.url != null) {
            load(previewImageView, obj.url, true)
        }

        return view
    }
}
