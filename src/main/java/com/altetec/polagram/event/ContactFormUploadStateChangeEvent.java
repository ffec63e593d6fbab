/*
 * Immutable event reporting the upload state of one file attached to a contact form; as a
 * Runnable, run() posts it to the shared bus on whatever thread executes it, where Guava's plain
 * EventBus delivers it to subscribers.
 */
package com.altetec.polagram.event;

import com.altetec.polagram.service.ContactSupportService;

import java.io.File;

public class ContactFormUploadStateChangeEvent implements Runnable {
    private final long formId;
    private final File file;
    private final ContactSupportService.UploadState state;

    public ContactFormUploadStateChangeEvent(long formId, File file, ContactSupportService.UploadState state) {
        this.formId = formId;
        this.file = file;
        this.state = state;
    }

    public long getFormId() {
        return formId;
    }

    public File getFile() {
        return file;
    }

    public ContactSupportService.UploadState getState() {
        return state;
    }

    @Override
    public void run() {
        EventBus.getInstance().post(this);
    }
}
