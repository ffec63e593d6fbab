/*
 * Binds each order bunch from the base adapter's list into an order card: status label and colour,
 * order number, date, kiosk pickup code or shipping address with a map, tracking rows, and reorder
 * availability. Each view holder owns a nested MyOrderProductsAdapter that receives the whole
 * bunch. That adapter's detail and reorder clicks come back through this adapter's
 * MyOrderProductsListener methods, which forward them to MyOrdersListener and then log analytics.
 * setListener must be called before the first bind, because binding and clicks read the lateinit
 * listener. Because holders are recycled, most visibilities are assigned in both branches of their
 * condition.
 */
package com.dalsadex.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.App
import com.dalsadex.data.api.local.OrdersItem
import com.dalsadex.data.api.local.PlacedOrderInformation
import com.dalsadex.data.domain.MyOrderBunch
import com.dalsadex.displayAddressMap
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.MyOrderItemBinding
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.Logger
import com.dalsadex.util.ProductHelper
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat

class MyOrdersAdapter : BaseMyOrdersAdapter<MyOrdersAdapter.OrderViewHolder>(),
    MyOrderProductsAdapter.MyOrderProductsListener {

    /**
     * Reading this before setListener throws UninitializedPropertyAccessException. The private
     * setter leaves setListener as the only way to assign it.
     */
    lateinit var listener: MyOrdersListener
        private set
    fun setListener(listener: MyOrdersListener) { this.listener = listener }

    /**
     * Parses the reorder limit as year-month-day in the app locale. One instance is reused for
     * every bind of this adapter.
     */
    private val reorderDateFormat = SimpleDateFormat("yyyy-MM-dd", App.locale)

    /**
     * Steps run in a fixed order. updateAddressVisibilityForOrder runs first, so the edit-address
     * visibility assigned just below replaces the one it set. The tracking divider is likewise
     * reassigned later from the shipment count.
     */
    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        val item = getItem(position)
        //order item states
        val orderInfo = item.productInfo
        //Detect digital products in the current order
        updateAddressVisibilityForOrder(orderInfo, holder)
        val editAddress = orderInfo.editAddress
        // The edit line shows when the order allows address editing or its status is exactly
        // "pending". Only the first case gets the styled clickable text; a pending order without
        // editAddress gets plain text.
        val showEditAddress = editAddress || orderInfo.order.status == "pending"
        holder.binding.myOrderItemEditAddress.visibility = if (showEditAddress) View.VISIBLE else View.GONE
        if (showEditAddress) {
            val clickText = context.getString(R.string.click_edit_shipping_infos_text)
            // clickText leads the string, so spans from 0 to its length style only that prefix.
            val text = clickText + " " + context.getString(R.string.edit_shipping_infos_text)
            if (orderInfo.editAddress) {
                showEditAddressFeature(
                    holder.binding.myOrderItemEditAddress,
                    text,
                    context,
                    clickText,
                    item,
                )
            } else {
                holder.binding.myOrderItemEditAddress.text = text
                // Clears any click handler left on a recycled holder that was last bound to an
                // editable order.
                holder.binding.myOrderItemEditAddress.setOnClickListener(null)
            }
        }
        // order status
        val itemStatus = getOrderStatus(orderInfo.order.status)
        holder.binding.myOrderItemStatus.text = itemStatus.title
        holder.binding.myOrderItemStatusCard.setCardBackgroundColor(itemStatus.color)
        // order number
        holder.binding.myOrderItemOrderNumber.text = context.getString(
            R.string.my_orders_number,
            orderInfo.order.orderNumber.toString()
        )
        // shipping date
        holder.binding.myOrderItemOrderDate.text = getShippingDate(orderInfo.order.creationDate)
        // isKiosk is nullable, and null takes the shipping branch like false. For pickup, the
        // activation code is tinted with the same colour as the status card.
        if (orderInfo.isKiosk == true) {
            holder.binding.myOrderShippedTitle.text = context.getString(R.string.store_pickup)
            holder.binding.myOrderFnacKioskActivationCodeLayout.visibility = View.VISIBLE
            holder.binding.myOrderFnacKioskActivationCode.text = orderInfo.order.code
            holder.binding.myOrderFnacKioskActivationCode.setBackgroundColor(itemStatus.color)
        } else {
            holder.binding.myOrderShippedTitle.text = context.getString(R.string.shipped_to)
            holder.binding.myOrderFnacKioskActivationCodeLayout.visibility = View.GONE
        }
        holder.binding.myOrderItemAddress.myOrdersItemAddressRecipient.text =
            getUserName(orderInfo.order.userInfo)
        holder.binding.myOrderItemAddress.myOrdersItemAddressStreet.text =
            orderInfo.order.shippingAddress.street
        holder.binding.myOrderItemAddress.myOrdersItemAddressLine.text =
            getShippingAddressLine(orderInfo.order.shippingAddress)
        //shipping address Geographical Coordinates
        item.position?.let {
            holder.binding.myOrderItemAddress.myOrdersItemAddressLocation.displayAddressMap(
                it.lat.toString(),
                it.lng.toString()
            )
        }
            ?: run {
                holder.binding.myOrderItemAddress.myOrdersItemAddressLocation.setImageDrawable(null)
                listener.onGeoCoordinatesCallback(item)
            }

        // The tracking button and image depend on a non-empty tracking value. The divider, title
        // and package count depend on numberOfShipments being above zero. For example, 2 shipments
        // with no tracking shows the count row but no button.
        holder.binding.myOrderItemTrackingButton.visibility =
            if (!orderInfo.order.tracking.isNullOrEmpty()) View.VISIBLE else View.GONE
        holder.binding.dividerTracking.visibility =
            if (orderInfo.order.numberOfShipments > 0) View.VISIBLE else View.GONE
        holder.binding.myOrderItemTrackingTitle.visibility =
            if (orderInfo.order.numberOfShipments > 0) View.VISIBLE else View.GONE
        holder.binding.myOrderItemTrackingPackages.visibility =
            if (orderInfo.order.numberOfShipments > 0) View.VISIBLE else View.GONE
        holder.binding.myOrderItemTrackingImage.visibility =
            if (!orderInfo.order.tracking.isNullOrEmpty()) View.VISIBLE else View.GONE
        // The package text is set even when its view is hidden.
        holder.binding.myOrderItemTrackingPackages.text =
            context.getString(
                R.string.my_orders_number_packages,
                orderInfo.order.numberOfShipments.toString()
            )
        holder.binding.myOrderItemTrackingButton.setOnClickListener {
            listener.onTrackOrderClick(orderInfo.order)
        }
        // products
        holder.binding.myOrderProductsContent.visibility =
            if (orderInfo.products.isNotEmpty()) View.VISIBLE else View.GONE
        if (orderInfo.products.isNotEmpty()) {
            // Reorder availability needs all three: the remote-config switch, the order's reorder
            // flag and at least one product flagged for reorder. When the order has no products,
            // these views are left as they were, inside the hidden products block.
            val showReorder = RemoteConfigService.isReorderActive && orderInfo.reorder &&
                orderInfo.products.any { it.reorder }
            holder.binding.myOrderProductsReorderAvailability.visibility =
                if (showReorder) View.VISIBLE else View.GONE
            holder.binding.myOrderProductsReorderAvailability.text =
                getDisplayReorderLimitDate(context, item)
        }
        // Hands the whole bunch to this holder's nested products adapter, which renders the
        // product rows.
        holder.adapter.setOrderItem(item)
    }

    /**
     * A product counts as physical when ProductHelper does not report its variant SKU as digital.
     * An order with no products has none, so the shipping title, address block, edit line and both
     * dividers are hidden.
     */
    private fun updateAddressVisibilityForOrder(item: OrdersItem, holder: OrderViewHolder) {
        val hasPhysicalProduct = item.products.any { product ->
            !ProductHelper.isDigitalProduct(product.variantSku)
        }

        with(holder.binding) {
            myOrderShippedTitle.visibility = if (hasPhysicalProduct) View.VISIBLE else View.GONE
            myOrderItemAddress.root.visibility = if (hasPhysicalProduct) View.VISIBLE else View.GONE
            myOrderItemEditAddress.visibility = if (hasPhysicalProduct) View.VISIBLE else View.GONE
            dividerTracking.visibility = if (hasPhysicalProduct) View.VISIBLE else View.GONE
            dividerProducts.visibility = if (hasPhysicalProduct) View.VISIBLE else View.GONE
        }
    }

    /**
     * Forwards a product-row detail click to the screen listener, then logs the preview analytics
     * event.
     */
    override fun onItemDetailsClick(bunch: MyOrderBunch, position: Int) {
        listener.onDetailsClick(bunch, position)
        AnalyticsEventHelper.onMyOrderPreviewClick()
    }

    /**
     * Forwards a product-row reorder click to the screen listener, then logs the reorder analytics
     * event.
     */
    override fun onItemReorderClick(bunch: MyOrderBunch, position: Int) {
        listener.onReorderClick(bunch, position)
        AnalyticsEventHelper.onReorderClick()
    }

    /**
     * Styles the leading clickText part of text with the feature colour, underline and bold. The
     * whole TextView, not just the styled part, opens address editing for bunch. A transparent
     * highlight colour keeps a tap from tinting the text.
     */
    private fun showEditAddressFeature(
        view: TextView,
        text: String,
        context: Context,
        clickText: String,
        bunch: MyOrderBunch
    ) {
        view.visibility = View.VISIBLE
        val ss = SpannableString(text)
        ss.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.my_orders_edit_address_feature
                )
            ), 0, clickText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(UnderlineSpan(), 0, clickText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(StyleSpan(Typeface.BOLD), 0, clickText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        view.text = ss
        view.movementMethod = LinkMovementMethod.getInstance()
        view.highlightColor = Color.TRANSPARENT
        view.setOnClickListener { listener.onEditShippingAddressClick(bunch) }
    }

    /**
     * Every holder gets its own MyOrderProductsAdapter with this adapter as its listener. It is
     * kept on the holder, so onBindViewHolder only hands it new data.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val binding = MyOrderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        //ordered products view
        val adapter = MyOrderProductsAdapter(this)
        binding.myOrderItemProducts.adapter = adapter
        return OrderViewHolder(binding, adapter)
    }

    /**
     * Parses reorderLimit with reorderDateFormat and, on success, replaces it with the full
     * localized date. On ParseException the raw string is kept and the error is logged. The value
     * is wrapped in b tags and parsed as HTML, so it renders bold after the label.
     */
    private fun getDisplayReorderLimitDate(
        context: Context,
        bunch: MyOrderBunch
    ): Spanned {
        var reorderLimit = bunch.productInfo.reorderLimit
        try {
            val theDate = reorderDateFormat.parse(reorderLimit)
            if (theDate != null) {
                reorderLimit = DateFormat.getDateInstance(DateFormat.FULL, App.locale)
                    .format(theDate)
            }
        } catch (e: ParseException) {
            Logger.error("MyOrders", "Error parsing order limit date", e)
        }
        val textValue =
            context.getString(R.string.avaibility_reorder) + " <b>" + reorderLimit + "</b>"
        return HtmlCompat.fromHtml(textValue, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Callbacks come from row clicks, except onGeoCoordinatesCallback, which is made during a bind
     * when the bunch has no position.
     */
    interface MyOrdersListener {
        fun onDetailsClick(bunch: MyOrderBunch, position: Int)
        fun onReorderClick(bunch: MyOrderBunch, position: Int)
        fun onTrackOrderClick(order: PlacedOrderInformation)
        fun onEditShippingAddressClick(bunch: MyOrderBunch)
        @Deprecated("Geo coordinates callback is deprecated")
        fun onGeoCoordinatesCallback(bunch: MyOrderBunch)
    }

    /**
     * Holds the row binding and the nested products adapter created together in
     * onCreateViewHolder.
     */
    inner class OrderViewHolder(
        val binding: MyOrderItemBinding,
        val adapter: MyOrderProductsAdapter
    ) :
        RecyclerView.ViewHolder(binding.root)
}
