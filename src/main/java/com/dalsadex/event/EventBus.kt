package com.dalsadex.event

/**
 * Convenient wrapper around [com.google.common.eventbus.EventBus] class
 */
object EventBus {

    /**
     * A single Guava bus shared by the whole process.
     */
    private val instance = com.google.common.eventbus.EventBus()

    @JvmStatic
    fun post(o: Any) = instance.post(o)
    fun register(o: Any) = instance.register(o)
    /**
     * Guava throws IllegalArgumentException for unknown subscribers. Swallowing it makes repeated
     * unregister calls harmless.
     */
    fun unregister(o: Any) {
        try {
            instance.unregister(o)
        } catch (e: IllegalArgumentException) {
            // subscriber isn't registered, nothing to unregister
        }
    }
}
