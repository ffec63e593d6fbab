/*
 * States of a load: running, finished or failed.
 */
package com.dalsadex.lifecycle

enum class LiveDataState {
  LOAD,
  FINISH,
  ERROR,
}
