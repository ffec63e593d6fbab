package com.dalsadex.event

import com.dalsadex.service.ContactSupportService

import java.io.File

/**
 * Event class posted by service during any part of contact form upload state change
 */
class ContactFormUploadStateChangeEvent(
        val formId: Long,
        val file: File,
        val state: ContactSupportService.UploadState
) : Runnable {

    /**
     * Posts from the running thread, and subscribers are called on that same thread.
     */
    override fun run() {
        EventBus.post(this)
    }
}
