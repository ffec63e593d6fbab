/*
 * Binds the edit_photobook_overlay layout, whose FrameLayout root holds one Button, the close
 * button. inflate creates the tree and bind checks for that button before building the object,
 * throwing a NullPointerException with the id's name if it is absent.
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

public final class EditPhotobookOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button editPhotobookOverlayClose;

  /**
   * Called only by bind once the button has been found.
   */
  private EditPhotobookOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull Button editPhotobookOverlayClose) {
    this.rootView = rootView;
    this.editPhotobookOverlayClose = editPhotobookOverlayClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPhotobookOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPhotobookOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so bind always gets the
    // layout's root. A true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.edit_photobook_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPhotobookOverlayBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // With a single lookup, a break always reports the close button's id. A root that is not a
    // FrameLayout throws a ClassCastException only after the button is found.
    missingId: {
      id = R.id.edit_photobook_overlay_close;
      Button editPhotobookOverlayClose = rootView.findViewById(id);
      if (editPhotobookOverlayClose == null) {
        break missingId;
      }

      return new EditPhotobookOverlayBinding((FrameLayout) rootView, editPhotobookOverlayClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
