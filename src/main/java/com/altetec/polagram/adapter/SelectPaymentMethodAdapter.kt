/*
 * Backs a list of payment choices made of three kinds of rows: section labels, new payment methods
 * and saved cards, each built from an Item and drawn with its own layout. Selection is tracked by
 * a single uid string rather than by position, and each redraw compares every row's uid against
 * it. Clicks on a row's content or on a saved card's remove button carry the row position in the
 * clicked view's tag, which the click handlers turn back into an item and report to the
 * ItemEventsListener. The companion factories build uids with a prefix per kind, so new-method and
 * saved-card ids can never be equal.
 */
package com.altetec.polagram.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.altetec.polagram.R
import com.altetec.polagram.domain.SavedCard
import com.altetec.polagram.util.ViewHelper
import java.util.Locale

class SelectPaymentMethodAdapter(private val inflater: LayoutInflater, private val listener: SelectPaymentMethodAdapter.ItemEventsListener) : BaseItemAdapter<SelectPaymentMethodAdapter.Item>() {

    /**
     * Uid of the selected row, or null for none; every row view compares its item's uid to this on
     * each bind.
     */
    private var selectedId: String? = null

    /**
     * Scans items in order and returns the first index whose uid matches selectedId, or -1 when
     * nothing matches, including when selectedId is null.
     */
    val selectedItemPosition: Int
        get() {
            for (i in items.indices) {
                val item = items[i]
                if (item.uid == selectedId) {
                    return i
                }
            }
            return -1
        }

    /**
     * Sets the selection from outside without calling the listener; the early return skips a full
     * redraw when the id is unchanged.
     */
    fun setSelectedItemId(selectedId: String?) {
        if (this.selectedId == selectedId) return
        this.selectedId = selectedId
        notifyDataSetChanged()
    }


    /**
     * Must equal the number of distinct values getItemViewType returns (0 to 2), since the list
     * recycles views per type.
     */
    override fun getViewTypeCount(): Int {
        return 3
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        // Type 0 is labels, 1 new payment methods, 2 saved cards; getView and isEnabled both
        // depend on this numbering.
        if (item is LabelItem) {
            return 0
        } else if (item is PaymentItem) {
            return 1
        } else if (item is SavedPaymentItem) {
            return 2
        } else {
            throw IllegalStateException("Did you forgot to add new item view?")
        }
    }

    /**
     * Returning false makes the list ask isEnabled per row, so label rows are not clickable.
     */
    override fun areAllItemsEnabled(): Boolean {
        return false
    }

    override fun isEnabled(position: Int): Boolean {
        return getItemViewType(position) != 0
    }

    /**
     * The recycled view handed in was made for the same view type, which is why each branch can
     * cast it back to its own layout.
     */
    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val item = getItem(position)
        val viewType = getItemViewType(position)

        if (viewType == 0) {
            return getLabelView(item as LabelItem, position, view, parent)
        } else if (viewType == 1) {
            return getNewPaymentView(item as PaymentItem, position, view, parent)
        } else if (viewType == 2) {
            return getSavedPaymentView(item as SavedPaymentItem, position, view, parent)
        } else {
            throw IllegalStateException("Did you forgot to add new item view?")
        }

    }


    private fun getLabelView(item: LabelItem, position: Int, view: View?, parent: ViewGroup): View {
        var textView = view as TextView?

        if (textView == null) {
            textView = inflater.inflate(R.layout.list_section_item, parent, false) as TextView
        }

        textView.text = item.title

        return textView
    }

    private fun getNewPaymentView(item: PaymentItem, position: Int, view: View?, parent: ViewGroup): View {
        val viewHolder: ItemViewHolder

        if (view == null) {
            val itemView = inflater.inflate(R.layout.select_payment_method_new_item, parent, false)
            viewHolder = ItemViewHolder(itemView)

            viewHolder.view.tag = viewHolder

            viewHolder.contentView.setOnClickListener({ onItemSelectClick(it) })
        } else {
            viewHolder = view.tag as ItemViewHolder
        }

        // Recomputed on every bind because a recycled view may still show another row's selected
        // state.
        viewHolder.contentView.isSelected = item.uid == selectedId

        // Without an icon the type is put into the title instead, e.g. type VISA and title Visa
        // give [VISA] Visa.
        if (item.iconRes == 0) {
            viewHolder.titleView.text = "[" + item.type + "] " + item.title
        } else {
            viewHolder.titleView.text = item.title
        }

        viewHolder.logoView.setImageResource(item.iconRes)

        // Rewritten on every bind because the click listener is attached once at inflation and
        // reads the current position from this tag.
        viewHolder.contentView.tag = position

        return viewHolder.view
    }

    private fun getSavedPaymentView(item: SavedPaymentItem, position: Int, view: View?, parent: ViewGroup): View {
        val viewHolder: ItemViewHolder

        if (view == null) {
            val itemView = inflater.inflate(R.layout.select_payment_method_item, parent, false)
            viewHolder = ItemViewHolder(itemView)

            viewHolder.view.tag = viewHolder

            viewHolder.contentView.setOnClickListener({ onItemSelectClick(it) })
            // The non-null assertion is limited to this branch because only the saved-card layout
            // is inflated here.
            viewHolder.removeView!!.setOnClickListener({ onItemDeleteClick(it) })
        } else {
            viewHolder = view.tag as ItemViewHolder
        }

        viewHolder.contentView.isSelected = item.uid == selectedId

        if (item.iconRes == 0) {
            // Same no-icon fallback as new methods, but the type comes from the saved card.
            viewHolder.titleView.text = "[" + item.savedCard.type + "] " + item.title
        } else {
            viewHolder.titleView.text = item.title
        }

        viewHolder.logoView.setImageResource(item.iconRes)


        viewHolder.contentView.tag = position

        viewHolder.removeView!!.tag = position

        return viewHolder.view
    }

    private fun onItemSelectClick(view: View) {
        val position = view.tag as Int
        val itemInfo = getItem(position)

        // Clicking the already selected row does nothing, so the listener only hears about real
        // changes.
        if (itemInfo.uid == selectedId) return

        // selectedId is updated before the listener is called, so selectedItemPosition already
        // reports the new row inside the callback; the redraw then moves the highlight.
        selectedId = itemInfo.uid
        listener.onItemSelectionChange(itemInfo, position)

        notifyDataSetChanged()
    }

    private fun onItemDeleteClick(view: View) {
        val position = view.tag as Int
        // The cast holds because the remove button only has this listener on saved-card rows.
        val item = getItem(position) as SavedPaymentItem

        listener.onItemDeleteClick(item, position)
    }



    /**
     * uid is what selection is matched by; an iconRes of 0 makes the row show its type in the
     * title.
     */
    abstract class Item(val uid: String, val title: String, val iconRes: Int)

    /**
     * Every label shares the uid LI; labels can't be clicked, so this id is never set as the
     * selection through a click.
     */
    class LabelItem(title: String) : Item("LI", title, 0)

    class PaymentItem(uid: String, val type: String, title: String, iconRes: Int) : Item(uid, title, iconRes)

    class SavedPaymentItem(uid: String, val savedCard: SavedCard, title: String, iconRes: Int) : Item(uid, title, iconRes)

    private class ItemViewHolder(val view: View) {
        val contentView: View
        val titleView: TextView
        val logoView: ImageView
        // Only present in the saved payment layout
        val removeView: View?

        init {
            contentView = view.findViewById(R.id.select_payment_method_item_content)
            titleView = view.findViewById(R.id.select_payment_method_item_title)
            logoView = view.findViewById(R.id.select_payment_method_item_logo)
            removeView = view.findViewById(R.id.select_payment_method_item_remove)
        }
    }

    /**
     * Receives user actions only; setSelectedItemId does not trigger these callbacks.
     */
    interface ItemEventsListener {
        fun onItemSelectionChange(item: Item, position: Int)
        fun onItemDeleteClick(item: SavedPaymentItem, position: Int)
    }

    companion object {


        fun createLabelItem(title: String): LabelItem {
            return LabelItem(title)
        }

        fun createPaymentItem(type: String, title: String, iconRes: Int): PaymentItem {
            // Lowercasing with Locale.ENGLISH keeps the uid the same on any device locale; type
            // VISA gives PI:visa.
            return PaymentItem("PI:" + type.toLowerCase(Locale.ENGLISH), type, title, iconRes)
        }

        fun createPaymentItem(card: SavedCard): SavedPaymentItem {
            val iconRes = ViewHelper.getPaymentMethodIcon(card.type)
            // Masks the number down to its last digits, e.g. 1234 gives **** 1234.
            val title = "**** " + card.last4Digits

            // The uid is CI: followed by the card id, e.g. card id 42 gives CI:42.
            return SavedPaymentItem(uid = "CI:" + card.cardId, savedCard = card, title = title, iconRes = iconRes)
        }
    }
}
