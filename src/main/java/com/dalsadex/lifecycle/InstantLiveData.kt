/*
 * Stores each set or posted value at once, so getValue sees a posted value before it is delivered
 * on the main thread.
 */
package com.dalsadex.lifecycle

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Подход позволяющий сразу доставать результат или ошибку не дожидаясь когда кто-то подпишется
 */
open class InstantLiveData<RESULT> : MutableLiveData<RESULT>() {

  @Volatile
  private var cachedValue: RESULT? = null

  @MainThread
  override fun setValue(value: RESULT?) {
    cachedValue = value
    super.setValue(value)
  }

  override fun postValue(value: RESULT?) {
    cachedValue = value
    super.postValue(value)
  }

  override fun getValue(): RESULT? = cachedValue

  @MainThread
  fun observeAndCallback(
      owner: LifecycleOwner,
      observer: Observer<in RESULT>
  ) {
    super.observe(owner, observer)
    // Calls the observer at once with the cached value, which may be null; LiveData may still
    // deliver the same value to it again later.
    @Suppress("UNCHECKED_CAST")
    observer.onChanged(cachedValue as RESULT)
  }
}
