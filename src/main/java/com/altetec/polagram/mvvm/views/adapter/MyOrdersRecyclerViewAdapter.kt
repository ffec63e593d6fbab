/*
 * Binds a list of placed orders to order cards in a RecyclerView. onCreateViewHolder inflates one
 * MyOrderItemBinding per holder, and onBindViewHolder fills it from the order at that position: a
 * localized status with a card color, the order number, a reformatted creation date, the recipient
 * address with a map or a coordinate request, a tracking link and a nested product list. The two
 * constructor callbacks pass work outward: trackOrderListener receives a tracking link when the
 * tracking view is tapped, and getGeoCoordinatesCallback receives the position of an order missing
 * latitude or longitude.
 */
package com.altetec.polagram.mvvm.views.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.altetec.polagram.R
import com.altetec.polagram.databinding.MyOrderItemBinding
import com.altetec.polagram.domain.PlacedOrderItem
import com.altetec.polagram.extension.displayAddressMap
import com.altetec.polagram.extension.toggleVisibility
import com.altetec.polagram.service.CountryConfigService
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat

class MyOrdersRecyclerViewAdapter(
        private val orderItems: List<PlacedOrderItem>,
        private val trackOrderListener: (String) -> Unit,
        private val getGeoCoordinatesCallback: (Int) -> Unit)
    : RecyclerView.Adapter<MyOrdersRecyclerViewAdapter.OrderViewHolder>() {

    /**
     * Only parses creationDate in the year-month-day, 24-hour time pattern; the displayed text
     * comes from a separate default-locale formatter, and this one instance is reused by every
     * bind.
     */
    private val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            OrderViewHolder(MyOrderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        val orderItem = orderItems[position]
        with(holder.binding.root) {
            // set status
            var status: String = orderItem.displayStatus
            var orderStatusColorId = R.color.order_status_standby
            when (orderItem.status) {
                STATUS_STANDBY -> status = context.getString(R.string.my_orders_status_standby)
                STATUS_PENDING -> {
                    status = context.getString(R.string.my_orders_status_pending)
                    orderStatusColorId = R.color.order_status_pending
                }
                STATUS_PAID -> {
                    status = context.getString(R.string.my_orders_status_paid)
                    orderStatusColorId = R.color.order_status_paid
                }
                STATUS_SHIPPED -> {
                    status = context.getString(R.string.my_orders_status_shipped)
                    orderStatusColorId = R.color.order_status_shipped
                }
                STATUS_CANCELLED -> {
                    status = context.getString(R.string.my_orders_status_cancelled)
                    orderStatusColorId = R.color.order_status_cancelled
                }
            }

            holder.binding.myOrderItemStatus.text = status
            // The color is resolved with a null theme, so it comes straight from the resource.
            holder.binding.myOrderItemStatusCard.setCardBackgroundColor(ResourcesCompat.getColor(context.resources, orderStatusColorId, null))


            // set order number
            holder.binding.myOrderItemOrderNumber.text = context.getString(R.string.my_orders_number, orderItem.displayOrderId)

            // set formatted order date
            holder.binding.myOrderItemOrderDate.text = ""
            // The date text is cleared just above so a recycled holder never keeps the previous
            // order's date; an empty creationDate leaves it empty without parsing.
            if (orderItem.creationDate.isNotEmpty()) {
                // On a parse failure the date text stays empty.
                val parsedDate = try {
                    dateFormat.parse(orderItem.creationDate)
                } catch (e: ParseException) {
                    e.printStackTrace()
                    null
                }
                if (parsedDate != null) {
                    // Formats with a FULL date and SHORT time in the default locale, then
                    // capitalize upper-cases the first character of the result.
                    val formattedDate =
                            DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT).format(parsedDate).capitalize()
                    holder.binding.myOrderItemOrderDate.text = formattedDate
                }
            }

            // set address
            val paddingNormal = context.resources.getDimensionPixelSize(R.dimen.normal_padding)
            val paddingLarge = context.resources.getDimensionPixelSize(R.dimen.large_padding)
            // Restyles the shared address layout for this card with large horizontal and normal
            // vertical padding, no background, and the arrow passed false to toggleVisibility.
            holder.binding.myOrderItemAddress.addressEditLayout.
                setPadding(paddingLarge, paddingNormal, paddingLarge, paddingNormal)

            holder.binding.myOrderItemAddress.addressEditLayout.background = null
            toggleVisibility(holder.binding.myOrderItemAddress.addressArrow, false)

            // listOfNotNull drops null names, and trim removes the gap left by an empty one:
            // firstName "" and lastName "Doe" join to " Doe" and show as "Doe".
            val fullName = listOfNotNull(orderItem.firstName, orderItem.lastName).joinToString(" ")
            holder.binding.myOrderItemAddress.addressRecipientTextView.text = fullName.trim()
            holder.binding.myOrderItemAddress.addressStreetTextView.text = orderItem.street
            val countryConfig = CountryConfigService.getConfig(orderItem.country)
            val language = context.getString(R.string.locale_language)
            // Falls back to the raw orderItem.country when no config exists or it has no name for
            // the current language.
            val countryName = countryConfig?.name?.get(language) ?: orderItem.country
            // Normalizes case, so "PARIS" becomes "Paris".
            val town = orderItem.town.toLowerCase().capitalize()
            val postalCodeTownCountry = listOfNotNull(orderItem.postalCode, town,  countryName).joinToString(" ")
            holder.binding.myOrderItemAddress.addressPostalcodeAndCityTextView
                .setText(postalCodeTownCountry.trim())

            // A map is drawn only when both coordinates are non-empty; otherwise the image is
            // cleared and the position is handed to getGeoCoordinatesCallback.
            if (orderItem.latitude.isNotEmpty() && orderItem.longitude.isNotEmpty()) {
                displayAddressMap(holder.binding.myOrderItemAddress.addressMapImageView, orderItem.latitude, orderItem.longitude)
            } else {
                holder.binding.myOrderItemAddress.addressMapImageView.setImageResource(0)
                getGeoCoordinatesCallback(position)

            }

            // set tracking
            toggleVisibility(holder.binding.myOrderItemTracking, orderItem.tracking.isNotEmpty())
            holder.binding.myOrderItemTracking.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            // The click always opens the link of the first tracking entry.
            holder.binding.myOrderItemTracking.setOnClickListener {
                trackOrderListener(orderItem.tracking.first().link)
            }

            // set order product
            val products = orderItem.products
            // A fresh product adapter is created on every bind of this holder.
            holder.binding.myOrderItemProducts.adapter = MyOrderProductsAdapter(products)
        }
    }

    override fun getItemCount(): Int = orderItems.size

    inner class OrderViewHolder(val binding: MyOrderItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Compared by exact string equality against orderItem.status, so case must match.
     */
    companion object {
        const val STATUS_STANDBY = "standby"
        const val STATUS_PENDING = "pending"
        const val STATUS_PAID = "paid"
        const val STATUS_SHIPPED = "shipped"
        const val STATUS_CANCELLED = "cancelled"
    }
}
