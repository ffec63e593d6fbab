package com.altetec.polagram.mvvm.utils

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.altetec.polagram.util.Logger
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription, used for events like
 * navigation and Snackbar messages.
 *
 *
 * This avoids a common problem with events: on configuration change (like rotation) an update
 * can be emitted if the observer is active. This LiveData only calls the observable if there's an
 * explicit call to setValue() or call().
 *
 *
 * Note that only one observer is going to be notified of changes.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * True from a set or post until one wrapped observer consumes it, so re-subscribing after
     * rotation gets no stale value.
     */
    private val mPending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Logger.warn(LOG_TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        super.observe(owner, Observer { t ->
            if (mPending.compareAndSet(true, false)) {
                // The first wrapper to clear the flag delivers. Other observers then see it false
                // and skip this value.
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        // Raised before dispatch so the wrapper finds it set during super.setValue.
        mPending.set(true)
        super.setValue(t)
    }

    override fun postValue(value: T?) {
        // Set now although delivery happens later on the main thread, so the posted value is not
        // dropped.
        mPending.set(true)
        super.postValue(value)
    }

    /**
     * Used for cases where T is Void, to make calls cleaner.
     */
    @MainThread
    fun call() {
        // Null still marks the event pending, so the observer receives onChanged(null).
        value = null
    }

    companion object {
        private const val LOG_TAG = "SingleLiveEvent"
    }
}
