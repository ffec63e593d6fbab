/*
 * Declares one back-press hook that reports its outcome as a Boolean.
 */
package com.altetec.polagram.fragment

interface NavigateBackInterceptor {
    fun onBackPressed(): Boolean
}
