/*
 * Lists saved shipping addresses, each with select, edit and delete actions sent to a
 * SelectAddressListener. Click handlers are attached once per holder, and each bind stores the
 * current address in the three clickable views' tags, which the handlers read back. The country
 * code is resolved through countryConfigService to a localized name and an enabled flag. An
 * unknown or disabled country strikes through the address text. Both countryConfigService and
 * listener must be assigned before rows are bound or clicked.
 */
package com.dalsadex.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.App
import com.dalsadex.data.api.local.CountryConfig
import com.dalsadex.data.model.ShippingAddress
import com.dalsadex.joinNotEmptyToString
import com.dalsadex.service.CountryConfigService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.SelectAddressItemBinding

class SelectAddressAdapter : BaseRecyclerViewItemAdapter<ShippingAddress, SelectAddressAdapter.ItemViewHolder>() {

    lateinit var countryConfigService: CountryConfigService

    /**
     * The language key is read once from app resources and used to pick the country name from
     * CountryConfig.name.
     */
    private val language = App.getInstance().getString(R.string.locale_language)

    lateinit var listener: SelectAddressListener

    override fun onCreateViewHolder(group: ViewGroup, type: Int): ItemViewHolder {
        val binding = SelectAddressItemBinding.inflate(LayoutInflater.from(group.context), group, false)

        binding.selectAddressItemContent.setOnClickListener(this::onItemSelectClick)
        binding.selectAddressItemEdit.setOnClickListener(this::onItemEditClick)
        binding.selectAddressItemDelete.setOnClickListener(this::onItemDeleteClick)

        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        val viewBinding = holder.binding

        viewBinding.selectAddressItemName.text = arrayOf(item.firstName, item.lastName).joinNotEmptyToString(" ")
        viewBinding.selectAddressItemAddress1.text = arrayOf(item.address1, item.address2).joinNotEmptyToString()

        // An empty or null country code skips the lookup, so the config stays null and the row is
        // treated as disabled.
        val countryConfig: CountryConfig? = item.country
                ?.takeIf { it.isNotEmpty() }
                ?.let(countryConfigService::getConfig)

        // When a config exists, its localized name is used, and that name may be null if it has no
        // entry for this language. Without a config, the raw country code is shown.
        val countryName = if (countryConfig != null) countryConfig.name?.get(language) else item.country
        viewBinding.selectAddressItemAddress2.text = arrayOf(item.postalCode, item.city, countryName).joinNotEmptyToString()

        // The second address line is hidden when postal code, city and country all came out empty.
        val address2Visibility = if (viewBinding.selectAddressItemAddress2.length() > 0) View.VISIBLE else View.GONE
        viewBinding.selectAddressItemAddress2.visibility = address2Visibility

        // The tags are refreshed on every bind, so recycled holders report the address they
        // currently show.
        viewBinding.selectAddressItemContent.tag = item
        viewBinding.selectAddressItemEdit.tag = item
        viewBinding.selectAddressItemDelete.tag = item

        val selected = isItemSelected(position)
        viewBinding.selectAddressItemContent.isSelected = selected
        viewBinding.selectAddressItemSelector.isSelected = selected

        // Addresses without a known, enabled country are struck through
        val disabled = countryConfig == null || !countryConfig.isEnabled
        // Strike-through is set to true or false explicitly on each bind, because recycled rows
        // keep their paint flags.
        viewBinding.selectAddressItemName.paint.isStrikeThruText = disabled
        viewBinding.selectAddressItemAddress1.paint.isStrikeThruText = disabled
        viewBinding.selectAddressItemAddress2.paint.isStrikeThruText = disabled
    }

    private fun onItemSelectClick(view: View) {
        val address = view.tag as ShippingAddress
        listener.onSelectAddressClick(address)
    }

    private fun onItemEditClick(view: View) {
        val address = view.tag as ShippingAddress
        listener.onEditAddressClick(address)
    }

    private fun onItemDeleteClick(view: View) {
        val address = view.tag as ShippingAddress
        listener.onDeleteAddressClick(address)
    }

    class ItemViewHolder(val binding: SelectAddressItemBinding) : RecyclerView.ViewHolder(binding.root)

    interface SelectAddressListener {

        fun onSelectAddressClick(item: ShippingAddress)

        fun onEditAddressClick(item: ShippingAddress)

        fun onDeleteAddressClick(item: ShippingAddress)
    }
}
