/*
 * Binds the edit_photobook_delete_photos layout, exposing its linear root, a back button of the
 * app's own ImageButton type and a clear Button. Both inflate overloads inflate the layout and
 * pass the result to bind, which looks up the two children by ID and returns a binding holding all
 * three views, or throws when either child is absent.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;
import com.altetec.polagram.widget.ImageButton;

public final class EditPhotobookDeletePhotosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton editPhotobookDeletePhotosBack;

  @NonNull
  public final Button editPhotobookDeletePhotosClear;

  private EditPhotobookDeletePhotosBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton editPhotobookDeletePhotosBack,
      @NonNull Button editPhotobookDeletePhotosClear) {
    this.rootView = rootView;
    this.editPhotobookDeletePhotosBack = editPhotobookDeletePhotosBack;
    this.editPhotobookDeletePhotosClear = editPhotobookDeletePhotosClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPhotobookDeletePhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPhotobookDeletePhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.edit_photobook_delete_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPhotobookDeletePhotosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_photobook_delete_photos_back;
      ImageButton editPhotobookDeletePhotosBack = rootView.findViewById(id);
      if (editPhotobookDeletePhotosBack == null) {
        break missingId;
      }

      id = R.id.edit_photobook_delete_photos_clear;
      Button editPhotobookDeletePhotosClear = rootView.findViewById(id);
      if (editPhotobookDeletePhotosClear == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException, after both children were found.
      return new EditPhotobookDeletePhotosBinding((LinearLayout) rootView,
          editPhotobookDeletePhotosBack, editPhotobookDeletePhotosClear);
    }
    // Reached only through a break, with id set to the child that was not found: if both are
    // missing it is the back button's ID, since that one is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
