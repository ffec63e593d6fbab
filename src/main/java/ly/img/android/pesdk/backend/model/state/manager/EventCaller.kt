/*
 * Sends one named event to three weak sets of wrappers. Synchronous wrappers are called at once on
 * the caller's thread, worker wrappers through a sequenced runnable, and main wrappers through a
 * runnable posted to the main thread. Four atomic flags, one for each thread kind and revert
 * value, stop a second run from being scheduled while one is pending. Each run clears its flag
 * before iterating.
 */
package ly.img.android.pesdk.backend.model.state.manager

import java.util.concurrent.atomic.AtomicBoolean

import ly.img.android.pesdk.utils.ThreadUtils
import ly.img.android.pesdk.utils.WeakSet

class EventCaller(private val event: String) {

    private val objects: WeakSet<EventCallWrapper> = WeakSet<EventCallWrapper>()
    private val mainThreadObjects: WeakSet<EventCallWrapper> = WeakSet<EventCallWrapper>()
    private val workerThreadObjects: WeakSet<EventCallWrapper> = WeakSet<EventCallWrapper>()

    private val waitForMainThreadCalled = AtomicBoolean()
    private val waitForMainThreadRevertCalled = AtomicBoolean()
    private val waitForWorkerThreadCalled = AtomicBoolean()
    private val waitForWorkerThreadRevertCalled = AtomicBoolean()

    private val mainThreadRunnable = object : ThreadUtils.MainThreadRunnable() {
        override fun run() = callFromMainThread(false)
    }
    private val mainThreadRunnableRevert = object : ThreadUtils.MainThreadRunnable() {
        override fun run() = callFromMainThread(true)
    }
    private val workerEventThread = object : ThreadUtils.SequencedThreadRunnable("callWorkerEventsFromMainThread") {
        override fun run() = callFromWorkerThread(false)
    }
    private val workerEventRevertThread = object : ThreadUtils.SequencedThreadRunnable("callWorkerEventsFromMainThread") {
        override fun run() = callFromWorkerThread(true)
    }

    fun addSyncCall(obj: EventCallWrapper) {
        objects.addOnceStrict(obj)
    }

    fun addMainCall(obj: EventCallWrapper) {
        mainThreadObjects.addOnceStrict(obj)
    }

    fun addWorkCall(obj: EventCallWrapper) {
        workerThreadObjects.addOnceStrict(obj)
    }

    fun callAll(revert: Boolean) {
        // Iteration happens only if the read lock is granted. The loop reads by index until the
        // set returns null, and the finally block releases the lock even if a handler throws.
        if (objects.readLock()) {
            try {
                var index = 0
                var wrapper: EventCallWrapper?
                while (objects[index++].also { wrapper = it } != null) {
                    wrapper?.callSync(event, revert)
                }
            } finally {
                objects.readUnlock()
            }
        }

        if (revert) {
            // Example: two calls with revert false come in before the worker run starts. The first
            // flips the flag and schedules the run, and the second finds the flag already true and
            // adds nothing.
            if (waitForWorkerThreadRevertCalled.compareAndSet(false, true)) {
                // On the UI thread the worker run goes through invoke(). On any other thread,
                // run() executes it directly on the current thread, before the main-thread post
                // below.
                if (ThreadUtils.thisIsUiThread()) {
                    workerEventRevertThread.invoke()
                } else {
                    workerEventRevertThread.run()
                }
            }
        } else {
            if (waitForWorkerThreadCalled.compareAndSet(false, true)) {
                if (ThreadUtils.thisIsUiThread()) {
                    workerEventThread.invoke()
                } else {
                    workerEventThread.run()
                }
            }
        }

        if (revert) {
            if (waitForMainThreadRevertCalled.compareAndSet(false, true)) {
                ThreadUtils.runOnMainThread(mainThreadRunnableRevert)
            }
        } else {
            if (waitForMainThreadCalled.compareAndSet(false, true)) {
                ThreadUtils.runOnMainThread(mainThreadRunnable)
            }
        }
    }

    fun callFromMainThread(revert: Boolean) {
        if (revert) {
            // The flag is cleared before the loop, not after, so a callAll that arrives while
            // handlers are running still schedules a fresh pass.
            waitForMainThreadRevertCalled.set(false)
        } else {
            waitForMainThreadCalled.set(false)
        }
        if (mainThreadObjects.readLock()) {
            try {
                var index = 0
                var wrapper: EventCallWrapper?
                while (mainThreadObjects[index++].also { wrapper = it } != null) {
                    wrapper?.callMain(event, revert)
                }
            } finally {
                mainThreadObjects.readUnlock()
            }
        }
    }

    fun callFromWorkerThread(revert: Boolean) {
        if (revert) {
            waitForWorkerThreadRevertCalled.set(false)
        } else {
            waitForWorkerThreadCalled.set(false)
        }
        if (workerThreadObjects.readLock()) {
            try {
                var index = 0
                var wrapper: EventCallWrapper?
                while (workerThreadObjects[index++].also { wrapper = it } != null) {
                    wrapper?.callWork(event, revert)
                }
            } finally {
                workerThreadObjects.readUnlock()
            }
        }
    }
}
