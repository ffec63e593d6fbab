/*
 * Runs a support contact form: an email field, a read-only message preview that opens a separate
 * editor activity, and a list of attached images uploaded under one form id held by the shared
 * ContactSupportService. The form id is created once in onCreate, survives recreation through
 * saved state, and is deleted only when the hosting activity finishes. Upload and submit progress
 * arrive as EventBus events while the view exists, and onResume re-reads both from the service so
 * rows and the preloader catch up on changes made while paused. Sending runs the validators, then
 * asks the user to confirm the email through a dialog whose retry event re-enters onSendClick, and
 * only then submits.
 */
package com.altetec.polagram.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.eventbus.Subscribe;
import com.altetec.polagram.R;
import com.altetec.polagram.activity.ContactUsMessageActivity;
import com.altetec.polagram.event.ContactFormSubmitStateEvent;
import com.altetec.polagram.event.ContactFormUploadStateChangeEvent;
import com.altetec.polagram.event.DialogCloseEvent;
import com.altetec.polagram.event.DialogRetryEvent;
import com.altetec.polagram.event.EventBus;
import com.altetec.polagram.service.ContactSupportService;
import com.altetec.polagram.service.ImageService;
import com.altetec.polagram.service.PropertiesService;
import com.altetec.polagram.util.ImageUtil;
import com.altetec.polagram.util.ViewHelper;
import com.altetec.polagram.validation.AppTextValidateViewHolder;
import com.altetec.polagram.validation.FocusViewValidateListener;
import com.altetec.polagram.validation.ValidateManager;
import com.altetec.polagram.validation.holder.ValidateViewHolder;
import com.altetec.polagram.validation.validator.EmptyTextValidator;
import com.altetec.polagram.validation.validator.PatternValidator;
import com.altetec.polagram.widget.BlockEventsTouchListener;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the click listener for the add and send buttons and for every file row's remove button,
 * and as the EasyPermissions callback target for the gallery permission.
 */
public class ContactUsFormFragment extends BaseFragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Request codes route results in onActivityResult and the permission callbacks; the two dialog
     * ids come back through DialogCloseEvent and DialogRetryEvent.
     */
    private static final int ID_REQUEST_SELECT_PICTURE = 1002;
    private static final int ID_REQUEST_GALLERY_PERMISSION = 1050;
    private static final int ID_REQUEST_ENABLE_GALLERY_PERMISSION = 1060;
    private static final int ID_REQUEST_EDIT_MESSAGE = 1070;
    private static final int ID_DIALOG_CONFIRM_EMAIL = 1860;
    private static final int ID_DIALOG_SUCCESS = 1870;
    /**
     * Once this many file rows exist the add button becomes INVISIBLE, and multi-selection stops
     * once the service reports this many uploads.
     */
    private static final int FILES_LIMIT = 5;
    /**
     * Its holders are rebuilt in each onCreateView after clear(), so it never keeps holders that
     * point at a destroyed layout.
     */
    private ValidateManager validator = new ValidateManager(new FocusViewValidateListener(3));
    /**
     * Id of this form in ContactSupportService; 0 means no form has been created yet.
     */
    private long formId;
    /**
     * Text returned by the editor activity; the message validator checks this field, not the
     * TextView.
     */
    private String message;
    /**
     * Email the user accepted in the confirmation dialog; changing the field afterwards makes
     * onSendClick ask again, because the texts no longer match.
     */
    private String confirmedEmail;

    /**
     * The issue is kept in arguments and read back in onSendClick as the issue of the submission.
     */
    public static ContactUsFormFragment createInstance(String issue) {
        Bundle args = new Bundle();
        args.putString("issue", issue);

        ContactUsFormFragment fragment = new ContactUsFormFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the id lets a recreated fragment reuse the same service-side form and its uploads
        // instead of creating a new one.
        outState.putLong("formId", formId);
        outState.putString("message", message);
        outState.putString("confirmedEmail", confirmedEmail);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            formId = savedInstanceState.getLong("formId");
            message = savedInstanceState.getString("message");
            confirmedEmail = savedInstanceState.getString("confirmedEmail");
        }
        // A restored non-zero id skips creation; a fresh instance, or a saved value of 0, gets a
        // new form.
        if (formId == 0) {
            formId = ContactSupportService.getInstance().createContactForm();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_us_form, container, false);
        // The preloader swallows touches so the form cannot be used while a submission is sending.
        view.findViewById(R.id.contact_us_form_preloader).setOnTouchListener(new BlockEventsTouchListener());
        EditText emailView = (EditText) view.findViewById(R.id.contact_us_form_email);
        // IME Next or Enter in the email field hides the keyboard and opens the message editor
        // rather than moving focus.
        emailView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    ViewHelper.hideKeyboard(view);
                    onEditMessageClick();
                    return true;
                }
                return false;
            }
        });
        validator.clear();
        // The email must pass both the empty check and the EMAIL_ADDRESS pattern, each with its
        // own error message.
        validator.add(new AppTextValidateViewHolder(emailView))
                .addValidator(new EmptyTextValidator().withMessage(R.string.edit_email_empty))
                .addValidator(new PatternValidator(Patterns.EMAIL_ADDRESS)
                        .withMessage(R.string.edit_email_incorrect));
        // A holder with no view of its own checks the stored message and, when it is empty, opens
        // the editor and fails; getView and addValidator throw IllegalStateException.
        validator.add(new ValidateViewHolder<Object>() {
            @Override
            public View getView() {
                throw new IllegalStateException();
            }

            @Override
            public boolean validate(Context context) {
                if (StringUtils.isEmpty(message)) {
                    onEditMessageClick();
                    return false;
                }
                return true;
            }

            @Override
            public ValidateViewHolder<Object> addValidator(Object validator) {
                throw new IllegalStateException();
            }
        });
        // Fails, showing a dialog, while any of the form's uploads still has a null state, which
        // this class treats as unfinished (the row shows its progress spinner).
        validator.add(new ValidateViewHolder<Object>() {
            @Override
            public View getView() {
                throw new IllegalStateException();
            }

            @Override
            public boolean validate(Context context) {
                for (File file : ContactSupportService.getInstance().getFormUploads(formId)) {
                    if (ContactSupportService.getInstance().getFormUploadState(formId, file) == null) {
                        new MessageDialogFragment.Builder()
                                .setTitle(getString(R.string.contact_upload_not_finished_title))
                                .setMessage(getString(R.string.contact_upload_not_finished_description))
                                .build()
                                .show(handler, getFragmentManager(), "validationFormFail");
                        return false;
                    }
                }
                return true;
            }

            @Override
            public ValidateViewHolder<Object> addValidator(Object validator) {
                throw new IllegalStateException();
            }
        });
        TextView messageView = (TextView) view.findViewById(R.id.contact_us_form_message);
        messageView.setText(message);
        // The preview scrolls but is not edited in place; on API 21+ the soft keyboard is also
        // kept from opening when it gains focus.
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (Build.VERSION.SDK_INT >= 21) {
            messageView.setShowSoftInputOnFocus(false);
        }
        // A short tap without movement opens the message editor
        messageView.setOnTouchListener(new View.OnTouchListener() {
            // A tap counts when the finger moves under 15 px on each axis within 800 ms: down at
            // (100,200), up at (110,205) after 300 ms gives dx 10, dy 5, so the editor opens; up
            // at (100,230) gives dy 30 and is left to scrolling.
            final float threshold = 15f;
            float x = -1;
            float y = -1;
            long tapTime = 0;

            @Override
            public boolean onTouch(View view, MotionEvent e) {
                switch (e.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        x = e.getX();
                        y = e.getY();
                        tapTime = System.currentTimeMillis();
                        break;

                    case MotionEvent.ACTION_UP:
                        if (Math.abs(y - e.getY()) < threshold && Math.abs(x - e.getX()) < threshold && (System.currentTimeMillis() - tapTime) < 800) {
                            view.requestFocus();
                            onEditMessageClick();
                        }
                    // ACTION_UP falls through on purpose so the stored start point is reset after
                    // every gesture.
                    case MotionEvent.ACTION_CANCEL:
                        tapTime = 0;
                        x = y = -1;
                }
                // Returning false leaves the event to the scrolling movement method, so drags
                // still scroll the text.
                return false;
            }
        });

        view.findViewById(R.id.contact_us_form_add_file).setOnClickListener(this);
        view.findViewById(R.id.contact_us_form_send).setOnClickListener(this);

        // The stored email is prefilled only on first creation; after recreation the EditText
        // restores whatever the user typed.
        if (savedInstanceState == null) {
            emailView.setText(PropertiesService.getInstance(this).getEmail());
            emailView.setSelection(emailView.getText().length());
        }

        return  view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so the subscribers, which all call
        // getView(), run only while a view exists.
        EventBus.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ContactSupportService instance = ContactSupportService.getInstance();
        // Re-syncs each upload row from the service; updateFileView also builds rows that a
        // recreated view does not have yet.
        for (File file : instance.getFormUploads(formId)) {
            ContactSupportService.UploadState state = instance.getFormUploadState(formId, file);
            updateFileView(file, state);
        }
        ContactSupportService.SubmitState state = instance.getFormState(formId);
        // Any state other than PENDING is replayed through the live event handler, so a submission
        // that finished while paused still updates the preloader and shows its dialog.
        if (state != ContactSupportService.SubmitState.PENDING) {
            onFormSubmitComplete(new ContactFormSubmitStateEvent(formId, state, instance.getFormStateError(formId)));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The form is dropped only when the activity is finishing, so rotation or going to the
        // background keeps the form and its uploads.
        if (getActivity() != null && getActivity().isFinishing()) {
            ContactSupportService.getInstance().deleteContactForm(formId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        validator.clear();
        EventBus.unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case ID_REQUEST_SELECT_PICTURE:
                if (resultCode == Activity.RESULT_OK) {
                    onPictureSelected(data);
                }
                break;

            case ID_REQUEST_ENABLE_GALLERY_PERMISSION:
                // Back from the system settings screen: the picker opens only if the permission is
                // now granted.
                if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    selectPicture();
                }
                break;

            case ID_REQUEST_EDIT_MESSAGE:
                // The editor sets a result with the "Message" extra from both Done and
                // onDestroyView; the result code is not checked here.
                if (data != null) {
                    message = data.getStringExtra("Message");
                    // With no view, only the field is updated; onCreateView shows it when the view
                    // is built again.
                    if (getView() != null) {
                        TextView messageView = (TextView) getView().findViewById(R.id.contact_us_form_message);
                        messageView.setText(message);
                    }
                }
                super.onActivityResult(requestCode, resultCode, data);
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case ID_REQUEST_GALLERY_PERMISSION:
                selectPicture();
                break;

            default:
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            case ID_REQUEST_GALLERY_PERMISSION:
                // Only a permanent denial opens the settings prompt, whose return comes back as
                // ID_REQUEST_ENABLE_GALLERY_PERMISSION; an ordinary denial does nothing.
                if (EasyPermissions.permissionPermanentlyDenied(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    new AppSettingsDialog.Builder(this)
                            .setRequestCode(ID_REQUEST_ENABLE_GALLERY_PERMISSION)
                            .setRationale(R.string.gallery_permission_disabled)
                            .setPositiveButton(R.string.dialog_button_yes)
                            .setNegativeButton(R.string.dialog_button_cancel)
                            .build()
                            .show();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.contact_us_form_message:
                onEditMessageClick();
                break;

            case R.id.contact_us_form_add_file:
                onAddFileClick();
                break;

            case R.id.contact_us_form_send:
                onSendClick();
                break;

            case R.id.contact_us_form_file_remove:
                // Remove buttons carry their FileViewHolder as their tag, set in addFileView.
                onRemoveFileClick((FileViewHolder) view.getTag());
                break;
        }
    }

    @Subscribe
    public void onDialogClose(DialogCloseEvent event) {
        if (event.match(this)) {
            switch (event.getId()) {
                // Closing the email confirmation dialog puts focus back on the email field with
                // the keyboard up, so the address can be corrected.
                case ID_DIALOG_CONFIRM_EMAIL:
                    View emailView = getView().findViewById(R.id.contact_us_form_email);
                    emailView.requestFocusFromTouch();
                    ViewHelper.showKeyboard(emailView);
                    break;

                case ID_DIALOG_SUCCESS:
                    // Finishing here makes onPause see a finishing activity and delete the form.
                    getActivity().finish();
                    break;

                default:
                    break;
            }
        }
    }

    @Subscribe
    public void onDialogRetry(DialogRetryEvent event) {
        // The retry event of the confirmation dialog stores the current email as confirmed, so the
        // repeated onSendClick passes the email check and submits.
        if (event.match(this, ID_DIALOG_CONFIRM_EMAIL)) {
            TextView emailView = (TextView) getView().findViewById(R.id.contact_us_form_email);
            confirmedEmail = emailView.getText().toString();
            onSendClick();
        }
    }

    @Subscribe
    public void onUploadComplete(ContactFormUploadStateChangeEvent event) {
        // The service is a shared singleton, so events for other forms are ignored.
        if (event.getFormId() != formId) {
            return;
        }

        updateFileView(event.getFile(), event.getState());
    }

    @Subscribe
    public void onFormSubmitComplete(ContactFormSubmitStateEvent event) {
        if (event.getFormId() != formId) {
            return;
        }

        View preloader = getView().findViewById(R.id.contact_us_form_preloader);
        // The preloader is visible only while SENDING; every other state hides it.
        preloader.setVisibility(event.getState() == ContactSupportService.SubmitState.SENDING ? View.VISIBLE : View.GONE);
        if (event.getState() == ContactSupportService.SubmitState.SEND_SUCCESS) {
            new MessageDialogFragment.Builder()
                    .setEventId(ID_DIALOG_SUCCESS)
                    .setTitle(getString(R.string.contact_success_title))
                    .setMessage(getString(R.string.contact_success_description))
                    .build()
                    .show(handler, getFragmentManager(), "formSuccess");
        } else if (event.getState() == ContactSupportService.SubmitState.SEND_FAILURE) {
            // The error text from the event is shown when present, otherwise a generic message;
            // this local shadows the message field and leaves it unchanged.
            String message = StringUtils.isEmpty(event.getError()) ? getString(R.string.contact_error_description) :
                    event.getError();
            new MessageDialogFragment.Builder()
                    .setTitle(getString(R.string.contact_error_title))
                    .setMessage(message)
                    .build()
                    .show(handler, getFragmentManager(), "formFailed");
        }
    }

    private void onEditMessageClick() {
        // Focus moves to the preview before the editor starts; the current message is passed in
        // for further editing.
        View view = getView().findViewById(R.id.contact_us_form_message);
        view.requestFocus();
        Intent intent = new Intent(getContext(), ContactUsMessageActivity.class);
        intent.putExtra("Message", message);
        startActivityForResult(intent, ID_REQUEST_EDIT_MESSAGE);
    }

    private void onAddFileClick() {
        selectPicture();
    }

    private void onSendClick() {
        // Failing holders handle their own feedback, such as opening the editor or showing the
        // upload dialog, so this just stops.
        if (!validator.validate(getContext())) {
            return;
        }
        TextView messageView = (TextView) getView().findViewById(R.id.contact_us_form_message);
        if (messageView.getText().length() == 0) {
            onEditMessageClick();
            return;
        }
        TextView emailView = (TextView) getView().findViewById(R.id.contact_us_form_email);
        // confirmedEmail starts null, so the first send always asks for confirmation.
        if (!emailView.getText().toString().equals(confirmedEmail)) {
            new ConfirmDialogFragment.Builder()
                    .setEventId(ID_DIALOG_CONFIRM_EMAIL)
                    .setTitle(emailView.getText().toString())
                    .setMessage(getString(R.string.confirm_email_description))
                    .setDeclineButton(getString(R.string.dialog_button_edit))
                    .setAcceptButton(getString(R.string.dialog_button_confirm))
                    .build()
                    .show(getFragmentManager(), "confirmEmail");
            return;
        }

        View preloader = getView().findViewById(R.id.contact_us_form_preloader);
        preloader.setVisibility(View.VISIBLE);
        // The submission uses confirmedEmail, which equals the field text at this point, the
        // locale from a string resource, the issue from arguments and the stored first name.
        String locale = getString(R.string.locale_language);
        String issue = getArguments().getString("issue");
        String message = messageView.getText().toString();
        String firstName = PropertiesService.getInstance(this).getFirstName();
        ContactSupportService.getInstance().submitForm(formId, firstName, confirmedEmail, locale, issue, message);
    }

    private void onRemoveFileClick(FileViewHolder holder) {
        // The upload is removed from the service before the row, and the add button comes back
        // once the rows drop below FILES_LIMIT.
        ContactSupportService.getInstance().deleteFormUpload(formId, holder.file);
        ViewGroup filesView = (ViewGroup) getView().findViewById(R.id.contact_us_form_files);
        filesView.removeView(holder.view);
        View addFileBtn = getView().findViewById(R.id.contact_us_form_add_file);
        addFileBtn.setVisibility(filesView.getChildCount() >= FILES_LIMIT ? View.INVISIBLE : View.VISIBLE);
    }

    private void onPictureSelected(Intent data) {
        ClipData clipData = data.getClipData();
        // A multi-select result arrives as ClipData, a single pick through getData(). The service
        // count is read after each item: with a limit of 5 and 2 uploads already, picking 6 images
        // stops after the count reaches 5, as long as each item becomes an upload.
        if (clipData != null && clipData.getItemCount() > 0) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                ClipData.Item item = clipData.getItemAt(i);
                if (item.getUri() != null) {
                    onPictureSelected(item.getUri());

                    if (ContactSupportService.getInstance().getFormUploadsCount(formId) >= FILES_LIMIT) {
                        break;
                    }
                }
            }
        } else if (data.getData() != null) {
            onPictureSelected(data.getData());
        }
    }

    private void onPictureSelected(Uri data) {
        File file = ImageUtil.getFileFromSource(data);
        // Unresolvable or non-image sources are skipped without any message.
        if (file != null && ImageUtil.checkImageFile(file)) {
            String type = ImageUtil.getImageFileMimeType(file);
            if (type == null) {
                // This MIME type is used when none can be detected from the file.
                type = "image/jpg";
            }
            // Builds "android_" plus year, month, hour, minute, second and day of one Date, in
            // that order, then the device id, the current upload count and "." plus the extension.
            // The count keeps names apart for files picked within the same second.
            String name = String.format(Locale.ENGLISH, "android_%1$tY%1$tm%1$tH%1$tM%1$tS%1$td%2$s%3$d.%4$s",
                    new Date(), PropertiesService.getInstance(this).getDeviceId(), ContactSupportService.getInstance().getFormUploadsCount(formId),
                    ImageUtil.getImageFileExtension(file));
            // The upload starts before the view check, so it continues even when the view is gone;
            // onResume adds its row later.
            ContactSupportService.getInstance().uploadFile(formId, file, type, name);

            if (getView() == null) {
                return;
            }

            ViewGroup filesView = (ViewGroup) getView().findViewById(R.id.contact_us_form_files);
            addFileView(filesView, file);
        }
    }

    private void selectPicture() {
        // Without the permission, a request is made, and onPermissionsGranted calls this method
        // again once it is granted.
        if (!EasyPermissions.hasPermissions(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            EasyPermissions.requestPermissions(this, getString(R.string.gallery_permission_request),
                    ID_REQUEST_GALLERY_PERMISSION, Manifest.permission.READ_EXTERNAL_STORAGE);
            return;
        }

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // EXTRA_ALLOW_MULTIPLE exists only from API 18; earlier pickers return a single item.
        if (Build.VERSION.SDK_INT >= 18) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        intent.setType("image/*");
        startActivityForResult(intent, ID_REQUEST_SELECT_PICTURE);
    }

    private void addFileView(ViewGroup filesView, File file) {
        // A null state means the upload is still running: the spinner shows and remove is hidden;
        // once it has any state the remove button appears.
        ContactSupportService.UploadState state = ContactSupportService.getInstance().getFormUploadState(formId, file);
        View fileView = getLayoutInflater().inflate(R.layout.contact_us_form_file, filesView, false);
        FileViewHolder holder = new FileViewHolder(file, fileView);
        holder.titleView.setText(file.getPath());
        holder.removeView.setTag(holder);
        holder.removeView.setOnClickListener(this);
        holder.removeView.setVisibility(state != null ? View.VISIBLE : View.GONE);
        holder.progressView.setVisibility(state == null ? View.VISIBLE : View.GONE);
        fileView.setTag(holder);
        filesView.addView(fileView);

        // The local file is previewed unless the upload failed, in which case an error icon is
        // shown.
        if (state == null || state.isSuccess()) {
            ImageService.INSTANCE.displayImage(Uri.fromFile(file).toString(), holder.previewView);
        } else {
            holder.previewView.setImageResource(R.drawable.ic_image_error);
        }

        View addFileBtn = getView().findViewById(R.id.contact_us_form_add_file);
        addFileBtn.setVisibility(filesView.getChildCount() >= FILES_LIMIT ? View.INVISIBLE : View.VISIBLE);
    }

    private void updateFileView(File file, ContactSupportService.UploadState state) {
        // Rows are matched by File.equals. A matching row has its state refreshed, and a failed
        // upload also shows an error dialog; with no match, for example after the view was
        // recreated, a new row is added.
        ViewGroup filesView = (ViewGroup) getView().findViewById(R.id.contact_us_form_files);
        for (int i = 0; i < filesView.getChildCount(); i++) {
            FileViewHolder holder = (FileViewHolder) filesView.getChildAt(i).getTag();
            if (file.equals(holder.file)) {
                holder.removeView.setVisibility(state != null ? View.VISIBLE : View.GONE);
                holder.progressView.setVisibility(state == null ? View.VISIBLE : View.GONE);
                if (state == null || state.isSuccess()) {
                    ImageService.INSTANCE.displayImage(Uri.fromFile(holder.file).toString(), holder.previewView);
                } else {
                    holder.previewView.setImageResource(R.drawable.ic_image_error);
                    new MessageDialogFragment.Builder()
                            .setTitle(getString(R.string.contact_upload_error_title))
                            .setMessage(getString(R.string.contact_upload_error_description))
                            .build()
                            .show(handler, getParentFragmentManager(), "uploadError");
                }
                return;
            }
        }

        addFileView(filesView, file);
    }

    /**
     * Links a File to the views of its row; stored as the tag of both the row and its remove
     * button so clicks and updates can find the file.
     */
    private static class FileViewHolder {
        private final File file;
        private final View view;
        private final ImageView previewView;
        private final TextView titleView;
        private final View removeView;
        private final View progressView;

        public FileViewHolder(File file, View view) {
            this.file = file;
            this.view = view;
            this.previewView = (ImageView) view.findViewById(R.id.contact_us_form_file_preview);
            this.titleView = (TextView) view.findViewById(R.id.contact_us_form_file_title);
            this.removeView = view.findViewById(R.id.contact_us_form_file_remove);
            this.progressView = view.findViewById(R.id.contact_us_form_file_progress);
        }
    }
}
