/*
 * Shows saved payment cards in a RecyclerView, each row with a masked number, a type icon and a
 * remove control. setItems replaces the whole list and redraws it. Every row shares one click
 * listener, and binding stores the row's card in the remove view's tag so a click can hand that
 * card to the ItemRemoveClickListener.
 */
package com.altetec.polagram.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altetec.polagram.R;
import com.altetec.polagram.domain.SavedCard;
import com.altetec.polagram.util.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class CreditCardsAdapter extends RecyclerView.Adapter<CreditCardsAdapter.CardViewHolder> {

    private final LayoutInflater inflater;
    private final ItemRemoveClickListener<SavedCard> listener;
    private final ArrayList<SavedCard> items = new ArrayList<>();

    public CreditCardsAdapter(LayoutInflater inflater, ItemRemoveClickListener<SavedCard> listener) {
        this.inflater = inflater;
        this.listener = listener;
    }

    /**
     * Clears first, so a null or empty argument leaves the list empty instead of keeping the old
     * cards.
     */
    public void setItems(List<SavedCard> cards) {
        items.clear();
        if (cards != null && !cards.isEmpty())
            items.addAll(cards);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardViewHolder holder = new CardViewHolder(inflater.inflate(R.layout.credit_cards_item, parent, false));
        // Attached once per created holder; the listener learns which card was tapped from the tag
        // set in onBindViewHolder.
        holder.removeView.setOnClickListener(itemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        SavedCard item = items.get(position);
        // Set again on every bind because a recycled holder still carries the tag of the card it
        // showed before.
        holder.removeView.setTag(item);
        // Only the last four digits appear, e.g. "1234" is shown as "**** **** **** 1234".
        holder.numberView.setText(String.format("**** **** **** %s", item.getLast4Digits()));
        int imageRes = ViewHelper.getPaymentMethodLargeIcon(item.getType());
        holder.picView.setImageResource(imageRes);
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {
        private final View removeView;
        private final TextView numberView;
        private final ImageView picView;

        public CardViewHolder(View itemView) {
            super(itemView);
            removeView = itemView.findViewById(R.id.credit_cards_item_remove);
            numberView = (TextView) itemView.findViewById(R.id.credit_cards_item_number);
            picView = (ImageView) itemView.findViewById(R.id.credit_cards_item_pic);
        }
    }

    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads back the card stored by onBindViewHolder.
            SavedCard card = (SavedCard) v.getTag();
            listener.onItemRemoveClick(card);
        }
    };
}
