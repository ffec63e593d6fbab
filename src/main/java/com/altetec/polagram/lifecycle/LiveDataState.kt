/*
 * Phases of a loader request: loading, finished, or failed with an error.
 */
package com.altetec.polagram.lifecycle

enum class LiveDataState { LOAD, FINISH, ERROR }
