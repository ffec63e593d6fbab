/*
 * Holds a delegated property's value through a WeakReference, so reads return null once the
 * referent has been garbage collected.
 */
package ly.img.android.pesdk.kotlin_extension

import java.lang.ref.WeakReference

import kotlin.reflect.KProperty

/**
 * Kotlin property delegate that holds its value weakly.
 */
class WeakDelegate<T : Any> {
  private var weakReference: WeakReference<T?>

  constructor(weakReference: WeakReference<T?>) {
    this.weakReference = weakReference
  }

  operator fun getValue(thisRef: Any, property: KProperty<*>): T? {
    return this.weakReference.get()
  }

  operator fun setValue(thisRef: Any, property: KProperty<*>, value: T?) {
    // Each write swaps in a fresh reference, even for a null value.
    this.weakReference = WeakReference<T?>(value)
  }
}
