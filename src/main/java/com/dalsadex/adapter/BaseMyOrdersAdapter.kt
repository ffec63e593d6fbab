/*
 * Supplies the shared list and text helpers for RecyclerView adapters that show MyOrderBunch
 * orders, and leaves view holder creation and binding to subclasses. The caller replaces the whole
 * list through setItems and can refresh one row by passing its order object. Subclasses read rows
 * back by position and format them with the address, name, date and status helpers. The context
 * and countryConfigService fields are shared by these helpers and must be assigned before
 * getShippingAddressLine or getOrderStatus runs, because both read them.
 */
package com.dalsadex.adapter

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.App
import com.dalsadex.data.api.local.PlacedOrderShippingAddress
import com.dalsadex.data.api.local.PlacedOrderUserInformation
import com.dalsadex.data.domain.MyOrderBunch
import com.dalsadex.joinNotEmptyToString
import com.dalsadex.lowerCaseCapitalizeAll
import com.dalsadex.lowerCaseCapitalizeFirst
import com.dalsadex.parseDateString
import com.dalsadex.service.CountryConfigService
import com.dalsadex.ui.R
import com.dalsadex.util.Logger
import java.text.DateFormat
import java.text.ParseException

abstract class BaseMyOrdersAdapter<T: RecyclerView.ViewHolder> : RecyclerView.Adapter<T>() {

    /**
     * These are the raw status strings that getOrderStatus compares against. Matching is exact and
     * case-sensitive, so a value that differs only by case, or by a hyphen instead of an
     * underscore, falls through to the fallback branch.
     */
    companion object {
        const val LOG_TAG = "MyOrders"
        const val STATUS_STANDBY = "standby"
        const val STATUS_PENDING = "pending"
        const val STATUS_PAID = "paid"
        const val STATUS_SENDING = "sending"
        const val STATUS_SHIPPED = "shipped"
        const val STATUS_CANCELLED = "cancelled"
        const val STATUS_GENERATED = "generated"
        const val STATUS_ERROR = "error"
        const val STATUS_PRINTED = "printed"
        const val STATUS_AWAITING_SENDING = "awaiting_sending"
        const val STATUS_PAID_SENDING_TRIGGERED = "paid_sending_triggered"
        const val STATUS_AWAITING_PAYMENT = "awaiting_payment"
        const val STATUS_PARTIALLY_SHIPPED = "partially_shipped"
        const val STATUS_SENT_TO_KIOSK = "sent-to-kiosk"
        const val STATUS_EXPIRED = "expired"
        const val STATUS_READY_TO_PRINT = "ready-to-print"
        const val STATUS_READY_TO_SEND_TO_KIOSK = "ready-to-send-to-kiosk"
        const val STATUS_INTEGRATED = "integrated"
        const val STATUS_LABELED = "labeled"
    }

    /**
     * Used to load strings and colors. Reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: App

    /**
     * Queried by country code in getShippingAddressLine, so it must be assigned before that method
     * runs.
     */
    lateinit var countryConfigService: CountryConfigService

    /**
     * Holds the list passed to setItems by reference, without copying it.
     */
    private var orderItems = listOf<MyOrderBunch>()


    /**
     * Finds the row with equals on the current list, and only the first equal entry is refreshed.
     * An order not in the list gives -1, which equals NO_POSITION, so the whole list is redrawn
     * instead of one row.
     */
    fun notifyItemChanged(bunch: MyOrderBunch) {
        val index = orderItems.indexOf(bunch)
        if (index != RecyclerView.NO_POSITION)
            notifyItemChanged(index)
        else
            notifyDataSetChanged()
    }

    /**
     * Every call triggers a full rebind, because no diff against the old list is computed.
     */
    fun setItems(orderItems: List<MyOrderBunch>) {
        this.orderItems = orderItems
        notifyDataSetChanged()
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    fun getItem(position: Int) = orderItems[position]

    override fun getItemCount() = orderItems.size

    /**
     * Builds postal code, town and country label, separated by spaces, with the town passed
     * through lowerCaseCapitalizeFirst. A null country is looked up as an empty code.
     */
    fun getShippingAddressLine(address: PlacedOrderShippingAddress): String {
        val countryConfig = countryConfigService.getConfig(address.country ?: "")
        // When a country config exists, the label is its name entry for the app's locale_language
        // string, and it is null when that map or entry is missing. When no config exists, the raw
        // country value from the address is shown.
        val countryLabel =
            if (countryConfig != null) countryConfig.name?.get(context.getString(R.string.locale_language)) else address.country

        // A null town stays null through the safe call and is handed to joinNotEmptyToString like
        // the other parts.
        return arrayOf(
            address.postalCode,
            address.town?.lowerCaseCapitalizeFirst(),
            countryLabel
        ).joinNotEmptyToString(" ")
    }

    /**
     * Joins the first and last name with a space through joinNotEmptyToString.
     */
    fun getUserName(userInformation: PlacedOrderUserInformation): String {
        return arrayOf(userInformation.userFirstName, userInformation.userLastName).joinNotEmptyToString(" ")
    }

    /**
     * Returns null for a null or empty input. Otherwise it returns a localized full date with
     * short time, or the raw input when it cannot be parsed, and in both cases passes the text
     * through lowerCaseCapitalizeAll.
     */
    fun getShippingDate(creationDateStr: String?): String? {
        if (creationDateStr.isNullOrEmpty()) return null
        // A ParseException is logged and turned into null, so the display falls back to the
        // unparsed text instead of failing.
        val creationDate = try {
            creationDateStr.parseDateString()
        } catch (e: ParseException) {
            Logger.error(LOG_TAG, "Error parsing creationDate", e)
            null
        }
        val creationDateString = creationDate?.let {
            // Formats with App.locale rather than with the context's configuration.
            DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT, App.locale).format(it)
        } ?: creationDateStr
        return creationDateString.lowerCaseCapitalizeAll()
    }

    /**
     * Resolves its label and color once, at construction, so creating one requires context to be
     * set.
     */
    inner class OrderStatus(
        @StringRes titleResId: Int,
        @ColorRes colorResId: Int,
        title: String? = null
    ) {
        /**
         * A title resource id of 0 selects the literal title instead. The fallback branch of
         * getOrderStatus passes 0 together with the raw status string.
         */
        val title: String? = if (titleResId != 0) context.getString(titleResId) else title
        /**
         * With a null theme the color is resolved from the resources alone, and an invalid id
         * throws Resources.NotFoundException.
         */
        val color: Int = ResourcesCompat.getColor(context.resources, colorResId, null)
    }

    /**
     * Maps a status string to a label and color, building a new OrderStatus on every call. Several
     * statuses share a color: for example ready-to-print, sending, shipped and partially_shipped
     * all use order_status_shipped.
     */
    fun getOrderStatus(status: String): OrderStatus {
        return when (status) {
            STATUS_STANDBY, -> {
                OrderStatus(
                    R.string.my_orders_status_standby,
                    R.color.order_status_standby
                )
            }
            STATUS_READY_TO_PRINT, -> {
                OrderStatus(
                    R.string.my_orders_status_ready_to_print,
                    R.color.order_status_shipped
                )
            }
            // Both kiosk statuses show the same sent-to-kiosk label.
            STATUS_READY_TO_SEND_TO_KIOSK,
            STATUS_SENT_TO_KIOSK, -> {
                OrderStatus(
                    R.string.my_orders_status_sent_to_kiosk,
                    R.color.order_status_pending
                )
            }
            STATUS_INTEGRATED, -> {
                OrderStatus(
                    R.string.my_orders_status_integrated,
                    R.color.order_status_pending
                )
            }
            STATUS_PAID, -> {
                OrderStatus(
                    R.string.my_orders_status_paid,
                    R.color.order_status_paid
                )
            }
            STATUS_SENDING, -> {
                OrderStatus(
                    R.string.my_orders_status_sending,
                    R.color.order_status_shipped
                )
            }
            STATUS_SHIPPED, -> {
                OrderStatus(
                    R.string.my_orders_status_shipped,
                    R.color.order_status_shipped
                )
            }
            STATUS_PARTIALLY_SHIPPED, -> {
                OrderStatus(
                    R.string.my_orders_status_partially_shipped,
                    R.color.order_status_shipped
                )
            }
            STATUS_AWAITING_SENDING, -> {
                OrderStatus(
                    R.string.my_orders_status_awaiting_sending,
                    R.color.order_status_pending
                )
            }
            STATUS_AWAITING_PAYMENT, -> {
                OrderStatus(
                    R.string.my_orders_status_awaiting_payment,
                    R.color.order_status_pending
                )
            }
            STATUS_PAID_SENDING_TRIGGERED, -> {
                OrderStatus(
                    R.string.my_orders_status_paid_sending_triggered,
                    R.color.order_status_paid
                )
            }
            STATUS_CANCELLED, -> {
                OrderStatus(
                    R.string.my_orders_status_cancelled,
                    R.color.order_status_cancelled
                )
            }
            STATUS_PRINTED, -> {
                OrderStatus(
                    R.string.my_orders_status_printed,
                    R.color.order_status_cancelled
                )
            }
            STATUS_EXPIRED, -> {
                OrderStatus(
                    R.string.my_orders_status_expired,
                    R.color.order_status_cancelled
                )
            }
            STATUS_GENERATED, -> {
                OrderStatus(
                    R.string.my_orders_status_generated,
                    R.color.order_status_paid
                )
            }
            STATUS_ERROR, -> {
                OrderStatus(
                    R.string.my_orders_status_error,
                    R.color.order_status_paid
                )
            }
            STATUS_LABELED -> {
                OrderStatus(
                    R.string.my_orders_status_labeled,
                    R.color.order_status_pending
                )

            }
            STATUS_PENDING, -> {
                OrderStatus(
                    R.string.my_orders_status_pending,
                    R.color.order_status_pending
                )
            }
            else -> {
                // Any status not listed above is shown as its own raw text, in the standby color.
                OrderStatus(
                    0,
                    R.color.order_status_standby,
                    status
                )
            }
        }
    }
}
