/*
 * Routes named events to the objects registered for them. register gets the merged call table for
 * the object's class from a static cache that all dispatchers share, wraps the object in an
 * EventCallWrapper, and adds the wrapper to one EventCaller per event it handles, split into
 * synchronous, main-thread and worker-thread calls. triggerEventCall adds the event name to
 * initStates, a set passed to every wrapper, and then has that event's EventCaller run all its
 * calls. The wrapper map and initStates share one fair lock, while the caller map and the class
 * cache each use a read-write lock.
 */
package ly.img.android.pesdk.backend.model.state.manager

import androidx.annotation.Keep
import java.util.HashMap
import java.util.HashSet
import java.util.WeakHashMap
import java.util.concurrent.locks.ReentrantLock
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.withLock
import kotlin.concurrent.write
import ly.img.android.pesdk.backend.model.EventAccessorInterface
import ly.img.android.pesdk.backend.model.EventAccessorInterface.Call
import ly.img.android.sdk.IMGLYEventAccessors

class ImglyEventDispatcher @Keep
constructor(
        private val stateHandler: StateHandler) : EventHandlerInterface {

    // Fair lock, so waiting threads get it in arrival order; it guards registeredWrappers and
    // initStates.
    private val eventAccessorLock = ReentrantLock(true)
    // The same set instance goes to every wrapper, and this class only adds names to it.
    private val initStates = HashSet<String>()
    private val eventCallerList = HashMap<String, EventCaller>()
    private val eventCallerLock = ReentrantReadWriteLock()

    // Lookups use the object's equals and hashCode, so registering an equal object again reuses
    // the existing wrapper.
    private val registeredWrappers = WeakHashMap<Any, EventCallWrapper>()

    override fun register(obj: Any) {
        // Fetched before taking eventAccessorLock, because the class cache has its own lock.
        val eventInterfaceCollection = getEventInterfaceCollection(obj.javaClass)
        eventAccessorLock.withLock {
            // getOrPut runs the block only for a new object, so a repeat register adds no
            // duplicate calls to any EventCaller.
            registeredWrappers.getOrPut(obj) {
                EventCallWrapper(obj, eventInterfaceCollection, initStates, stateHandler).also {
                    for (event in eventInterfaceCollection.synchronyCalls.keys) {
                        getEventCaller(event).addSyncCall(it)
                    }
                    for (event in eventInterfaceCollection.mainThreadCalls.keys) {
                        getEventCaller(event).addMainCall(it)
                    }
                    for (event in eventInterfaceCollection.workerThreadCalls.keys) {
                        getEventCaller(event).addWorkCall(it)
                    }
                }
            }
        }
    }

    override fun unregister(obj: Any) {
        eventAccessorLock.withLock {
            // remove returns null for an object that was never registered, so that case does
            // nothing.
            registeredWrappers.remove(obj)?.releaseInstance()
        }
    }

    override fun triggerEventCall(event: String, force: Boolean) {
        eventAccessorLock.withLock {
            // The lock is held only while the set is updated; callAll below runs without it.
            initStates.add(event)
        }
        getEventCaller(event).callAll(force)
    }

    private fun getEventCaller(event: String): EventCaller {
        // Look up under the read lock first, create under the write lock only if missing
        var eventCaller: EventCaller? = eventCallerLock.read {
            eventCallerList[event]
        }

        if (eventCaller == null) {
            eventCallerLock.write {
                // getOrPut under the write lock means two threads that both missed under the read
                // lock still end up with a single EventCaller for the event.
                eventCaller = eventCallerList.getOrPut(event) { EventCaller(event) }
            }
        }

        return eventCaller!!
    }


    // Same read-then-write lookup as getEventCaller, but the cache is static, so each class is
    // scanned at most once per process.
    private fun getEventInterfaceCollection(clazz: Class<*>): EventAccessorCollection {
        var eventAccessorInterface: EventAccessorCollection? = eventAccessorCollectionLock.read {
            eventWrapperCollections[clazz]
        }

        if (eventAccessorInterface == null) {
            eventAccessorCollectionLock.write {
                eventAccessorInterface = eventWrapperCollections.getOrPut(clazz) { EventAccessorCollection(clazz) }
            }
        }

        return eventAccessorInterface!!
    }

    // Merged view of the accessor entries for a class and all of its superclasses.
    class EventAccessorCollection(instanceClass: Class<*>) : EventAccessorInterface {
        override lateinit var initCall: Call
        override val synchronyCalls = HashMap<String, Call>()
        override val mainThreadCalls = HashMap<String, Call>()
        override val workerThreadCalls = HashMap<String, Call>()

        init {
            var initSet = false
            var checkClass: Class<*> = instanceClass
            // Walk up the class hierarchy; calls of subclasses take precedence over those of superclasses
            while (checkClass.simpleName != "Object" && checkClass.simpleName != "Any") {
                eventWrapper[checkClass]?.let { eventAccessorInterface ->
                    if (!initSet) {
                        // initCall comes from the first class up the chain that has an entry in
                        // eventWrapper.
                        initCall = eventAccessorInterface.initCall
                        initSet = true
                    }

                    eventAccessorInterface.synchronyCalls.forEach {
                        if (synchronyCalls[it.key] == null) {
                            synchronyCalls[it.key] = it.value
                        }
                    }

                    eventAccessorInterface.mainThreadCalls.forEach {
                        if (mainThreadCalls[it.key] == null) {
                            mainThreadCalls[it.key] = it.value
                        }
                    }

                    eventAccessorInterface.workerThreadCalls.forEach {
                        if (workerThreadCalls[it.key] == null) {
                            workerThreadCalls[it.key] = it.value
                        }
                    }
                }

                checkClass = checkClass.superclass
            }
            if (!initSet) {
                // Used when no class in the chain has an entry, so initCall is always set once
                // init ends.
                initCall = DefaultInitCall()
            }
        }
    }

    companion object {
        private val eventAccessorCollectionLock = ReentrantReadWriteLock()
        private val eventWrapperCollections = HashMap<Class<*>, EventAccessorCollection>()

        private
        /**
         * Set once in the companion init below; if the accessor class cannot be loaded, loading
         * the companion fails with the RuntimeException from genClassNotFound.
         */
        var eventWrapper: HashMap<Class<*>, EventAccessorInterface>

        init {
            eventWrapper = try {
                IMGLYEventAccessors.eventWrapper
            } catch (e: NoClassDefFoundError) {
                throw genClassNotFound()
            }
        }

        @JvmStatic
        fun init(settingsHolder: SettingsHolderInterface) {
            try {
                IMGLYEventAccessors.init(settingsHolder)
            } catch (e: NoClassDefFoundError) {
                throw genClassNotFound()
            }
        }

        /**
         * Builds the exception without throwing it; both callers throw it.
         */
        private fun genClassNotFound() = RuntimeException("""-->
            ┌─────────────────────────────────────────────────────────────────────────────────┐
            │ Error: Unable to find autogenerated SDK classes!                                │
            │ This issue is likely due to a misconfiguration in Gradle.                       │
            │                                                                                 │
            │ To resolve this issue, please follow our Getting Started guide to properly      │
            │ set up the SDK. Visit:                                                          │
            │ https://img.ly/docs/vesdk/android/getting-started/integration/                  │
            │                                                                                 │
            │ If you use Kotlin 1.7.0 - 1.7.20 and KAPT, this is a source path bug in kotlin, │   
            │ you should update to 1.7.21, manually add the source path or use KSP.           │
            │                                                                                 │
            │ If you already use KSP, ensure that the KSP (Kotlin Symbol Processing) plugin   │
            │ is configured and applied correctly to your project.                            │
            └─────────────────────────────────────────────────────────────────────────────────┘""")
    }
}
