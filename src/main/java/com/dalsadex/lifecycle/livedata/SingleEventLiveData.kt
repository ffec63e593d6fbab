package com.dalsadex.lifecycle.livedata

import android.annotation.SuppressLint
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.dalsadex.util.Logger
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Live events are similar to the LiveData, but only notify the registered observers of changes while they are active and only a single observer will be notified of changes.
 */
class SingleEventLiveData<T> : MutableLiveData<T> () {

    /**
     * Set on every set or post, and cleared by the first wrapper that delivers. Each value
     * therefore reaches at most one observer, and only once.
     */
    private val mPending = AtomicBoolean(false)

    @MainThread
    @SuppressLint("RestrictedApi")
    public override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Each observer gets its own wrapper, and these compete for the flag. Only the first
        // wrapper to run the compare-and-set sees each value.
        if (hasActiveObservers()) {
            Logger.warn(LOG_TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        super.observe(owner, Observer<T> { t ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    public override fun setValue(t: T?) {
        // Must be raised before super.setValue, because that call dispatches to active observers
        // synchronously.
        mPending.set(true)
        super.setValue(t)
    }

    /**
     * Used for cases where T is Void, to make calls cleaner.
     */
    @MainThread
    fun call() {
        setValue(null)
    }

    override fun postValue(value: T?) {
        mPending.set(true)

        super.postValue(value)
    }

    companion object {
        private const val LOG_TAG = "SingleLiveEvent"
    }
}
