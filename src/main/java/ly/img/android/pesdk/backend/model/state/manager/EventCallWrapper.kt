/*
 * Binds one target object to the handlers its accessor supplies and calls them with this wrapper
 * as the event set. The constructor runs the accessor's init call once, if the object is still
 * there. The sync, main and worker call methods each look the event up in their own handler map,
 * and timeouts come back through onTimeOut to the same object. After releaseInstance clears the
 * object, its handlers and timeouts are skipped.
 */
package ly.img.android.pesdk.backend.model.state.manager

import java.util.HashMap
import java.util.HashSet

import ly.img.android.pesdk.backend.model.EventAccessorInterface
import ly.img.android.pesdk.backend.model.EventSetInterface
import ly.img.android.pesdk.kotlin_extension.weak
import ly.img.android.pesdk.utils.TimeOutObject

class EventCallWrapper(
    obj: Any, accessorInterface: EventAccessorInterface, private val initStates: HashSet<String>,
    private var stateHandler: StateHandler
) : EventSetInterface, TimeOutObject.Callback<EventSetInterface.TimeOutCallback> {

    /**
     * Held through the weak delegate and nullable, so every use below checks it before calling a
     * handler.
     */
    private var instance: Any? by weak(obj)
    private val syncCallers = accessorInterface.synchronyCalls
    private val mainCallers = accessorInterface.mainThreadCalls
    private val workCallers = accessorInterface.workerThreadCalls
    private val timer = HashMap<EventSetInterface.TimeOutCallback, TimeOutObject<EventSetInterface.TimeOutCallback>>()

    init {
        instance?.let {
            accessorInterface.initCall.call(this, it, false)
        }
    }

    fun releaseInstance() {
        instance = null
    }

    fun callSync(event: String, revert: Boolean): Boolean {
        // Returns true when no handler is registered for the event or the handler ran, and false
        // only when a handler exists but the object is gone.
        syncCallers[event]?.let { instance?.apply { it.call(this@EventCallWrapper, this, revert) } ?: return false }
        return true
    }

    fun callMain(event: String, revert: Boolean): Boolean {
        mainCallers[event]?.let { instance?.apply { it.call(this@EventCallWrapper, this, revert) } ?: return false }
        return true
    }

    fun callWork(event: String, revert: Boolean): Boolean {
        workCallers[event]?.let { instance?.apply { it.call(this@EventCallWrapper, this, revert) } ?: return false }
        return true
    }

    override fun hasInitCall(event: String): Boolean {
        return initStates.contains(event)
    }

    override fun <StateClass : StateObservable<*>> getStateModel(stateClass: Class<StateClass>): StateClass {
        return stateHandler.get(stateClass)
    }

    override fun setTimeOut(timeOut: Int, rawObject: Any, callback: EventSetInterface.TimeOutCallback) {
        // One TimeOutObject per callback is created on first use and reused for later calls with
        // the same callback.
        timer.getOrPut(callback, {
            TimeOutObject<EventSetInterface.TimeOutCallback>().setCallback(this)
        }).setTimeOut(timeOut, callback)
    }

    override fun onTimeOut(rawCallback: EventSetInterface.TimeOutCallback) {
        // A timeout that fires after the object is released does nothing.
        instance?.let {
            rawCallback.onTimeOut(this, it)
        }
    }
}
