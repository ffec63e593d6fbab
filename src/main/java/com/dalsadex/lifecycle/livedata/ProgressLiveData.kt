/*
 * Emits true while any registered source is still loading, and false once all are loaded or when
 * none are registered. Each Source keeps a loaded flag set by its validator and recomputes the
 * shared value on every change. Sources are observed forever only between onActive and onInactive.
 */
package com.dalsadex.lifecycle.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LiveDataResult

class ProgressLiveData : LiveData<Boolean> () {

    private val sources = LinkedHashMap<LiveData<*>, Source<*>>()

    fun addSource(data: LiveData<out LiveDataResult>, nullMeansLoad: Boolean = false) {
        // A null value gives isLoaded equal to nullMeansLoad; any other result counts as loaded
        // unless its state is LOAD.
        addSource(data, { if (it == null) nullMeansLoad else it.state != LiveDataState.LOAD })
    }

    fun <T> addSource(data: LiveData<T>, validator: (T?) -> Boolean = { it != null }) {
        // A LiveData that is already registered is ignored, and its first validator is kept.
        if (!sources.containsKey(data)) {
            val source = Source(data, validator)

            sources[data] = source

            if (hasActiveObservers()) {
                source.attach()
            }

            // Sets a first value at once; for example, one source holding a LOAD result makes the
            // value true.
            if (!isInitialized) {
                onChanged()
            }
        }
    }

    override fun onActive() {
        super.onActive()

        sources.values.forEach { it.attach() }
    }

    override fun onInactive() {
        super.onInactive()

        sources.values.forEach { it.detach() }
    }

    private fun onChanged() {
        value = sources.values.any { !it.isLoaded }
    }

    inner class Source<T>(val liveData: LiveData<T>,
                          val validator: (T?) -> Boolean) : Observer<T> {
        /**
         * Seeded from the current value so that onChanged is correct before any observer attaches.
         */
        var isLoaded = validator(liveData.value)

        fun attach() {
            liveData.observeForever(this)
        }

        fun detach() {
            liveData.removeObserver(this)
        }

        override fun onChanged(value: T) {
            isLoaded = validator(value)

            // Resolves to the outer no-argument onChanged, which recomputes the value from every
            // source.
            onChanged()
        }
    }
}
