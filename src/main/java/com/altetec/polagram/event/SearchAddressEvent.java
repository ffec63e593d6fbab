/*
 * Carries an address found by a search along with the activity it belongs to. Subscribers call
 * match with their own activity, which compares by reference, to ignore results meant for another
 * screen.
 */
package com.altetec.polagram.event;

import androidx.fragment.app.FragmentActivity;

import com.altetec.polagram.domain.ShippingAddress;

@Deprecated
public class SearchAddressEvent {
    private final FragmentActivity activity;
    private final ShippingAddress address;

    public SearchAddressEvent(FragmentActivity activity, ShippingAddress address) {
        this.activity = activity;
        this.address = address;
    }

    public boolean match(FragmentActivity activity) {
        return this.activity == activity;
    }

    public ShippingAddress getAddress() {
        return address;
    }
}
