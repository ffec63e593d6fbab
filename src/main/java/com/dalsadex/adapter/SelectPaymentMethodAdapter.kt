/*
 * A RecyclerView adapter for choosing a payment method. It shows section labels, new payment
 * options and saved cards, and saved cards use either a full row with a remove button or a summary
 * row with a modify button. Items live in allItems, and the selection is kept as a uid string in
 * selectedId. Any call that changes either of them rebinds every row through notifyDataSetChanged.
 * Each view holder sets its click listeners once and stores its adapter position in the clicked
 * views' tags on every bind. The adapter's private handlers read that tag to find the item and
 * pass it to ItemEventsListener.
 */
package com.dalsadex.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.data.api.local.SavedCard
import com.dalsadex.ui.databinding.CheckoutPaymentMethodSummaryItemBinding
import com.dalsadex.ui.databinding.ListSectionItemBinding
import com.dalsadex.ui.databinding.SelectPaymentMethodItemBinding
import com.dalsadex.ui.databinding.SelectPaymentMethodNewItemBinding
import com.dalsadex.util.ViewHelper
import java.util.Locale

/**
 * When showSummaryMode is true, saved cards are shown with the summary layout (modify button)
 * instead of the removable row. It is a val, so the mode is fixed for the adapter's lifetime.
 */
class SelectPaymentMethodAdapter(
    private val inflater: LayoutInflater,
    private val listener: ItemEventsListener,
    val showSummaryMode: Boolean = false
) : RecyclerView.Adapter<SelectPaymentMethodAdapter.BaseViewHolder>() {

    companion object {

        /**
         * getItemViewType and onCreateViewHolder must map these four distinct values the same way,
         * or onBindViewHolder's casts fail.
         */
        private const val VIEW_TYPE_LABEL = 0
        private const val VIEW_TYPE_PAYMENT = 1
        private const val VIEW_TYPE_SAVED_PAYMENT = 2
        private const val VIEW_TYPE_SAVED_PAYMENT_SUMMARY = 3

        fun createLabelItem(title: String): LabelItem {
            return LabelItem(title)
        }

        /**
         * The uid is "CI:" plus the card id, so cardId 42 gives "CI:42", and the title masks
         * everything but the last four digits, as in "•••• 1234". The expiration is the month and
         * year joined by a slash as their string forms, with no padding added here.
         */
        fun createPaymentItem(savedCard: SavedCard): SavedPaymentItem {
            return SavedPaymentItem(
                uid = "CI:${savedCard.cardId}",
                title = "•••• ${savedCard.last4Digits}",
                iconRes = ViewHelper.getPaymentMethodIcon(savedCard.type),
                savedCard = savedCard,
                expiration = "${savedCard.expirationMonth}/${savedCard.expirationYear}"
            )
        }

        /**
         * The type is lowercased with Locale.ENGLISH, so "VISA" gives "PI:visa" whatever the
         * device locale. Types that differ only in case share one uid and so share the selection.
         */
        fun createPaymentItem(type: String, title: String, iconRes: Int, subtitle: String = ""): PaymentItem {
            return PaymentItem(
                uid = "PI:${type.lowercase(Locale.ENGLISH)}",
                type = type,
                title = title,
                iconRes = iconRes,
                subtitle = subtitle
            )
        }
    }

    /**
     * uid is the only key used for selection. An iconRes of 0 means no icon, and the binders then
     * prefix the title with the type in brackets.
     */
    abstract class Item(val uid: String, val title: String, @DrawableRes val iconRes: Int, val subtitle: String = "",
                      val expiration: String = "")
    /**
     * Every label shares the uid "LI". That does not matter, because labels have no click handler
     * and their holder ignores selection.
     */
    class LabelItem(title: String) : Item(uid = "LI", title = title, iconRes = 0)
    class PaymentItem(uid: String, val type: String, title: String, iconRes: Int, subtitle: String = ""): Item(uid = uid, title = title,
        iconRes = iconRes, subtitle = subtitle)

    class SavedPaymentItem(uid: String, val savedCard: SavedCard, title: String, iconRes: Int, expiration: String,
                           subtitle: String = ""): Item(uid = uid, title = title,
        iconRes = iconRes, subtitle = subtitle, expiration = expiration)

    /**
     * The adapter calls onItemSelectionChange only when a tap picks a different item. Delete and
     * modify are only forwarded, so the listener must change the list itself.
     */
    interface ItemEventsListener {
        fun onItemSelectionChange(item: Item, position: Int)
        fun onItemModifyClick(item: SavedPaymentItem, position: Int)
        fun onItemDeleteClick(item: SavedPaymentItem, position: Int)
    }

    private val allItems = mutableListOf<Item>()
    /**
     * Each read returns a new copy, so callers cannot change the adapter's list through it.
     */
    val items: List<Item> get() = allItems.toMutableList()

    /**
     * A null value means nothing is selected.
     */
    private var selectedId: String? = null

    /**
     * This is -1 when nothing is selected or the selected uid is no longer in the list.
     */
    val selectedItemPosition: Int
        get() = items.indexOfFirst { it.uid == selectedId }

    override fun getItemCount(): Int {
        return allItems.size
    }

    /**
     * Unknown Item subclasses throw IllegalStateException through error() rather than picking a
     * default layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = allItems[position]
        return when (item) {
            is LabelItem -> VIEW_TYPE_LABEL
            is PaymentItem -> VIEW_TYPE_PAYMENT
            is SavedPaymentItem -> if (showSummaryMode) VIEW_TYPE_SAVED_PAYMENT_SUMMARY else VIEW_TYPE_SAVED_PAYMENT
            else -> error("Did you forgot to add new item view?")
        }
    }

    /**
     * Each holder receives lambdas that lead back to the adapter's private click handlers, so the
     * holders never touch the list or the listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when(viewType) {
            VIEW_TYPE_LABEL -> LabelViewHolder(ListSectionItemBinding.inflate(inflater, parent, false))
            VIEW_TYPE_PAYMENT -> PaymentItemViewHolder(SelectPaymentMethodNewItemBinding.inflate(inflater, parent, false),
                { view -> onItemSelectClick(view) })
            VIEW_TYPE_SAVED_PAYMENT -> SavedPaymentItemViewHolder(SelectPaymentMethodItemBinding.inflate(inflater, parent, false),
                { view -> onItemSelectClick(view) }, { view -> onItemDeleteClick(view) })
            VIEW_TYPE_SAVED_PAYMENT_SUMMARY -> SavedPaymentSummaryViewHolder(CheckoutPaymentMethodSummaryItemBinding.inflate(inflater, parent,
                false), onSelect = { view -> onItemSelectClick(view) }, onModify = { view -> onItemModifyClick(view) })
            else -> error("Unknown view type: $viewType")
        }
    }

    /**
     * These casts are sound only because getItemViewType picks the holder type from the same
     * item's class.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = allItems[position]
        when(holder) {
            is LabelViewHolder -> holder.bind(item as LabelItem)
            is PaymentItemViewHolder -> holder.bind(item as PaymentItem, item.uid == selectedId)
            is SavedPaymentItemViewHolder -> holder.bind(item as SavedPaymentItem, item.uid == selectedId)
            is SavedPaymentSummaryViewHolder -> holder.bind(item as SavedPaymentItem, item.uid == selectedId)
        }
    }

    /**
     * Appending one item still rebinds the whole list, not only the new row.
     */
    fun add(item: Item) {
        allItems.add(item)
        notifyDataSetChanged()
    }

    fun addAll(items: Collection<Item>?) {
        // Null or empty input returns without notifying, which avoids a needless rebind.
        if(items.isNullOrEmpty()) {
            return
        }

        allItems.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * If the list was already empty and the new input is empty, no notification is sent at all.
     */
    fun clearAndAddAll(items: Collection<Item>?) {
        clear()
        addAll(items)
    }

    fun clear() {
        if(allItems.isEmpty()) {
            return
        }
        
        allItems.clear()
        notifyDataSetChanged()
    }

    /**
     * Setting the same id again does nothing. Passing null clears the selection, and an id that
     * matches no item leaves every row unselected.
     */
    fun setSelectedItemId(id: String?) {
        if(selectedId == id) {
            return
        }

        selectedId = id
        notifyDataSetChanged()
    }

    /**
     * The tag holds the bindingAdapterPosition from the row's last bind. Tapping the item that is
     * already selected returns early, so the listener is not told again.
     */
    private fun onItemSelectClick(view: View) {
        val position = view.tag as Int
        val item = allItems[position]
        if(item.uid == selectedId) {
            return
        }

        // selectedId is updated before the listener runs, so selectedItemPosition already reports
        // the new row inside the callback.
        selectedId = item.uid
        listener.onItemSelectionChange(item, position)
        notifyDataSetChanged()
    }

    /**
     * This is wired only to the remove button of the full saved-card row, so the cast matches the
     * bound item.
     */
    private fun onItemDeleteClick(view: View) {
        val position = view.tag as Int
        val item = allItems[position] as SavedPaymentItem
        listener.onItemDeleteClick(item, position)
    }

    /**
     * This is wired only to the modify button of the summary row, which only saved cards use.
     */
    private fun onItemModifyClick(view: View) {
        val position = view.tag as Int
        val item = allItems[position] as SavedPaymentItem
        listener.onItemModifyClick(item, position)
    }

    abstract class BaseViewHolder(root: View) : RecyclerView.ViewHolder(root)

    /**
     * The click listener is set once here rather than in bind, because recycled holders keep it
     * and only the tag changes.
     */
    class PaymentItemViewHolder(private val binding: SelectPaymentMethodNewItemBinding, onSelect: (view: View) -> Unit) : BaseViewHolder(binding.root) {
        
        init {
            with(binding) {
                selectPaymentMethodItemContent.setOnClickListener { view -> onSelect(view) }
            }
        }

        fun bind(item: PaymentItem, selected: Boolean) {
            with(binding) {
                selectPaymentMethodItemContent.isSelected = selected
                // With no icon, the type identifies the option, so type "cash" with title "Cash"
                // shows "[cash] Cash".
                selectPaymentMethodItemTitle.text = if(item.iconRes == 0) "[${item.type}] ${item.title}" else item.title
                selectPaymentMethodItemSubtitle.text = item.subtitle
                // GONE rather than INVISIBLE removes the empty subtitle's space from the layout.
                selectPaymentMethodItemSubtitle.visibility = if(item.subtitle.isNotEmpty()) View.VISIBLE else View.GONE
                // An iconRes of 0 leaves the logo with no drawable, which matches the bracketed
                // title used in that case.
                selectPaymentMethodItemLogo.setImageResource(item.iconRes)

                // The position in the tag lets the click handlers find the item
                selectPaymentMethodItemContent.tag = bindingAdapterPosition
            }
        }
    }

    class SavedPaymentItemViewHolder(private val binding: SelectPaymentMethodItemBinding, onSelect: (view: View) -> Unit, onRemove: (view: View)->Unit) : BaseViewHolder(binding.root) {

        init {
            with(binding) {
                selectPaymentMethodItemContent.setOnClickListener { view -> onSelect(view) }
                selectPaymentMethodItemRemove.setOnClickListener { view -> onRemove(view) }
            }
        }

        fun bind(item: SavedPaymentItem, selected: Boolean) {
            with(binding) {
                selectPaymentMethodItemContent.isSelected = selected
                // The bracket prefix here uses the saved card's type, because SavedPaymentItem has
                // no type field of its own.
                selectPaymentMethodItemTitle.text = if(item.iconRes == 0) "[${item.savedCard.type}] ${item.title}" else item.title
                selectPaymentMethodItemSubtitle.text = item.subtitle
                selectPaymentMethodItemSubtitle.visibility = if(item.subtitle.isNotEmpty()) View.VISIBLE else View.GONE
                selectPaymentMethodItemLogo.setImageResource(item.iconRes)
                selectPaymentMethodItemExpirationDate.text = item.expiration

                // The position in the tag lets the click handlers find the item
                selectPaymentMethodItemContent.tag = bindingAdapterPosition
                // The remove button needs its own tag, because its handler reads the tag of the
                // view that was clicked.
                selectPaymentMethodItemRemove.tag = bindingAdapterPosition
            }
        }
    }

    class SavedPaymentSummaryViewHolder(private val binding: CheckoutPaymentMethodSummaryItemBinding, onSelect: (view: View) -> Unit, onModify: (view: View) -> Unit) : BaseViewHolder(binding.root) {

        init {
            with(binding) {
                checkoutPaymentMethodSummaryContent.setOnClickListener { view -> onSelect(view) }
                checkoutPaymentMethodSummaryModifyButton.setOnClickListener { view -> onModify(view) }
            }
        }

        fun bind(item: SavedPaymentItem, selected: Boolean) {
            with(binding) {
                checkoutPaymentMethodSummaryContent.isSelected = selected
                // The summary row has no subtitle view, so item.subtitle is not shown in this
                // mode.
                checkoutPaymentMethodSummaryTitle.text = if(item.iconRes == 0) "[${item.savedCard.type}] ${item.title}" else item.title
                checkoutPaymentMethodSummaryExpiration.text = item.expiration
                checkoutPaymentMethodSummaryLogo.setImageResource(item.iconRes)

                // The position in the tag lets the click handlers find the item
                checkoutPaymentMethodSummaryModifyButton.tag = bindingAdapterPosition
                // Both the row and the modify button share the same position, because both
                // handlers look up the item by index.
                checkoutPaymentMethodSummaryContent.tag = bindingAdapterPosition
            }
        }
    }

    /**
     * Labels have no click listener, so they can never become selected or trigger callbacks.
     */
    class LabelViewHolder(private val binding: ListSectionItemBinding) : BaseViewHolder(binding.root) {

        fun bind(item: LabelItem) {
            with(binding) {
                sectionTitle.text = item.title
            }
        }
    }
}
