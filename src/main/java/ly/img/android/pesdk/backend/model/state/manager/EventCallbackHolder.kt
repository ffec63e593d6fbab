/*
 * Keeps callbacks grouped by event name, together with a reverse map from callback to event, both
 * guarded by one read-write lock.
 */
package ly.img.android.pesdk.backend.model.state.manager

import java.util.LinkedHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read

class EventCallbackHolder {

    private val lock = ReentrantReadWriteLock()

    private val eventCallbacks = LinkedHashMap<String?, MutableList<Any>>()
    private val callbackEvents = LinkedHashMap<Any, String>()

    fun triggerEventCall(event: String, revert: Boolean): Unit? {
        // Entries under the null key are visited before those for the given event.
        return lock.read {
            eventCallbacks[null]?.forEach {

            }
            eventCallbacks[event]?.forEach {

            }
        }
    }
}
