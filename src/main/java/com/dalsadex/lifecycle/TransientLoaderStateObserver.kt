/*
 * Mirrors a source LiveData into a target, optionally through a converter, and stops observing the
 * source on its own. observeTo attaches the observer forever. Each change is then converted and
 * written to the target until a non-null result whose state is not LOAD arrives.
 */
package com.dalsadex.lifecycle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.dalsadex.lifecycle.result.LoaderLiveDataResult

/**
 * Сращивает эвенты в один, переводит в правильное состояние и автоматически подписывается и
 * отписывается
 */
class TransientLoaderStateObserver<T> private constructor(
    private val sourceLiveData: LiveData<LoaderLiveDataResult<T>>,
    private val targetLiveData: MutableLiveData<LoaderLiveDataResult<T>>,
    private val converter: ((value: LoaderLiveDataResult<T>?) -> LoaderLiveDataResult<T>?)?

) : Observer<LoaderLiveDataResult<T>?> {

  override fun onChanged(value: LoaderLiveDataResult<T>?) {
    val newCompleteState = if (converter != null) converter.invoke(value) else value
    // A null result or a LOAD state keeps the observer attached; FINISH or ERROR detaches it, and
    // that value is still written to the target.
    if (newCompleteState != null && newCompleteState.state != LiveDataState.LOAD) {
      sourceLiveData.removeObserver(this)
    }
    targetLiveData.value = newCompleteState
  }

  companion object {

    fun <T> observeTo(
        sourceLiveData: LiveData<LoaderLiveDataResult<T>>,
        targetLiveData: MutableLiveData<LoaderLiveDataResult<T>>,
        converter: ((value: LoaderLiveDataResult<T>?) -> LoaderLiveDataResult<T>?)? = null
    ) = TransientLoaderStateObserver(
        sourceLiveData = sourceLiveData,
        targetLiveData = targetLiveData,
        converter = converter
    ).also { sourceLiveData.observeForever(it) }
  }
}
