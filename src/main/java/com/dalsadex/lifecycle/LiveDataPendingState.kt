/*
 * Request states; isRunning holds while pended or loading.
 */
package com.dalsadex.lifecycle

enum class LiveDataPendingState {
  PENDED,
  LOAD,
  FINISH,
  ERROR,
  ;

  val isRunning get() = this == PENDED || this == LOAD
}
