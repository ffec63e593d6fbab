/*
 * Runs a contact-support form. The user picks a reason, picks a related order when the reason
 * needs one, enters an email and a message, attaches up to three pictures, and sends. onCreate
 * gets a form id from ContactSupportService, and every upload and the final submission are keyed
 * by that id. The id survives recreation through the saved bundle, along with the message, the
 * confirmed email and the order number. The service reports upload and submit progress as
 * event-bus events, which the subscribers turn into file rows, a preloader and result dialogs.
 * onResume replays the stored states, so anything that finished while the fragment was paused
 * still shows.
 */
package com.dalsadex.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Patterns
import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.common.eventbus.Subscribe
import com.dalsadex.App
import com.dalsadex.activity.SelectConcernedOrderActivity
import com.dalsadex.adapter.NothingSelectedSpinnerAdapter
import com.dalsadex.adapter.NothingSelectedViewProvider
import com.dalsadex.adapter.ReasonAdapter
import com.dalsadex.event.ContactFormSubmitStateEvent
import com.dalsadex.event.ContactFormUploadStateChangeEvent
import com.dalsadex.event.DialogCloseEvent
import com.dalsadex.event.DialogRetryEvent
import com.dalsadex.event.EventBus
import com.dalsadex.lifecycle.viewmodel.ContactUsFormViewModel
import com.dalsadex.service.ContactSupportService
import com.dalsadex.service.ImageService
import com.dalsadex.service.PropertiesService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.ContactUsFormBinding
import com.dalsadex.ui.databinding.ContactUsFormFileBinding
import com.dalsadex.ui.databinding.EditAddressSelectionBinding
import com.dalsadex.util.ImageUtil
import com.dalsadex.util.ViewHelper
import com.dalsadex.util.getStoragePermission
import com.dalsadex.util.isMediaPermissionsGranted
import com.dalsadex.validation.FocusViewValidateListener
import com.dalsadex.validation.ValidateManager
import com.dalsadex.validation.holder.TextInputValidateViewHolder
import com.dalsadex.validation.holder.ValidateViewHolder
import com.dalsadex.validation.validator.EmptyTextValidator
import com.dalsadex.validation.validator.PatternValidator
import com.dalsadex.view.BlockEventsTouchListener
import java.io.File
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.regex.Pattern

/**
 * Also acts as the NothingSelectedViewProvider for the reason spinner, supplying the placeholder
 * row shown before any real reason is chosen.
 */
class ContactUsFormFragment : BaseFragment(true), NothingSelectedViewProvider {
    /**
     * Zero means no form exists yet. onCreate replaces zero with an id from the service.
     */
    private var formId: Long = 0
    private var binding: ContactUsFormBinding? = null
    /**
     * Holders are added in onCreateView and cleared in onDestroyView, so each view hierarchy
     * validates only its own fields.
     */
    private var validator = ValidateManager(FocusViewValidateListener(3))
    /**
     * The email the user accepted in the confirmation dialog. onSendClick compares the current
     * field against it, so editing the email after confirming triggers a new confirmation.
     */
    private var confirmedEmail: String? = null
    /**
     * Null until an order is picked. onSendClick resets it to null when the chosen reason does not
     * need an order.
     */
    private var orderNumber: String? = null
    private var message: String? = null
    /**
     * When the permission is granted after the request, the picker opens directly. Otherwise the
     * loop stops at the first permission that was denied with no rationale to show and offers the
     * settings dialog. An empty result map does nothing.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions: Map<String, Boolean> ->
        if (isStoragePermissionGranted) {
            selectPicture()
        } else if (permissions.isNotEmpty()) {
            for ((permission, isGranted) in permissions) {
                if (!isGranted && !shouldShowRequestPermissionRationale(permission)) {
                    showGoToSettingsDialog()
                    break
                }
            }
        }
    }
    /**
     * The result code is ignored. On return from the settings page, the permission is checked
     * again and the picker opens if it is now granted.
     */
    private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
        if (isStoragePermissionGranted) {
            selectPicture()
        }
    }

    /**
     * Used only by the alternate submission path for the two listed build products in onSendClick.
     */
    private val viewModel: ContactUsFormViewModel by viewModels()

    /**
     * Must be assigned before onCreate runs, because onCreate calls createContactForm; reading an
     * unassigned lateinit property throws.
     */
    lateinit var contactSupportService: ContactSupportService

    lateinit var propertiesService: PropertiesService

    /**
     * Saving the form id lets a recreated fragment keep the same form and the uploads already
     * attached to it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(FORM_ID, formId)
        outState.putString(MESSAGE, message)
        outState.putString(CONFIRMED_EMAIL, confirmedEmail)
        outState.putString(ORDER_NUMBER, orderNumber)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            formId = savedInstanceState.getLong(FORM_ID)
            message = savedInstanceState.getString(MESSAGE)
            confirmedEmail = savedInstanceState.getString(CONFIRMED_EMAIL)
            orderNumber = savedInstanceState.getString(ORDER_NUMBER)
        }
        // A new form is created only when none was restored; otherwise every recreation would
        // start an empty form and lose track of the existing uploads.
        if (formId == 0L) {
            formId = contactSupportService.createContactForm()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding stays in the field until onDestroyView clears it. Event handlers and
        // activity results can arrive while no view exists, which is why the later methods check
        // it for null.
        val binding = ContactUsFormBinding.inflate(inflater, container, false).also { this.binding = it }
        binding.contactUsFormPreloader.preloader.setOnTouchListener(BlockEventsTouchListener())
        val adapter = ReasonAdapter(inflater)
        val spinner = binding.contactUsFormReason
        // Making the spinner focusable lets onSendClick move focus to it. The focus listener then
        // hides the keyboard and opens the dropdown.
        spinner.isFocusable = true
        spinner.isFocusableInTouchMode = true
        // The wrapper puts a placeholder at position 0, which onSendClick treats as "no reason
        // chosen". ID_ADAPTER_REASON lets getNothingSelectedView tell which adapter is asking.
        spinner.adapter = NothingSelectedSpinnerAdapter(ID_ADAPTER_REASON, this, adapter)
        spinner.onFocusChangeListener = OnFocusChangeListener { _, hasFocus -> onFocusChange(spinner, hasFocus) }
        // Shows or hides the order field according to the selected spinner position.
        spinner.onItemSelectedListener = ReasonSelectListener(Objects.requireNonNull(binding.contactUsFormOrder))
        val orderView = binding.contactUsFormOrder
        orderView.isFocusable = true
        orderView.isFocusableInTouchMode = true
        orderView.onFocusChangeListener = OnFocusChangeListener { _, hasFocus -> onFocusChange(orderView, hasFocus) }
        // The chosen order comes back in onActivityResult under ID_REQUEST_ORDER_NUMBER.
        orderView.setOnClickListener {
            val intent = Intent(orderView.context, SelectConcernedOrderActivity::class.java)
            startActivityForResult(intent, ID_REQUEST_ORDER_NUMBER)
        }
        val emailLayout = binding.contactUsFormEmailLayout
        val emailEdit = emailLayout.editText
        // Next or Enter on the email field moves focus to the message field. Returning true
        // consumes the action so the default handling does not also run.
        emailEdit!!.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_NEXT || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                onEditMessageClick()
                return@OnEditorActionListener true
            }
            false
        })
        // The validator field outlives the view, so holders from an earlier view must be removed
        // before new ones are added.
        validator.clear()
        // The empty check runs before the email-pattern check, and each check has its own error
        // message.
        validator.add(TextInputValidateViewHolder(emailLayout))
            .addValidator(EmptyTextValidator().withMessage(R.string.edit_email_empty))
            .addValidator(PatternValidator(Objects.requireNonNull<Pattern?>(Patterns.EMAIL_ADDRESS)).withMessage(
                R.string.edit_email_incorrect))
        // This holder has no view, and both its view getter and addValidator throw; only validate
        // does any work. It blocks submission while any upload of this form still has a null
        // state, and shows an "upload not finished" dialog.
        validator.add(object : ValidateViewHolder<Any?> {
            override val view: View
                get() = throw IllegalStateException()

            override fun addValidator(validator: Any?): ValidateViewHolder<Any?> {
                throw IllegalStateException()
            }

            override fun validate(context: Context): Boolean {
                for (file in contactSupportService.getFormUploads(formId)) {
                    if (contactSupportService.getFormUploadState(formId, file) == null) {
                        val dialog = MessageDialogFragment.Builder()
                            .setTitle(getString(R.string.contact_upload_not_finished_title))
                            .setMessage(getString(R.string.contact_upload_not_finished_description))
                            .build()
                        dialog.show(handler, parentFragmentManager, VALIDATION_FORM_FAIL_TAG)
                        return false
                    }
                }
                return true
            }
        })
        val editMessage = binding.contactUsFormMessage
        editMessage.setText(message)
        binding.contactUsFormAddFile.setOnClickListener { onAddFileClick() }
        binding.contactUsFormSend.setOnClickListener { onSendClick() }
        // For the two listed build products, the attach button and the file list are hidden.
        if (listOf("photoweb", "Fnac").contains(App.instance.buildProduct)) {
            binding.contactUsFormAddFile.visibility = View.GONE
            binding.contactUsFormFiles.visibility = View.GONE
        }
        // The stored email is filled in only on first creation, so text the user edited is not
        // overwritten after recreation. The cursor is placed at the end.
        if (savedInstanceState == null) {
            emailEdit.setText(propertiesService.email)
            emailEdit.setSelection(emailEdit.text!!.length)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister call in onDestroyView, so this fragment receives bus events
        // only while a view exists.
        EventBus.register(this)
    }

    /**
     * Upload states are replayed into the file rows. updateFileView adds rows for files not yet
     * shown, which rebuilds the list after recreation. A submit state other than PENDING is fed to
     * onFormSubmitComplete as if its event had just arrived.
     */
    override fun onResume() {
        super.onResume()
        for (file in contactSupportService.getFormUploads(formId)) {
            updateFileView(file, contactSupportService.getFormUploadState(formId, file))
        }
        val state = contactSupportService.getFormState(formId)
        if (state !== ContactSupportService.SubmitState.PENDING) {
            onFormSubmitComplete(ContactFormSubmitStateEvent(formId, state, contactSupportService.getFormStateError(formId)))
        }
    }

    override fun onPause() {
        super.onPause()
        // The form is deleted only when the activity is finishing. It is kept through
        // configuration changes and while the app is in the background.
        if (activity != null && requireActivity().isFinishing) {
            contactSupportService.deleteContactForm(formId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        validator.clear()
        EventBus.unregister(this)
        binding = null
    }

    /**
     * Every focus change hides the keyboard. On gaining focus, performClick opens the spinner
     * dropdown or the order picker, so a single tap is enough.
     */
    private fun onFocusChange(view: View, hasFocus: Boolean) {
        val activity = requireActivity()
        ViewHelper.hideKeyboard(activity)
        if (hasFocus) {
            view.performClick()
        }
    }

    /**
     * Runs its checks in order: an order is picked if the order field is visible, a reason is
     * chosen, the validator passes, the message is not empty, and the email is confirmed. Each
     * failed check points the user at the problem and returns. The form is submitted only after
     * all checks pass.
     */
    private fun onSendClick() {
        val b = binding
        if (b == null) {
            return
        }
        // The order field is visible only when ReasonSelectListener decided the reason needs an
        // order.
        if (b.contactUsFormOrder.visibility == View.VISIBLE && orderNumber == null) {
            b.contactUsFormOrder.error = getString(R.string.order_concerned_restriction)
            b.contactUsFormOrder.requestFocus()
            return
        }
        if (b.contactUsFormReason.selectedItemPosition == 0) {
            b.contactUsFormReason.requestFocus()
            b.contactUsFormReason.performClick()
            return
        }
        if (!validator.validate(b.root.context)) {
            return
        }
        if (b.contactUsFormMessage.text?.isEmpty() == true) {
            onEditMessageClick()
            return
        }
        val email = b.contactUsFormEmail.text.toString().trim()
        // The first send always shows this dialog because confirmedEmail starts as null. Accepting
        // raises DialogRetryEvent, which stores the email and calls this method again.
        if (email != confirmedEmail) {
            ConfirmDialogFragment.Builder()
                .setEventId(ID_CONFIRM_EMAIL_DIALOG)
                .setTitle(email)
                .setMessage(getString(R.string.confirm_email_description))
                .setDeclineButton(getString(R.string.dialog_button_edit))
                .setAcceptButton(getString(R.string.dialog_button_confirm))
                .build()
                .show(parentFragmentManager, CONFIRM_EMAIL_TAG)
            return
        }
        b.contactUsFormPreloader.preloader.visibility = View.VISIBLE
        val language = getString(R.string.locale_language)
        // The reason text is read from the selected view's tag. It is matched against the four
        // reason strings below to decide whether the order number is kept.
        val subject = b.contactUsFormReason.selectedView.tag as String
        val message = b.contactUsFormMessage.text.toString()
        var firstname = propertiesService.firstName
        var lastname = propertiesService.lastName
        val reasons: Array<CharSequence> = arrayOf(
            getString(R.string.contact_reason_issue_1),
            getString(R.string.contact_reason_issue_2),
            getString(R.string.contact_reason_issue_4),
            getString(R.string.contact_reason_issue_5),
        )
        // An order picked earlier is dropped when the final reason does not need one, so it is not
        // sent with an unrelated subject.
        val needOrderNumber = reasons.contains(subject)
        if (!needOrderNumber) {
            orderNumber = null
        }
        // Null or empty names are replaced with the fixed text "no name".
        if (firstname.isNullOrEmpty()) firstname = "no name"
        if (lastname.isNullOrEmpty()) lastname = "no name"
        // The two listed build products post through the view model instead. The request combines
        // language, subject, confirmed email and app version into one line, and the user's message
        // travels as a separate argument.
        if (listOf("photoweb", "Fnac").contains(App.instance.buildProduct)) {
            val messageCaseFnacWeb = String.format(Locale.US, "%1\$S - %2\$2s - %3\$s - %4\$s", language, subject, confirmedEmail, contactSupportService.appVersionName)
            viewModel.postSupportTicketToApi(formId, firstname, lastname, confirmedEmail!!, language, messageCaseFnacWeb, message, orderNumber)
            return
        }
        // The outcome comes back as ContactFormSubmitStateEvent and is handled in
        // onFormSubmitComplete.
        contactSupportService.submitForm(formId, firstname, confirmedEmail!!, language, subject, message, orderNumber)
    }

    /**
     * The row's holder is stored as the tag of both the row and its remove button. updateFileView
     * finds a row by scanning the container's tags, and the remove click reads the holder from the
     * button. A null state means the upload is still running, so the row shows progress and no
     * remove button until a state arrives.
     */
    private fun addFileView(parent: ViewGroup, file: File) {
        val state = contactSupportService.getFormUploadState(formId, file)
        val holder = FileViewHolder(file, ContactUsFormFileBinding.inflate(layoutInflater))
        holder.binding.root.tag = holder
        holder.binding.contactUsFormFileRemove.tag = holder
        holder.binding.contactUsFormFileTitle.setText(file.path)
        holder.binding.contactUsFormFileProgress.visibility = if (state == null) View.VISIBLE else View.GONE
        holder.binding.contactUsFormFileRemove.visibility = if (state == null) View.GONE else View.VISIBLE
        holder.binding.contactUsFormFileRemove.setOnClickListener { v -> onRemoveFileClick(v.tag as FileViewHolder) }
        parent.addView(holder.binding.root)
        if (state == null || state.isSuccess) {
            val uri = Uri.fromFile(file).toString()
            ImageService.displayImage(uri, holder.binding.contactUsFormFilePreview)
        } else {
            holder.binding.contactUsFormFilePreview.setImageResource(R.drawable.ic_image_error)
        }
        updateAddFileButtonVisibility(parent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // RESULT_OK is expected to come with a result intent, which is dereferenced without a
            // check.
            ID_REQUEST_SELECT_PICTURE -> if (resultCode == RESULT_OK) {
                onPictureSelected(data!!)
            }

            ID_REQUEST_ORDER_NUMBER -> if (resultCode == RESULT_OK) {
                if (binding != null) {
                    binding!!.contactUsFormOrder.setError(null)
                }
                // Zero covers both a missing extra and missing data. In that case the field shows
                // the call-to-action text, and orderNumber gets a non-null fixed string, so
                // onSendClick's order check passes.
                val number = data?.getIntExtra("orderNumber", 0) ?: 0
                if (number == 0) {
                    binding?.contactUsFormOrder?.setText(R.string.order_concerned_CTA)
                    orderNumber = "00000000"
                } else {
                    orderNumber = number.toString()
                    // For example, number 1234 stores orderNumber "1234", and the field shows 1234
                    // formatted through my_orders_number.
                    val text = context?.getString(R.string.my_orders_number, number)
                    binding?.contactUsFormOrder?.text = text
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * At FILES_LIMIT rows (three) the button becomes INVISIBLE rather than GONE, so it keeps its
     * space in the layout.
     */
    private fun updateAddFileButtonVisibility(parent: ViewGroup) {
        if (binding != null) {
            binding!!.contactUsFormAddFile.visibility = if (parent.childCount >= FILES_LIMIT) View.INVISIBLE else View.VISIBLE
        }
    }

    @Subscribe
    fun onDialogClose(event: DialogCloseEvent) {
        if (!event.match(this)) {
            return
        }
        when (event.id) {
            ID_CONFIRM_EMAIL_DIALOG -> {
                val view = if (binding != null) binding!!.contactUsFormEmail else null
                view?.requestFocusFromTouch()
                ViewHelper.showKeyboard(view!!)
            }

            ID_FORM_SUCCESS_DIALOG -> requireActivity().finish()
        }
    }

    @Subscribe
    fun onDialogRetry(event: DialogRetryEvent) {
        if (event.match(this, ID_CONFIRM_EMAIL_DIALOG)) {
            val emailView = if (binding != null) binding!!.contactUsFormEmail else null
            confirmedEmail = (emailView?.text ?: null).toString()
            onSendClick()
        }
    }

    @Subscribe
    fun onUploadComplete(event: ContactFormUploadStateChangeEvent) {
        if (event.formId != formId) {
            return
        }
        updateFileView(event.file!!, event.state)
    }

    @Subscribe
    fun onFormSubmitComplete(event: ContactFormSubmitStateEvent) {
        if (event.formId != formId) {
            return
        }
        if (binding != null) {
            binding!!.contactUsFormPreloader.preloader?.visibility = if (event.state === ContactSupportService.SubmitState.SENDING) View.VISIBLE else View.GONE
        }
        if (event.state === ContactSupportService.SubmitState.SEND_SUCCESS) {
            binding?.root?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            val dialog = MessageDialogFragment.Builder()
                .setEventId(ID_FORM_SUCCESS_DIALOG)
                .setTitle(getString(R.string.contact_success_title))
                .setMessage(getString(R.string.contact_success_description))
                .build()
            dialog.show(handler, parentFragmentManager, FORM_SUCCESS_TAG)
        } else if (event.state === ContactSupportService.SubmitState.SEND_FAILURE) {
            var message = event.error
            if (message.isNullOrEmpty()) {
                message = getString(R.string.contact_error_description)
            }
            val dialog = MessageDialogFragment.Builder()
                .setTitle(getString(R.string.contact_error_title))
                .setMessage(message)
                .build()
            dialog.show(handler, parentFragmentManager, FORM_FAILED_TAG)
        }
    }

    private fun onEditMessageClick() {
        val b = binding
        b?.contactUsFormMessage?.requestFocus()
    }

    private fun onAddFileClick() {
        selectPicture()
    }

    /**
     * Multiple picks arrive in clipData and a single pick in data. The limit is checked after each
     * add: with one file already attached and five picked, two are added before the loop stops.
     */
    private fun onPictureSelected(intent: Intent) {
        val clipData = intent.clipData
        if (clipData != null && clipData.itemCount > 0) {
            for (i in 0..<clipData.itemCount) {
                val item = clipData.getItemAt(i)
                if (item.uri == null) {
                    continue
                }
                onPictureSelected(item.uri)
                if (contactSupportService.getFormUploadsCount(formId) >= FILES_LIMIT) {
                    return
                }
            }
        } else if (intent.data != null) {
            onPictureSelected(intent.data!!)
        }
    }

    /**
     * Sources that give no file or fail the image check are skipped without a message. A missing
     * MIME type falls back to image/jpg.
     */
    private fun onPictureSelected(uri: Uri) {
        val file = ImageUtil.getFileFromSource(uri) ?: return
        if (!ImageUtil.checkImageFile(file)) {
            return
        }
        var mime = ImageUtil.getImageFileMimeType(file)
        if (mime == null) {
            mime = "image/jpg"
        }
        // The name joins a timestamp, the device id, the current upload count and the file
        // extension. The count differs for each upload of the form, so pictures added within the
        // same second still get different names.
        val name = String.format(Locale.ENGLISH, "android_%1\$tY%1\$tm%1\$tH%1\$tM%1\$tS%1\$td%2\$s%3\$d.%4\$s", Date(), propertiesService.deviceId, contactSupportService.getFormUploadsCount(formId), ImageUtil.getUploadImageFileExtension(file))
        contactSupportService.uploadFile(formId, file, mime, name)
        // Rows are added only when a view exists. Otherwise onResume adds them later through
        // updateFileView.
        if (view != null) {
            addFileView(if (binding != null) binding!!.contactUsFormFiles else null!!, file)
        }
    }

    /**
     * Without permission, the launcher callback comes back here once access is granted. The result
     * of the picker is delivered to onActivityResult under ID_REQUEST_SELECT_PICTURE.
     */
    private fun selectPicture() {
        if (!isStoragePermissionGranted) {
            permissionLauncher.launch(getStoragePermission())
            return
        }

        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.type = "image/*"
        startActivityForResult(intent, ID_REQUEST_SELECT_PICTURE)
    }

    private val isStoragePermissionGranted: Boolean
        get() = isMediaPermissionsGranted(requireContext())

    /**
     * "Yes" opens this app's details page in system settings. The return from that page is handled
     * by settingsLauncher.
     */
    private fun showGoToSettingsDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.gallery_permission_disabled)
            .setPositiveButton(R.string.dialog_button_yes) { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.setData(Uri.fromParts("package", requireContext().packageName, null))
                settingsLauncher.launch(intent)
            }
            .setNegativeButton(R.string.dialog_button_cancel, null)
            .show()
    }

    /**
     * For the reason adapter, the placeholder shows the contact_us_reason text. Other adapter ids
     * get the inflated view with no text set.
     */
    override fun getNothingSelectedView(adapter: NothingSelectedSpinnerAdapter, parent: ViewGroup?): View {
        val binding = EditAddressSelectionBinding.inflate(LayoutInflater.from(requireContext()), parent, false)
        if (adapter.id == ID_ADAPTER_REASON) {
            binding.root.setText(R.string.contact_us_reason)
        }
        return binding.root
    }

    override fun getNothingSelectedDropdownView(adapter: NothingSelectedSpinnerAdapter, parent: ViewGroup?): View? {
        return null
    }

    /**
     * Pairs an uploaded file with its row. File equality is how updateFileView finds the row for
     * an event.
     */
    class FileViewHolder(val file: File, val binding: ContactUsFormFileBinding)

    /**
     * The upload is deleted from the service first, then the row is removed, and the add button is
     * shown again when the count drops below the limit.
     */
    private fun onRemoveFileClick(holder: FileViewHolder) {
        contactSupportService.deleteFormUpload(formId, holder.file)
        val container = if (binding != null) binding!!.contactUsFormFiles else null
        container!!.removeView(holder.binding.root)
        updateAddFileButtonVisibility(container)
    }

    /**
     * The matching row is updated in place. A failed state shows the error image and a dialog,
     * while a null or successful state reloads the preview. When no row matches, a new row is
     * appended, which covers uploads restored after recreation.
     */
    private fun updateFileView(file: File, state: ContactSupportService.UploadState?) {
        val container = if (binding != null) binding!!.contactUsFormFiles else null
        for (i in 0..<container!!.childCount) {
            val holder = container.getChildAt(i).tag as FileViewHolder
            if (file != holder.file) {
                continue
            }
            holder.binding.contactUsFormFileRemove.visibility = if (state == null) View.GONE else View.VISIBLE
            holder.binding.contactUsFormFileProgress.visibility = if (state == null) View.VISIBLE else View.GONE
            if (state != null && !state.isSuccess) {
                holder.binding.contactUsFormFilePreview.setImageResource(R.drawable.ic_image_error)
                val dialog = MessageDialogFragment.Builder()
                    .setTitle(getString(R.string.contact_upload_error_title))
                    .setMessage(getString(R.string.contact_upload_error_description))
                    .build()
                dialog.show(handler, parentFragmentManager, UPLOAD_ERROR_TAG)
            } else {
                val uri = Uri.fromFile(holder.file).toString()
                ImageService.displayImage(uri, holder.binding.contactUsFormFilePreview)
            }
            return
        }
        addFileView(container, file)
    }

    /**
     * Positions are spinner positions, including placeholder position 0. Positions listed in
     * reasonsPositionsThatNeedAnOrderNumber fade the order field in from alpha 0 over 800 ms.
     * Every other position fades it out over 400 ms and then sets it to GONE.
     */
    class ReasonSelectListener(private val orderNumberView: View) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
            val contains = reasonsPositionsThatNeedAnOrderNumber.contains(position)
            if (contains) {
                orderNumberView.alpha = 0f
                orderNumberView.visibility = View.VISIBLE
                // setListener(null) removes the fade-out listener from the view's reused animator,
                // so a later fade-in does not end by hiding the field.
                orderNumberView.animate().alpha(1f).setDuration(800).setListener(null)
            } else {
                orderNumberView.animate().alpha(0f).setDuration(400).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        orderNumberView.visibility = View.GONE
                    }
                })
            }
        }

        /**
         * With nothing selected, the field is hidden at once, without animation.
         */
        override fun onNothingSelected(parent: AdapterView<*>) {
            orderNumberView.visibility = View.GONE
        }
    }

    companion object {
        private const val CONFIRM_EMAIL_TAG = "confirmEmail"
        private const val VALIDATION_FORM_FAIL_TAG = "validationFormFail"
        private const val FORM_SUCCESS_TAG = "formSuccess"
        private const val UPLOAD_ERROR_TAG = "uploadError"
        private const val FORM_FAILED_TAG = "formFailed"
        /**
         * Keys used for the saved-instance bundle.
         */
        private const val FORM_ID = "formId"
        private const val MESSAGE = "message"
        private const val CONFIRMED_EMAIL = "confirmedEmail"

        /**
         * Identifies the reason adapter in getNothingSelectedView.
         */
        private const val ID_ADAPTER_REASON = 1080
        /**
         * Request codes for onActivityResult.
         */
        private const val ID_REQUEST_SELECT_PICTURE = 1002
        private const val ID_REQUEST_ORDER_NUMBER = 1070

        // Dialog event ids
        private const val ID_CONFIRM_EMAIL_DIALOG = 1860
        /**
         * Ids carried by dialog events and matched in onDialogClose and onDialogRetry.
         */
        private const val ID_FORM_SUCCESS_DIALOG = 1870

        /**
         * Used both for the add button's visibility and as the stopping point for multi-select.
         */
        private const val FILES_LIMIT = 3

        // Spinner positions of the reasons that require a concerned order
        val reasonsPositionsThatNeedAnOrderNumber = arrayOf(1, 2, 4, 5)

        /**
         * Public, and also used here as the bundle key for the order number.
         */
        const val ORDER_NUMBER = "orderNumber"
    }
}
