/*
 * Shows related products as a row of theme-styled buttons, one per RelatedProductConfig. Each
 * button is built at holder creation with a theme picked by view type: selected rows use a
 * remote-config colour style and other rows use the plain switch style. At bind time the product
 * is stored in the button tag, so a single click handler can pass it to the listener.
 */
package com.dalsadex.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.annotation.IntDef
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.data.api.local.v5.RelatedProductConfig
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.ui.R

class RelatedProductAdapter : BaseRecyclerViewItemAdapter<RelatedProductConfig, RelatedProductAdapter.RelatedProductViewHolder>() {

    /**
     * Must be set through setListener before any button is clicked, since onItemClick reads it.
     */
    lateinit var listener: RelatedProductListener
        private set
    fun setListener(listener: RelatedProductListener) { this.listener = listener }

    /**
     * Chosen once from the remote-config colour, compared in lower case, so "Pink" and "pink" both
     * pick the light active style. Any unknown value falls back to the default active style.
     */
    private val selectedStyleId: Int

    init {
        when (RemoteConfigService.getRationalizationColor().lowercase()) {
            "pink" -> selectedStyleId = R.style.App_Button_Switch_Content_Active_Light
            "black" -> selectedStyleId = R.style.App_Button_Switch_Content_Active_Dark
            else -> selectedStyleId = R.style.App_Button_Switch_Content_Active
        }
    }

    /**
     * Selected and unselected positions get different view types, so RecyclerView never reuses a
     * button styled for one state to show the other.
     */
    @State
    override fun getItemViewType(position: Int): Int {
        return if (isItemSelected(position)) {
            VIEW_TYPE_SELECTED
        } else {
            VIEW_TYPE_DEFAULT
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, @State type: Int): RelatedProductViewHolder {
        val themeId = if (type == VIEW_TYPE_SELECTED) selectedStyleId else R.style.App_Button_Switch_Content
        val themeContext = ContextThemeWrapper(group.context, themeId)
        // The style is applied through the ContextThemeWrapper, so the button's look is fixed when
        // it is created. That is why selection is expressed as a view type and not restyled at
        // bind time.
        val button = Button(themeContext, null, 0)
        button.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        button.setOnClickListener(this::onItemClick)
        return RelatedProductViewHolder(button)
    }

    override fun onBindViewHolder(holder: RelatedProductViewHolder, position: Int) {
        val button = holder.itemView as Button

        val item = getItem(position)

        // The button at selectedPosition is disabled, so the current product cannot be clicked
        // again.
        button.isEnabled = position != selectedPosition
        button.tag = item
        // Falls back to the SKU when the product has no name.
        button.text = item.name ?: item.sku
    }

    private fun onItemClick(view: View) {
        val item = view.tag as RelatedProductConfig
        listener.onItemClick(item)
    }

    interface RelatedProductListener {

        fun onItemClick(item: RelatedProductConfig)
    }

    class RelatedProductViewHolder(button: Button) : RecyclerView.ViewHolder(button)

    companion object {

        /**
         * Source-only marker that lets lint check view-type ints against the two constants below.
         */
        @IntDef(VIEW_TYPE_DEFAULT, VIEW_TYPE_SELECTED)
        @Retention(AnnotationRetention.SOURCE)
        annotation class State

        private const val VIEW_TYPE_DEFAULT = 0
        private const val VIEW_TYPE_SELECTED = 1
    }
}
