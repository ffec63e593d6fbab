/*
 * Binds the edit_aluminium_print layout, exposing its FrameLayout root and one FrameLayout child
 * found by ID. inflate builds the view tree without attaching it, adds it to the parent only when
 * asked and then calls bind. Every path to an instance therefore runs the same lookup and fails at
 * once if the layout lacks the child.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class EditAluminiumPrintBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by R.id.edit_aluminium_print_content inside the root; it is never null once construction
   * succeeds.
   */
  @NonNull
  public final FrameLayout editAluminiumPrintContent;

  private EditAluminiumPrintBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout editAluminiumPrintContent) {
    this.rootView = rootView;
    this.editAluminiumPrintContent = editAluminiumPrintContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditAluminiumPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditAluminiumPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_aluminium_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAluminiumPrintBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the error path below, with id still set to
    // the ID that was being sought.
    missingId: {
      id = R.id.edit_aluminium_print_content;
      FrameLayout editAluminiumPrintContent = ViewBindings.findChildViewById(rootView, id);
      if (editAluminiumPrintContent == null) {
        break missingId;
      }

      return new EditAluminiumPrintBinding((FrameLayout) rootView, editAluminiumPrintContent);
    }
    // For example, if the child is missing, getResourceName turns id into a string of the form
    // package:id/edit_aluminium_print_content, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
