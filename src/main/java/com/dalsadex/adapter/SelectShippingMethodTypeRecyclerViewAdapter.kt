/*
 * Renders a mixed list of shipping options and address cards for choosing how an order is
 * delivered. getItemViewType gives StandardShippingMethodTypeItem the shipping-method layout and
 * every other item the address layout, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder sends each row to bindShippingMethod, bindRelayAddress or bindShippingAddress.
 * pricesService, countryConfigService, orderService and listener are lateinit and must be assigned
 * before the first bind, because binding reads them. Every click handler forwards to listener, and
 * the selected row comes from the base class's isItemSelected.
 */
package com.dalsadex.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.App
import com.dalsadex.displayAddressMap
import com.dalsadex.joinNotEmptyToString
import com.dalsadex.data.api.local.ShippingMethodType
import com.dalsadex.data.api.local.ShippingType
import com.dalsadex.data.model.ShippingAddress
import com.dalsadex.service.CountryConfigService
import com.dalsadex.service.ImageService
import com.dalsadex.service.OrderService
import com.dalsadex.service.PricesService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.AddressLayoutBinding
import com.dalsadex.ui.databinding.SelectShippingMethodItemBinding
import com.dalsadex.util.ProductHelper
import com.dalsadex.util.ViewHelper

class SelectShippingMethodTypeRecyclerViewAdapter :
    BaseRecyclerViewItemAdapter<ShippingMethodTypeItem, RecyclerView.ViewHolder>() {

    lateinit var pricesService: PricesService

    lateinit var countryConfigService: CountryConfigService

    lateinit var orderService: OrderService

    /**
     * Writable from outside only through setListener; reading it before assignment throws, so it
     * must be set before rows are bound or clicked.
     */
    lateinit var listener: SelectShippingMethodTypeListener
        private set
    fun setListener(listener: SelectShippingMethodTypeListener) { this.listener = listener }

    /**
     * Both values are read once, when the adapter is built; language is the key used to pick a
     * localized country name from the country config.
     */
    private val isFnac: Boolean = App.instance.buildProduct == "Fnac"
    private val language = App.instance.getString(R.string.locale_language)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The view type decides the branch, so standard items never reach the when below; their
        // branch is there only to keep the when exhaustive over the sealed class.
        if (getItemViewType(position) == TYPE_SHIPPING_METHOD) {
            bindShippingMethod(position, holder)
        } else when (val item = getItem(position)) {
            is RelayAddressShippingMethodTypeItem -> bindRelayAddress(item, holder)
            is ShippingAddressShippingMethodTypeItem -> bindShippingAddress(item, holder)
            is StandardShippingMethodTypeItem -> Unit
        }
    }

    private fun bindShippingAddress(
        item: ShippingAddressShippingMethodTypeItem,
        holder: RecyclerView.ViewHolder
    ) {
        val address = item.address
        val binding = (holder as AddressViewHolder).binding
        binding.addressRecipientTextView.text = arrayOf(address.firstName, address.lastName)
            .joinNotEmptyToString(" ")
        binding.addressStreetTextView.text = address.address1

        // Falls back to the raw country value when it is null or empty, when no config exists for
        // it, or when the config has no name for language; otherwise the localized name replaces
        // it.
        var country = address.country

        address.country.takeIf { !it.isNullOrEmpty() }
            ?.let { countryConfigService.getConfig(it)?.name?.get(language) }
            ?.let { country = it }

        // Postal code, city and country are joined with spaces and trimmed so they fit on one
        // line.
        binding.addressPostalcodeAndCityTextView.text = arrayOf(
            address.postalCode,
            address.city,
            country
        ) // Put in same line
            .joinNotEmptyToString(" ")
            .trim()

        loadShippingAddressMap(binding, address)

        binding.addressEditLayout.setOnClickListener {
            listener.onEditShippingAddressClick()
        }
    }

    private fun loadShippingAddressMap(binding: AddressLayoutBinding, address: ShippingAddress) {
        // Latitude and longitude both at 0.0 count as unknown coordinates: the map is cleared and
        // the listener is asked for coordinates, and notifyItemChanged(address) can later rebind
        // that row.
        if (address.longitude == 0.0 && address.latitude == 0.0) {
            binding.addressMapImageView.setImageDrawable(null)
            listener.onLoadCoordinatesCallback()
            return
        }

        // Cleared before loading, so a recycled view does not keep showing the previous row's map
        // while the new one loads.
        binding.addressMapImageView.setImageDrawable(null)
        binding.addressMapImageView.displayAddressMap(
            address.latitude.toString(),
            address.longitude.toString()
        )
    }

    /**
     * Scans rows in order and refreshes only the first shipping-address item whose address is ==
     * to the given one; if none matches, nothing is notified.
     */
    fun notifyItemChanged(address: ShippingAddress) {
        for (index in 0 until itemCount) {
            val item = getItem(index)
            if (item is ShippingAddressShippingMethodTypeItem && item.address == address) {
                notifyItemChanged(index)
                return
            }
        }
    }

    private fun bindRelayAddress(
        item: RelayAddressShippingMethodTypeItem,
        holder: RecyclerView.ViewHolder
    ) {
        val relayShippingAddress = item.relayShippingAddress
        val binding = (holder as AddressViewHolder).binding

        // An empty pin string counts as no pin, and the else branch resets the default drawable so
        // a recycled view never keeps another row's pin.
        val pinUrl = item.relayShippingAddress.pin?.takeIf { it.isNotEmpty() }
        if (pinUrl != null) {
            ImageService.displayImage(pinUrl, binding.addressMapPin)
        } else binding.addressMapPin.setImageResource(R.drawable.ic_pin)

        binding.addressRecipientTextView.text = relayShippingAddress.name
        binding.addressStreetTextView.text = relayShippingAddress.address
        binding.addressPostalcodeAndCityTextView.text =
            relayShippingAddress.postalCode + ", " + relayShippingAddress.city

        binding.addressMapImageView.setImageDrawable(null)
        // The map loads only when both coordinate strings are non-null and non-empty; otherwise it
        // stays cleared.
        if ((relayShippingAddress.latitude?.isNotEmpty() == true) && relayShippingAddress.longitude?.isNotEmpty() == true) {
            binding.addressMapImageView.displayAddressMap(
                relayShippingAddress.latitude,
                relayShippingAddress.longitude
            )
        }
        binding.addressEditLayout.setOnClickListener {
            listener.onSelectRelayPointClick()
        }
    }

    private fun bindShippingMethod(position: Int, holder: RecyclerView.ViewHolder) {
        val item = getItem(position) as StandardShippingMethodTypeItem
        val shippingMethodType = item.shippingMethodType
        val isItemSelected = isItemSelected(position)
        val shippingHolder = holder as ShippingMethodViewHolder

        shippingHolder.binding.selectShippingMethodItemContent.isSelected = isItemSelected

        shippingHolder.binding.selectShippingMethodItemTitleLayout
            .selectShippingMethodItemTitle.text = shippingMethodType.label

        val context = shippingHolder.binding.selectShippingMethodItemContent.context
        // Cost decides the display. 0.0 hides the cost and shows the free label; a positive cost
        // such as 4.99 is formatted with the prices service's currency; any negative value shows
        // the unavailable text.
        val isFree = shippingMethodType.shippingCost == 0.0
        val cost: String? = when {
            isFree -> null
            shippingMethodType.shippingCost > 0 ->
                ViewHelper.getDisplayPrice(pricesService.currency, shippingMethodType.shippingCost)
            else -> context.getString(R.string.select_shipping_method_unavailable)
        }
        with(shippingHolder.binding.selectShippingMethodItemTitleLayout.selectShippingMethodItemCost) {
            visibility = if (isFree) View.GONE else View.VISIBLE
            text = cost
        }

        shippingHolder.binding.selectShippingMethodItemTitleLayout
            .selectShippingMethodItemFree
            .visibility = if (isFree) View.VISIBLE else View.GONE

        if(shippingMethodType.isTrackingIncluded) {
            val tracking = shippingHolder.binding.selectShippingMethodItemContent
                .context.getString(R.string.my_orders_tracking)
            // Both spans run from 0 to tracking.length + 1, which covers the tracking text and its
            // period. For an 8-character label that is 0 to 9, so the space and the delivery date
            // stay unstyled.
            val spannable = SpannableString(tracking + ". " + shippingMethodType.deliveryDate)
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_tracking)), 0,
                tracking.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                StyleSpan(Typeface.BOLD), 0, tracking.length + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            shippingHolder.binding.selectShippingMethodItemDate.text = spannable
        } else shippingHolder.binding.selectShippingMethodItemDate.text = shippingMethodType.deliveryDate

        with(shippingHolder.binding.selectShippingMethodItemTitleLayout.selectShippingMethodItemLogo) {
            val logoResId = shippingMethodType.getItemLogo()
            // A null logo sets resource 0 and hides the view, so a recycled row does not show a
            // stale logo.
            setImageResource(logoResId ?: 0)
            visibility = if (logoResId != null) View.VISIBLE else View.GONE
        }

        shippingHolder.binding.selectShippingMethodItemContent.tag = position
        shippingHolder.binding.selectShippingMethodItemContent.setOnClickListener {
            listener.onSelectShippingMethodClick(shippingMethodType)
        }

        // Relay point
        val relayShippingAddress = orderService.relayShippingAddress
        // The choose button shows only for RELAY or STORE methods, only on the selected row, and
        // only while orderService has no relay address yet.
        val isRelayPointButtonVisible =
            (shippingMethodType.type == ShippingType.RELAY || shippingMethodType.type == ShippingType.STORE) && isItemSelected && (relayShippingAddress == null)
        shippingHolder.binding.chooseRelayPointButton.visibility =
            if (isRelayPointButtonVisible) View.VISIBLE else View.GONE

        // STORE methods replace the button label with the store-selector text.
        if (shippingMethodType.type == ShippingType.STORE) {
            shippingHolder.binding.chooseRelayPointButton.text =
                shippingHolder.binding.root.context.getString(R.string.fnac_kiosk_store_selector)
        }

        shippingHolder.binding.chooseRelayPointButton.setOnClickListener {
            listener.onSelectRelayPointClick()
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(group.context)

        return if (viewType == TYPE_SHIPPING_METHOD) {
            ShippingMethodViewHolder(SelectShippingMethodItemBinding.inflate(inflater, group, false))
        } else {
            AddressViewHolder(AddressLayoutBinding.inflate(inflater, group, false))
        }
    }

    /**
     * Every item that is not a standard method uses TYPE_RELAY_ADDRESS, which covers both relay
     * and home-address items, since both bind AddressLayoutBinding.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is StandardShippingMethodTypeItem) {
            TYPE_SHIPPING_METHOD
        } else {
            TYPE_RELAY_ADDRESS
        }
    }

    class ShippingMethodViewHolder(val binding: SelectShippingMethodItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    class AddressViewHolder(val binding: AddressLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Because && binds tighter than ||, the first check matches RELAY methods, or STANDARD methods
     * that cost 0.0, and only when isFnac is set. Otherwise the subscription icon appears if
     * ProductHelper sees a subscription in the first advantage's label (an empty string when there
     * are no advantages), and null means no logo.
     */
    private fun ShippingMethodType.getItemLogo(): Int? {
        if (isFnac && (type == ShippingType.RELAY || type == ShippingType.STANDARD && shippingCost == 0.0)) {
            return R.drawable.logo_user_fnac_plus_small
        }
        return advantages.firstOrNull()
            ?.label
            .orEmpty()
            .let { label ->
                if (ProductHelper.isSubscription(label)) {
                    R.drawable.ic_navigation_subscription
                } else null
            }
    }

    companion object {
        private const val TYPE_SHIPPING_METHOD = 1
        private const val TYPE_RELAY_ADDRESS = 2
    }
}
