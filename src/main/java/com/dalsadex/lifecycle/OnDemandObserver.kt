/*
 * Wraps an observer, always remembering the latest value but forwarding it only while enabled.
 */
package com.dalsadex.lifecycle

import androidx.lifecycle.Observer

class OnDemandObserver<T>(
    private val listener: Observer<T>,
    isEnabled: Boolean = false
) : Observer<T> {

  private var lastValue: T? = null

  private var _isEnabled = isEnabled
  var enabled: Boolean
    get() = _isEnabled
    set(value) {
      if (_isEnabled != value) {
        _isEnabled = value
        // Switching on replays the remembered value, which is null if no value has arrived yet.
        if (value) {
          @Suppress("UNCHECKED_CAST")
          listener.onChanged(lastValue as T)
        }
      }
    }

  override fun onChanged(value: T) {
    lastValue = value
    if (_isEnabled) {
      listener.onChanged(value)
    }
  }
}
