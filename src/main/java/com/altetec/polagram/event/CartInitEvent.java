/*
 * When run, posts itself to the EventBus instance and carries no data.
 */
package com.altetec.polagram.event;

public class CartInitEvent implements Runnable {
    @Override
    public void run() {
        EventBus.getInstance().post(this);
    }
}
