/*
 * Shows a mixed list of shipping method rows and address rows in a RecyclerView. getItemViewType
 * sorts each entry: StandardShippingMethodItem gets the method layout, and every other
 * ShippingMethodItem gets the address layout. onBindViewHolder then picks the relay binding or the
 * shipping address binding by the entry's class. The item list and the selected method id are
 * fixed at construction, so the highlight always reflects that one id. Clicks leave only through
 * the callbacks, and loadCoordinates is called when a shipping address has no coordinates.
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
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.App
import com.dalsadex.data.api.local.ShippingMethod
import com.dalsadex.data.model.ShippingAddress
import com.dalsadex.displayAddressMap
import com.dalsadex.joinNotEmptyToString
import com.dalsadex.service.CountryConfigService
import com.dalsadex.service.ImageService
import com.dalsadex.service.OrderService
import com.dalsadex.service.PricesService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.AddressLayoutBinding
import com.dalsadex.ui.databinding.SelectShippingMethodItemBinding
import com.dalsadex.util.ProductHelper
import com.dalsadex.util.ViewHelper

open class SelectShippingMethodRecyclerViewAdapter(protected val pricesService: PricesService,
                                              protected val orderService: OrderService,
                                              protected val countryConfigService: CountryConfigService,
                                              private val items: List<ShippingMethodItem>,
                                              private val selectedShippingMethodId: Int,
                                              private val shippingMethodClickListener: (ShippingMethod) -> Unit,
                                              private val relayAddressClickListener: () -> Unit,
                                              private val addressClickListener: () -> Unit,
                                              private val loadCoordinates: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read once, when the adapter is built, from the App instance rather than a view context; it
     * is the key for looking up a translated country name.
     */
    private val language = App.instance.getString(R.string.locale_language)

    class ShippingMethodViewHolder(val binding: SelectShippingMethodItemBinding) : RecyclerView.ViewHolder(binding.root)

    class AddressViewHolder(val binding: AddressLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Any viewType other than TYPE_SHIPPING_METHOD inflates the address layout, which matches
     * getItemViewType returning only the two constants.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_SHIPPING_METHOD) {
            val binding = SelectShippingMethodItemBinding.inflate(inflater, parent, false)
            ShippingMethodViewHolder(binding)
        } else {
            val binding = AddressLayoutBinding.inflate(inflater, parent, false)
            AddressViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (getItemViewType(position) == TYPE_SHIPPING_METHOD) {
            bindShippingMethod(position, holder)
        } else {
            // relay address or shipping address item
            val item = items[position]
            if (item is RelayAddressShippingMethodItem) {
                bindRelayAddress(item, holder)
            } else if (item is ShippingAddressShippingMethodItem) {
                bindShippingAddress(item, holder)
            }
        }
    }

    private fun bindShippingAddress(item: ShippingAddressShippingMethodItem, holder: RecyclerView.ViewHolder) {
        val shippingAddress = item.address
        val addressViewHolder = holder as AddressViewHolder
        with(addressViewHolder.binding) {

            addressRecipientTextView.text = arrayOf(shippingAddress.firstName, shippingAddress.lastName).joinNotEmptyToString(" ")
            addressStreetTextView.text = shippingAddress.address1
            // country
            var countryName = shippingAddress.country
            // The stored country value is the config lookup key; if no config or no name for the
            // current language is found, the raw value is shown instead.
            if (!countryName.isNullOrEmpty()) {
                val country = countryConfigService.getConfig(countryName)
                countryName = country?.name?.get(language) ?: countryName
            }
            addressPostalcodeAndCityTextView.text = arrayOf(shippingAddress.postalCode, shippingAddress.city, countryName).joinNotEmptyToString(
                " "
            ).trim()
            loadShippingAddressMap(addressViewHolder.binding, shippingAddress)
            addressEditLayout.setOnClickListener { addressClickListener() }
        }
    }

    /**
     * Latitude and longitude both exactly 0.0 count as missing. In that case the map is cleared
     * and loadCoordinates asks the owner for coordinates, so a point at 0.0, 0.0 always takes this
     * path.
     */
    private fun loadShippingAddressMap(binding: AddressLayoutBinding, address: ShippingAddress) {
        // reset image
        if (address.longitude == 0.0 && address.latitude == 0.0) {
            binding.addressMapImageView.setImageDrawable(null)
            loadCoordinates()
        } else {
            binding.addressMapImageView.run {
                // Clearing first means a recycled view does not keep the previous row's map until
                // displayAddressMap sets the new one.
                setImageDrawable(null)
                displayAddressMap(address.latitude.toString(), address.longitude.toString())
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Only StandardShippingMethodItem maps to TYPE_SHIPPING_METHOD; relay and shipping address
     * entries share TYPE_RELAY_ADDRESS and the same AddressViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is StandardShippingMethodItem) {
            TYPE_SHIPPING_METHOD
        } else {
            TYPE_RELAY_ADDRESS
        }
    }

    /**
     * Overloads notifyItemChanged(Int). It refreshes the first ShippingAddressShippingMethodItem
     * whose address equals the given one, and the return leaves the whole function from inside the
     * lambda. Later matches are therefore not refreshed, and no match does nothing.
     */
    fun notifyItemChanged(address: ShippingAddress) {
        items.forEachIndexed { index, item ->
            if (item is ShippingAddressShippingMethodItem && item.address == address) {
                notifyItemChanged(index)
                return
            }
        }
    }

    companion object {
        private const val TYPE_SHIPPING_METHOD = 1
        private const val TYPE_RELAY_ADDRESS = 2
    }

    /**
     * Open so subclasses can change how relay rows are drawn. A null or empty pin falls back to
     * the bundled ic_pin drawable; otherwise the pin value is handed to ImageService as the image
     * source.
     */
    open fun bindRelayAddress(relayAddressShippingMethodItem: RelayAddressShippingMethodItem, viewHolder: RecyclerView.ViewHolder) {
        val relayShippingAddress = relayAddressShippingMethodItem.relayShippingAddress
        val addressViewHolder = viewHolder as AddressViewHolder
        with(addressViewHolder.binding) {
            val addressMapPin = this.addressMapPin
            if (relayAddressShippingMethodItem.relayShippingAddress.pin.isNullOrEmpty()) {
                addressMapPin.setImageResource(R.drawable.ic_pin)
            } else {
                ImageService.displayImage(relayAddressShippingMethodItem.relayShippingAddress.pin, addressMapPin)
            }
            addressRecipientTextView.text = relayShippingAddress.name
            addressStreetTextView.text = relayShippingAddress.address
            addressPostalcodeAndCityTextView.text = relayShippingAddress.postalCode + ", " + relayShippingAddress.city
            // The map is cleared, then redrawn only when both coordinate strings are non-empty;
            // unlike shipping addresses, missing coordinates here trigger no loadCoordinates call.
            addressMapImageView.setImageDrawable(null)
            if (!relayShippingAddress.latitude.isNullOrEmpty() && !relayShippingAddress.longitude.isNullOrEmpty()) {
                addressMapImageView.displayAddressMap(
                    relayShippingAddress.latitude,
                    relayShippingAddress.longitude
                )
            }
            addressEditLayout.setOnClickListener { relayAddressClickListener() }
        }
    }

    /**
     * Assumes the position holds a StandardShippingMethodItem, which getItemViewType guarantees
     * when this is reached from onBindViewHolder.
     */
    open fun bindShippingMethod(
        position: Int,
        holder: RecyclerView.ViewHolder
    ) {
        val shippingMethod = (items[position] as StandardShippingMethodItem).shippingMethod
        val shippingMethodViewHolder = holder as ShippingMethodViewHolder

        with(shippingMethodViewHolder.binding) {
            // An id of -1 disables the row, and only the row whose id equals
            // selectedShippingMethodId is marked selected.
            selectShippingMethodItemContent.setEnabled(shippingMethod.id != -1)
            selectShippingMethodItemContent.isSelected = shippingMethod.id == selectedShippingMethodId
            selectShippingMethodItemTitleLayout.selectShippingMethodItemTitle.text = shippingMethod.label
            // cost
            val context = selectShippingMethodItemContent.context
            // The cost text is chosen by value. A positive cost gives the formatted price in the
            // current currency, exactly 0.0 gives the free label, and a negative cost keeps the
            // unavailable label. For example, 4.9 is formatted as a price and -1.0 shows as
            // unavailable.
            var sCost = context.getString(R.string.select_shipping_method_unavailable)
            if (shippingMethod.shippingCost > 0) {
                sCost = ViewHelper.getDisplayPrice(pricesService.currency, shippingMethod.shippingCost)
            }
            if (shippingMethod.shippingCost == 0.0) {
                sCost = context.getString(R.string.price_free)
            }
            selectShippingMethodItemTitleLayout.selectShippingMethodItemCost.text = sCost
            val advantage = shippingMethod.advantages.firstOrNull()
            // Only the first advantage's label is checked, and an empty label is passed when there
            // are none. The else branch removes any icon left on a recycled view.
            if (ProductHelper.isSubscription(advantage?.label ?: "")) {
                selectShippingMethodItemTitleLayout.selectShippingMethodItemCost.setCompoundDrawablesWithIntrinsicBounds(
                    AppCompatResources.getDrawable(
                        shippingMethodViewHolder.itemView.context,
                        R.drawable.ic_navigation_subscription,
                    ), null, null, null
                )
            } else {
                selectShippingMethodItemTitleLayout.selectShippingMethodItemCost.setCompoundDrawables(
                    null,
                    null,
                    null,
                    null
                )
            }
            // date
            if (shippingMethod.isTrackingAvailable) {
                // The text reads as the tracking label, then ". ", then the delivery date. The
                // colour and bold spans cover the label plus the period after it: a label of 8
                // characters styles indices 0 to 8, the ninth being the period.
                val trackingOrderStatusString = selectShippingMethodItemContent
                    .context
                    .getString(R.string.my_orders_tracking)

                val deliveryDateString = "$trackingOrderStatusString. ${shippingMethod.deliveryDate}"

                val spannableString = SpannableString(deliveryDateString)
                val color = ContextCompat.getColor(context, R.color.shipping_tracking)
                spannableString.setSpan(
                    ForegroundColorSpan(color),
                    0,
                    trackingOrderStatusString.length + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    trackingOrderStatusString.length + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                selectShippingMethodItemDate.text = spannableString

            } else {
                // Without tracking, the date is shown alone with no label or styling.
                selectShippingMethodItemDate.text = shippingMethod.deliveryDate
            }
            // logo
            with(selectShippingMethodItemTitleLayout) {
                // Cleared before loading, so a recycled row does not show the previous method's
                // logo while the new one loads.
                selectShippingMethodItemLogo.setImageDrawable(null)
                ImageService.displayImage(
                    shippingMethod.logo,
                    selectShippingMethodItemLogo,
                    true
                )
            }
            // The click listener below uses the captured shippingMethod, not this tag.
            selectShippingMethodItemContent.tag = position
            selectShippingMethodItemContent.setOnClickListener { shippingMethodClickListener(shippingMethod) }
            // relay choose button
            val relayAddress = orderService.relayShippingAddress

            // The button shows only on the selected relay method, and only while the order's relay
            // address is not already tied to that method. For example, with selected relay method
            // 5, a relay address with shippingMethodId 3 shows it, and one with 5 hides it.
            chooseRelayPointButton.visibility =
                if (!shippingMethod.isRelay || shippingMethod.id != selectedShippingMethodId || relayAddress?.shippingMethodId == shippingMethod.id) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            // The listener is set whatever the visibility, so it fires only once the button is
            // shown.
            chooseRelayPointButton.setOnClickListener { relayAddressClickListener() }
        }
    }
}
