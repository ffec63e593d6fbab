package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.utils.WeakCallSet

/**
 * You can add an [OnProviderUpdate] listener and remove it again.
 */
open class ProviderState : ImglyState() {
  private val updateListener = UpdateMap()

  /**
   * The type is protected, so subclasses can name the listener set.
   */
  protected class UpdateMap : WeakCallSet<OnProviderUpdate>()

  /**
   * Interface implemented to get called when a provider has been updated
   */
  interface OnProviderUpdate

  /**
   * Use this method to register an [OnProviderUpdate] [listener] for callbacks.
   * @param listener the listener you want to use
   */
  fun addProviderUpdateListener(listener: OnProviderUpdate) {
    // Listeners stay registered until removeProviderUpdateListener is called with the same
    // instance.
    updateListener.add(listener)
  }

  /**
   * Use this method to remove an [OnProviderUpdate] [listener] from callbacks.
   * @param listener the listener you want to remove
   * @see addProviderUpdateListener
   */
  fun removeProviderUpdateListener(listener: OnProviderUpdate) {
    updateListener.remove(listener)
  }

  companion object {
  }
}
