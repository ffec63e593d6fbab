/*
 * Raises the stored update version to the current value, then starts an OrdersCheckTask when
 * OrdersCheckTask reports a check is due and internet is available.
 */
package com.altetec.polagram.task;

import com.altetec.polagram.domain.Cart;
import com.altetec.polagram.service.PropertiesService;
import com.altetec.polagram.util.DeviceUtils;

public class UpdateTask {

    private static final int UPDATE_VERSION = 3;

    public static void check(final Cart cart) {
        final PropertiesService pService = PropertiesService.getInstance();
        // The version is only raised, never lowered, so a stored value above 3 is left unchanged.
        if (pService.getUpdateVersion() < UPDATE_VERSION) {
            pService.setUpdateVersion(UPDATE_VERSION);
        }

        // Because of short-circuit evaluation, connectivity is only tested when an orders check is
        // due.
        if (OrdersCheckTask.shouldCheckOrders() && DeviceUtils.isInternetAvailable()) {
            final OrdersCheckTask checkTask = new OrdersCheckTask();
            checkTask.start();
        }
    }

    private static final String LOG_TAG = "AppUpdate";
}
