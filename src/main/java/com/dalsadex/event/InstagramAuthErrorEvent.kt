/*
 * Wraps an authentication error in a Runnable; running it posts this event to EventBus.
 */
package com.dalsadex.event

class InstagramAuthErrorEvent(val error: Exception) : Runnable {
    override fun run() {
        EventBus.post(this)
    }
}
