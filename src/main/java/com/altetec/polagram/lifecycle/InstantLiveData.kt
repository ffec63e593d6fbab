package com.altetec.polagram.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Keeps its own copy of the last value so getValue sees a postValue at once, before LiveData
 * dispatches it on the main thread.
 */
open class InstantLiveData<RESULT> : LiveData<RESULT>() {
    @Volatile
    private var cachedValue: RESULT? = null

    override fun setValue(value: RESULT) {
        cachedValue = value
        super.setValue(value)
    }

    override fun postValue(value: RESULT) {
        cachedValue = value
        super.postValue(value)
    }

    /**
     * After postValue this can be newer than the value observers have received.
     */
    override fun getValue(): RESULT? {
        return cachedValue
    }

    /**
     * Adds the given observer to the observers list within the lifespan of the given
     * owner. The events are dispatched on the main thread.Also trigger callback immediately
     *
     *
     * The observer will only receive events if the owner is in [Lifecycle.State.STARTED]
     * or [Lifecycle.State.RESUMED] state (active).
     *
     *
     * If the owner moves to the [Lifecycle.State.DESTROYED] state, the observer will
     * automatically be removed.
     *
     *
     * When data changes while the `owner` is not active, it will not receive any updates.
     * If it becomes active again, it will receive the last available data automatically.
     *
     *
     * LiveData keeps a strong reference to the observer and the owner as long as the
     * given LifecycleOwner is not destroyed. When it is destroyed, LiveData removes references
     * to the observer &amp; the owner.
     *
     *
     * If the given owner is already in [Lifecycle.State.DESTROYED] state, LiveData
     * ignores the call.
     *
     *
     * If the given owner, observer tuple is already in the list, the call is ignored.
     * If the observer is already in the list with another owner, LiveData throws an
     * [IllegalArgumentException].
     *
     * @param owner    The LifecycleOwner which controls the observer
     * @param observer The observer that will receive the events
     */
    fun observeAndCallback(owner: LifecycleOwner, observer: Observer<in RESULT>) {
        // LiveData may still deliver its latest value when the owner becomes active, so the
        // observer can see the same value twice.
        super.observe(owner, observer)
        // Called synchronously, even when the cached value is null.
        observer.onChanged(cachedValue)
    }

}
