/*
 * Gives a layout-selection screen whose adapter sends item clicks back to onLayoutItemClick. That
 * method reports the chosen LayoutPreview to the optional listener and then marks it selected by
 * id; when no listener is set, a click does neither.
 */
package com.dalsadex.fragment

import android.view.LayoutInflater
import com.dalsadex.adapter.BaseSelectLayoutAdapter
import com.dalsadex.adapter.SelectSimpleLayoutAdapter
import com.dalsadex.data.domain.LayoutPreview
import com.dalsadex.ui.R

open class EditProductSelectLayoutFragment : BaseSelectLayoutFragment(R.layout.edit_product_select_layout) {

    var listener: ProductLayoutListener? = null
    /**
     * Exposed to Java as listenTo so it does not clash with the setter generated for the public
     * listener property.
     */
    @JvmName("listenTo")
    fun setListener(listener: ProductLayoutListener?) { this.listener = listener }

    interface ProductLayoutListener {
        fun onSelectProductLayout(layoutPreview: LayoutPreview)
    }

    override fun createSelectLayoutAdapter(inflater: LayoutInflater): BaseSelectLayoutAdapter {
        return SelectSimpleLayoutAdapter(inflater, ::onLayoutItemClick)
    }

    fun onLayoutItemClick(layoutPreview: LayoutPreview) {
        listener?.let {
            it.onSelectProductLayout(layoutPreview)
            selectLayoutPreview(layoutPreview.id)
        }
    }

}
