/*
 * Wraps one process-wide Guava EventBus so every class posts and subscribes on the same instance.
 */
package com.altetec.polagram.event;

public class EventBus {
    private static final com.google.common.eventbus.EventBus instance = new com.google.common.eventbus.EventBus();

    private EventBus() {
    }

    public static com.google.common.eventbus.EventBus getInstance() {
        return instance;
    }

    public static void register(Object receiver) {
        instance.register(receiver);
    }

    public static void unregister(Object receiver) {
        // Guava throws IllegalArgumentException for receivers that are not registered; swallowing
        // it makes repeated or early unregister calls harmless.
        try {
            instance.unregister(receiver);
        } catch (IllegalArgumentException e) {
            // Object was never subscribed
        }
    }
}
