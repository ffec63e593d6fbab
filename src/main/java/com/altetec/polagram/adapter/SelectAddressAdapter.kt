/*
 * Lists shipping addresses, highlights the one whose id matches selectedItemId, and sends select,
 * edit and delete taps to an ItemEventsListener. Assigning items, or a different selectedItemId,
 * redraws the whole list. Click handlers are attached once when a holder is created. Each bind
 * stores the current address in the tag of the three clickable views, and a handler casts that tag
 * back to get the address it reports.
 */
package com.altetec.polagram.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.altetec.polagram.R
import com.altetec.polagram.databinding.SelectAddressItemBinding
import com.altetec.polagram.domain.ShippingAddress
import com.altetec.polagram.extension.toggleVisibility
import com.altetec.polagram.joinNotEmptyToString
import com.altetec.polagram.service.CountryConfigService

class SelectAddressAdapter (
    private val inflater: LayoutInflater,
    private val listener: ItemEventsListener
) : RecyclerView.Adapter<SelectAddressAdapter.ItemViewHolder>() {

    class ItemViewHolder(val binding: SelectAddressItemBinding) : RecyclerView.ViewHolder(binding.root)

    interface ItemEventsListener {
        fun onItemSelectClick(address: ShippingAddress)
        fun onItemEditClick(address: ShippingAddress)
        fun onItemDeleteClick(address: ShippingAddress)
    }

    /**
     * Every assignment triggers a full refresh, with no diffing against the old list.
     */
    var items: List<ShippingAddress> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Starts at -1, so no row is highlighted unless an address has that id; assigning the current
     * value again skips the refresh.
     */
    var selectedItemId: Long = -1
        set(value) {
            if (field == value) return
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = SelectAddressItemBinding.inflate(inflater, parent, false)

        // Function references are attached once per holder; which address they report depends
        // entirely on the tags set during bind.
        binding.selectAddressItemContent.setOnClickListener(::onItemSelectClick)
        binding.selectAddressItemEdit.setOnClickListener(::onItemEditClick)
        binding.selectAddressItemDelete.setOnClickListener(::onItemDeleteClick)

        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        val context = binding.root.context

        binding.selectAddressItemContent.isSelected = item.id == selectedItemId

        binding.selectAddressItemName.text = arrayOf(item.firstName, item.lastName)
            .joinNotEmptyToString(" ")

        binding.selectAddressItemAddress1.text = arrayOf(item.address1, item.address2)
            .joinNotEmptyToString()

        // Known countries show their localized name; unknown ones fall back to the raw value
        val countryConfig = CountryConfigService.getConfig(item.country)
        val country = if (countryConfig != null)
            // Picks the localized name using the locale_language string resource as the key.
            countryConfig.name.get(context.getString(R.string.locale_language))
        else
            item.country

        binding.selectAddressItemAddress2.text = arrayOf(item.postalCode, item.city, country)
            .joinNotEmptyToString()

        // The second address line is hidden when its joined text is empty.
        binding.selectAddressItemAddress2.toggleVisibility(
            holder.binding.selectAddressItemAddress2.length() > 0)

        // These tags must be updated on every bind, because a recycled holder keeps its listeners
        // but now shows a different address.
        binding.selectAddressItemContent.tag = item
        binding.selectAddressItemEdit.tag = item
        binding.selectAddressItemDelete.tag = item
    }

    private fun onItemSelectClick(view: View) {
        // The cast relies on bind having stored a ShippingAddress in this view's tag.
        val item = view.tag as ShippingAddress
        listener.onItemSelectClick(item)
    }

    private fun onItemEditClick(view: View) {
        val item = view.tag as ShippingAddress
        listener.onItemEditClick(item)
    }

    private fun onItemDeleteClick(view: View) {
        val item = view.tag as ShippingAddress
        listener.onItemDeleteClick(item)

    }
}
