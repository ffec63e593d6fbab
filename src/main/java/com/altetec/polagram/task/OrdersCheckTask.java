/*
 * Runs on a background thread to refresh the stored last order id. If an email is saved, it runs
 * the placed-orders loader synchronously and records the id of the first returned order, or null
 * when there are none. shouldCheckOrders decides whether such a check is due.
 */
package com.altetec.polagram.task;

import android.os.Bundle;

import com.altetec.polagram.App;
import com.altetec.polagram.domain.PlacedOrderItem;
import com.altetec.polagram.loader.PlacedOrdersLoader;
import com.altetec.polagram.loader.TaskLoaderResult;
import com.altetec.polagram.loader.WebServiceTaskLoader;
import com.altetec.polagram.service.PropertiesService;

import java.util.List;

public class OrdersCheckTask extends Thread {

    @Override
    public void run() {
        final String email = PropertiesService.getInstance().getEmail();
        if (email == null) {
            return;
        }
        final Bundle bundle = PlacedOrdersLoader.createArguments(email);
        final WebServiceTaskLoader<List<PlacedOrderItem>> task = new PlacedOrdersLoader(App.getInstance(), bundle);
        try {
            // loadInBackground runs directly on this thread; any exception or unsuccessful result
            // leaves the stored id unchanged.
            final TaskLoaderResult<List<PlacedOrderItem>> result = task.loadInBackground();
            if (result.isSuccess()) {
                final List<PlacedOrderItem> orders = result.getData();
                final String lastOrderId = orders.isEmpty() ? null : orders.get(0).getOrderId();
                PropertiesService.getInstance().setLastOrderId(lastOrderId);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    public static boolean shouldCheckOrders() {
        final PropertiesService props = PropertiesService.getInstance();
        // A check is due only when an email is known, no order id is stored yet, and the last
        // order is not marked as checked.
        return props.getEmail() != null && props.getLastOrderId() == null && !props.isLastOrderChecked();
    }

}
