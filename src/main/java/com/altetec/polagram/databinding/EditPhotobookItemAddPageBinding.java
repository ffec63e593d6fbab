/*
 * Binds the edit_photobook_item_add_page layout, a frame root holding one add-more button of the
 * app's own ImageButton type. Both inflate overloads delegate to bind, which returns the binding
 * when the button is found by ID and otherwise throws.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;
import com.altetec.polagram.widget.ImageButton;

public final class EditPhotobookItemAddPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton editPhotobookAddMore;

  private EditPhotobookItemAddPageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton editPhotobookAddMore) {
    this.rootView = rootView;
    this.editPhotobookAddMore = editPhotobookAddMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPhotobookItemAddPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPhotobookItemAddPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; the single-argument overload
    // passes null and false, so its view comes back with no parent and no parent-derived layout
    // parameters.
    View root = inflater.inflate(R.layout.edit_photobook_item_add_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPhotobookItemAddPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_photobook_add_more;
      ImageButton editPhotobookAddMore = rootView.findViewById(id);
      if (editPhotobookAddMore == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the cast throws ClassCastException otherwise.
      return new EditPhotobookItemAddPageBinding((FrameLayout) rootView, editPhotobookAddMore);
    }
    // With a single lookup, id can only be edit_photobook_add_more here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
