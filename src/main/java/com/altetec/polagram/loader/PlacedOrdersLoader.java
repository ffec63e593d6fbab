/*
 * Loads the placed orders for an email address through the protected API; the class is marked
 * deprecated.
 */
package com.altetec.polagram.loader;

import android.content.Context;
import android.os.Bundle;

import com.altetec.polagram.domain.PlacedOrderItem;

import java.util.List;

import retrofit2.Call;

@Deprecated
public class PlacedOrdersLoader extends ProtectedAPILoader<List<PlacedOrderItem>> {

    public static Bundle createArguments(final String email) {
        final Bundle args = new Bundle();
        args.putString("email", email);

        return args;
    }

    public PlacedOrdersLoader(Context context, Bundle args) {
        super(context, args);
    }

    @Override
    protected Call<List<PlacedOrderItem>> createRequest(Bundle args) {
        // Reads back the email key written by createArguments; a missing key yields null.
        return getAPI().getPlacedOrders(args.getString("email"));
    }

}
