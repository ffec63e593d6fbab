/*
 * Immutable event reporting a contact form's submit state and an optional error text; run() posts
 * the event to the shared bus, so it can be handed to a thread or handler and be delivered there,
 * since Guava's plain EventBus dispatches on the posting thread.
 */
package com.altetec.polagram.event;

import com.altetec.polagram.service.ContactSupportService;

public class ContactFormSubmitStateEvent implements Runnable {
    private final long formId;
    private final ContactSupportService.SubmitState state;
    private final String error;

    public ContactFormSubmitStateEvent(long formId, ContactSupportService.SubmitState state, String error) {
        this.formId = formId;
        this.state = state;
        this.error = error;
    }

    public long getFormId() {
        return formId;
    }

    public ContactSupportService.SubmitState getState() {
        return state;
    }

    public String getError() {
        return error;
    }

    @Override
    public void run() {
        EventBus.getInstance().post(this);
    }
}
