/*
 * Binds the edit_greetingcard_overlay layout, rooted at a FrameLayout, to the Button with id
 * edit_greetingcard_overlay_close: inflate builds the tree and bind either wraps the root and that
 * Button or throws NullPointerException naming the id.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class EditGreetingcardOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button editGreetingcardOverlayClose;

  private EditGreetingcardOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull Button editGreetingcardOverlayClose) {
    this.rootView = rootView;
    this.editGreetingcardOverlayClose = editGreetingcardOverlayClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditGreetingcardOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent, and attaching it is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditGreetingcardOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_greetingcard_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditGreetingcardOverlayBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      id = R.id.edit_greetingcard_overlay_close;
      // Searches the whole tree under rootView, so the Button may sit at any depth below the root.
      Button editGreetingcardOverlayClose = rootView.findViewById(id);
      if (editGreetingcardOverlayClose == null) {
        break missingId;
      }

      // The root is cast only after the Button is found; a root of another type fails here with
      // ClassCastException.
      return new EditGreetingcardOverlayBinding((FrameLayout) rootView, editGreetingcardOverlayClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
