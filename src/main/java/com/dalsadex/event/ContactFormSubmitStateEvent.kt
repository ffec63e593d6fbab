package com.dalsadex.event

import com.dalsadex.service.ContactSupportService

/**
 * Event class posted by service during submit state change of contact form
 */
class ContactFormSubmitStateEvent(val formId: Long, val state: ContactSupportService.SubmitState, val error: String?) : Runnable {

    /**
     * Posts from whichever thread runs this. Guava's EventBus delivers to subscribers on that
     * thread.
     */
    override fun run() {
        EventBus.post(this)
    }
}
