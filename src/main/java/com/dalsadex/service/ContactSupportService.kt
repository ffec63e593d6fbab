/*
 * Keeps contact-support forms in memory under generated ids, uploads their attachments to Zendesk
 * and submits them as Zendesk requests. A caller creates a form, uploads files, then submits. Each
 * attachment entry is null until its upload callback stores a token or an error. Submitting
 * collects the successful tokens, marks the form SENDING and creates the request. Both callbacks
 * update the form under the `forms` lock and then post an event to the main looper. Every Zendesk
 * call goes through `getZendeskProvider`, which initializes the SDK on first use.
 */
package com.dalsadex.service

import android.os.Handler
import com.dalsadex.App
import com.dalsadex.event.ContactFormSubmitStateEvent
import com.dalsadex.event.ContactFormUploadStateChangeEvent
import com.dalsadex.ui.R
import com.dalsadex.util.IdGenerator
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import java.io.File
import java.util.Locale
import javax.inject.Inject
import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.support.CreateRequest
import zendesk.support.CustomField
import zendesk.support.ProviderStore
import zendesk.support.Request
import zendesk.support.Support
import zendesk.support.UploadResponse

class ContactSupportService {

    /**
     * Supplies the stored email and first name for the default identity; must be injected before
     * the first Zendesk call, or the lateinit access throws.
     */
    @Inject
    final lateinit var propertiesService: PropertiesService

    /**
     * Used in the request subject and as a custom field value.
     */
    @Inject
    final lateinit var appVersionName: String

    private val idGenerator = IdGenerator ()

    /**
     * Every read and write happens inside `synchronized(forms)`. A missing entry makes late
     * callbacks drop their results.
     */
    private val forms = LinkedHashMap<Long, Form> ()

    /**
     * Bound to the main looper, so form events reach listeners on the main thread.
     */
    private val handler = Handler (App.getInstance().mainLooper)

    /**
     * Initializes Zendesk and Support on demand; re-initializes Support when its upload provider is missing.
     */
    @Synchronized
    private fun getZendeskProvider (): ProviderStore? {
        var zendesk = Zendesk.INSTANCE
        if (!zendesk.isInitialized) {
            zendesk.init(App.getInstance()
                ,App.getInstance().getString (R.string.zendesk_url)
                ,App.getInstance().getString (R.string.zendesk_app_id)
                ,App.getInstance().getString (R.string.zendesk_client_id))
        }

        // An identity is built from stored properties only when none is set, so the one set by
        // `submitForm` is kept on later calls.
        if (zendesk.identity == null) {
            val identity = AnonymousIdentity.Builder()
                .withEmailIdentifier (propertiesService.getEmail())
                .withNameIdentifier (propertiesService.getFirstName())
                .build ()
            zendesk.setIdentity(identity)
        }

        var support = Support.INSTANCE
        if (!support.isInitialized) {
            support.init(zendesk)
        }

        var provider = support.provider()
        // A null provider or missing upload provider triggers one re-init; the result may still be
        // null.
        if (provider?.uploadProvider () == null) {
            support.init(zendesk)
            provider = support.provider()
        }

        return provider
    }

    /**
     * A new form starts PENDING with no attachments.
     */
    fun createContactForm (): Long {
        return synchronized(forms) {
            val formId = idGenerator.nextId
            forms [formId] = Form()
            formId
        }
    }

    fun deleteContactForm (formId: Long) {
        val form = synchronized(forms) {
            forms.remove(formId)
        } ?: return

        // A sending or sent form keeps its uploads, because their tokens went into the created
        // request. Pending or failed forms have each finished upload deleted from Zendesk; uploads
        // still running (null state) are skipped.
        if (form.state != SubmitState.SEND_SUCCESS && form.state != SubmitState.SENDING) {
            for (file in form.attachments.keys) {
                val uploadState = form.attachments[file]
                if (uploadState != null && uploadState.isSuccess) {
                    val provider = getZendeskProvider ()!!
                    provider.uploadProvider().deleteAttachment(uploadState.token!!, null)
                }
            }
        }
    }

    /**
     * An unknown id reads as PENDING, the same as a fresh form.
     */
    fun getFormState (formId: Long): SubmitState {
        return synchronized(forms) {
            forms[formId]?.state
        } ?: SubmitState.PENDING
    }

    fun getFormStateError (formId: Long): String? {
        return synchronized(forms) {
            forms[formId]?.error
        }
    }

    /**
     * The `return` inside `synchronized` leaves the whole method when the form or file is absent.
     * If the upload is still running, its later callback finds no key and drops the result.
     */
    fun deleteFormUpload (formId: Long, file: File) {
        val uploadState = synchronized(forms) {
            val form = forms[formId] ?: return
            form.attachments.remove(file) ?: return
        }

        if (uploadState.isSuccess) {
            val provider = getZendeskProvider ()
            provider?.uploadProvider()?.deleteAttachment(uploadState.token!!, null)
        }
    }

    fun getFormUploadsCount (formId: Long): Int {
        return synchronized(forms) {
            forms[formId]?.attachments?.size ?: 0
        }
    }

    /**
     * Returns a copy in upload order, so callers can iterate outside the lock.
     */
    fun getFormUploads (formId: Long): List<File> {
        return synchronized(forms) {
            forms[formId]?.let { ArrayList(it.attachments.keys) }
        } ?: emptyList()
    }

    fun getFormUploadState (formId: Long, file: File): UploadState? {
        return synchronized(forms) {
            forms[formId]?.attachments?.get(file)
        }
    }

    /**
     * Unlike `submitForm`, an unknown id creates the form. Uploading the same File again resets
     * its state to null until the new callback arrives.
     */
    fun uploadFile (formId: Long, file: File, contentType: String, name: String) {
        synchronized(forms) {
            val form = forms.getOrPut(formId) { Form() }
            form.attachments[file] = null
        }

        val provider = getZendeskProvider ()!!
        provider.uploadProvider().uploadAttachment(name, file, contentType, UploadCallbackProvider (formId, file))
    }

    /**
     * Does nothing for an unknown form. Only uploads that already finished with a token are
     * attached; ones still running are left out.
     */
    fun submitForm (formId: Long, name: String, email: String, lang: String, type: String, text: String, orderId: String?) {
        val attachmentTokens = ArrayList<String> ()

        synchronized(forms) {
            val form = forms[formId] ?: return
            for (file in form.attachments.keys) {
                val uploadState = form.attachments[file]
                if (uploadState != null && uploadState.isSuccess) {
                    attachmentTokens.add(uploadState.token!!)
                }
            }

            form.state = SubmitState.SENDING
        }

        // Replaces the Zendesk identity with the values typed into the form.
        val identity = AnonymousIdentity.Builder()
            .withEmailIdentifier (email)
            .withNameIdentifier (name)
            .build ()
        Zendesk.INSTANCE.setIdentity(identity)

        val request = CreateRequest()
        request.setAttachments(attachmentTokens)
        request.setSubject(String.format (Locale.US, "%1\$S - %2\$2s - %3\$s - %4\$s", lang, type, email, appVersionName))
        request.setDescription(text)
        // For example, lang "en" gives the tag "app_lang_en".
        request.setTags(listOf (String.format (Locale.ENGLISH, "app_lang_%s", lang)))

        // Each CustomField pairs a field id with a value; `orderId` is sent even when null.
        val customFields = ArrayList<CustomField> ()
        customFields.add(CustomField(360009457654L, appVersionName))
        customFields.add(CustomField(360009360133L, "Android"))
        customFields.add(CustomField(360009455754L, type))
        customFields.add(CustomField(360029436454L, orderId))
        request.setCustomFields(customFields)

        val provider = getZendeskProvider ()!!
        provider.requestProvider().createRequest(request, SubmitCallbackProvider (formId))
    }

    /**
     * Turns the upload result into an UploadState holding a token on success or the error reason
     * on failure.
     */
    inner class UploadCallbackProvider (private val formId: Long, private val file: File): ZendeskCallback<UploadResponse>() {
        override fun onSuccess(result: UploadResponse) {
            onFileUploadComplete(formId, file, UploadState(result.token, null))
        }

        override fun onError(error: ErrorResponse) {
            onFileUploadComplete(formId, file, UploadState(null, error.reason))
        }
    }

    /**
     * The created Request is ignored; only success or failure and the reason reach the form.
     */
    inner class SubmitCallbackProvider (private val formId: Long): ZendeskCallback<Request>() {
        override fun onSuccess(result: Request?) {
            onFormSubmitComplete(formId, SubmitState.SEND_SUCCESS, null)
        }

        override fun onError(error: ErrorResponse) {
            onFormSubmitComplete(formId, SubmitState.SEND_FAILURE, error.reason)
        }
    }

    private fun onFileUploadComplete (formId: Long, file: File, uploadState: UploadState) {
        synchronized(forms) {
            // If the form or the attachment was deleted meanwhile, the result is dropped and no
            // event is posted.
            val form = forms[formId] ?: return
            if (!form.attachments.containsKey(file)) return
            form.attachments[file] = uploadState
        }

        // Posted outside the lock, only after the state was stored.
        handler.post(ContactFormUploadStateChangeEvent(formId, file, uploadState))
    }

    private fun onFormSubmitComplete (formId: Long, submitState: SubmitState, error: String?) {
        synchronized(forms) {
            // A form deleted during sending gets no state update and no event.
            val form = forms[formId] ?: return
            form.state = submitState
            form.error = error
        }

        handler.post(ContactFormSubmitStateEvent(formId, submitState, error))
    }

    /**
     * `state` and `error` change only through `submitForm` and its callback.
     */
    class Form {
        var state = SubmitState.PENDING
        var error: String? = null
        /**
         * Values are null while an upload is in flight; insertion order is the order the files
         * were added.
         */
        var attachments = LinkedHashMap<File, UploadState?> ()
    }

    /**
     * Exactly one of `token` and `error` is set by the callbacks; `isSuccess` depends only on the
     * token.
     */
    class UploadState (val token: String?, val error: String?) {
        val isSuccess: Boolean
            get() = token != null
    }

    /**
     * PENDING until submit, SENDING while the request runs, then SEND_SUCCESS or SEND_FAILURE.
     * `submitForm` does not check the state, so a failed form can be sent again.
     */
    enum class SubmitState {
        PENDING,
        SENDING,
        SEND_SUCCESS,
        SEND_FAILURE
    }
}
