/*
 * Keeps one cached object, passing it to finalize on release before clearing; BoundCache pairs it
 * with a reuse flag.
 */
package ly.img.android.pesdk.utils

class ConditionalCache(@JvmField val finalize: (obj: Any) -> Unit = {}) {

  @JvmField
  var cache: Any? = null

  class BoundCache(@JvmField val parent: ConditionalCache) {
    @JvmField
    var reuseCache = false
  }

  @JvmField
  val _bound = BoundCache(this)

  fun release() {
    cache?.let { finalize(it) }
    cache = null
  }
}
