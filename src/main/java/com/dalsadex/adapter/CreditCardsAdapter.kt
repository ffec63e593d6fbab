/*
 * Shows saved payment cards in a RecyclerView and reports remove requests. Each bound row stores
 * its card in the remove button's tag, and one shared click handler reads that tag to tell the
 * listener which card to remove. While isReloading is true, every remove button is hidden.
 */
package com.dalsadex.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.data.api.local.SavedCard
import com.dalsadex.ui.databinding.CreditCardsItemBinding
import com.dalsadex.util.ViewHelper

class CreditCardsAdapter : RecyclerView.Adapter<CreditCardsAdapter.CardViewHolder>() {

    class CardViewHolder(val binding: CreditCardsItemBinding) : RecyclerView.ViewHolder(binding.root)

    interface CreditCardsListener {

        fun onRemoveCardClick(card: SavedCard)
    }

    private val items = ArrayList<SavedCard>()

    /**
     * Must be set through setListener before any remove button is clicked, because reading an
     * unset lateinit property throws.
     */
    lateinit var listener: CreditCardsListener
        private set
    fun setListener(listener: CreditCardsListener) { this.listener = listener }

    var isReloading: Boolean = false
        set(value) {
            // Only a real change triggers a full rebind.
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    fun setItems(list: List<SavedCard>?) {
        items.clear()
        if (!list.isNullOrEmpty()) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val binding = CreditCardsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Attached once per holder. The card is read from the tag at click time, so a recycled
        // holder still reports the card it currently shows.
        binding.creditCardsItemRemove.setOnClickListener(::onRemoveClick)
        return CardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val item = items[position]
        holder.binding.creditCardsItemRemove.apply {
            visibility = if (isReloading) View.INVISIBLE else View.VISIBLE
            tag = item
        }
        // Shows only the last four digits after a masked prefix, for example •••• 1234.
        holder.binding.creditCardsItemNumber.text = "••••" + " " + item.last4Digits
        holder.binding.creditCardsItemExpirationDate.text = "${item.expirationMonth}/${item.expirationYear}"
        holder.binding.creditCardsItemPic.setImageResource(ViewHelper.getPaymentMethodIcon(item.type))
    }

    private fun onRemoveClick(view: View) {
        val item = view.tag as SavedCard
        listener.onRemoveCardClick(item)
    }
}
