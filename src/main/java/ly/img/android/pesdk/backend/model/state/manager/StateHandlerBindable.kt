package ly.img.android.pesdk.backend.model.state.manager

import ly.img.android.pesdk.ui.activity.StateHandlerAware

/**
 * Class should be able to bind the [StateHandler] to itself.
 */
interface StateHandlerBindable : StateHandlerAware {
  /**
   * Set the given [stateHandler] to the class.
   *
   * @param stateHandler the stateHandler to set
   */
  fun setStateHandler(stateHandler: StateHandler)

  /**
   * Bind the given [stateHandler] to the class by setting it.
   *
   * @param stateHandler the stateHandler to bind
   */
  fun bindStateHandler(stateHandler: StateHandler) {
    // By default binding only stores the handler; implementers may override to do more on bind.
    setStateHandler(stateHandler)
  }
}
