/*
 * Final outcomes of an execution: finished or failed.
 */
package com.dalsadex.lifecycle

enum class LiveDataExecuteState {
  FINISH,
  ERROR,
}
