/*
 * Keeps in-memory support contact forms keyed by ids from IdGenerator and sends them as Zendesk
 * requests. A form holds its attachments, each mapped to an upload state that is null while
 * uploading, plus a submit state and error. uploadFile and submitForm start asynchronous SDK calls
 * whose callbacks write results back into the form and post events to the main thread. The forms
 * map's monitor guards all form data, and SDK calls run outside it. Forms live until
 * deleteContactForm, which drops the form and removes uploaded files that were never sent.
 */
package com.altetec.polagram.service;

import android.os.Handler;

import com.altetec.polagram.App;
import com.altetec.polagram.R;
import com.altetec.polagram.event.ContactFormSubmitStateEvent;
import com.altetec.polagram.event.ContactFormUploadStateChangeEvent;
import com.altetec.polagram.util.IdGenerator;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import zendesk.core.AnonymousIdentity;
import zendesk.core.Zendesk;
import zendesk.support.CreateRequest;
import zendesk.support.CustomField;
import zendesk.support.ProviderStore;
import zendesk.support.Request;
import zendesk.support.Support;
import zendesk.support.UploadResponse;

public class ContactSupportService {

    /**
     * PENDING until submitForm, SENDING while the request is in flight, then SEND_SUCCESS or
     * SEND_FAILURE from the callback.
     */
    public enum SubmitState {
        PENDING,
        SENDING,
        SEND_SUCCESS,
        SEND_FAILURE
    }

    private static ContactSupportService instance;

    public synchronized static ContactSupportService getInstance() {
        if (instance == null) {
            instance = new ContactSupportService();
        }
        return instance;
    }

    private final IdGenerator idGenerator = new IdGenerator();
    private final LinkedHashMap<Long, Form> forms = new LinkedHashMap<>();
    /**
     * Bound to the main looper so events reach the main thread whatever thread the SDK callback
     * runs on.
     */
    private final Handler handler = new Handler(App.getInstance().getMainLooper());

    private ContactSupportService() {
    }

    /**
     * Lazily initializes Zendesk and Support from resource settings and sets an anonymous identity
     * from the stored email and first name only if none is set, so an identity set by submitForm
     * is kept. Synchronized on the service, apart from the forms lock, so concurrent callers do
     * not initialize twice.
     */
    private synchronized ProviderStore getZendeskProvider() {
        Zendesk zendesk = Zendesk.INSTANCE;
        if (!zendesk.isInitialized()) {
            zendesk.init(App.getInstance(),
                    App.getResourceString(R.string.zendesk_url),
                    App.getResourceString(R.string.zendesk_app_id),
                    App.getResourceString(R.string.zendesk_client_id));
        }

        if (zendesk.getIdentity() == null) {
            AnonymousIdentity.Builder builder = new AnonymousIdentity.Builder();
            // Add information that can help Zendesk personalize your experience.
            builder.withEmailIdentifier(PropertiesService.getInstance().getEmail());
            builder.withNameIdentifier(PropertiesService.getInstance().getFirstName());
            zendesk.setIdentity(builder.build());
        }

        Support support = Support.INSTANCE;
        if (!support.isInitialized()) {
            support.init(zendesk);
        }

        ProviderStore provider = support.provider();
        if (provider == null || provider.uploadProvider() == null) { // provider may be incomplete after the first init
            support.init(zendesk);
            provider = support.provider();
        }
        return provider;
    }

    public long createContactForm() {
        synchronized (forms) {
            long formId = idGenerator.getNextId();
            forms.put(formId, new Form());
            return formId;
        }
    }

    /**
     * The form is removed under the lock and remote deletion runs after it; attachments still
     * uploading or failed have no token and are not deleted. Sent or sending forms keep their
     * attachments because the request refers to their tokens.
     */
    public void deleteContactForm(long formId) {
        Form form;
        synchronized (forms) {
            form = forms.remove(formId);
        }
        if (form != null && form.state != SubmitState.SEND_SUCCESS && form.state != SubmitState.SENDING) {
            // delete only if the form wasn't submitted to support yet
            for (File file : form.attachments.keySet()) {
                UploadState uploadState = form.attachments.get(file);
                if (uploadState != null && uploadState.isSuccess()) {
                    getZendeskProvider().uploadProvider()
                            .deleteAttachment(uploadState.token, null);
                }
            }
        }
    }

    /**
     * An unknown or deleted id reads as PENDING, the same as a form not yet sent.
     */
    public SubmitState getFormState(long formId) {
        synchronized (forms) {
            Form form = forms.get(formId);
            if (form == null) {
                return SubmitState.PENDING;
            }
            return form.state;
        }
    }

    public String getFormStateError(long formId) {
        synchronized (forms) {
            Form form = forms.get(formId);
            if (form == null) {
                return null;
            }
            return form.error;
        }
    }

    /**
     * The file is removed locally first; the remote attachment is deleted only if its upload had
     * succeeded.
     */
    public void deleteFormUpload(long formId, File file) {
        UploadState uploadState;
        synchronized (forms) {
            Form form = forms.get(formId);
            if (form == null) {
                return;
            }
            uploadState = form.attachments.remove(file);
        }

        if (uploadState != null && uploadState.isSuccess()) {
            getZendeskProvider().uploadProvider()
                    .deleteAttachment(uploadState.token, null);
        }
    }

    public int getFormUploadsCount(long formId) {
        synchronized (forms) {
            Form form = forms.get(formId);
            if (form == null) {
                return 0;
            }
            return form.attachments.size();
        }
    }

    /**
     * A copy in the order files were added; later uploads or removals do not change it.
     */
    public List<File> getFormUploads(long formId) {
        synchronized (forms) {
            Form form = forms.get(formId);
            if (form == null) {
                return Collections.emptyList();
            }
            return new ArrayList<>(form.attachments.keySet());
        }
    }

    /**
     * Null means an unknown form or file, or an upload still in progress; only membership in
     * getFormUploads tells these apart.
     */
    public UploadState getFormUploadState(long formId, File file) {
        synchronized (forms) {
            Form form = forms.get(formId);
            if (form == null) {
                return null;
            }
            return form.attachments.get(file);
        }
    }

    /**
     * Creates the form if the id is unknown and resets any earlier state for the same file to in
     * progress; the callback carries form id and file so the result lands on this entry.
     */
    public void uploadFile(long formId, File file, String mimeType, String fileName) {
        synchronized (forms) {
            Form form = forms.get(formId);
            if (form == null) {
                form = new Form();
                forms.put(formId, form);
            }
            form.attachments.put(file, null); //WARN: means being uploaded
        }
        getZendeskProvider().uploadProvider()
                .uploadAttachment(fileName, file, mimeType, new UploadCallbackProvider(formId, file));
    }

    public void submitForm(long formId, String userName, String email, String language,
                           String issueCode, String description) {

        // Only successfully uploaded attachments are sent; ones still uploading or failed are left
        // out, and later completions do not change the sent request.
        ArrayList<String> attachmentTokens = new ArrayList<>();
        synchronized (forms) {
            Form form = forms.get(formId);
            if (form == null) {
                return;
            }

            // skip files that aren't uploaded yet
            for (File file : form.attachments.keySet()) {
                UploadState uploadState = form.attachments.get(file);
                if (uploadState != null && uploadState.isSuccess()) {
                    attachmentTokens.add(uploadState.token);
                }
            }

            form.state = SubmitState.SENDING;
        }

        // The identity is set before getZendeskProvider runs below, so that method finds an
        // identity and does not replace it with the stored one.
        AnonymousIdentity.Builder builder = new AnonymousIdentity.Builder();
        // Add information that can help Zendesk personalize your experience.
        builder.withEmailIdentifier(email);
        builder.withNameIdentifier(userName);
        Zendesk.INSTANCE.setIdentity(builder.build());

        CreateRequest request = new CreateRequest();
        request.setAttachments(attachmentTokens);
        // %1$S upper-cases the language and %2$2s left-pads the issue code to two characters:
        // language "en" and issue code "7" give a subject starting "EN -  7 - ", then the email
        // and the version string.
        request.setSubject(String.format(Locale.US, "%1$S - %2$2s - %3$s - %4$s",
                language, issueCode, email, "8.3.5"));
        request.setDescription(description);
        request.setTags(Arrays.asList(String.format(Locale.ENGLISH, "app_lang_%s", language)));

        // Three custom fields addressed by numeric field ids carry the version string, the
        // platform name and the issue code.
        ArrayList<CustomField> customFields = new ArrayList<>();
        customFields.add(new CustomField(360009457654L, "8.3.5"));
        customFields.add(new CustomField(360009360133L, "Android"));
        customFields.add(new CustomField(360009455754L, issueCode));
        request.setCustomFields(customFields);

        getZendeskProvider().requestProvider()
                .createRequest(request, new SubmitCallbackProvider(formId));
    }

    /**
     * Ignored if the form or the attachment was deleted meanwhile. The event is posted to the main looper after the
     * lock is released.
     */
    private void onFileUploadComplete(long formId, File file, UploadState uploadState) {
        synchronized (forms) {
            Form form = forms.get(formId);
            if (form == null) {
                return;
            }
            if (!form.attachments.containsKey(file)) {
                return;
            }
            // Replaces the null in-progress marker with the final token or error.
            form.attachments.put(file, uploadState);
        }

        handler.post(new ContactFormUploadStateChangeEvent(formId, file, uploadState));
    }

    /**
     * Unknown or deleted forms are ignored with no event; otherwise state and error are stored
     * before the event is posted.
     */
    private void onFormSubmitComplete(long formId, SubmitState state, String errorMessage) {
        synchronized (forms) {
            Form form = forms.get(formId);
            if (form == null) {
                return;
            }
            form.state = state;
            form.error = errorMessage;
        }

        handler.post(new ContactFormSubmitStateEvent(formId, state, errorMessage));
    }

    /**
     * Result of one upload: a token on success, or a null token and the SDK's error reason on
     * failure.
     */
    public static class UploadState {
        private final String token;
        private final String error;

        public UploadState(String token, String error) {
            this.token = token;
            this.error = error;
        }

        public boolean isSuccess() {
            return token != null;
        }

        public String getToken() {
            return token;
        }

        public String getError() {
            return error;
        }
    }

    private static class Form {
        /**
         * Insertion-ordered so uploads list in the order added; a null value marks an upload in
         * progress.
         */
        private LinkedHashMap<File, UploadState> attachments = new LinkedHashMap<>();
        private SubmitState state = SubmitState.PENDING;
        private String error;
    }

    /**
     * Both outcomes go through the singleton into onFileUploadComplete for the form id and file
     * given at upload time.
     */
    private static class UploadCallbackProvider extends ZendeskCallback<UploadResponse> {

        private final long formId;
        private final File file;

        public UploadCallbackProvider(long formId, File file) {
            this.formId = formId;
            this.file = file;
        }

        @Override
        public void onSuccess(UploadResponse uploadResponse) {
            ContactSupportService.getInstance().onFileUploadComplete(formId, file,
                    new UploadState(uploadResponse.getToken(), null));
        }

        @Override
        public void onError(ErrorResponse errorResponse) {
            ContactSupportService.getInstance().onFileUploadComplete(formId, file,
                    new UploadState(null, errorResponse.getReason()));
        }
    }

    /**
     * Success stores a null error; failure stores the SDK's reason text.
     */
    private static class SubmitCallbackProvider extends ZendeskCallback<Request> {

        private final long formId;

        public SubmitCallbackProvider(long formId) {
            this.formId = formId;
        }

        @Override
        public void onSuccess(Request request) {
            ContactSupportService.getInstance()
                    .onFormSubmitComplete(formId, SubmitState.SEND_SUCCESS, null);
        }

        @Override
        public void onError(ErrorResponse errorResponse) {
            ContactSupportService.getInstance()
                    .onFormSubmitComplete(formId, SubmitState.SEND_FAILURE, errorResponse.getReason());
        }
    }
}
