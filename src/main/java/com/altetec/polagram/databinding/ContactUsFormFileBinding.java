/*
 * Binds the contact_us_form_file layout: a preview image, a progress bar, a remove button and a
 * title text inside a LinearLayout root. inflate inflates the layout and passes its root to bind,
 * which resolves the four ids in order and returns a binding holding all of them, or throws naming
 * the first id not found. The remove button is typed as the app's own ImageButton widget class.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;
import com.altetec.polagram.widget.ImageButton;

public final class ContactUsFormFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView contactUsFormFilePreview;

  @NonNull
  public final ProgressBar contactUsFormFileProgress;

  /**
   * Typed as com.altetec.polagram.widget.ImageButton, so the view found under this id must be of
   * that class.
   */
  @NonNull
  public final ImageButton contactUsFormFileRemove;

  @NonNull
  public final TextView contactUsFormFileTitle;

  private ContactUsFormFileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView contactUsFormFilePreview,
      @NonNull ProgressBar contactUsFormFileProgress,
      @NonNull ImageButton contactUsFormFileRemove, @NonNull TextView contactUsFormFileTitle) {
    this.rootView = rootView;
    this.contactUsFormFilePreview = contactUsFormFilePreview;
    this.contactUsFormFileProgress = contactUsFormFileProgress;
    this.contactUsFormFileRemove = contactUsFormFileRemove;
    this.contactUsFormFileTitle = contactUsFormFileTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactUsFormFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Omits the parent, so the returned root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactUsFormFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating means the parent is used to build layout params even when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.contact_us_form_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactUsFormFileBinding bind(@NonNull View rootView) {
    int id;
    // A miss at any step breaks out with id set to that step's id; e.g. a missing progress bar is
    // reported even if the remove button and title are missing too.
    missingId: {
      id = R.id.contact_us_form_file_preview;
      ImageView contactUsFormFilePreview = rootView.findViewById(id);
      if (contactUsFormFilePreview == null) {
        break missingId;
      }

      id = R.id.contact_us_form_file_progress;
      ProgressBar contactUsFormFileProgress = rootView.findViewById(id);
      if (contactUsFormFileProgress == null) {
        break missingId;
      }

      id = R.id.contact_us_form_file_remove;
      // Assigning the lookup to the app's ImageButton type casts the result, so a view of another
      // class here throws ClassCastException instead of breaking.
      ImageButton contactUsFormFileRemove = rootView.findViewById(id);
      if (contactUsFormFileRemove == null) {
        break missingId;
      }

      id = R.id.contact_us_form_file_title;
      TextView contactUsFormFileTitle = rootView.findViewById(id);
      if (contactUsFormFileTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, the type getRoot returns.
      return new ContactUsFormFileBinding((LinearLayout) rootView, contactUsFormFilePreview,
          contactUsFormFileProgress, contactUsFormFileRemove, contactUsFormFileTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
