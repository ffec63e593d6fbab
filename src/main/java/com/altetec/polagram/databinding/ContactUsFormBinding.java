/*
 * Binds the contact_us_form layout: email and message EditTexts, a LinearLayout that lists
 * attached files, add-file and send buttons, and an included preloader section, all under a
 * FrameLayout root. The included preloader is wrapped in a nested PreloaderBinding, so callers
 * reach its views through that object. inflate produces the view tree and bind resolves the six
 * ids in order, building the binding only when all are present and otherwise throwing with the
 * missing id's name.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class ContactUsFormBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button contactUsFormAddFile;

  @NonNull
  public final EditText contactUsFormEmail;

  /**
   * The container that holds the list of attached files.
   */
  @NonNull
  public final LinearLayout contactUsFormFiles;

  @NonNull
  public final EditText contactUsFormMessage;

  /**
   * A nested binding for the included preloader section, built from the view found under
   * contact_us_form_preloader.
   */
  @NonNull
  public final PreloaderBinding contactUsFormPreloader;

  @NonNull
  public final Button contactUsFormSend;

  private ContactUsFormBinding(@NonNull FrameLayout rootView,
      @NonNull Button contactUsFormAddFile, @NonNull EditText contactUsFormEmail,
      @NonNull LinearLayout contactUsFormFiles, @NonNull EditText contactUsFormMessage,
      @NonNull PreloaderBinding contactUsFormPreloader, @NonNull Button contactUsFormSend) {
    this.rootView = rootView;
    this.contactUsFormAddFile = contactUsFormAddFile;
    this.contactUsFormEmail = contactUsFormEmail;
    this.contactUsFormFiles = contactUsFormFiles;
    this.contactUsFormMessage = contactUsFormMessage;
    this.contactUsFormPreloader = contactUsFormPreloader;
    this.contactUsFormSend = contactUsFormSend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactUsFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactUsFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflated root its layout params; it is attached afterwards only when
    // requested.
    View root = inflater.inflate(R.layout.contact_us_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactUsFormBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is add-file, email, files, message, preloader, send; e.g. with only the send
    // button absent, five lookups and the nested bind succeed before the break.
    missingId: {
      id = R.id.contact_us_form_add_file;
      Button contactUsFormAddFile = rootView.findViewById(id);
      if (contactUsFormAddFile == null) {
        break missingId;
      }

      id = R.id.contact_us_form_email;
      EditText contactUsFormEmail = rootView.findViewById(id);
      if (contactUsFormEmail == null) {
        break missingId;
      }

      id = R.id.contact_us_form_files;
      LinearLayout contactUsFormFiles = rootView.findViewById(id);
      if (contactUsFormFiles == null) {
        break missingId;
      }

      id = R.id.contact_us_form_message;
      EditText contactUsFormMessage = rootView.findViewById(id);
      if (contactUsFormMessage == null) {
        break missingId;
      }

      id = R.id.contact_us_form_preloader;
      View contactUsFormPreloader = rootView.findViewById(id);
      if (contactUsFormPreloader == null) {
        break missingId;
      }
      // The nested bind runs only once the included view is known to exist; any exception it
      // throws leaves this method before the send button is looked up.
      PreloaderBinding binding_contactUsFormPreloader = PreloaderBinding.bind(contactUsFormPreloader);

      id = R.id.contact_us_form_send;
      Button contactUsFormSend = rootView.findViewById(id);
      if (contactUsFormSend == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ContactUsFormBinding((FrameLayout) rootView, contactUsFormAddFile,
          contactUsFormEmail, contactUsFormFiles, contactUsFormMessage, binding_contactUsFormPreloader,
          contactUsFormSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
