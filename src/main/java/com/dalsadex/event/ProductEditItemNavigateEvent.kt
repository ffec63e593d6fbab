/*
 * Dialog event asking to navigate to a product edit item. Its arguments are always null.
 */
package com.dalsadex.event

import androidx.fragment.app.FragmentActivity

import com.dalsadex.data.domain.ProductEditItem

class ProductEditItemNavigateEvent(
        activity: FragmentActivity,
        id: Int,
        val item: ProductEditItem
) : DialogEvent(activity, id, null)
