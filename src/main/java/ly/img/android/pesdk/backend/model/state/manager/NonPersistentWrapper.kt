/*
 * Wraps dump entries of non-persistent values; Empty entries are skipped on restore.
 */
package ly.img.android.pesdk.backend.model.state.manager

sealed interface NonPersistentWrapper {
  data class Value(val value: Any?) : NonPersistentWrapper
  object Empty : NonPersistentWrapper
}
