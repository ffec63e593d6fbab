/*
 * Caches the child views of one print-editing row so they are looked up once per inflated view. It
 * also records the ProductEditItem and position the row currently shows. Both are var so the
 * holder can be rebound to another item without repeating the findViewById calls.
 */
package com.altetec.polagram.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.altetec.polagram.R
import com.altetec.polagram.domain.ProductEditItem
import com.altetec.polagram.widget.ExtEditText
import com.nostra13.universalimageloader.core.imageaware.ImageAware

internal class ViewHolder(view: View, var item: ProductEditItem, var position: Int) {
    val contentView: View = view.findViewById(R.id.edit_print_item_content)
    val imageView: ImageView = view.findViewById(R.id.edit_print_item_photo)
    val countView: TextView = view.findViewById(R.id.edit_print_item_count)
    val addView: View = view.findViewById(R.id.edit_print_item_add)
    val removeView: View = view.findViewById(R.id.edit_print_item_remove)
    val cropView: View = view.findViewById(R.id.edit_print_item_crop)
    val effectView: View = view.findViewById(R.id.edit_print_item_effect)
    val fontView: View = view.findViewById(R.id.edit_print_item_font)
    val colorView: View = view.findViewById(R.id.edit_print_item_color)
    val titleView: ExtEditText = view.findViewById(R.id.edit_print_item_message)
    /**
     * Starts null and is set only by code that assigns it; nothing in this class fills it.
     */
    var maskImageAware: ImageAware? = null
}
