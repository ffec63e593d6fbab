/*
 * Outcomes a LiveDataExecuteResult can report: finished or failed.
 */
package com.altetec.polagram.lifecycle

enum class LiveDataExecuteState { FINISH, ERROR }
