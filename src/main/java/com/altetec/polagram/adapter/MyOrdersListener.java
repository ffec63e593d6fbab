/*
 * Callbacks fired by MyOrdersAdapter when an order's tracking link or action button is tapped.
 */
package com.altetec.polagram.adapter;

import com.altetec.polagram.domain.PlacedOrder;

public interface MyOrdersListener {

    void onTrackOrderClick(PlacedOrder placedOrder);

    void onEditAddressClick(PlacedOrder placedOrder);

    void onReorderClick(PlacedOrder placedOrder);
}
